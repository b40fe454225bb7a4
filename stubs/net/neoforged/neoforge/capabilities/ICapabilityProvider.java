// Stand-in for NeoForge (not the real class).
package net.neoforged.neoforge.capabilities;

import javax.annotation.Nullable;

@FunctionalInterface
public interface ICapabilityProvider<O, C, T> {

    @Nullable
    T getCapability(O object, C context);
}
