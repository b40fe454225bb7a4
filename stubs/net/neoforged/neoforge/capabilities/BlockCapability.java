// Stand-in for NeoForge (not the real class).
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Finds what RegisterCapabilitiesEvent registered for a block entity's type. */
public final class BlockCapability<T, C> {

    final Map<BlockEntityType<?>, ICapabilityProvider<?, C, T>> providers = new HashMap<>();

    @Nullable
    @SuppressWarnings("unchecked")
    public T getCapability(BlockEntity blockEntity, C context) {
        var provider = (ICapabilityProvider<BlockEntity, C, T>) providers.get(blockEntity.getType());
        return provider == null ? null : provider.getCapability(blockEntity, context);
    }
}
