// Stand-in for Minecraft (not the real class).
package net.minecraft.world.item;

public final class Items {

    public static final Item AIR = new Item(new Item.Properties());
    public static final Item SUGAR = new Item(new Item.Properties());
}
