/*
 * Declares the mod's container, egg, tear and charger items, each registered through the shared
 * PribeTro.ITEMS deferred register with an item id built from its registry name. Every container
 * uses the one BabyContainerItem class and differs only in stack size and the entity id string
 * passed in. Empty containers pass null and stack to 64, while filled ones carry a captured-mob id
 * and stack to 1. The fields are set when the class first loads, and PribeTro's constructor forces
 * that load by calling init.
 */
package com.pribetro;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;

/**
 * Container items and other mod items for the Cute Power mod.
 */
public class ModItems {

    // === Empty Baby Container ===
    public static final DeferredItem<Item> BABY_CONTAINER_EMPTY = PribeTro.ITEMS.register("baby_container_empty",
            id -> new BabyContainerItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).stacksTo(64), null));

    // === Filled Baby Containers (stack size 1, captured mob type) ===
    public static final DeferredItem<Item> BABY_ZOMBIE_CONTAINER = PribeTro.ITEMS.register("baby_zombie_container",
            id -> new BabyContainerItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).stacksTo(1), "minecraft:zombie"));

    /**
     * Each filled container differs from the others only in its registry name and the vanilla
     * entity id string it carries.
     */
    public static final DeferredItem<Item> BABY_HUSK_CONTAINER = PribeTro.ITEMS.register("baby_husk_container",
            id -> new BabyContainerItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).stacksTo(1), "minecraft:husk"));

    public static final DeferredItem<Item> BABY_DROWNED_CONTAINER = PribeTro.ITEMS.register("baby_drowned_container",
            id -> new BabyContainerItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).stacksTo(1), "minecraft:drowned"));

    /**
     * The item name says zombie_piglin but the id passed is "minecraft:zombified_piglin", so it is
     * this string, not the item name, that must match the entity's registered id.
     */
    public static final DeferredItem<Item> BABY_ZOMBIE_PIGLIN_CONTAINER = PribeTro.ITEMS.register("baby_zombie_piglin_container",
            id -> new BabyContainerItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).stacksTo(1), "minecraft:zombified_piglin"));

    public static final DeferredItem<Item> BABY_ZOMBIE_VILLAGER_CONTAINER = PribeTro.ITEMS.register("baby_zombie_villager_container",
            id -> new BabyContainerItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).stacksTo(1), "minecraft:zombie_villager"));

    // === Master Container (Warden capture) ===
    public static final DeferredItem<Item> MASTER_CONTAINER_EMPTY = PribeTro.ITEMS.register("master_container_empty",
            id -> new BabyContainerItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).stacksTo(64), null));

    /**
     * This id joins the mod namespace "cute_power" with the "baby_warden" path that PribeTro
     * registers its entity type under, so renaming either side breaks the link.
     */
    public static final DeferredItem<Item> MASTER_CONTAINER_FULL = PribeTro.ITEMS.register("master_container_full",
            id -> new BabyContainerItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).stacksTo(1), "cute_power:baby_warden"));

    // === Warden Spawn Egg ===
    public static final DeferredItem<Item> BABY_ZOMBIE_WARDEN_SPAWN_EGG = PribeTro.ITEMS.register("baby_zombie_warden_spawn_egg",
            id -> new BabyWardenSpawnEggItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));

    // === Baby Warden Tear ===
    public static final DeferredItem<Item> BABY_WARDEN_TEAR = PribeTro.ITEMS.register("baby_warden_tear",
            id -> new BabyWardenTearItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));

    // === Remote Charger ===
    public static final DeferredItem<Item> REMOTE_CHARGER = PribeTro.ITEMS.register("remote_charger",
            id -> new RemoteChargerItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).stacksTo(1)));

    /** Call during mod construction to force item registration */
    public static void init() {
        // Static fields are initialized automatically.
    }
}
