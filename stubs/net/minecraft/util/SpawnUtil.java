// Stand-in for Minecraft (not the real class).
package net.minecraft.util;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public final class SpawnUtil {

    /** Spawns the mob at pos: the stand-in world has no terrain to search. */
    public static <T extends Mob> Optional<T> trySpawnMob(EntityType<T> type, EntitySpawnReason reason, ServerLevel level,
            BlockPos pos, int attempts, int range, int yOffset, Strategy strategy, boolean checkCollision) {
        T mob = type.create(level, reason);
        mob.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.addFreshEntity(mob);
        return Optional.of(mob);
    }

    public enum Strategy { ON_TOP_OF_COLLIDER }
}
