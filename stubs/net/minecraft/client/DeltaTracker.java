// Stand-in for Minecraft (not the real class).
package net.minecraft.client;

@FunctionalInterface
public interface DeltaTracker {

    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
