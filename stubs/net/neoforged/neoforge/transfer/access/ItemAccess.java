// Stand-in for NeoForge (not the real class).
package net.neoforged.neoforge.transfer.access;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.capabilities.ItemCapability;

/** A slot of a player's inventory, through which its stack's capabilities are found. */
public final class ItemAccess {

    private final Player player;
    private final int slot;

    private ItemAccess(Player player, int slot) {
        this.player = player;
        this.slot = slot;
    }

    public static ItemAccess forPlayerSlot(Player player, int slot) { return new ItemAccess(player, slot); }

    @Nullable
    public <T> T getCapability(ItemCapability<T, ItemAccess> capability) {
        return capability.getCapability(player.getInventory().getItem(slot), this);
    }
}
