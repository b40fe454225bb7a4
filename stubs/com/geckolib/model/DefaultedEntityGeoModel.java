// Stand-in for GeckoLib (not the real class).
package com.geckolib.model;

import com.geckolib.animatable.GeoAnimatable;

import net.minecraft.resources.Identifier;

public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends GeoModel<T> {

    public DefaultedEntityGeoModel(Identifier assetPath) {
        super(assetPath);
    }

    @Override
    protected String subtype() { return "entity"; }
}
