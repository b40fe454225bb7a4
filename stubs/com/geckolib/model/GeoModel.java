// Stand-in for GeckoLib (not the real class).
package com.geckolib.model;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.renderer.base.GeoRenderState;

import net.minecraft.resources.Identifier;

/** A defaulted model's files: assets/NAMESPACE/textures/SUBTYPE/NAME.png and the like. */
public abstract class GeoModel<T extends GeoAnimatable> {

    private final Identifier assetPath;

    protected GeoModel(Identifier assetPath) {
        this.assetPath = assetPath;
    }

    protected abstract String subtype();

    public Identifier getTextureResource(GeoRenderState renderState) {
        return Identifier.fromNamespaceAndPath(assetPath.getNamespace(), "textures/" + subtype() + "/" + assetPath.getPath() + ".png");
    }
}
