/*
 * Client-side registrations hooked onto the mod bus by PribeTro. Both treadmill block entity types
 * get renderers, the baby warden and shockwave entity types get entity renderers, and the remote
 * charger menu type is bound to its screen.
 */
package com.pribetro;

import com.pribetro.entity.BabyWardenRenderer;
import com.pribetro.entity.ShockwaveRenderer;

import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class PribeTroClient {

    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(
                PribeTro.TREADMILL_BE.get(),
                TreadmillRenderer::new
        );
        event.registerBlockEntityRenderer(
                PribeTro.TREADMILL_WARDEN_BE.get(),
                TreadmillWardenRenderer::new
        );

        // Register baby warden entity renderer
        event.registerEntityRenderer(
                PribeTro.BABY_WARDEN.get(),
                BabyWardenRenderer::new
        );

        // Shockwave renderer
        event.registerEntityRenderer(
                PribeTro.SHOCKWAVE.get(),
                ShockwaveRenderer::new
        );
    }

    public static void registerScreens(RegisterMenuScreensEvent event) {
        // The cast narrows the menu to RemoteChargerMenu, matching what REMOTE_CHARGER_MENU's
        // factory creates.
        event.register(PribeTro.REMOTE_CHARGER_MENU.get(),
            (menu, inventory, title) -> new RemoteChargerScreen((RemoteChargerMenu) menu, inventory, title));
    }
}
