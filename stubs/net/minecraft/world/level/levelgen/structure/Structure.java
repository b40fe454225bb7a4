// Stand-in for Minecraft (not the real class).
package net.minecraft.world.level.levelgen.structure;

public class Structure {}
