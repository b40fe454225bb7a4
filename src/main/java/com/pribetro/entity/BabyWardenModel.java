/*
 * Model for BabyZombieWarden that finds its geometry, texture and animation files by the
 * cute_power:baby_warden identifier.
 */
package com.pribetro.entity;

import com.geckolib.model.DefaultedEntityGeoModel;

import net.minecraft.resources.Identifier;

public class BabyWardenModel extends DefaultedEntityGeoModel<BabyZombieWarden> {
    public BabyWardenModel() {
        super(Identifier.fromNamespaceAndPath("cute_power", "baby_warden"));
    }

    @Override
    protected String subtype() {
        // Returning "item" makes GeckoLib look for these files in item folders, not entity
        // folders.
        return "item";
    }
}
