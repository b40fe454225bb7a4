/*
 * Block entity for a treadmill that holds a captured mob id and produces energy on the server each
 * tick unless it receives a redstone signal. Neighbouring treadmills join into a box of up to
 * 3×3×6 blocks whose minimum corner is the controller. Every member pushes energy out of the
 * controller's storage, adds its own per-tick output to it, and draws sugar from the controller's
 * buffer. Multiblock size, the same-mob flag and the controller position are not saved; tick()
 * rebuilds them. The update tag sends only the mob id, which the client uses to run the GeckoLib
 * animation.
 */
package com.pribetro;

import com.geckolib.animatable.GeoBlockEntity;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.instance.InstancedAnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.RawAnimation;
import com.geckolib.animation.object.PlayState;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.Transaction;

public class TreadmillBlockEntity extends BlockEntity implements GeoBlockEntity {

    /**
     * Storage capacity per member block, and also the most pushed to one neighbour in a single
     * transaction.
     */
    private static final int ENERGY_PER_BLOCK    = 250_000;
    private static final int BASE_FE_PER_TICK    = 40;
    /**
     * One sugar keeps the bonus active for 2,400 ticks on the block that consumed it.
     */
    private static final int SUGAR_DURATION_TICKS = 2400; // 2 minutes at 20 TPS
    private static final float SUGAR_BONUS        = 0.25f; // 25% FE bonus
    /**
     * Upper bound of the sugar buffer that addSugar and addSugarAmount clamp to.
     */
    static final int MAX_SUGAR                    = 64;
    /**
     * Box limits along x, y and z. The largest box, 3×3×6 = 54, matches the 54 used in
     * getMultiblockMultiplier.
     */
    private static final int MAX_WIDTH            = 3;
    private static final int MAX_HEIGHT           = 3;
    private static final int MAX_DEPTH            = 6;

    private static final RawAnimation RUNNING = RawAnimation.begin().thenLoop("Run animation");

    private final AnimatableInstanceCache cache = new InstancedAnimatableInstanceCache(this);
    /**
     * This block's own storage. Only the controller's storage is filled and drained by the
     * multiblock.
     */
    private final TreadmillEnergyStorage energyStorage;

    // Resizes the energy storage capacity
    private void setEnergyCapacity(int newCapacity) {
        this.energyStorage.setCapacity(newCapacity);
    }

    /**
     * A null value means the block has no mob. Generation, pushing and the animation all check it.
     */
    @Nullable private Identifier capturedMobId = null;
    private int sugarStored        = 0;   // sugar in the buffer
    private int sugarTicksRemaining = 0;  // ticks left on current sugar charge

    // Multiblock state — recalculated periodically
    private int multiblockSize   = 1;
    private boolean allSameMob   = false;
    private int recalcCooldown   = 0;
    /**
     * Minimum corner of the chosen box, or this block's own position when it stands alone.
     */
    @Nullable private BlockPos controllerPos = null;

    public TreadmillBlockEntity(BlockPos pos, BlockState state) {
        super(PribeTro.TREADMILL_BE.get(), pos, state);
        this.energyStorage = new TreadmillEnergyStorage(ENERGY_PER_BLOCK);
        this.controllerPos = pos; // standalone until a multiblock forms
    }

    @Override
    public void setLevel(Level level) {
        super.setLevel(level);
        // Multiblock recalculation happens in tick()
    }

    // ----------------------------------------------------------------
    // Energy
    // ----------------------------------------------------------------

    private void pushEnergyToNeighbors() {
        // Each member pushes from the shared controller storage to its own six neighbours, so a
        // multiblock can output through any member's faces. Neighbours are tried in
        // Direction.values() order, and pushing stops once the storage is empty.
        TreadmillEnergyStorage controllerEnergy = getControllerEnergyStorage();
        if (level == null || controllerEnergy == null || controllerEnergy.getAmountAsInt() <= 0) return;
        for (Direction dir : Direction.values()) {
            if (controllerEnergy.getAmountAsInt() <= 0) break;
            BlockPos neighborPos = worldPosition.relative(dir);
            BlockEntity neighborBE = level.getBlockEntity(neighborPos);
            // Don't push to other treadmills
            if (neighborBE instanceof TreadmillBlockEntity || neighborBE instanceof TreadmillWardenBlockEntity) continue;
            EnergyHandler neighbor = level.getCapability(Capabilities.Energy.BLOCK, neighborPos, dir.getOpposite());
            if (neighbor != null) {
                try (var tx = Transaction.openRoot()) {
                    // Calculate how much we CAN push first, THEN extract ONLY that amount
                    int toSend = Math.min(controllerEnergy.getAmountAsInt(), ENERGY_PER_BLOCK);
                    int accepted = neighbor.insert(toSend, tx);
                    if (accepted > 0) {
                        controllerEnergy.extract(accepted, tx);
                        tx.commit();
                    }
                }
            }
        }
    }

