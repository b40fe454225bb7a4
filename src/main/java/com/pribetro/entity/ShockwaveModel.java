/*
 * Model for ShockwaveEntity that finds its geometry, texture and animation files by the
 * cute_power:shockwave identifier.
 */
package com.pribetro.entity;

import com.geckolib.model.DefaultedEntityGeoModel;

import net.minecraft.resources.Identifier;

public class ShockwaveModel extends DefaultedEntityGeoModel<ShockwaveEntity> {
    public ShockwaveModel() {
        super(Identifier.fromNamespaceAndPath("cute_power", "shockwave"));
    }

    @Override
    protected String subtype() {
        // Returning "item" makes asset lookups use item folders instead of entity folders.
        return "item";
    }
}
