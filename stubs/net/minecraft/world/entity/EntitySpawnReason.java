// Stand-in for Minecraft (not the real class).
package net.minecraft.world.entity;

public enum EntitySpawnReason { NATURAL, LOAD, MOB_SUMMONED, TRIGGERED, SPAWN_ITEM_USE }
