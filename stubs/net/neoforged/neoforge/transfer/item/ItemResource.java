// Stand-in for NeoForge (not the real class).
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Holds no data components, unlike NeoForge's.
 */
public record ItemResource(Item item) {

    public static final ItemResource EMPTY = new ItemResource(Items.AIR);

    public static ItemResource of(Item item) { return new ItemResource(item); }

    public boolean is(Item other) { return item == other; }
}
