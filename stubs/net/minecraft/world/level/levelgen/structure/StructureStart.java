// Stand-in for Minecraft (not the real class).
package net.minecraft.world.level.levelgen.structure;

import javax.annotation.Nullable;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.AABB;

public class StructureStart {

    public static final StructureStart INVALID_START = new StructureStart(null, null, null);

    @Nullable private final Structure structure;
    private final ChunkPos chunkPos;
    private final AABB boundingBox;

    public StructureStart(@Nullable Structure structure, ChunkPos chunkPos, AABB boundingBox) {
        this.structure = structure;
        this.chunkPos = chunkPos;
        this.boundingBox = boundingBox;
    }

    /**
     * Validity rests on the structure here, where Minecraft checks for pieces.
     */
    public boolean isValid() { return structure != null; }

    @Nullable
    public Structure getStructure() { return structure; }

    public ChunkPos getChunkPos() { return chunkPos; }

    public AABB getBoundingBox() { return boundingBox; }
}
