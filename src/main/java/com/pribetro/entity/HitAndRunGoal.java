/*
 * Makes a BabyZombieWarden fight its current target in a repeating hit-and-run cycle: it stops and
 * stares, rushes in, lands one hit, flees to a distant spot, taunts, then rushes again. tick
 * dispatches on the phase field. Each phase handler uses phaseTimer, the distance to the target or
 * the navigation state to move to the next phase, and plays the matching "body" animation as it
 * does so. start resets the counters, and stop clears the target.
 */
package com.pribetro.entity;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class HitAndRunGoal extends Goal {

    private final BabyZombieWarden mob;
    private final double rushSpeed;
    private final double retreatSpeed;

    private LivingEntity target;
    private int attackCount;
    private int attackCooldown;
    private int phaseTimer;
    private Phase phase = Phase.NOTICING;

    private enum Phase { NOTICING, RUSHING, ATTACKING, RETREATING, TAUNTING }

    private boolean aggroTriggered = false;

    public HitAndRunGoal(BabyZombieWarden mob, double rushSpeed, double retreatSpeed) {
        this.mob = mob;
        this.rushSpeed = rushSpeed;
        this.retreatSpeed = retreatSpeed;
        // The MOVE and LOOK flags keep other goals that need those controls from running alongside
        // this one.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity t = mob.getTarget();
        if (t != null && t.isAlive()) {
            target = t;
            return true;
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        // Keeps running while the captured target is alive and the mob has any target at all, not
        // necessarily the same entity.
        return target != null && target.isAlive() && mob.getTarget() != null;
    }

    @Override
    public void start() {
        phase = Phase.NOTICING;
        attackCount = 0;
        attackCooldown = 0;
        phaseTimer = 0;
        aggroTriggered = true;
        mob.getNavigation().stop();
        mob.triggerAnim("body", "aggro");
    }

    @Override
    public void stop() {
        target = null;
        phase = Phase.NOTICING;
        attackCount = 0;
        mob.setAggressive(false);
    }

    @Override
    public void tick() {
        if (target == null) return;

        switch (phase) {
            case NOTICING -> tickNoticing();
            case RUSHING -> tickRushing();
            case ATTACKING -> tickAttacking();
            case RETREATING -> tickRetreating();
            case TAUNTING -> tickTaunting();
        }
    }

    private void tickNoticing() {
        mob.getLookControl().setLookAt(target, 30.0f, 30.0f);
        mob.getNavigation().stop();
        phaseTimer++;
        // The mob stands still, staring, for 50 ticks (2.5 seconds at 20 ticks per second) before
        // it starts rushing.
        if (phaseTimer >= 50) {
            phase = Phase.RUSHING;
            phaseTimer = 0;
            mob.triggerAnim("body", "run");
        }
    }

    private void tickRushing() {
        mob.getLookControl().setLookAt(target, 30.0f, 30.0f);
        double dist = mob.distanceToSqr(target);
        mob.getNavigation().moveTo(target, rushSpeed);
        // The distance is squared, so 4.0 means the mob is within 2 blocks of the target.
        if (dist < 4.0) {
            phase = Phase.ATTACKING;
            attackCount = 0;
            attackCooldown = 0;
        }
    }

    private void tickAttacking() {
        mob.getLookControl().setLookAt(target, 30.0f, 30.0f);
        double dist = mob.distanceToSqr(target);
        // The squared value 6.0 is about 2.45 blocks. Because this is larger than the 2-block
        // entry distance, a mob at 2.2 blocks (4.84 squared) keeps striking rather than chasing
        // again.
        if (dist >= 6.0) {
            mob.getNavigation().moveTo(target, rushSpeed);
            mob.triggerAnim("body", "attack_run");
        } else {
            // RUSHING leaves the cooldown at 0, so the first decrement gives -1 and the first hit
            // lands on the first tick in range.
            attackCooldown--;
            if (attackCooldown <= 0) {
                mob.doHurtTarget(
                        mob.level() instanceof ServerLevel sl ? sl : null,
                        target);
                mob.swing(InteractionHand.MAIN_HAND);
                mob.setAggressive(true);
                attackCount++;
                attackCooldown = 20;
                // attackCount is 1 straight after the first hit, so every single hit sends the mob
                // into retreat.
                if (attackCount >= 1) {
                    phase = Phase.RETREATING;
                    phaseTimer = 0;
                    mob.setAggressive(false);
                    mob.triggerAnim("body", "run");
                    startRetreat();
                }
            }
        }
    }

    private void tickRetreating() {
        phaseTimer++;
        // The retreat ends when navigation is no longer in progress (the path finished or failed)
        // or after 61 ticks, whichever comes first.
        if (!mob.getNavigation().isInProgress() || phaseTimer > 60) {
            phase = Phase.TAUNTING;
            phaseTimer = 0;
            mob.getNavigation().stop();
            aggroTriggered = true;
            mob.triggerAnim("body", "aggro");
        }
    }

    private void tickTaunting() {
        mob.getLookControl().setLookAt(target, 30.0f, 30.0f);
        mob.getNavigation().stop();
        phaseTimer++;
        // Taunting lasts 51 ticks before the next rush starts with a fresh attackCount.
        if (phaseTimer > 50) {
            phase = Phase.RUSHING;
            phaseTimer = 0;
            attackCount = 0;
            aggroTriggered = false;
            mob.triggerAnim("body", "run");
        }
    }

    // Try a few random flee spots at least 20 blocks from the target, else run straight away.
    private void startRetreat() {
        for (int i = 0; i < 5; i++) {
            Vec3 pos = DefaultRandomPos.getPosAway(mob, 32, 7, target.position());
            if (pos != null && pos.distanceToSqr(target.position()) > 400.0) {
                mob.getNavigation().moveTo(pos.x, pos.y, pos.z, retreatSpeed);
                return;
            }
        }
        // This fallback moves the mob 25 blocks along the direction from the target to the mob. If
        // the two share a position, the normalized vector is zero, so the destination is the mob's
        // own position.
        Vec3 away = mob.position().subtract(target.position()).normalize();
        Vec3 fallback = mob.position().add(away.scale(25.0));
        mob.getNavigation().moveTo(fallback.x, fallback.y, fallback.z, retreatSpeed);
    }
}
