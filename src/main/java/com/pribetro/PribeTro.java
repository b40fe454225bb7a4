/*
 * Mod entry point that creates deferred registers for blocks, items, block entities, entity types
 * and menus. It fills them with two treadmill blocks and their block entities, a marker block, the
 * baby warden and shockwave entities and the remote charger menu, then attaches each register to
 * the mod event bus. Entries are lambdas or suppliers, so cross-references such as a block item's
 * block or a block entity type's valid block are resolved only when the registry event runs. The
 * constructor then hooks listeners that expose energy and item capabilities, give both entity
 * types attributes, add a spawn rule, set up client renderers and screens, and register game-bus
 * handlers.
 */
package com.pribetro;

import com.pribetro.entity.BabyZombieWarden;
import com.pribetro.entity.ShockwaveEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The annotation value must equal MOD_ID so the loader matches this class to the mod and passes
 * the mod event bus into the constructor.
 */
@Mod(PribeTro.MOD_ID)
public class PribeTro {

    /**
     * Namespace for every deferred register here and for the entity type resource keys, so it is
     * also the prefix of ids like "cute_power:baby_warden" used in ModItems.
     */
    public static final String MOD_ID = "cute_power";

    // === Deferred Registers ===
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks(MOD_ID);
    /**
     * Shared with ModItems, whose static fields add their entries to this register.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(MOD_ID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MOD_ID);
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, MOD_ID);
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, MOD_ID);

    // === Treadmill Block & Item ===
    public static final DeferredBlock<Block> TREADMILL_BLOCK = BLOCKS.register("treadmill",
            id -> new TreadmillBlock(BlockBehaviour.Properties.of()
                    .setId(ResourceKey.create(Registries.BLOCK, id))
                    .strength(3.5f)
                    .noOcclusion()));

    /**
     * TREADMILL_BLOCK.get() sits inside the factory so it runs at item registration, after the
     * block exists; calling it while this field initializes would fail because the block is not
     * registered yet.
     */
    public static final DeferredItem<BlockItem> TREADMILL_ITEM = ITEMS.register("treadmill",
            id -> new TreadmillBlockItem(TREADMILL_BLOCK.get(),
                    new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));

    // === Block Entity ===
    public static final Supplier<BlockEntityType<TreadmillBlockEntity>> TREADMILL_BE =
            BLOCK_ENTITIES.register("treadmill", () ->
                    new BlockEntityType<>(TreadmillBlockEntity::new, TREADMILL_BLOCK.get()));

    // === Treadmill Warden Block & Item ===
    public static final DeferredBlock<Block> TREADMILL_WARDEN_BLOCK = BLOCKS.register("treadmill_warden",
            id -> new TreadmillWardenBlock(BlockBehaviour.Properties.of()
                    .setId(ResourceKey.create(Registries.BLOCK, id))
                    .strength(3.5f)
                    .noOcclusion()));

    /**
     * Same deferred block lookup as the plain treadmill item, pointing at the warden variant
     * block.
     */
    public static final DeferredItem<BlockItem> TREADMILL_WARDEN_ITEM = ITEMS.register("treadmill_warden",
            id -> new TreadmillWardenBlockItem(TREADMILL_WARDEN_BLOCK.get(),
                    new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));

    // === Treadmill Warden Block Entity ===
    public static final Supplier<BlockEntityType<TreadmillWardenBlockEntity>> TREADMILL_WARDEN_BE =
            BLOCK_ENTITIES.register("treadmill_warden", () ->
                    new BlockEntityType<>(TreadmillWardenBlockEntity::new, TREADMILL_WARDEN_BLOCK.get()));

    // === Warden Marker Block ===
    public static final DeferredBlock<Block> WARDEN_MARKER = BLOCKS.register("warden_marker",
            id -> new WardenMarkerBlock(BlockBehaviour.Properties.of()
                    .setId(ResourceKey.create(Registries.BLOCK, id))
                    .strength(-1.0f, 3600000.0f)  // Unbreakable outside creative
                    .noOcclusion()
                    .noLootTable()
                    .replaceable()));

