/*
 * Defines a persistent, server-driven mob that wanders until it notices a player. The player must
 * be in survival or adventure mode, not standing on wool, and not hidden behind wool. It then
 * screams: it stands still, plays a sound and a shriek game event, sends out an expanding ring
 * that slows, nauseates and pushes players, summons a warden, and finally runs away and waits out
 * a cooldown. A synced integer state drives the behaviour, and each change of state fires a named
 * animation on the "body" controller. The spawn rules and the removal hook share a marker block at
 * a fixed point in an ancient city, so the city gets no new spawn after one of these mobs is
 * killed or discarded there.
 */
package com.pribetro.entity;

import com.pribetro.PribeTro;
import com.geckolib.animatable.GeoEntity;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.instance.InstancedAnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.RawAnimation;
import com.geckolib.animation.object.PlayState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.util.SpawnUtil;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BabyZombieWarden extends Monster implements GeoEntity {

    /**
     * Per-instance GeckoLib cache, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = new InstancedAnimatableInstanceCache(this);

    /**
     * The keys given in registerControllers, not these names, are what triggerAnim uses; the
     * strings here must match the animation file exactly, including trailing spaces.
     */
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("Run");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation IDLE_BALANCE = RawAnimation.begin().thenPlayAndHold("balance one leg idle ");
    private static final RawAnimation IDLE_FLIES = RawAnimation.begin().thenPlayAndHold("cathing flyes idle");
    private static final RawAnimation IDLE_HORN_HEAD = RawAnimation.begin().thenPlayAndHold("small horn and head movement");
    private static final RawAnimation IDLE_KICKING = RawAnimation.begin().thenPlayAndHold("kicking dirt");
    private static final RawAnimation AGGRO = RawAnimation.begin().thenPlay("aggro ");

    /**
     * Half-width in blocks of the cube searched by detectPlayer; it is a box, so diagonal players
     * slightly beyond 16 blocks still count.
     */
    private static final int DETECTION_RANGE = 16;
    /**
     * Used both as the total scream length in ticks and as the duration of the effects the wave
     * applies.
     */
    private static final int SCREAM_DURATION_TICKS = 218;
    private static final int SOUND_DELAY_TICKS = 10;
    private static final int FLEE_DISTANCE = 32;
    /**
     * The ring grows from 0 to WAVE_MAX_RADIUS over this many ticks, about 1.45 blocks per tick.
     */
    private static final int WAVE_EXPAND_TICKS = 22;
    private static final float WAVE_MAX_RADIUS = 32f;
    private static final int SCREAM_COOLDOWN = 600;
    /**
     * Ticks, counted on this mob's tickCount, for which a player still counts as on wool after
     * stepping off it.
     */
    private static final int WOOL_GRACE_TICKS = 10;

    /**
     * Holds one of the STATE_ constants and is synced to clients; server logic in aiStep reads and
     * writes it every tick.
     */
    private static final EntityDataAccessor<Integer> DATA_STATE =
            SynchedEntityData.defineId(BabyZombieWarden.class, EntityDataSerializers.INT);

    public static final int STATE_IDLE = 0;
    public static final int STATE_WALKING = 1;
    public static final int STATE_SCREAMING = 2;
    public static final int STATE_FLEEING = 3;

    /**
     * Ticks of standstill left before the mob counts as idle; it is reset to 3 whenever movement
     * is seen.
     */
    private int movingCooldown = 5;
    /**
     * Last state an animation was fired for; -1 forces the next walk or idle animation to fire.
     */
    private int lastAnimState = -1;

    private int screamTimer = 0;
    private boolean soundPlayed = false;
    private boolean wardenSummoned = false;
    private int screamCooldown = 0;
    /**
     * Grace expiry tick per player UUID; an entry is dropped only when that player is checked
     * again after it expires.
     */
    private Map<UUID, Integer> woolGraceEnds = new HashMap<>();

    private static final SoundEvent BABY_WARDEN_SCREAM = SoundEvent.createVariableRangeEvent(
            Identifier.fromNamespaceAndPath("cute_power", "baby_warden_scream")
    );

    public BabyZombieWarden(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // A malus of -1 marks a path type as impassable; the neighbour types get a cost of 8 so
        // routes avoid fire and damaging blocks without banning them.
        this.setPathfindingMalus(PathType.TRAPDOOR, -1.0F);
        this.setPathfindingMalus(PathType.ON_TOP_OF_TRAPDOOR, -1.0F);
        this.setPathfindingMalus(PathType.LAVA, -1.0F);
        this.setPathfindingMalus(PathType.FIRE, -1.0F);
        this.setPathfindingMalus(PathType.FIRE_IN_NEIGHBOR, 8.0F);
        this.setPathfindingMalus(PathType.DAMAGING, -1.0F);
        this.setPathfindingMalus(PathType.DAMAGING_IN_NEIGHBOR, 8.0F);
        this.setPathfindingMalus(PathType.DAMAGE_CAUTIOUS, -1.0F);
        this.setPathfindingMalus(PathType.POWDER_SNOW, -1.0F);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // New instances start as walking, so movement logic runs on the first tick.
        builder.define(DATA_STATE, STATE_WALKING);
    }

    @Override
    protected void registerGoals() {
        // Only passive goals are registered, so the mob never attacks; the scream in aiStep is its
        // only effect on players.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(7, new RandomStrollGoal(this, 0.6, 200));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 375.0)
                .add(Attributes.ARMOR, 8.0)
                .add(Attributes.MOVEMENT_SPEED, 0.50)
                .add(Attributes.ATTACK_DAMAGE, 0.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.8)
                .add(Attributes.FOLLOW_RANGE, 32.0)
                .add(Attributes.STEP_HEIGHT, 1.0);
    }

    @Override
    public boolean isBaby() {
        return true;
    }

    @Override
    public boolean isPersistenceRequired() {
        return true;
    }

    @Override
    public boolean dampensVibrations() {
        return true;
    }

    @Override
    public boolean isInvulnerable() {
        return true;
    }

    @Override
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        // Damage is let through only when its causing entity is a player; every other source is
        // refused, including sources with no entity.
        if (source.getEntity() instanceof Player) {
            return false;
        }
        return true;
    }

    @Override
    public void aiStep() {
        super.aiStep();

        // All scream, flee and state logic runs on the server; clients only see DATA_STATE and the
        // triggered animations.
        if (level().isClientSide()) return;

        // Only the oldest baby warden within range survives
        if (this.tickCount % 100 == 1) {
            List<BabyZombieWarden> nearby = level().getEntitiesOfClass(
                    BabyZombieWarden.class,
                    new AABB(blockPosition()).inflate(128),
                    e -> e != this && e.tickCount >= this.tickCount);
            if (!nearby.isEmpty()) {
                this.discard();
                return;
            }
        }

        // The cooldown counts down during every state, but it is only set when a scream ends.
        if (screamCooldown > 0) screamCooldown--;

        int currentState = this.entityData.get(DATA_STATE);

        if (currentState == STATE_SCREAMING) {
            screamTimer++;
            // Navigation is stopped every tick so that the stroll goal cannot move the mob
            // mid-scream.
            this.getNavigation().stop();

            // The sound and shriek play once, on tick 10 of the scream; soundPlayed keeps them
            // from repeating.
            if (!soundPlayed && screamTimer >= SOUND_DELAY_TICKS) {
                level().playSound(null, blockPosition(), BABY_WARDEN_SCREAM, SoundSource.HOSTILE, 5f, 1.0f);
                level().gameEvent(this, GameEvent.SHRIEK, blockPosition());
                soundPlayed = true;
            }

            if (soundPlayed && screamTimer > SOUND_DELAY_TICKS) {
                int waveTicks = screamTimer - SOUND_DELAY_TICKS;
                // Rings are drawn only on every third wave tick: 3, 6, …, 21. At tick 21 the
                // radius is 21/22*32 ≈ 30.5.
                if (waveTicks <= WAVE_EXPAND_TICKS && waveTicks % 3 == 0) {
                    float radius = (float) waveTicks / WAVE_EXPAND_TICKS * WAVE_MAX_RADIUS;
                    spawnParticleRing(radius);
                }
            }

            // Hit players inside the ring the wave crossed this tick
            if (soundPlayed && screamTimer > SOUND_DELAY_TICKS) {
                int waveTicks = screamTimer - SOUND_DELAY_TICKS;
                // Each tick affects only the shell between the previous and current radius. At
                // waveTicks 11 that is 14.5 < dist ≤ 16, so a player standing still is hit once as
                // the front passes.
                if (waveTicks <= WAVE_EXPAND_TICKS) {
                    float currentRadius = (float) waveTicks / WAVE_EXPAND_TICKS * WAVE_MAX_RADIUS;
                    float prevRadius = (float) (waveTicks - 1) / WAVE_EXPAND_TICKS * WAVE_MAX_RADIUS;
                    List<Player> nearbyPlayers = level().getEntitiesOfClass(
                            Player.class,
                            new AABB(blockPosition()).inflate(currentRadius),
                            p -> !p.isCreative() && !p.isSpectator() && !isPlayerOnWool(p));
                    for (Player player : nearbyPlayers) {
                        float dist = distanceTo(player);
                        if (dist > prevRadius && dist <= currentRadius) {
                            // Amplifier 1 is Nausea II and amplifier 5 is Slowness VI, both
                            // without particles or icon.
                            player.addEffect(new MobEffectInstance(MobEffects.NAUSEA, SCREAM_DURATION_TICKS, 1, false, false));
                            player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, SCREAM_DURATION_TICKS, 5, false, false));
                            if (dist <= 10) {
                                Vec3 knockDir = player.position().subtract(position()).normalize();
                                player.push(knockDir.x * 1.5, 0.4, knockDir.z * 1.5);
                                // hurtMarked makes the server send the new velocity to the client,
                                // so the push is applied.
                                player.hurtMarked = true;
                            }
                        }
                    }
                }
            }

            // The warden appears 99 ticks after the sound, on scream tick 109, and wardenSummoned
            // keeps it to one per scream.
            if (!wardenSummoned && screamTimer >= SOUND_DELAY_TICKS + 99) {
                summonWarden();
                wardenSummoned = true;
            }

            // At tick 218 flee navigation starts before the state changes, so the fleeing branch
            // sees a path in progress. If every flee attempt failed, the next tick returns to
            // walking.
            if (screamTimer >= SCREAM_DURATION_TICKS) {
                startFlee();
                this.entityData.set(DATA_STATE, STATE_FLEEING);
                this.triggerAnim("body", "run");
                screamTimer = 0;
                soundPlayed = false;
                wardenSummoned = false;
                screamCooldown = SCREAM_COOLDOWN;
            }
            return;
        }

        if (currentState == STATE_FLEEING) {
            if (!this.getNavigation().isInProgress()) {
                this.entityData.set(DATA_STATE, STATE_WALKING);
                // Resetting lastAnimState makes the movement code below fire a fresh walk or idle
                // animation, replacing the run animation.
                lastAnimState = -1;
            }
            return;
        }

        // Detection runs only every tenth tick and only once the cooldown has reached zero; a hit
        // switches to screaming and skips movement handling this tick.
        if (this.tickCount % 10 == 0 && screamCooldown <= 0) {
            Player detected = detectPlayer();
            if (detected != null) {
                this.entityData.set(DATA_STATE, STATE_SCREAMING);
                this.triggerAnim("body", "aggro");
                screamTimer = 0;
                soundPlayed = false;
                wardenSummoned = false;
                this.getLookControl().setLookAt(detected, 30, 30);
                return;
            }
        }

        double dx = getX() - xOld;
        double dz = getZ() - zOld;
        // Movement counts when the squared horizontal step exceeds 0.0004, over 0.02 blocks per
        // tick, or when a path is being followed.
        boolean moving = (dx * dx + dz * dz) > 0.0004 || this.getNavigation().isInProgress();

        if (moving) {
            movingCooldown = 3;
        } else {
            movingCooldown--;
        }

        // After movement stops, movingCooldown goes 3, 2, 1, 0, so the state turns idle on the
        // third still tick.
        int state = movingCooldown > 0 ? STATE_WALKING : STATE_IDLE;

        this.entityData.set(DATA_STATE, state);

        if (state != lastAnimState) {
            lastAnimState = state;
            // Animations fire only on a change of state. For idle there is a 1 in 4 chance of one
            // of the three rare idles, picked evenly, and otherwise the horn idle plays.
            switch (state) {
                case STATE_IDLE -> {
                    int roll = this.random.nextInt(4);
                    if (roll == 0) {
                        String[] rareIdles = {"idle_balance", "idle_flies", "idle_kick"};
                        this.triggerAnim("body", rareIdles[this.random.nextInt(3)]);
                    } else {
                        this.triggerAnim("body", "idle_horn");
                    }
                }
                case STATE_WALKING -> this.triggerAnim("body", "walk");
            }
        }
    }

    /**
     * Returns the first eligible player in list order, or null. A player is skipped when on wool,
     * inside its grace period, or when a sampled point between the two entities is wool.
     */
    private Player detectPlayer() {
        List<Player> players = level().getEntitiesOfClass(
                Player.class,
                new AABB(blockPosition()).inflate(DETECTION_RANGE),
                p -> !p.isCreative() && !p.isSpectator());
        for (Player player : players) {
            if (isPlayerOnWool(player)) continue;
            if (hasWoolBetween(this.position(), player.position())) continue;
            return player;
        }
        return null;
    }

    /**
     * Standing on wool records an expiry tick and counts as on wool; afterwards the player still
     * counts until tickCount reaches that expiry.
     */
    private boolean isPlayerOnWool(Player player) {
        boolean onWool = checkWoolAtFeet(player);

        if (onWool) {
            woolGraceEnds.put(player.getUUID(), this.tickCount + WOOL_GRACE_TICKS);
            return true;
        }
        Integer graceEnd = woolGraceEnds.get(player.getUUID());
        if (graceEnd != null && this.tickCount < graceEnd) {
            return true;
        }
        woolGraceEnds.remove(player.getUUID());
        return false;
    }

    /**
     * The four corners are 0.3 blocks from the player's centre, sampled 0.01 below the feet, so
     * any corner resting on wool counts.
     */
    private boolean checkWoolAtFeet(Player player) {
        double x = player.getX();
        double z = player.getZ();
        double y = player.getY() - 0.01;
        double r = 0.3;

        if (isWoolBlock(BlockPos.containing(x - r, y, z - r))) return true;
        if (isWoolBlock(BlockPos.containing(x + r, y, z - r))) return true;
        if (isWoolBlock(BlockPos.containing(x - r, y, z + r))) return true;
        if (isWoolBlock(BlockPos.containing(x + r, y, z + r))) return true;

        // Standing inside a non-full block such as a carpet
        BlockPos below = BlockPos.containing(x, y, z);
        if (level().getBlockState(below).isAir()) {
            if (isWoolBlock(BlockPos.containing(x - r, y + 1.0, z - r))) return true;
            if (isWoolBlock(BlockPos.containing(x + r, y + 1.0, z - r))) return true;
            if (isWoolBlock(BlockPos.containing(x - r, y + 1.0, z + r))) return true;
            if (isWoolBlock(BlockPos.containing(x + r, y + 1.0, z + r))) return true;
        }

        return false;
    }

    private boolean isWoolBlock(BlockPos pos) {
        BlockState state = level().getBlockState(pos);
        // Relies on the wool block tag, so any block in that tag counts, whatever its colour.
        return state.is(BlockTags.WOOL);
    }

    /**
     * Samples whole-block steps along the line between the two feet positions. For a distance of
     * 4.3, steps is 5, and points at 1, 2, 3 and 4 blocks are checked; the endpoints themselves
     * are never checked.
     */
    private boolean hasWoolBetween(Vec3 from, Vec3 to) {
        Vec3 dir = to.subtract(from);
        double distance = dir.length();
        // Closer than one block, nothing lies between, so the result is false.
        if (distance < 1.0) return false;
        dir = dir.normalize();

        int steps = (int) Math.ceil(distance);
        for (int i = 1; i < steps; i++) {
            Vec3 point = from.add(dir.scale(i));
            BlockPos checkPos = BlockPos.containing(point);

            if (isWoolBlock(checkPos)) return true;
        }

        return false;
    }

    private void spawnParticleRing(float radius) {
        if (!(level() instanceof ServerLevel serverLevel)) return;
        // At least 8 particles, else four per block of radius. At radius 4.36 that is 17; at 30.5
        // it is 122.
        int particleCount = Math.max(8, (int) (radius * 4));
        double y = this.getY() + 1.0;
        for (int i = 0; i < particleCount; i++) {
            double angle = 2 * Math.PI * i / particleCount;
            double x = this.getX() + Math.cos(angle) * radius;
            double z = this.getZ() + Math.sin(angle) * radius;
            serverLevel.sendParticles(ParticleTypes.SONIC_BOOM, x, y, z, 1, 0, 0, 0, 0);
        }
    }

    private void summonWarden() {
        if (!(level() instanceof ServerLevel serverLevel)) return;

        // Uses a triggered spawn reason with 20, 5 and 6 as the attempt count and spread; if every
        // attempt fails, no warden appears and the scream goes on.
        SpawnUtil.trySpawnMob(
                EntityType.WARDEN,
                EntitySpawnReason.TRIGGERED,
                serverLevel,
                this.blockPosition(),
                20, 5, 6,
                SpawnUtil.Strategy.ON_TOP_OF_COLLIDER,
                false);
    }

    private void startFlee() {
        // Up to 10 random ground positions within 32 blocks horizontally and 7 vertically are
        // tried; the first one found is walked to at 1.6 times speed.
        for (int attempt = 0; attempt < 10; attempt++) {
            Vec3 fleePos = DefaultRandomPos.getPos(this, FLEE_DISTANCE, 7);
            if (fleePos != null) {
                this.getNavigation().moveTo(fleePos.x, fleePos.y, fleePos.z, 1.6);
                return;
            }
        }
    }

    public static boolean checkBabyWardenSpawnRules(
            EntityType<BabyZombieWarden> type, ServerLevelAccessor level,
            EntitySpawnReason spawnType, BlockPos pos, RandomSource random) {

        // Only positions below y 0 may spawn.
        if (pos.getY() >= 0) return false;

        // Accessors that are not a full ServerLevel cannot query structures, so the spawn is
        // allowed without the marker check.
        if (!(level instanceof ServerLevel serverLevel)) {
            return true;
        }

        StructureManager structureManager = serverLevel.structureManager();
        Registry<Structure> registry = serverLevel.registryAccess().lookupOrThrow(Registries.STRUCTURE);
        Holder.Reference<Structure> ancientCity = registry
                .get(ResourceKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace("ancient_city")))
                .orElse(null);

        if (ancientCity != null) {
            StructureStart start = structureManager.getStructureAt(pos, ancientCity.value());
            if (start.isValid()) {
                // A marker block means this city already had its baby warden
                BlockPos center = start.getChunkPos().getMiddleBlockPosition(-27);
                if (serverLevel.getBlockState(center).is(PribeTro.WARDEN_MARKER.get())) return false;
            }
        }

        return true;
    }

    @Override
    public void remove(RemovalReason reason) {
        // Only kills and discards mark the city; unloading or other removal reasons leave no
        // marker.
        if (!level().isClientSide() && (reason == RemovalReason.KILLED || reason == RemovalReason.DISCARDED)) {
            if (level() instanceof ServerLevel serverLevel) {
                StructureManager structureManager = serverLevel.structureManager();
                Registry<Structure> registry = serverLevel.registryAccess().lookupOrThrow(Registries.STRUCTURE);
                Holder.Reference<Structure> ancientCity = registry
                        .get(ResourceKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace("ancient_city")))
                        .orElse(null);

                if (ancientCity != null) {
                    StructureStart start = structureManager.getStructureAt(blockPosition(), ancientCity.value());
                    if (start.isValid()) {
                        BlockPos center = start.getChunkPos().getMiddleBlockPosition(-27);
                        // The marker goes in only if the spot is air or replaceable, so an
                        // existing block is never overwritten. Flag 3 updates neighbours and sends
                        // the change to clients.
                        if (serverLevel.getBlockState(center).isAir() || serverLevel.getBlockState(center).canBeReplaced()) {
                            serverLevel.setBlock(center, PribeTro.WARDEN_MARKER.get().defaultBlockState(), 3);
                        }
                    }
                }
            }
        }
        super.remove(reason);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller's handler always returns STOP, so only animations fired through
        // triggerAnim play, blending over 3 ticks. The keys here are the names used in aiStep.
        controllers.add(
                new AnimationController<>("body", 3, state -> PlayState.STOP)
                        .triggerableAnim("walk", WALK)
                        .triggerableAnim("run", RUN)
                        .triggerableAnim("aggro", AGGRO)
                        .triggerableAnim("idle_horn", IDLE_HORN_HEAD)
                        .triggerableAnim("idle_balance", IDLE_BALANCE)
                        .triggerableAnim("idle_flies", IDLE_FLIES)
                        .triggerableAnim("idle_kick", IDLE_KICKING)
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
