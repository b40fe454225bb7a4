/*
 * A plain item type; it adds nothing to Item's behaviour.
 */
package com.pribetro;

import net.minecraft.world.item.Item;

public class BabyWardenTearItem extends Item {

    public BabyWardenTearItem(Item.Properties properties) {
        super(properties);
    }
}
