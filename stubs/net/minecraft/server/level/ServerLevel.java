// Stand-in for Minecraft (not the real class).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {

    private final StructureManager structureManager = new StructureManager();

    public ServerLevel() {
        super(false);
    }

    public StructureManager structureManager() { return structureManager; }

    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        // Sends nothing and returns 0; the game's method returns how many players received the
        // particles.
        return 0;
    }

    /** One game tick: the time, then every block entity through its block's ticker, then every entity. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        // Block entities tick before entities here; the game's server level ticks entities first.
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = blockEntity.getBlockState();
            BlockEntityTicker ticker = state.getBlock() instanceof EntityBlock block
                    ? block.getTicker(this, state, blockEntity.getType()) : null;
            if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
        }
        for (Entity entity : getAllEntities()) {
            if (entity.isRemoved()) continue;
            entity.xOld = entity.getX();
            entity.zOld = entity.getZ();
            entity.tickCount++;
            entity.tick();
        }
    }

    /** Breaks the block: its drops go through NeoForge's BlockDropsEvent, then spawn where it stood. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        List<ItemEntity> drops = new ArrayList<>();
        if (dropBlock) {
            for (ItemStack stack : Block.getDrops(state, this, pos, getBlockEntity(pos))) {
                drops.add(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
            }
        }
        NeoForge.EVENT_BUS.post(new BlockDropsEvent(this, pos, state, getBlockEntity(pos), drops));
        setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        drops.forEach(this::addFreshEntity);
        return true;
    }
}
