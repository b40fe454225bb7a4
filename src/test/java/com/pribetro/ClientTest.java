/*
 * Checks the client side. Registration must have left renderer factories for both treadmill block
 * entities and both mod entities, plus a screen constructor for the charger menu. The render test
 * places an east-facing treadmill in the client level, captures a husk, submits a render state for
 * POS, and reads back what the entity render dispatcher last received along with its pose. It then
 * captures the baby warden and expects no entity to be drawn, only the warden texture, and that
 * texture's file must exist in the assets.
 */
package com.pribetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pribetro.entity.BabyWardenRenderer;
import com.pribetro.entity.ShockwaveRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterRenderers;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ClientTest extends ModTest {

    @Test
    void clientRegistersRenderersAndTheChargerScreen() {
        var blockContext = new BlockEntityRendererProvider.Context();
        var entityContext = new EntityRendererProvider.Context();
        // Each factory is called with an empty context; only the class of the renderer it returns
        // is checked.
        assertInstanceOf(TreadmillRenderer.class, RegisterRenderers.BLOCK_ENTITY_RENDERERS.get(PribeTro.TREADMILL_BE.get()).create(blockContext));
        assertInstanceOf(TreadmillWardenRenderer.class, RegisterRenderers.BLOCK_ENTITY_RENDERERS.get(PribeTro.TREADMILL_WARDEN_BE.get()).create(blockContext));
        assertInstanceOf(BabyWardenRenderer.class, RegisterRenderers.ENTITY_RENDERERS.get(PribeTro.BABY_WARDEN.get()).create(entityContext));
        assertInstanceOf(ShockwaveRenderer.class, RegisterRenderers.ENTITY_RENDERERS.get(PribeTro.SHOCKWAVE.get()).create(entityContext));

        @SuppressWarnings("unchecked")
        var screens = (RegisterMenuScreensEvent.ScreenConstructor<RemoteChargerMenu, ?>)
                RegisterMenuScreensEvent.SCREENS.get(PribeTro.REMOTE_CHARGER_MENU.get());
        // A menu built from just an id and the player's inventory is enough for the registered
        // constructor to return a RemoteChargerScreen.
        RemoteChargerMenu clientMenu = PribeTro.REMOTE_CHARGER_MENU.get().create(1, player.getInventory());
        assertInstanceOf(RemoteChargerScreen.class, screens.create(clientMenu, player.getInventory(), Component.literal("Remote Charger")));
    }

    @Test
    void treadmillShowsItsBabyMobTurnedToItsFacingOrTheWardenTexture() {
        Level client = Minecraft.getInstance().level;
        // Facing EAST is what the pose check below reads back.
        client.setBlock(POS, PribeTro.TREADMILL_BLOCK.get().defaultBlockState().setValue(TreadmillBlock.FACING, Direction.EAST), 3);
        TreadmillBlockEntity treadmill = (TreadmillBlockEntity) client.getBlockEntity(POS);
        treadmill.captureMobFromContainer(Identifier.tryParse("minecraft:husk"));
        var renderer = new TreadmillRenderer(new BlockEntityRendererProvider.Context());
        BlockEntityRenderState state = new BlockEntityRenderState();
        // The state carries only the treadmill's position, POS.
        state.blockPos = POS;
        EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();

        // The last two arguments are null here. The husk must still reach the dispatcher's
        // lastSubmitted, and as a baby.
        renderer.submit(state, new PoseStack(), null, null);
        assertEquals("minecraft:husk", BuiltInRegistries.ENTITY_TYPE.getKey(dispatcher.lastSubmitted.entityType).toString());
        assertTrue(dispatcher.lastSubmitted.isBaby);
        // East: turned 180 degrees, at 0.45 scale
        Vector3f forward = dispatcher.lastPose.transformDirection(new Vector3f(1, 0, 0));
        assertEquals(-0.45f, forward.x, 1e-5);
        // With a husk on it, the treadmill keeps the plain treadmill texture.
        assertEquals("cute_power:textures/item/treadmill.png", renderer.getGeoModel().getTextureResource(state).toString());

        // Cleared first, so the null check below proves that the warden render submitted nothing.
        dispatcher.lastSubmitted = null;
        treadmill.captureMobFromContainer(Identifier.tryParse("cute_power:baby_warden"));
        renderer.submit(state, new PoseStack(), null, null);
        assertNull(dispatcher.lastSubmitted);
        Identifier texture = renderer.getGeoModel().getTextureResource(state);
        assertEquals("cute_power:textures/item/treadmill_warden.png", texture.toString());
        // getPath drops the namespace, so the file is looked up under /assets/cute_power/.
        assertNotNull(getClass().getResource("/assets/cute_power/" + texture.getPath()));
    }
}
