/*
 * Sets its facing from the placer and hands all behaviour to its block entity. On the server,
 * getTicker returns one lambda that ticks either treadmill block entity type. Sugar in hand goes
 * through the overridable addSugar hook, and an empty hand releases a held mob. Clients get no
 * ticker, and only the server touches the block entity when sugar is used. TreadmillWardenBlock
 * reuses all of this, swapping in its own block entity and sugar hook.
 */
package com.pribetro;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A treadmill: its block entity makes energy while a mob runs on it.
 * Right-click with sugar to feed it, with an empty hand to let its mob out.
 */
public class TreadmillBlock extends Block implements EntityBlock {

    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    public TreadmillBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // A player looking north places it facing south, toward them.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TreadmillBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        if (level.isClientSide()) return null;
        return (lvl, pos, st, blockEntity) -> {
            // One ticker serves both block entity kinds, so TreadmillWardenBlock needs no
            // getTicker of its own; any other block entity is left unticked.
            if (blockEntity instanceof TreadmillBlockEntity treadmill) treadmill.tick();
            else if (blockEntity instanceof TreadmillWardenBlockEntity warden) warden.tick();
        };
    }

    // ----------------------------------------------------------------
    // Right-click
    // ----------------------------------------------------------------

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hitResult) {
        // An empty hand falls through to useWithoutItem.
        if (stack.isEmpty()) return InteractionResult.TRY_WITH_EMPTY_HAND;
        // Any other item acts on its own (a filled container puts its mob on)
        if (!stack.is(Items.SUGAR)) return InteractionResult.PASS;
        // The client answers SUCCESS without touching the block entity; on the server, a sugar
        // leaves the stack only when addSugar accepts it.
        if (!level.isClientSide() && addSugar(level.getBlockEntity(pos))) stack.shrink(1);
        return InteractionResult.SUCCESS;
    }

    /** Feeds one sugar to the block entity; false when it takes none. */
    protected boolean addSugar(@Nullable BlockEntity blockEntity) {
        // No block entity, or one of another kind, gives false, so no sugar is used.
        return blockEntity instanceof TreadmillBlockEntity treadmill && treadmill.addSugar(1);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // PASS when the block entity is missing, of another kind, or holds no mob.
        if (!(level.getBlockEntity(pos) instanceof TreadmillBlockEntity treadmill) || !treadmill.hasMob()) {
            return InteractionResult.PASS;
        }
        treadmill.releaseMob(level, pos);
        return InteractionResult.SUCCESS;
    }
}
