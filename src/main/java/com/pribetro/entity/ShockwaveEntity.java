/*
 * Short-lived GeckoLib mob that plays one animation and then removes itself. The constructor turns
 * off physics, gravity and damage. isPushable and isPickable keep it out of pushing and player
 * picking. tick removes it once the inherited tickCount reaches LIFETIME.
 */
package com.pribetro.entity;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.instance.InstancedAnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.RawAnimation;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class ShockwaveEntity extends Mob implements GeoEntity {

    /**
     * The name must match an animation in the shockwave animation file, and thenPlay plays it once
     * rather than looping.
     */
    private static final RawAnimation EXPAND = RawAnimation.begin().thenPlay("Sculk Scream");

    private final AnimatableInstanceCache cache = new InstancedAnimatableInstanceCache(this);

    /**
     * Counted in ticks, so at the standard 20 ticks per second this is 1.5 seconds.
     */
    private static final int LIFETIME = 30;

    public ShockwaveEntity(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.noPhysics = true;
        this.setNoGravity(true);
        this.setInvulnerable(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The entity is invulnerable, so the health of 1 only satisfies the attribute set that a
        // Mob needs.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 1.0);
    }

    @Override
    public void tick() {
        super.tick();
        // The check runs after super.tick has advanced tickCount, so the entity is discarded on
        // the tick where the count reaches 30.
        if (tickCount >= LIFETIME) {
            discard();
        }
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 starts EXPAND at once, and setAndContinue keeps it running on
        // later frames instead of restarting it.
        controllers.add(
                new AnimationController<>("shockwave", 0, state ->
                        state.setAndContinue(EXPAND)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
