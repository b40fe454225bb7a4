// Stand-in for GeckoLib (not the real class).
package com.geckolib.model;

import com.geckolib.animatable.GeoAnimatable;

import net.minecraft.resources.Identifier;

public class DefaultedItemGeoModel<T extends GeoAnimatable> extends GeoModel<T> {

    public DefaultedItemGeoModel(Identifier assetPath) {
        super(assetPath);
    }

    @Override
    protected String subtype() { return "item"; }
}
