/*
 * Client renderer for the treadmill warden block entity; it gives GeckoLib a new
 * TreadmillWardenModel, so placed blocks draw with the item assets.
 */
package com.pribetro;

import com.geckolib.renderer.GeoBlockRenderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;

public class TreadmillWardenRenderer extends GeoBlockRenderer<TreadmillWardenBlockEntity, BlockEntityRenderState> {
    public TreadmillWardenRenderer(BlockEntityRendererProvider.Context context) {
        super(context, new TreadmillWardenModel());
    }
}
