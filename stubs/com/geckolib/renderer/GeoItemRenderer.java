// Stand-in for GeckoLib (not the real class).
package com.geckolib.renderer;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.model.GeoModel;
import com.geckolib.renderer.base.GeoRenderState;
import com.geckolib.renderer.base.RenderPassInfo;

import net.minecraft.world.item.Item;

/** Draws nothing. */
public class GeoItemRenderer<T extends Item & GeoAnimatable> {

    /**
     * Drops its model, which GeckoLib's renderer keeps for drawing.
     */
    public GeoItemRenderer(GeoModel<T> model) {}

    public void adjustRenderPose(RenderPassInfo<GeoRenderState> renderPassInfo) {}
}
