// Stand-in for Minecraft (not the real class).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {

    public abstract boolean canUse();

    public boolean canContinueToUse() { return canUse(); }

    public void start() {}

    public void stop() {}

    public void tick() {}

    /**
     * Flags are discarded; Minecraft stores them.
     */
    public void setFlags(EnumSet<Flag> flags) {}

    public enum Flag { MOVE, LOOK }
}
