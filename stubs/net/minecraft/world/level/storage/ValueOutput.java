// Stand-in for Minecraft (not the real class).
package net.minecraft.world.level.storage;

public interface ValueOutput {

    void putString(String key, String value);

    void putInt(String key, int value);
}
