/*
 * Boots the mod once and then drives a small world. load() sets the static loaded flag before
 * doing anything, so repeat calls from openWorld() or tests return at once. It builds one mod bus,
 * hands it to the mod's constructor, then posts the six registry events in list order, followed by
 * the setup and client events. openWorld() builds a fresh server level with one player and swaps
 * in a new client level, and main() ticks that world twenty times before printing what the mod
 * registered.
 */
package com.pribetro.example;

import com.pribetro.PribeTro;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The start: loads Cute Power as NeoForge does and runs a world, on the stand-in in stubs/.
 * The tests boot the mod through this class too.
 */
public final class ExampleServer {

    static {
        // The bus logs through log4j-api; with no log4j-core, its simple logger, without a warning
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    private static boolean loaded;

    private ExampleServer() {}

    /** Once: constructs the mod with its bus, then posts the registry and setup events in NeoForge's order. */
    public static synchronized void load() {
        // The flag is set before the work below, so a failure partway through leaves it true and a
        // later call will not retry.
        if (loaded) return;
        loaded = true;
        IEventBus modBus = BusBuilder.builder().build();
        new PribeTro(modBus);
        for (var registry : List.of(Registries.BLOCK, Registries.ENTITY_TYPE, Registries.ITEM,
                Registries.BLOCK_ENTITY_TYPE, Registries.MENU, Registries.CREATIVE_MODE_TAB)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterSpawnPlacementsEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        // The client's part
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterMenuScreensEvent());
    }

    /** A new world, and its client's copy, with one player standing at (0.5, 64, 0.5). */
    public static ServerPlayer openWorld() {
        load();
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 64, 0.5);
        level.addFreshEntity(player);
        // The client level lives on the shared Minecraft instance, so each openWorld() call
        // replaces the previous world's client copy.
        Minecraft.getInstance().level = new ClientLevel();
        return player;
    }

    public static void main(String[] args) {
        ServerLevel level = (ServerLevel) openWorld().level();
        for (int i = 0; i < 20; i++) level.tick();

        System.out.println("Loaded cute_power; the world ran " + level.getGameTime() + " ticks");
        print("Blocks", BuiltInRegistries.BLOCK);
        print("Items", BuiltInRegistries.ITEM);
        print("Block entity types", BuiltInRegistries.BLOCK_ENTITY_TYPE);
        print("Entity types", BuiltInRegistries.ENTITY_TYPE);
        print("Menus", BuiltInRegistries.MENU);
        for (Identifier id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            // orElseThrow cannot fail here, since each id comes from this registry's own keySet().
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id).orElseThrow().value();
            List<String> items = tab.getDisplayItems().stream()
                    .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()).toList();
            System.out.println("Creative tab " + id + ", " + items.size() + " items: " + String.join(", ", items));
        }
    }

    private static void print(String label, Registry<?> registry) {
        // Keeps only ids in the mod's namespace, so vanilla entries such as the zombie types are
        // left out; for example, two matching blocks print as "Blocks (2): " followed by both ids,
        // comma separated.
        List<Identifier> ids = registry.keySet().stream().filter(id -> id.getNamespace().equals(PribeTro.MOD_ID)).toList();
        System.out.println(label + " (" + ids.size() + "): " + ids.stream().map(Identifier::toString).collect(Collectors.joining(", ")));
    }
}
