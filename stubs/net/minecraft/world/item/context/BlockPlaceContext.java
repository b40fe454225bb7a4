// Stand-in for Minecraft (not the real class).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {

    private final BlockPos placePos;

    /** The block goes into the clicked block if that can be replaced, else onto the clicked face. */
    public BlockPlaceContext(UseOnContext context) {
        super(context.player, context.hand, context.hitResult);
        BlockPos clicked = super.getClickedPos();
        placePos = getLevel().getBlockState(clicked).canBeReplaced() ? clicked : clicked.relative(getClickedFace());
    }

    @Override
    public BlockPos getClickedPos() { return placePos; }
}
