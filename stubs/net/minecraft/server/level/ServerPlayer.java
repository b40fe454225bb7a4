// Stand-in for Minecraft (not the real class).
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayer extends Player {

    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /**
     * Ids grow without bound here; Minecraft wraps them from 1 to 100 and closes the open menu
     * first.
     */
    public OptionalInt openMenu(MenuProvider provider) {
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        return OptionalInt.of(containerCounter);
    }

    /** Ticks as a player, then closes the open menu once it is no longer valid. */
    @Override
    public void tick() {
        super.tick();
        if (containerMenu != null && !containerMenu.stillValid(this)) containerMenu = null;
    }

    /** A right-click on a block, as the server's game mode takes it. */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hitResult) {
        ItemStack stack = getItemInHand(hand);
        BlockState state = level().getBlockState(hitResult.getBlockPos());
        InteractionResult result = state.useItemOn(stack, level(), this, hand, hitResult);
        if (result.consumesAction()) return result;
        if (result == InteractionResult.TRY_WITH_EMPTY_HAND && hand == InteractionHand.MAIN_HAND) {
            result = state.useWithoutItem(level(), this, hitResult);
            if (result.consumesAction()) return result;
        }
        return stack.isEmpty() ? result : stack.getItem().useOn(new UseOnContext(this, hand, hitResult));
    }

    /** A right-click in the air: the held item's use. */
    public InteractionResult useItem(InteractionHand hand) {
        return getItemInHand(hand).getItem().use(level(), this, hand);
    }
}
