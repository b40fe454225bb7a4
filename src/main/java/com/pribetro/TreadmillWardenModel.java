/*
 * Block-entity model for the treadmill warden under cute_power; subtype returns item, so resources
 * come from the item folders.
 */
package com.pribetro;

import com.geckolib.model.DefaultedBlockGeoModel;

import net.minecraft.resources.Identifier;

public class TreadmillWardenModel extends DefaultedBlockGeoModel<TreadmillWardenBlockEntity> {
    public TreadmillWardenModel() {
        super(Identifier.fromNamespaceAndPath("cute_power", "treadmill_warden"));
    }

    @Override
    protected String subtype() {
        return "item";
    }
}
