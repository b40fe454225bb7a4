/*
 * Reads BABY_WARDEN when constructed; ExampleServer registers entity types before items.
 */
package com.pribetro;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;

/** Spawns a Baby Zombie Warden. */
public class BabyWardenSpawnEggItem extends SpawnEggItem {

    public BabyWardenSpawnEggItem(Item.Properties properties) {
        super(properties.spawnEgg(PribeTro.BABY_WARDEN.get()));
    }
}
