// Stand-in for GeckoLib (not the real class).
package com.geckolib.animatable;

import com.geckolib.animatable.client.GeoRenderProvider;

import java.util.function.Consumer;

public interface GeoItem extends GeoAnimatable {

    static void registerSyncedAnimatable(GeoAnimatable animatable) {}

    default void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {}
}