    // ----------------------------------------------------------------
    // Tick
    // ----------------------------------------------------------------

    public void tick() {
        if (level == null) return;
        // Client copies and treadmills without a mob do nothing, not even push energy.
        if (level.isClientSide() || !hasMob()) return;
        pushEnergyToNeighbors();
        // A redstone signal stops generation only; this tick's push has already happened.
        if (level.hasNeighborSignal(worldPosition)) return;

        // The cooldown starts at 0, so the first generating tick after loading rebuilds the
        // multiblock.
        recalcCooldown--;
        if (recalcCooldown <= 0) {
            recalculateMultiblock();
            recalcCooldown = 20; // recheck every second
        }

        TreadmillEnergyStorage controllerStorage = getControllerEnergyStorage();
        // A full controller stops the tick here, before any sugar is consumed.
        if (controllerStorage != null && controllerStorage.getAmountAsLong() >= controllerStorage.getCapacityAsLong())
            return;

        // The sugar buffer lives on the controller, but each member keeps its own timer. In a
        // multiblock, each member draws its own sugar from the shared buffer.
        TreadmillBlockEntity sugarSource = getControllerForSugar();

        // Drain sugar
        if (sugarTicksRemaining > 0) {
            sugarTicksRemaining--;
        } else if (sugarSource != null && sugarSource.sugarStored > 0) {
            sugarSource.sugarStored--;
            sugarSource.setChanged();
            sugarTicksRemaining = SUGAR_DURATION_TICKS;
            this.setChanged();
        }

        recalcCooldown--;
        if (recalcCooldown <= 0) {
            recalculateMultiblock();
            recalcCooldown = 20;
        }

        // Each member inserts its own per-tick output into the controller storage. The amount
        // accepted is not checked.
        int fePerTick = calculateFEPerTick();
        TreadmillEnergyStorage target = getControllerEnergyStorage();
        if (target != null) {
            try (var tx = Transaction.openRoot()) {
                target.insert(fePerTick, tx);
                tx.commit();
            }
        }
        this.setChanged();
    }

    /**
     * True when the block stands alone or is the corner of its box.
     */
    private boolean isController() {
        return controllerPos == null || controllerPos.equals(this.worldPosition);
    }

    /**
     * Returns one block's output. For a same-mob warden multiblock, the box total base × size^1.97
     * is split evenly. Example: 4 wardens give 4^1.97 ≈ 15.35, or about 3.84 × base per block,
     * while a standalone warden or a mixed box gets the flat base. Example for other mobs: 40
     * standalone, 50 with sugar.
     */
    public int calculateFEPerTick() {
        // Warden mode: bonus depends purely on block count (same-mob check only)
        if (capturedMobId != null && capturedMobId.toString().equals("cute_power:baby_warden")) {
            if (allSameMob && multiblockSize > 1) {
                double wardenTotal = TreadmillWardenBlockEntity.BASE_FE_PER_TICK * Math.pow(multiblockSize, 1.97);
                int base = (int) (wardenTotal / multiblockSize);
                // The compound assignment with a float narrows the result back to int and
                // truncates it.
                if (isSugarActive()) base *= 1.25f;
                return base;
            }
            int base = TreadmillWardenBlockEntity.BASE_FE_PER_TICK;
            if (isSugarActive()) base *= 1.25f;
            return base;
        }
        int base = BASE_FE_PER_TICK;
        if (isSugarActive()) base *= (1 + SUGAR_BONUS);
        double multiplier = getMultiblockMultiplier();
        return (int) (base * multiplier);
    }

    public boolean isSugarActive() {
        return sugarTicksRemaining > 0;
    }

    /**
     * Example: 27 same-mob blocks give a ratio of 0.5, so 1 + 27 × 0.5^2.5 ≈ 5.77, doubled to ≈
     * 11.55. A full 54-block same-mob box gives 56, or 2,240 FE/t per block, which matches the
     * remote charger's 120,960 total.
     */
    public double getMultiblockMultiplier() {
        if (multiblockSize <= 1) return 1.0;
        double ratio = multiblockSize / 54.0;
        double baseMult = 1.0 + 27.0 * Math.pow(ratio, 2.5);
        if (allSameMob) baseMult *= 2.0;
        return baseMult;
    }

