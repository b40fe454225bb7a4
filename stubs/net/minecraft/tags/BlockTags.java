// Stand-in for Minecraft (not the real class).
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {

    public static final TagKey<Block> WOOL = new TagKey<>(Set.of(Blocks.WHITE_WOOL));
}