    // === Baby Zombie Warden Entity ===
    public static final Supplier<EntityType<BabyZombieWarden>> BABY_WARDEN =
            ENTITY_TYPES.register("baby_warden", () ->
                    EntityType.Builder.of(BabyZombieWarden::new, MobCategory.MONSTER)
                            .sized(0.6F, 0.975F)  // Small baby zombie size
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    Identifier.fromNamespaceAndPath(MOD_ID, "baby_warden"))));

    // === Shockwave Entity ===
    public static final Supplier<EntityType<ShockwaveEntity>> SHOCKWAVE =
            ENTITY_TYPES.register("shockwave", () ->
                    EntityType.Builder.of(ShockwaveEntity::new, MobCategory.MISC)
                            .sized(0.1F, 0.1F)
                            .clientTrackingRange(64)
                            .updateInterval(1)
                            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                                    Identifier.fromNamespaceAndPath(MOD_ID, "shockwave"))));

    // === Remote Charger Menu ===
    public static final Supplier<MenuType<RemoteChargerMenu>> REMOTE_CHARGER_MENU =
            MENUS.register("remote_charger", () ->
                    new MenuType<>((containerId, playerInv) ->
                            new RemoteChargerMenu(containerId, playerInv, ItemStack.EMPTY), FeatureFlags.DEFAULT_FLAGS));

    /**
     * Every register is attached here during mod construction, before the registry events fire,
     * and ModItems.init only has to run before those events so its fields join ITEMS in time.
     */
    public PribeTro(IEventBus modEventBus) {
        // Register all deferred registers
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        ENTITY_TYPES.register(modEventBus);
        MENUS.register(modEventBus);
        ModCreativeTab.TABS.register(modEventBus);
        ModItems.init();

        // Mod event listeners
        modEventBus.addListener(this::registerCapabilities);
        // Attribute and spawn placement events fire during loading, after entity registration,
        // which is why these handlers can call BABY_WARDEN.get() and SHOCKWAVE.get().
        modEventBus.addListener(this::registerEntityAttributes);
        modEventBus.addListener(this::registerSpawnPlacements);
        // The client registration methods are passed as method references and run when the
        // renderer and screen registration events fire.
        modEventBus.addListener(PribeTroClient::registerRenderers);
        modEventBus.addListener(PribeTroClient::registerScreens);

        // Register game event bus listeners
        NeoForge.EVENT_BUS.register(PribeTroEvents.class);
    }

    /**
     * Capabilities are queried per block entity and side; every provider below ignores the side
     * argument, so all faces expose the same result.
     */
    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Hands out whatever getEnergyStorage returns for the treadmill block entity, on every
        // side.
        event.registerBlockEntity(
                Capabilities.Energy.BLOCK,
                TREADMILL_BE.get(),
                (blockEntity, side) -> blockEntity.getEnergyStorage()
        );
        // A new TreadmillSugarHandler wrapping the block entity is created for each capability
        // query rather than cached.
        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                TREADMILL_BE.get(),
                (blockEntity, side) -> new TreadmillSugarHandler(blockEntity)
        );

        // The warden treadmill registers only the energy capability, so item queries against it
        // find no handler here.
        event.registerBlockEntity(
                Capabilities.Energy.BLOCK,
                TREADMILL_WARDEN_BE.get(),
                (blockEntity, side) -> blockEntity.getEnergyStorage()
        );
    }

    /**
     * Each living entity type needs an attribute set registered here; both entity types build
     * theirs from their own createAttributes.
     */
    private void registerEntityAttributes(EntityAttributeCreationEvent event) {
        event.put(BABY_WARDEN.get(), BabyZombieWarden.createAttributes().build());
        // event.put only accepts living entity types, so ShockwaveEntity is a living entity even
        // though it is sized 0.1 by 0.1 and placed in MISC.
        event.put(SHOCKWAVE.get(), ShockwaveEntity.createAttributes().build());
    }

    /**
     * With AND, checkBabyWardenSpawnRules must pass together with any predicate already registered
     * for this type, while ON_GROUND and the MOTION_BLOCKING_NO_LEAVES heightmap choose where
     * natural spawn attempts land.
     */
    private void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        // Register baby warden spawn placement, combined with AND
        event.register(
                BABY_WARDEN.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                BabyZombieWarden::checkBabyWardenSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.AND
        );
    }
}