    // ----------------------------------------------------------------
    // Multiblock system
    // ----------------------------------------------------------------

    private void recalculateMultiblock() {
        if (level == null || !hasMob()) {
            multiblockSize = 1;
            allSameMob = false;
            controllerPos = worldPosition;
            setEnergyCapacity(ENERGY_PER_BLOCK);
            return;
        }

        int bestSize = 1;
        boolean bestSameMob = false;
        BlockPos bestCorner = this.worldPosition;

        // Try every possible rectangle anchored at every nearby pos
        // Check all (w, h, d) combos where the rect contains this block
        for (int w = 1; w <= MAX_WIDTH; w++) {
            for (int h = 1; h <= MAX_HEIGHT; h++) {
                for (int d = 1; d <= MAX_DEPTH; d++) {
                    // Only bother if this could beat current best
                    int size = w * h * d;
                    // validateRectangle returns either the full volume or 0, so a box no larger
                    // than the current best can never replace it.
                    if (size <= bestSize) continue;

                    // Try all corner positions that would contain this.worldPosition in the rect
                    for (int ox = 0; ox < w; ox++) {
                        for (int oy = 0; oy < h; oy++) {
                            for (int oz = 0; oz < d; oz++) {
                                // Shifting the corner back by 0..w-1, 0..h-1 and 0..d-1 covers
                                // every placement of the box that still includes this block.
                                BlockPos corner = worldPosition.offset(-ox, -oy, -oz);
                                int[] result = validateRectangle(corner, w, h, d);
                                if (result[0] > bestSize) {
                                    bestSize = result[0];
                                    bestSameMob = (result[1] == 1);
                                    bestCorner = corner;
                                }
                            }
                        }
                    }
                }
            }
        }

        multiblockSize = bestSize;
        allSameMob = bestSameMob;
        controllerPos = bestCorner;

        // Update energy storage capacity on the controller
        if (this.controllerPos.equals(this.worldPosition)) {
            boolean hasWarden = capturedMobId != null && capturedMobId.toString().equals("cute_power:baby_warden");
            int capacityPerBlock = hasWarden ? TreadmillWardenBlockEntity.ENERGY_PER_BLOCK : ENERGY_PER_BLOCK;
            setEnergyCapacity(capacityPerBlock * multiblockSize);
        }
    }

