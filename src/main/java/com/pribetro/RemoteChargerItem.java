/*
 * Stores up to 54 treadmill entries in the item's custom data and uses them to charge energy items
 * in the holder's inventory. On use, the server opens a menu built around the held stack. While a
 * server player carries the item, inventoryTick runs every 10 game ticks: it rebuilds the
 * container with loadContainer, gets a rate from calculateTotalFE, and spreads ten ticks' worth of
 * that rate over energy-capable inventory slots. saveContainer writes the container back, keeping
 * only each slot index, item id and captured mob id. The tooltip and the glow also read through
 * loadContainer.
 */
package com.pribetro;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.transaction.Transaction;

public class RemoteChargerItem extends Item {

    /**
     * Container size and the divisor of the fill ratio in calculateTotalFE; loadContainer drops
     * saved slot indices outside 0..53.
     */
    private static final int SLOTS = 54;
    private static final int BASE_FE_PER_TICK = 40;
    private static final int WARDEN_FE_PER_TICK = 50000;
    /**
     * Upper bound offered to a single inventory slot in one charging run, however large the budget
     * is.
     */
    private static final int CHARGE_PER_ITEM = 100_000; // FE per sync tick per item

    public RemoteChargerItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Only the server side opens the menu, and the menu receives the same held stack object.
        // Both sides still return SUCCESS.
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
            ItemStack stack = player.getItemInHand(hand);
            serverPlayer.openMenu(new MenuProvider() {
                @Override
                public Component getDisplayName() {
                    return Component.literal("Remote Charger");
                }

                @Override
                public AbstractContainerMenu createMenu(int containerId, Inventory playerInv, Player p) {
                    return new RemoteChargerMenu(containerId, playerInv, stack);
                }
            });
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
        // Only server players are charged, so the item does nothing when carried by any other
        // entity.
        if (!(entity instanceof ServerPlayer player)) return;

        // Run every 10 ticks
        if (level.getGameTime() % 10 != 0) return;

        // The container is decoded from custom data again on every run, so it always reflects the
        // last save.
        SimpleContainer container = loadContainer(stack);
        int totalFEPerTick = calculateTotalFE(container);
        if (totalFEPerTick <= 0) return;

        // 10 ticks worth of FE per sync
        int energyBudget = totalFEPerTick * 10;
        int totalSent = 0;

