/*
 * Checks what mod loading leaves behind: how many entries of each registry sit in the mod's
 * namespace, default attributes for both entity types, the treadmill capabilities, the client
 * renderer and screen tables, and the creative tab. count keeps only registry keys whose namespace
 * equals PribeTro.MOD_ID, so vanilla entries never count. The tab test also reads the English lang
 * file and expects the tab's display string to appear there as a key mapped to "Cute Power".
 */
package com.pribetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterRenderers;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import org.junit.jupiter.api.Test;

class LoadingTest extends ModTest {

    static long count(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(PribeTro.MOD_ID)).count();
    }

    @Test
    void loadingRegistersEverything() {
        assertEquals(3, count(BuiltInRegistries.BLOCK));
        assertEquals(13, count(BuiltInRegistries.ITEM));
        assertEquals(2, count(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(2, count(BuiltInRegistries.ENTITY_TYPE));
        assertEquals(1, count(BuiltInRegistries.MENU));
        assertEquals(1, count(BuiltInRegistries.CREATIVE_MODE_TAB));
        assertNotNull(DefaultAttributes.getSupplier(PribeTro.BABY_WARDEN.get()));
        assertNotNull(DefaultAttributes.getSupplier(PribeTro.SHOCKWAVE.get()));
        // The spawn rule refuses a place above y 0
        assertFalse(SpawnPlacements.checkSpawnRules(PribeTro.BABY_WARDEN.get(), level, null, POS, null));

        treadmill(POS, null);
        // The treadmill at POS must expose both an energy handler and a sugar handler on its top
        // face. The warden treadmill placed one block east must expose energy even for a null
        // side.
        assertInstanceOf(TreadmillEnergyStorage.class, level.getCapability(Capabilities.Energy.BLOCK, POS, Direction.UP));
        assertInstanceOf(TreadmillSugarHandler.class, level.getCapability(Capabilities.Item.BLOCK, POS, Direction.UP));
        click(POS.offset(1, 0, 0), new ItemStack(PribeTro.TREADMILL_WARDEN_ITEM.get()));
        assertInstanceOf(TreadmillEnergyStorage.class, level.getCapability(Capabilities.Energy.BLOCK, POS.offset(1, 0, 0), null));

        // Each renderer table must hold exactly two entries.
        assertEquals(2, RegisterRenderers.BLOCK_ENTITY_RENDERERS.size());
        assertEquals(2, RegisterRenderers.ENTITY_RENDERERS.size());
        assertTrue(RegisterMenuScreensEvent.SCREENS.containsKey(PribeTro.REMOTE_CHARGER_MENU.get()));
    }

    @Test
    void creativeTabListsItsItems() throws IOException {
        CreativeModeTab tab = ModCreativeTab.CUTE_POWER_TAB.get();
        List<ItemStack> items = tab.getDisplayItems();
        // 13 stacks, matching the 13 mod items counted in the item registry.
        assertEquals(13, items.size());
        assertTrue(items.stream().anyMatch(stack -> stack.is(ModItems.REMOTE_CHARGER.get())));
        try (InputStream lang = getClass().getResourceAsStream("/assets/cute_power/lang/en_us.json")) {
            String text = new String(lang.readAllBytes(), StandardCharsets.UTF_8);
            // The display string is searched for as a quoted key followed by "Cute Power", in the
            // file read as UTF-8.
            assertTrue(text.contains("\"" + tab.getDisplayName().getString() + "\": \"Cute Power\""));
        }
    }
}
