// Stand-in for Minecraft (not the real class).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {

    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    protected final SynchedEntityData entityData;
    protected final RandomSource random = RandomSource.create();
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private boolean invulnerable;
    private RemovalReason removalReason;
    public int tickCount;
    public double xOld, zOld;
    public boolean noPhysics, hurtMarked;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    public void tick() {}

    public Level level() { return level; }

    public EntityType<?> getType() { return type; }

    public UUID getUUID() { return uuid; }

    public RandomSource getRandom() { return random; }

    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    public Vec3 position() { return position; }

    public double getX() { return position.x; }

    public double getY() { return position.y; }

    public double getZ() { return position.z; }

    public BlockPos blockPosition() { return BlockPos.containing(position); }

    /** The stand-in's entities look south. */
    public float getYRot() { return 0; }

    public double distanceToSqr(Entity other) { return position.distanceToSqr(other.position); }

    public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other)); }

    public void push(double x, double y, double z) { deltaMovement = deltaMovement.add(x, y, z); }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    /**
     * Ignored; the game stores the flag.
     */
    public void setNoGravity(boolean noGravity) {}

    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }

    public boolean isInvulnerable() { return invulnerable; }

    /**
     * Ignores the source; in the game, some sources, such as a creative player, still hurt an
     * invulnerable entity.
     */
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) { return isRemoved() || invulnerable; }

    public boolean dampensVibrations() { return false; }

    public boolean isPushable() { return false; }

    public boolean isPickable() { return false; }

    /**
     * Only records the reason; the game also takes the entity out of its level.
     */
    public void remove(RemovalReason reason) { removalReason = reason; }

    public void discard() { remove(RemovalReason.DISCARDED); }

    public boolean isRemoved() { return removalReason != null; }

    public boolean isAlive() { return !isRemoved(); }

    public enum RemovalReason { KILLED, DISCARDED }
}
