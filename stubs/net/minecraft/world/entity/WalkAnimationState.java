// Stand-in for Minecraft (not the real class).
package net.minecraft.world.entity;

public class WalkAnimationState {

    public void setSpeed(float speed) {}

    public void update(float movementSpeed, float multiplier, float partialTick) {}
}
