// Stand-in for Minecraft (not the real class).
package net.minecraft.world.level.pathfinder;

public enum PathType {
    TRAPDOOR, ON_TOP_OF_TRAPDOOR, LAVA, FIRE, FIRE_IN_NEIGHBOR, DAMAGING, DAMAGING_IN_NEIGHBOR, DAMAGE_CAUTIOUS, POWDER_SNOW
}
