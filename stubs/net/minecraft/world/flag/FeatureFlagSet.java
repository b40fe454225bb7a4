// Stand-in for Minecraft (not the real class).
package net.minecraft.world.flag;

public final class FeatureFlagSet {}
