package com.pribetro;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** The warden treadmill: a treadmill whose block entity always runs, and holds no mob to let out. */
public class TreadmillWardenBlock extends TreadmillBlock {

    public TreadmillWardenBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TreadmillWardenBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        if (level.isClientSide()) return null;
        return (lvl, pos, st, blockEntity) -> {
            if (blockEntity instanceof TreadmillWardenBlockEntity treadmill) treadmill.tick();
        };
    }

    @Override
    protected boolean addSugar(@Nullable BlockEntity blockEntity) {
        return blockEntity instanceof TreadmillWardenBlockEntity treadmill && treadmill.addSugarAmount(1) > 0;
    }
}
