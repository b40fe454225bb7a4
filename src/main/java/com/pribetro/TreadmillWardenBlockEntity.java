/*
 * Generates energy each server tick and links with neighbouring treadmill blocks into the largest
 * rectangular box it can find, where every member shares one controller's energy storage and sugar
 * stock. Every 20 unpowered ticks, recalculateMultiblock picks the box and its minimum corner, and
 * that corner becomes the controller. On each tick the block first pushes the controller's energy
 * to non-treadmill neighbours. Then, if the storage is not full, it spends sugar and inserts
 * calculateFEPerTick into the controller. Only this block's own energy, sugar and sugar timer are
 * saved; the box is rebuilt after loading.
 */
package com.pribetro;

import com.geckolib.animatable.GeoBlockEntity;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.instance.InstancedAnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.RawAnimation;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.transaction.Transaction;

public class TreadmillWardenBlockEntity extends BlockEntity implements GeoBlockEntity {

    static final int BASE_FE_PER_TICK = 50000;
    /**
     * Holds the capacity of a single block, and the most energy sent to one neighbour in one
     * transfer.
     */
    static final int ENERGY_PER_BLOCK = 10_000_000;
    private static final int SUGAR_DURATION_TICKS = 2400;
    /**
     * With the bonus, the 50000 base becomes 62500 per tick.
     */
    private static final float SUGAR_BONUS = 0.25f;
    private static final int MAX_SUGAR = 64;
    /**
     * These limits cap a box at 3 × 3 × 6 = 54 blocks.
     */
    private static final int MAX_WIDTH = 3;
    private static final int MAX_HEIGHT = 3;
    private static final int MAX_DEPTH = 6;

    private static final RawAnimation RUNNING = RawAnimation.begin().thenLoop("Run animation");

    private final AnimatableInstanceCache cache = new InstancedAnimatableInstanceCache(this);
    private final TreadmillEnergyStorage energyStorage;

    private int sugarStored = 0;
    private int sugarTicksRemaining = 0;
    /**
     * The multiblock fields are not saved; the first unpowered tick rebuilds them, because
     * recalcCooldown starts at 0.
     */
    private int multiblockSize = 1;
    private boolean allWardens = false;
    private int recalcCooldown = 0;
    /**
     * Starts as this block's own position, so a lone block acts as its own controller.
     */
    @Nullable private BlockPos controllerPos = null;

    public TreadmillWardenBlockEntity(BlockPos pos, BlockState state) {
        super(PribeTro.TREADMILL_WARDEN_BE.get(), pos, state);
        this.energyStorage = new TreadmillEnergyStorage(ENERGY_PER_BLOCK);
        this.controllerPos = pos;
    }

    public void tick() {
        if (level == null || level.isClientSide()) return;
        // Energy is pushed before the redstone check, so a powered block still outputs energy but
        // stops generating and recalculating.
        pushEnergyToNeighbors();
        if (level.hasNeighborSignal(worldPosition)) return;
        recalcCooldown--;
        if (recalcCooldown <= 0) {
            recalculateMultiblock();
            recalcCooldown = 20;
        }
        TreadmillEnergyStorage storage = getControllerEnergyStorage();
        // A full storage skips the sugar timer too, so sugar is not used up while nothing can be
        // stored.
        if (storage != null && storage.getAmountAsLong() >= storage.getCapacityAsLong()) return;
        TreadmillWardenBlockEntity sugarSource = getControllerForSugar();
        // Each member keeps its own timer but draws from the controller's stock, so every member
        // uses one sugar per 2400 ticks it runs.
        if (sugarTicksRemaining > 0) {
            sugarTicksRemaining--;
        } else if (sugarSource != null && sugarSource.sugarStored > 0) {
            sugarSource.sugarStored--;
            sugarSource.setChanged();
            sugarTicksRemaining = SUGAR_DURATION_TICKS;
            setChanged();
        }
        int fePerTick = calculateFEPerTick();
        TreadmillEnergyStorage target = getControllerEnergyStorage();
        if (target != null) {
            try (Transaction tx = Transaction.openRoot()) {
                target.insert(fePerTick, tx);
                tx.commit();
            }
        }
        setChanged();
    }

    /**
     * Returns the share of one block, and each member inserts its own share. For an all-warden box
     * of 8: 50000 × 8^1.97 ≈ 3,006,500 in total, so about 375,800 per block, or about 469,800 with
     * sugar. Mixed or single blocks give 50000, or 62500 with sugar.
     */
    public int calculateFEPerTick() {
        if (allWardens && multiblockSize > 1) {
            double wardenTotal = BASE_FE_PER_TICK * Math.pow(multiblockSize, 1.97);
            int base = (int)(wardenTotal / multiblockSize);
            if (sugarTicksRemaining > 0) {
                base = (int)(base * (1f + SUGAR_BONUS));
            }
            return base;
        }
        int base = BASE_FE_PER_TICK;
        if (sugarTicksRemaining > 0) {
            base = (int)(base * (1f + SUGAR_BONUS));
        }
        return base;
    }

