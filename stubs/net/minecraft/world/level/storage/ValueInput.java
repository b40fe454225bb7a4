// Stand-in for Minecraft (not the real class).
package net.minecraft.world.level.storage;

import java.util.Optional;

public interface ValueInput {

    Optional<String> getString(String key);

    int getIntOr(String key, int defaultValue);
}
