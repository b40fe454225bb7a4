// Stand-in for Minecraft (not the real class).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomStrollGoal extends Goal {

    public RandomStrollGoal(Mob mob, double speedModifier, int interval) {}

    @Override
    public boolean canUse() { return false; }
}
