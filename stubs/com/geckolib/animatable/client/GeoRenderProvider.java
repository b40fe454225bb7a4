// Stand-in for GeckoLib (not the real class).
package com.geckolib.animatable.client;

import com.geckolib.renderer.GeoItemRenderer;

import javax.annotation.Nullable;

public interface GeoRenderProvider {

    @Nullable
    default GeoItemRenderer<?> getGeoItemRenderer() { return null; }
}
