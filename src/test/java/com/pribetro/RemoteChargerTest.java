/*
 * Tests the Remote Charger item and its menu: slot rules, tooltip, foil, saving, shift-clicks, the
 * energy output formula and inventory charging. The battery item, registered in a static block,
 * always returns one shared energy handler, so every battery stack reports the same stored amount,
 * and tests reset it with set. open puts this test's own charger stack in hand, uses it and
 * returns the menu that opened. fe puts treadmills in the first slots of a 54-slot container and
 * asks calculateTotalFE for the output.
 */
package com.pribetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.transfer.energy.SimpleEnergyHandler;
import org.junit.jupiter.api.Test;

class RemoteChargerTest extends ModTest {

    /** Another mod's item that stores energy. */
    static final Item BATTERY = new Item(new Item.Properties());
    static final SimpleEnergyHandler BATTERY_ENERGY = new SimpleEnergyHandler(1_000_000, 1_000_000, 0);

    static {
        new RegisterCapabilitiesEvent().registerItem(Capabilities.Energy.ITEM, (stack, access) -> BATTERY_ENERGY, BATTERY);
    }

    /**
     * A field, so each test gets a new charger that open keeps reusing; the menu writes its slots
     * back into this same stack.
     */
    ItemStack charger = new ItemStack(ModItems.REMOTE_CHARGER.get());

    RemoteChargerMenu open() {
        player.setItemInHand(InteractionHand.MAIN_HAND, charger);
        player.useItem(InteractionHand.MAIN_HAND);
        return (RemoteChargerMenu) player.containerMenu;
    }

    static int fe(ItemStack... treadmills) {
        SimpleContainer container = new SimpleContainer(54);
        for (int i = 0; i < treadmills.length; i++) container.setItem(i, treadmills[i]);
        return RemoteChargerItem.calculateTotalFE(container);
    }

    @Test
    void chargerHoldsOneTreadmillASlotAndShowsWhatTheyMake() {
        assertFalse(charger.getItem().isFoil(charger));
        RemoteChargerMenu menu = open();
        // 54 charger slots come first, followed by 36 player slots: 27 main, then 9 hotbar.
        assertEquals(54 + 36, menu.slots.size());
        ItemStack two = treadmillItem("minecraft:zombie");
        two.grow(1);
        // two holds two treadmills, but a slot takes only one, so one is left. A second insert
        // into the filled slot takes none.
        menu.getSlot(0).safeInsert(two);
        assertEquals(1, two.getCount());
        menu.getSlot(0).safeInsert(two);
        assertEquals(1, two.getCount());
        menu.getSlot(1).safeInsert(two);
        ItemStack sugar = new ItemStack(Items.SUGAR);
        // Sugar is refused by the slot's treadmill-only rule.
        menu.getSlot(2).safeInsert(sugar);
        assertEquals(1, sugar.getCount());

        // Two zombie treadmills give 161 RF/t, the same figure fe gives for that pair, and the
        // charger now shows foil.
        assertEquals(List.of("Treadmills: 2/54", "Generating: 161 RF/t"), tooltip(charger));
        assertTrue(charger.getItem().isFoil(charger));
        RemoteChargerMenu reopened = open();
        assertTrue(reopened.getSlot(0).hasItem() && reopened.getSlot(1).hasItem());
        assertFalse(reopened.getSlot(2).hasItem());

        // Taken out of its inventory slot, the charger's menu closes on the next tick
        reopened.getSlot(54 + 27).remove(1);
        tick(1);
        assertNull(player.containerMenu);
    }

    @Test
    void everyTenTicksItChargesEnergyItemsInTheInventory() {
        // Both opens go through the same charger, so the two treadmills end up in slots 0 and 1 of
        // one saved set.
        open().getSlot(0).safeInsert(treadmillItem("minecraft:zombie"));
        open().getSlot(1).safeInsert(treadmillItem("minecraft:zombie"));
        player.getInventory().setItem(5, new ItemStack(BATTERY));
        BATTERY_ENERGY.set(0);
        // No charge for nine ticks. On the tenth the battery gets 1610, which is ten ticks of the
        // pair's 161.
        tick(9);
        assertEquals(0, BATTERY_ENERGY.getAmountAsInt());
        tick(1);
        assertEquals(1610, BATTERY_ENERGY.getAmountAsInt());
    }

    @Test
    void formulaForSameMobMixedAndWardenSets() {
        ItemStack warden = new ItemStack(PribeTro.TREADMILL_WARDEN_ITEM.get());
        // A same-mob pair gives 161, one more than the 160 that the same pair makes in a treadmill
        // box. A zombie with a husk gives 80, 40 each with no bonus. Two warden treadmills give
        // 195,884, twice 97,942. A zombie with a warden gives 50,040, which is 40 plus 50,000. A
        // treadmill with no mob gives 0.
        assertEquals(161, fe(treadmillItem("minecraft:zombie"), treadmillItem("minecraft:zombie")));
        assertEquals(80, fe(treadmillItem("minecraft:zombie"), treadmillItem("minecraft:husk")));
        assertEquals(195_884, fe(warden, warden.copy()));
        assertEquals(50_040, fe(treadmillItem("minecraft:zombie"), warden));
        assertEquals(0, fe(new ItemStack(PribeTro.TREADMILL_ITEM.get())));
    }

    @Test
    void savedSlotsKeepTheirPlaceAndMob() {
        SimpleContainer container = new SimpleContainer(54);
        container.setItem(7, treadmillItem("minecraft:husk"));
        container.setItem(53, new ItemStack(PribeTro.TREADMILL_WARDEN_ITEM.get()));
        // Slots 7 and 53 must come back in place, with only two slots filled, and the husk
        // treadmill keeps its mob.
        RemoteChargerItem.saveContainer(charger, container);
        SimpleContainer loaded = RemoteChargerItem.loadContainer(charger);
        assertEquals(List.of("Contains: Baby husk"), tooltip(loaded.getItem(7)));
        assertTrue(loaded.getItem(53).is(PribeTro.TREADMILL_WARDEN_ITEM.get()));
        assertEquals(2, java.util.stream.IntStream.range(0, 54).filter(i -> !loaded.getItem(i).isEmpty()).count());
    }

    @Test
    void shiftClickMovesATreadmillBetweenChargerAndInventory() {
        RemoteChargerMenu menu = open();
        player.getInventory().setItem(9, treadmillItem("minecraft:zombie"));
        // Menu index 54 is inventory slot 9, the first main-inventory slot. A shift-click moves
        // its treadmill into charger slot 0, and the saved charger shows it at once.
        menu.quickMoveStack(player, 54);
        assertTrue(menu.getSlot(0).hasItem());
        assertTrue(player.getInventory().getItem(9).isEmpty());
        assertEquals(1, RemoteChargerItem.loadContainer(charger).getItem(0).getCount());

        // Shift-clicking charger slot 0 sends the treadmill back and empties the saved slot.
        menu.quickMoveStack(player, 0);
        assertFalse(menu.getSlot(0).hasItem());
        assertTrue(RemoteChargerItem.loadContainer(charger).getItem(0).isEmpty());
    }
}