    /** Returns [sizeOrZero, allSameMob(0/1)] */
    private int[] validateRectangle(BlockPos corner, int w, int h, int d) {
        Identifier firstMob = null;
        boolean sameMob = true;
        int count = w * h * d;

        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                for (int z = 0; z < d; z++) {
                    BlockPos check = corner.offset(x, y, z);
                    BlockEntity be = level.getBlockEntity(check);
                    Identifier mobId;
                    if (be instanceof TreadmillBlockEntity treadmill && treadmill.hasMob()) {
                        mobId = treadmill.getCapturedMobId();
                    } else if (be instanceof TreadmillWardenBlockEntity) {
                        mobId = Identifier.fromNamespaceAndPath("cute_power", "baby_warden");
                    } else {
                        return new int[]{0, 0}; // invalid
                    }
                    if (firstMob == null) firstMob = mobId;
                    else if (!firstMob.equals(mobId)) sameMob = false;
                }
            }
        }
        return new int[]{count, sameMob ? 1 : 0};
    }

    // ----------------------------------------------------------------
    // Mob management
    // ----------------------------------------------------------------

    public boolean hasMob() {
        return capturedMobId != null;
    }

    @Nullable
    public Identifier getCapturedMobId() {
        return capturedMobId;
    }

    /**
     * Stores the registry key of the mob's entity type. Flag 3 sends the block update so clients
     * get the new update tag. Needs a non-null level.
     */
    public void captureMob(Mob mob) {
        this.capturedMobId = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType());
        this.setChanged();
        level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
    }

    public void captureMobFromContainer(Identifier mobId) {
        this.capturedMobId = mobId;
        this.setChanged();
        level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
    }

    public void clearMob() {
        this.capturedMobId = null;
        this.setChanged();
    }

    /**
     * Works only on a server level. It spawns a new baby of the stored type centred one block
     * above pos. An unknown id, or a type that is not a Mob, spawns nothing, but the id is still
     * cleared.
     */
    public void releaseMob(Level level, BlockPos pos) {
        if (capturedMobId == null) return;
        if (!(level instanceof ServerLevel serverLevel)) return;

        BuiltInRegistries.ENTITY_TYPE.get(capturedMobId)
            .map(ref -> ref.value())
            .ifPresent(type -> {
                Entity entity = type.create(serverLevel, EntitySpawnReason.MOB_SUMMONED);
                if (entity instanceof Mob mob) {
                    mob.setBaby(true);
                    mob.setPos(pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5);
                    level.addFreshEntity(mob);
                }
            });

        capturedMobId = null;
        this.setChanged();
        level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
    }

    // ----------------------------------------------------------------
    // Sugar system
    // ----------------------------------------------------------------

    public int getSugarStored() { return sugarStored; }
    public int getSugarTicksRemaining() { return sugarTicksRemaining; }

    // Puts the sugar back when a transaction that added it is not committed
    final SnapshotJournal<Integer> sugarJournal = new SnapshotJournal<>() {
        @Override
        protected Integer createSnapshot() { return sugarStored; }

        @Override
        protected void revertToSnapshot(Integer snapshot) { sugarStored = snapshot; }
    };

    /** Returns the controller TreadmillBlockEntity, or this if standalone. */
    @Nullable
    public TreadmillBlockEntity getControllerForSugar() {
        if (controllerPos == null || controllerPos.equals(this.worldPosition)) return this;
        if (level == null) return this;
        BlockEntity be = level.getBlockEntity(controllerPos);
        if (be instanceof TreadmillBlockEntity controller) return controller;
        return this;
    }

    /**
     * Adds to this block's own buffer, not the controller's. Example: with 60 stored, adding 10
     * stores 4 and reaches 64. A full buffer or an amount of 0 or less returns false.
     */
    public boolean addSugar(int amount) {
        if (sugarStored >= MAX_SUGAR) return false;
        int toAdd = Math.min(amount, MAX_SUGAR - sugarStored);
        if (toAdd <= 0) return false;
        sugarStored += toAdd;
        this.setChanged();
        return true;
    }

    /** Adds up to amount sugar, returns how much was actually added. */
    public int addSugarAmount(int amount) {
        if (sugarStored >= MAX_SUGAR) return 0;
        int toAdd = Math.min(amount, MAX_SUGAR - sugarStored);
        if (toAdd <= 0) return 0;
        sugarStored += toAdd;
        this.setChanged();
        return toAdd;
    }

    // ----------------------------------------------------------------
    // Energy storage access
    // ----------------------------------------------------------------

    /** Returns the controller's energy storage, or this block's own storage if standalone. */
    @Nullable
    private TreadmillEnergyStorage getControllerEnergyStorage() {
        // Uses the same fallback as getControllerForSugar, so the result is never null.
        if (controllerPos == null || controllerPos.equals(this.worldPosition)) return this.energyStorage;
        if (level == null) return this.energyStorage;
        BlockEntity be = level.getBlockEntity(controllerPos);
        if (be instanceof TreadmillBlockEntity controller) {
            return controller.energyStorage;
        }
        return this.energyStorage;
    }

    public TreadmillEnergyStorage getEnergyStorage() {
        TreadmillEnergyStorage controller = getControllerEnergyStorage();
        return controller != null ? controller : this.energyStorage;
    }

    /**
     * This block's own storage, ignoring any controller.
     */
    public TreadmillEnergyStorage getInternalEnergyStorage() {
        return this.energyStorage;
    }

    // ----------------------------------------------------------------
    // Persistence
    // ----------------------------------------------------------------

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        energyStorage.serialize(output);
        if (capturedMobId != null) output.putString("CapturedMob", capturedMobId.toString());
        output.putInt("Sugar", sugarStored);
        output.putInt("SugarTicks", sugarTicksRemaining);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        energyStorage.deserialize(input);
        // A missing or unparseable id loads as null, which leaves the block without a mob.
        capturedMobId = input.getString("CapturedMob").map(Identifier::tryParse).orElse(null);
        sugarStored = input.getIntOr("Sugar", 0);
        sugarTicksRemaining = input.getIntOr("SugarTicks", 0);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = super.getUpdateTag(registries);
        if (capturedMobId != null) tag.putString("CapturedMob", capturedMobId.toString());
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    // ----------------------------------------------------------------
    // GeckoLib
    // ----------------------------------------------------------------

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Plays the looping run animation, with a 5-tick transition, while a mob is present and no
        // redstone signal is received. A null level counts as no signal.
        controllers.add(new AnimationController<>("treadmill", 5,
            state -> {
                if (hasMob() && (level == null || !level.hasNeighborSignal(worldPosition)))
                    return state.setAndContinue(RUNNING);
                return PlayState.STOP;
            }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
