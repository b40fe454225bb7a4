/*
 * Draws ShockwaveEntity on the client through GeckoLib with ShockwaveModel, enlarged at render
 * time.
 */
package com.pribetro.entity;

import com.geckolib.renderer.GeoEntityRenderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public class ShockwaveRenderer extends GeoEntityRenderer<ShockwaveEntity, EntityRenderState> {
    public ShockwaveRenderer(EntityRendererProvider.Context context) {
        super(context, new ShockwaveModel());
        // This enlarges the drawn model sixteenfold on every axis, and the entity's hitbox keeps
        // its size.
        this.withScale(16.0f);
    }
}
