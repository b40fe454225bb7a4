/*
 * Registers one creative-mode inventory tab for the mod through a deferred register: it is titled
 * by a translation key, uses the treadmill item as its icon and lists a fixed set of the mod's
 * items. Per NeoForge's deferred registration, the tab only exists once TABS is registered on the
 * mod event bus.
 */
package com.pribetro;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTab {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, PribeTro.MOD_ID);

    /**
     * The icon and item list are lambdas, so the item suppliers are read only when the tab is
     * built or shown, after the items have been registered.
     */
    public static final Supplier<CreativeModeTab> CUTE_POWER_TAB = TABS.register("cute_power_tab",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.cute_power"))
                    .icon(() -> new ItemStack(PribeTro.TREADMILL_ITEM.get()))
                    .displayItems((params, output) -> {
                        // The tab shows items in this order: both treadmills, the empty and filled
                        // baby containers, both master containers, then the spawn egg, the tear
                        // and the charger.
                        output.accept(PribeTro.TREADMILL_ITEM.get());
                        output.accept(PribeTro.TREADMILL_WARDEN_ITEM.get());
                        output.accept(ModItems.BABY_CONTAINER_EMPTY.get());
                        output.accept(ModItems.BABY_ZOMBIE_CONTAINER.get());
                        output.accept(ModItems.BABY_HUSK_CONTAINER.get());
                        output.accept(ModItems.BABY_DROWNED_CONTAINER.get());
                        output.accept(ModItems.BABY_ZOMBIE_PIGLIN_CONTAINER.get());
                        output.accept(ModItems.BABY_ZOMBIE_VILLAGER_CONTAINER.get());
                        output.accept(ModItems.MASTER_CONTAINER_EMPTY.get());
                        output.accept(ModItems.MASTER_CONTAINER_FULL.get());
                        output.accept(ModItems.BABY_ZOMBIE_WARDEN_SPAWN_EGG.get());
                        output.accept(ModItems.BABY_WARDEN_TEAR.get());
                        output.accept(ModItems.REMOTE_CHARGER.get());
                    })
                    .build());
}
