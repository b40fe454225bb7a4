// Stand-in for Minecraft (not the real class).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {

    public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {}
}
