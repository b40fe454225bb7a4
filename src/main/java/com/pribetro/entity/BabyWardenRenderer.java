/*
 * Draws BabyZombieWarden on the client through GeckoLib, with BabyWardenModel supplying the
 * geometry, texture and animations.
 */
package com.pribetro.entity;

import com.geckolib.renderer.GeoEntityRenderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public class BabyWardenRenderer extends GeoEntityRenderer<BabyZombieWarden, EntityRenderState> {
    public BabyWardenRenderer(EntityRendererProvider.Context context) {
        // Each renderer builds its own model and leaves the default scale unchanged.
        super(context, new BabyWardenModel());
    }
}
