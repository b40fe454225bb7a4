// Stand-in for NeoForge (not the real class).
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;

public class RegisterSpawnPlacementsEvent extends Event {

    /** The mod's type has no earlier rule to combine with: the predicate is its rule. */
    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placementType, Heightmap.Types heightmap,
            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        // Placement type, heightmap and operation are ignored here; NeoForge stores them.
        SpawnPlacements.register(type, predicate);
    }

    public enum Operation { AND }
}
