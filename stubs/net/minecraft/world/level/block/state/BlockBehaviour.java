// Stand-in for Minecraft (not the real class).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {

    final boolean replaceable;
    protected final boolean hasLootTable;

    protected BlockBehaviour(Properties properties) {
        this.replaceable = properties.replaceable;
        this.hasLootTable = !properties.noLootTable;
    }

    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hitResult) {
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        return InteractionResult.PASS;
    }

    public static class Properties {

        private boolean replaceable, noLootTable;

        public static Properties of() { return new Properties(); }

        /**
         * Ignores the id, which Minecraft needs before the block can be built.
         */
        public Properties setId(ResourceKey<Block> id) { return this; }

        /**
         * Ignores the value; Minecraft uses it for break time and explosion resistance.
         */
        public Properties strength(float strength) { return this; }

        public Properties strength(float destroyTime, float explosionResistance) { return this; }

        public Properties noOcclusion() { return this; }

        public Properties noLootTable() {
            noLootTable = true;
            return this;
        }

        public Properties replaceable() {
            replaceable = true;
            return this;
        }
    }
}
