// Stand-in for Minecraft (not the real class).
package net.minecraft.world.item;

public enum ItemDisplayContext { GUI, FIXED, GROUND, FIRST_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND }
