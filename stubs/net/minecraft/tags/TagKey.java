// Stand-in for Minecraft (not the real class).
package net.minecraft.tags;

import java.util.Set;

/** A tag with its members bound in, as the game holds them once data is loaded. */
public record TagKey<T>(Set<T> values) {}
