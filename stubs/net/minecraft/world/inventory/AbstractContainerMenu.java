// Stand-in for Minecraft (not the real class).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {

    public final List<Slot> slots = new ArrayList<>();

    /**
     * Ignores both arguments, unlike Minecraft, which keeps the menu type and the container id.
     */
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {}

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) { return slots.get(index); }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /** Moves the stack into slots start..end-1: onto matching stacks first, then into empty slots. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        int before = stack.getCount();
        for (boolean toEmpty : new boolean[]{false, true}) {
            for (int i = start; i < end; i++) {
                Slot slot = slots.get(reverse ? start + end - 1 - i : i);
                if (slot.hasItem() != toEmpty) slot.safeInsert(stack);
            }
        }
        return stack.getCount() < before;
    }
}
