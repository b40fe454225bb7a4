package com.pribetro;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The Remote Charger's 54 slots, one treadmill each, above the player's inventory
 * as in a large chest. Changes are written back into the charger item.
 */
public class RemoteChargerMenu extends AbstractContainerMenu {

    private static final int ROWS = 6;
    /**
     * 54 slots. quickMoveStack uses this as the line between charger slots (0..53) and player
     * slots (54..89).
     */
    private static final int SLOTS = ROWS * 9;

    /**
     * Every change is saved into this stack, and stillValid closes the menu once it is empty.
     */
    private final ItemStack charger;

    public RemoteChargerMenu(int containerId, Inventory playerInv, ItemStack charger) {
        super(PribeTro.REMOTE_CHARGER_MENU.get(), containerId);
        this.charger = charger;
        SimpleContainer container = RemoteChargerItem.loadContainer(charger);
        // The client-side menu has no charger stack to write to
        if (!charger.isEmpty()) {
            // Each change rewrites the whole container into the charger, so the item stays current
            // while the menu is open.
            container.addListener(changed -> RemoteChargerItem.saveContainer(charger, container));
        }

        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < 9; col++) {
                // Container index col + row * 9 fills 0..53 row by row, at 18 pixels a slot
                // starting from (8, 18).
                addSlot(new Slot(container, col + row * 9, 8 + col * 18, 18 + row * 18) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        // Only the two treadmill items go in; sugar and everything else is
                        // refused.
                        return stack.is(PribeTro.TREADMILL_ITEM.get()) || stack.is(PribeTro.TREADMILL_WARDEN_ITEM.get());
                    }

                    // saveContainer keeps one treadmill a slot
                    @Override
                    public int getMaxStackSize() {
                        return 1;
                    }
                });
            }
        }

        // 13 pixels below the charger rows: 18 + 6 * 18 + 13 = 139.
        int inventoryY = 18 + ROWS * 18 + 13;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9..35 become menu slots 54..80.
                addSlot(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, inventoryY + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Hotbar indices 0..8 become menu slots 81..89, 58 pixels below the top of the main
            // inventory.
            addSlot(new Slot(playerInv, col, 8 + col * 18, inventoryY + 58));
        }
    }

    /** Shift-click: a treadmill goes between the charger and the player's inventory. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // Charger slots go to the player's slots, filled from the end so the hotbar comes first.
        // Player slots fill the charger from slot 0.
        boolean moved = index < SLOTS
                ? moveItemStackTo(stack, SLOTS, slots.size(), true)
                : moveItemStackTo(stack, 0, SLOTS, false);
        // EMPTY tells the caller that nothing moved.
        if (!moved) return ItemStack.EMPTY;
        // Setting the slot marks the container changed, so its listener saves the new contents
        // into the charger.
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return original;
    }

    /** Taken out of its slot, the charger stack is split off and empty: changes could no longer reach it. */
    @Override
    public boolean stillValid(Player player) {
        return !charger.isEmpty();
    }
}
