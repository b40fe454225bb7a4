// Stand-in for Minecraft (not the real class).
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** A random spot around the mob: the stand-in world has no terrain to avoid. */
public final class DefaultRandomPos {

    public static Vec3 getPos(Mob mob, int horizontalRange, int verticalRange) {
        return mob.position().add(offset(mob, horizontalRange), offset(mob, verticalRange), offset(mob, horizontalRange));
    }

    public static Vec3 getPosAway(Mob mob, int horizontalRange, int verticalRange, Vec3 avoid) {
        return mob.position().add(mob.position().subtract(avoid).normalize().scale(horizontalRange));
    }

    private static int offset(Mob mob, int range) {
        return mob.getRandom().nextInt(2 * range + 1) - range;
    }
}
