package com.pribetro;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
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

    @Override
    protected boolean addSugar(@Nullable BlockEntity blockEntity) {
        return blockEntity instanceof TreadmillWardenBlockEntity treadmill && treadmill.addSugarAmount(1) > 0;
    }
}
