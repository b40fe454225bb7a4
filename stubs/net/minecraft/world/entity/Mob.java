// Stand-in for Minecraft (not the real class).
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathType;

public abstract class Mob extends LivingEntity {

    protected final GoalSelector goalSelector = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();
    private final LookControl lookControl = new LookControl();
    private boolean baby;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.isClientSide()) registerGoals();
    }

    protected void registerGoals() {}

    public static AttributeSupplier.Builder createMobAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH, 20);
    }

    public void setBaby(boolean baby) { this.baby = baby; }

    @Override
    public boolean isBaby() { return baby; }

    public PathNavigation getNavigation() { return navigation; }

    public LookControl getLookControl() { return lookControl; }

    public void setPathfindingMalus(PathType type, float malus) {}

    @Nullable
    public LivingEntity getTarget() { return null; }

    public void setAggressive(boolean aggressive) {}

    /**
     * Never hits, unlike the game, which attacks the target.
     */
    public boolean doHurtTarget(ServerLevel level, Entity target) { return false; }

    public boolean isPersistenceRequired() { return false; }
}
