// Stand-in for NeoForge (not the real class).
package net.neoforged.neoforge.event.level;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

public class BlockDropsEvent extends Event {

    @Nullable private final BlockEntity blockEntity;
    private final List<ItemEntity> drops;

    /**
     * Keeps only the block entity and the drops; NeoForge's event also keeps the level, position
     * and state.
     */
    public BlockDropsEvent(ServerLevel level, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, List<ItemEntity> drops) {
        this.blockEntity = blockEntity;
        this.drops = drops;
    }

    @Nullable
    public BlockEntity getBlockEntity() { return blockEntity; }

    public List<ItemEntity> getDrops() { return drops; }
}