    /**
     * Sends the controller's energy out through this block's sides, so any member can feed a
     * machine. Treadmill neighbours are skipped so that energy is not passed around inside the
     * box.
     */
    private void pushEnergyToNeighbors() {
        TreadmillEnergyStorage storage = getControllerEnergyStorage();
        if (storage == null || storage.getAmountAsInt() <= 0) return;

        for (Direction dir : Direction.values()) {
            if (storage.getAmountAsInt() <= 0) break;
            BlockPos neighborPos = worldPosition.relative(dir);
            BlockEntity neighborBE = level.getBlockEntity(neighborPos);
            if (neighborBE instanceof TreadmillWardenBlockEntity || neighborBE instanceof TreadmillBlockEntity) continue;
            var neighbor = level.getCapability(Capabilities.Energy.BLOCK, neighborPos, dir.getOpposite());
            if (neighbor == null) continue;
            try (Transaction tx = Transaction.openRoot()) {
                int toSend = Math.min(storage.getAmountAsInt(), ENERGY_PER_BLOCK);
                int accepted = neighbor.insert(toSend, tx);
                if (accepted > 0) {
                    // The extraction is committed only when something was accepted; otherwise the
                    // transaction closes uncommitted.
                    storage.extract(accepted, tx);
                    tx.commit();
                }
            }
        }
    }

    /**
     * Tries each box size larger than the best found so far, at each offset that still contains
     * this block. Because the comparison is strict, the first box found at a given size wins. If
     * no box larger than 1 is found, the block stays alone and counts as all-warden.
     */
    private void recalculateMultiblock() {
        int bestSize = 1;
        boolean bestAllWardens = true;
        BlockPos bestCorner = worldPosition;

        // Try every possible rectangular size within limits
        for (int w = 1; w <= MAX_WIDTH; w++)
            for (int h = 1; h <= MAX_HEIGHT; h++)
                for (int d = 1; d <= MAX_DEPTH; d++) {
                    int size = w * h * d;
                    if (size <= bestSize) continue;
                    // Try every position within that rectangle offset we might be in
                    for (int ox = 0; ox < w; ox++)
                        for (int oy = 0; oy < h; oy++)
                            for (int oz = 0; oz < d; oz++) {
                                BlockPos corner = worldPosition.offset(-ox, -oy, -oz);
                                int[] result = validateRectangle(corner, w, h, d);
                                if (result[0] > bestSize) {
                                    bestSize = result[0];
                                    bestAllWardens = result[1] == 1;
                                    bestCorner = corner;
                                }
                            }
                }

        multiblockSize = bestSize;
        allWardens = bestAllWardens;
        controllerPos = bestCorner;

        if (controllerPos.equals(worldPosition)) {
            // The size is squared-ish and then multiplied again. For size 2: 1e7 × 3.917 × 2 ≈
            // 78.3 million. For size 8 the result is about 4.8 billion, so it is clamped to
            // Integer.MAX_VALUE. Only the controller updates its capacity.
            long capacity = (long)(ENERGY_PER_BLOCK * Math.pow(multiblockSize, 1.97)) * multiblockSize;
            energyStorage.setCapacity((int) Math.min(capacity, Integer.MAX_VALUE));
        }
    }

    // Returns int[2]: {size, allWardens} or {0, 0} if invalid
    private int[] validateRectangle(BlockPos corner, int w, int h, int d) {
        boolean onlyWardens = true;
        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++)
                for (int z = 0; z < d; z++) {
                    BlockEntity be = level.getBlockEntity(corner.offset(x, y, z));
                    if (be instanceof TreadmillWardenBlockEntity) continue;
                    if (be instanceof TreadmillBlockEntity t && t.hasMob()) {
                        onlyWardens = false;
                        continue;
                    }
                    return new int[]{0, 0};
                }
        return new int[]{w * h * d, onlyWardens ? 1 : 0};
    }

    public int getSugarStored() { return sugarStored; }

    @Nullable
    public TreadmillWardenBlockEntity getControllerForSugar() {
        // Falls back to this block when the controller's position holds no warden treadmill, so
        // the shown code never returns null.
        if (controllerPos == null || controllerPos.equals(worldPosition)) return this;
        if (level != null) {
            BlockEntity be = level.getBlockEntity(controllerPos);
            if (be instanceof TreadmillWardenBlockEntity c) return c;
        }
        return this;
    }

    /**
     * Adds to this block's own stock and returns how much was accepted. With 60 stored, adding 10
     * accepts 4.
     */
    public int addSugarAmount(int amount) {
        if (sugarStored >= MAX_SUGAR) return 0;
        int toAdd = Math.min(amount, MAX_SUGAR - sugarStored);
        if (toAdd <= 0) return 0;
        sugarStored += toAdd;
        setChanged();
        return toAdd;
    }

    @Nullable
    private TreadmillEnergyStorage getControllerEnergyStorage() {
        if (controllerPos == null || controllerPos.equals(worldPosition)) return energyStorage;
        if (level != null) {
            BlockEntity be = level.getBlockEntity(controllerPos);
            if (be instanceof TreadmillWardenBlockEntity c) return c.energyStorage;
        }
        return energyStorage;
    }

    public TreadmillEnergyStorage getEnergyStorage() {
        TreadmillEnergyStorage c = getControllerEnergyStorage();
        return c != null ? c : energyStorage;
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        energyStorage.serialize(output);
        output.putInt("Sugar", sugarStored);
        output.putInt("SugarTicks", sugarTicksRemaining);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        energyStorage.deserialize(input);
        sugarStored = input.getIntOr("Sugar", 0);
        sugarTicksRemaining = input.getIntOr("SugarTicks", 0);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Loops the run animation with no transition time, whether or not the block is generating.
        controllers.add(new AnimationController<>(
                "treadmill_warden", 0,
                state -> state.setAndContinue(RUNNING)
        ));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
