// Stand-in for GeckoLib (not the real class).
package com.geckolib.model;

import com.geckolib.animatable.GeoAnimatable;

import net.minecraft.resources.Identifier;

public class DefaultedBlockGeoModel<T extends GeoAnimatable> extends GeoModel<T> {

    public DefaultedBlockGeoModel(Identifier assetPath) {
        super(assetPath);
    }

    @Override
    protected String subtype() { return "block"; }
}
