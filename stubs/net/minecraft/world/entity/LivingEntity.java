// Stand-in for Minecraft (not the real class).
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {

    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    public float yBodyRot, yBodyRotO;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier attributes = DefaultAttributes.getSupplier(type);
        health = attributes == null ? 20 : (float) attributes.getValue(Attributes.MAX_HEALTH);
    }

    @Override
    public void tick() {
        super.tick();
        aiStep();
    }

    public void aiStep() {}

    public boolean isBaby() { return false; }

    public boolean addEffect(MobEffectInstance effect) {
        // Always replaces; the game may merge with or refuse the effect.
        effects.put(effect.effect(), effect);
        return true;
    }

    public boolean hasEffect(MobEffect effect) { return effects.containsKey(effect); }

    public void swing(InteractionHand hand) {}

    /** Damage as the server deals it: none where the entity is invulnerable to the source. */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerableTo(level, source)) return false;
        health -= amount;
        // Removed at once; the game first plays a death animation.
        if (health <= 0) remove(RemovalReason.KILLED);
        return true;
    }
}
