// Stand-in for Minecraft (not the real class).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.Vec3;

public class StructureManager {

    private final List<StructureStart> starts = new ArrayList<>();

    /** World generation's part: a structure now stands in the world. */
    public void addStart(StructureStart start) { starts.add(start); }

    public StructureStart getStructureAt(BlockPos pos, Structure structure) {
        Vec3 at = new Vec3(pos.getX(), pos.getY(), pos.getZ());
        return starts.stream().filter(start -> start.getStructure() == structure && start.getBoundingBox().contains(at))
                .findFirst().orElse(StructureStart.INVALID_START);
    }
}