        // Charge items in player inventory
        Inventory inv = player.getInventory();
        for (int i = 0; i < inv.getContainerSize() && totalSent < energyBudget; i++) {
            ItemStack target = inv.getItem(i);
            // Skips this stack by identity, empty slots, and every other remote charger, so
            // chargers never feed each other.
            if (target == stack || target.isEmpty() || target.getItem() instanceof RemoteChargerItem) continue;

            // A null handler means the item in this slot does not accept energy.
            var energyHandler = ItemAccess.forPlayerSlot(player, i)
                    .getCapability(Capabilities.Energy.ITEM);
            if (energyHandler == null) continue;

            // Each slot is offered at most 100,000 and never more than the budget left. With an
            // 800 budget, the first chargeable slot is offered all 800.
            int toSend = Math.min(CHARGE_PER_ITEM, energyBudget - totalSent);
            if (toSend <= 0) break;

            // The insert is committed only when something was accepted. Otherwise the root
            // transaction closes uncommitted and is rolled back.
            try (var tx = Transaction.openRoot()) {
                int accepted = energyHandler.insert(toSend, tx);
                if (accepted > 0) {
                    tx.commit();
                    totalSent += accepted;
                }
            }
        }
    }

    /**
     * Counts slots whose stack yields a mob id, sorts them into warden and normal counts, and
     * applies one of three formulas. Example for all wardens: 2 wardens give 50000 × 2^1.97 ≈
     * 195,800 FE/t.
     */
    public static int calculateTotalFE(SimpleContainer container) {
        int filledCount = 0;
        boolean allSameMob = true;
        boolean allWardens = true;
        String firstMob = null;
        int wardenCount = 0;
        int normalCount = 0;

        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack slot = container.getItem(i);
            if (slot.isEmpty()) continue;
            String mobId = getMobFromTreadmill(slot);
            // Treadmills without a captured mob add nothing and do not break the same-mob check.
            if (mobId == null) continue; // not a filled treadmill

            filledCount++;
            // A slot counts as a warden if its mob id is the baby warden or if the stack is the
            // warden treadmill item.
            if (mobId.equals("cute_power:baby_warden") || slot.is(PribeTro.TREADMILL_WARDEN_ITEM.get())) {
                wardenCount++;
            } else {
                normalCount++;
                allWardens = false;
            }

            if (firstMob == null) firstMob = mobId;
            else if (!firstMob.equals(mobId)) allSameMob = false;
        }

        // With no filled slots the result is 0, and inventoryTick then returns before charging.
        if (filledCount == 0) return 0;

        // Pure warden setup
        if (allWardens && wardenCount > 0) {
            double total = WARDEN_FE_PER_TICK * Math.pow(wardenCount, 1.97);
            return (int) total;
        }

        // Pure same-mob setup (no wardens)
        if (allSameMob && normalCount > 0 && wardenCount == 0) {
            double ratio = normalCount / (double) SLOTS;
            double mult = 1.0 + 27.0 * Math.pow(ratio, 2.5);
            mult *= 2.0; // uniform mob bonus
            return (int) (BASE_FE_PER_TICK * normalCount * mult);
        }

        // Mixed setup: sum each — no uniform mob bonus
        int total = 0;
        if (normalCount > 0) {
            double ratio = filledCount / (double) SLOTS;
            double mult = 1.0 + 27.0 * Math.pow(ratio, 2.5);
            total += (int) (BASE_FE_PER_TICK * normalCount * mult);
        }
        total += wardenCount * WARDEN_FE_PER_TICK;
        return total;
    }

    /**
     * The warden treadmill item always maps to the fixed baby warden id. Any other stack maps to
     * its CapturedMob string, or to null when the custom data or the key is missing.
     */
    private static String getMobFromTreadmill(ItemStack stack) {
        if (stack.is(PribeTro.TREADMILL_WARDEN_ITEM.get())) {
            return "cute_power:baby_warden";
        }
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData != null && !customData.isEmpty()) {
            CompoundTag tag = customData.copyTag();
            return tag.getStringOr("CapturedMob", null);
        }
        return null;
    }

    /**
     * Always returns a fresh 54-slot container, which is empty when the stack has no custom data.
     * Each saved entry is rebuilt from its ids rather than copied. A missing Slot reads as 0,
     * entries with an empty Id are skipped, and a later entry for the same slot overwrites an
     * earlier one.
     */
    public static SimpleContainer loadContainer(ItemStack stack) {
        SimpleContainer container = new SimpleContainer(SLOTS);
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData == null || customData.isEmpty()) return container;

        CompoundTag tag = customData.copyTag();
        tag.getList("Items").ifPresent(list -> {
            for (int i = 0; i < list.size(); i++) {
                list.getCompound(i).ifPresent(itemTag -> {
                    int slotIdx = itemTag.getInt("Slot").orElse(0);
                    if (slotIdx >= 0 && slotIdx < SLOTS) {
                        String itemId = itemTag.getStringOr("Id", "");
                        if (!itemId.isEmpty()) {
                            ItemStack slotStack;
                            if (itemId.equals("cute_power:treadmill_warden")) {
                                slotStack = new ItemStack(PribeTro.TREADMILL_WARDEN_ITEM.get());
                            } else {
                                // Any id other than the warden treadmill becomes the plain
                                // treadmill item. It gets a CapturedMob tag only if a Mob string
                                // was saved.
                                slotStack = new ItemStack(PribeTro.TREADMILL_ITEM.get());
                                String mobId = itemTag.getStringOr("Mob", "");
                                if (!mobId.isEmpty()) {
                                    CompoundTag mobTag = new CompoundTag();
                                    mobTag.putString("CapturedMob", mobId);
                                    slotStack.set(DataComponents.CUSTOM_DATA, CustomData.of(mobTag));
                                }
                            }
                            container.setItem(slotIdx, slotStack);
                        }
                    }
                });
            }
        });
        return container;
    }

    /**
     * Replaces the stack's entire custom data with a fresh Items list and omits empty slots. Every
     * stack that is not the warden item is written under the plain treadmill id, so loadContainer
     * returns it as a plain treadmill.
     */
    public static void saveContainer(ItemStack stack, SimpleContainer container) {
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack slot = container.getItem(i);
            if (!slot.isEmpty()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.putInt("Slot", i);
                // Determine if this is a warden treadmill
                if (slot.is(PribeTro.TREADMILL_WARDEN_ITEM.get())) {
                    itemTag.putString("Id", "cute_power:treadmill_warden");
                } else {
                    itemTag.putString("Id", "cute_power:treadmill");
                    String mobId = getMobFromTreadmill(slot);
                    if (mobId != null) {
                        itemTag.putString("Mob", mobId);
                    }
                }
                list.add(itemTag);
            }
        }
        tag.put("Items", list);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltipAdder, TooltipFlag flag) {
        SimpleContainer container = loadContainer(stack);
        int totalFE = calculateTotalFE(container);

        // Counts every non-empty slot, including treadmills with no mob. The count can therefore
        // show filled slots while the rate stays 0.
        int filledSlots = 0;
        for (int i = 0; i < container.getContainerSize(); i++) {
            if (!container.getItem(i).isEmpty()) filledSlots++;
        }

        if (filledSlots > 0) {
            tooltipAdder.accept(Component.literal("Treadmills: " + filledSlots + "/" + SLOTS)
                    .withStyle(ChatFormatting.GRAY));
            tooltipAdder.accept(Component.literal("Generating: " + formatFE(totalFE) + " RF/t")
                    .withStyle(ChatFormatting.GREEN));
        } else {
            tooltipAdder.accept(Component.literal("Empty — add filled treadmills")
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
    }

    /**
     * Example: 1,234,567 becomes "1.2M", 1,500 becomes "1.5k" and 999 stays "999".
     */
    private String formatFE(int fe) {
        if (fe >= 1_000_000) return String.format("%.1fM", fe / 1_000_000.0);
        if (fe >= 1_000) return String.format("%.1fk", fe / 1_000.0);
        return String.valueOf(fe);
    }

    /**
     * Decodes the container on every call and glows as soon as any slot holds a stack.
     */
    @Override
    public boolean isFoil(ItemStack stack) {
        // Glow if it has any items
        SimpleContainer container = loadContainer(stack);
        for (int i = 0; i < container.getContainerSize(); i++) {
            if (!container.getItem(i).isEmpty()) return true;
        }
        return false;
    }
}
