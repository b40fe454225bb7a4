/*
 * Exercises the baby warden's spawn rule, how it marks its city, which damage it accepts, its
 * scream and flight, the limit of one within 128 blocks, and the shockwave's lifetime, all in the
 * world that ModTest opens. ancientCity adds a vanilla ancient_city structure start for chunk (0,
 * 0), with a box from y -60 to 0; the spawn-rule and marker tests need it before they look at the
 * city. mayspawn asks the registered natural spawn rule about a single block position. spots
 * spawns a warden, runs 120 ticks and reports whether exactly one vanilla Warden appeared.
 */
package com.pribetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pribetro.entity.BabyZombieWarden;
import com.pribetro.entity.ShockwaveEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class BabyZombieWardenTest extends ModTest {

    /** The ancient city's marker spot: its chunk's middle at y -27. */
    static final BlockPos CITY_MARKER = new BlockPos(8, -27, 8);

    void ancientCity() {
        Structure city = level.registryAccess().lookupOrThrow(Registries.STRUCTURE)
                .get(ResourceKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace("ancient_city"))).orElseThrow().value();
        // The box spans x and z from -40 to 56, so (0, -30, 0) and (4, -40, 4) fall inside it,
        // while (100, -30, 100) does not.
        level.structureManager().addStart(new StructureStart(city, new ChunkPos(0, 0), new AABB(-40, -60, -40, 56, 0, 56)));
    }

    BabyZombieWarden warden(double x, double y, double z) {
        return (BabyZombieWarden) spawn("cute_power:baby_warden", true, x, y, z);
    }

    boolean mayspawn(int x, int y, int z) {
        return SpawnPlacements.checkSpawnRules(PribeTro.BABY_WARDEN.get(), level, EntitySpawnReason.NATURAL, new BlockPos(x, y, z), null);
    }

    long summonedWardens() {
        // Counts vanilla Wardens only. The baby has its own entity type, so it is never counted
        // here.
        return entities(Mob.class).stream().filter(mob -> mob.getType() == EntityType.WARDEN).count();
    }

    /** Whether a baby warden at (x, 64, z) screams at the player and summons a Warden. */
    boolean spots(double x, double z) {
        warden(x, 64, z);
        tick(120);
        // One summoned Warden means the player was spotted; zero means the player stayed hidden.
        return summonedWardens() == 1;
    }

    @Test
    void spawnEggSpawnsItAndItSpawnsBelowZero() {
        ItemStack egg = new ItemStack(ModItems.BABY_ZOMBIE_WARDEN_SPAWN_EGG.get());
        click(POS, egg);
        assertEquals(1, entities(BabyZombieWarden.class).size());
        assertTrue(egg.isEmpty());
        // The one-item egg stack must be used up. y -30 passes the spawn rule even with no city
        // around it.
        assertTrue(mayspawn(0, -30, 0));
    }

    @Test
    void spawnRuleRefusesAtOrAboveZeroAndInAMarkedCity() {
        // y 0 is refused, because the rule wants a place below zero.
        assertFalse(mayspawn(0, 0, 0));
        ancientCity();
        assertTrue(mayspawn(0, -30, 0));
        // Flag 3 also updates neighbours and clients. Once the marker sits at the city's chunk
        // middle, spawns in that city are refused, while (100, -30, 100), outside the city box,
        // still passes.
        level.setBlock(CITY_MARKER, PribeTro.WARDEN_MARKER.get().defaultBlockState(), 3);
        assertFalse(mayspawn(0, -30, 0));
        assertTrue(mayspawn(100, -30, 100));
    }

    @Test
    void removedOrKilledItMarksItsCity() {
        ancientCity();
        // A discard alone, with no kill, must already place the marker at CITY_MARKER.
        warden(4, -40, 4).discard();
        assertTrue(level.getBlockState(CITY_MARKER).is(PribeTro.WARDEN_MARKER.get()));

        // The marker is cleared so that the kill below has to place it again.
        level.setBlock(CITY_MARKER, Blocks.AIR.defaultBlockState(), 3);
        BabyZombieWarden warden = warden(4, -40, 4);
        // 375 damage with no attacker, and then with a zombie as the attacker, is refused and
        // leaves the warden alive. Of the three hits, only the player's lands and removes it.
        assertFalse(warden.hurtServer(level, new DamageSource(null), 375));
        assertFalse(warden.hurtServer(level, new DamageSource(spawn("minecraft:zombie", false, 0, 0, 0)), 375));
        assertFalse(warden.isRemoved());
        assertTrue(warden.hurtServer(level, new DamageSource(player), 375));
        assertTrue(warden.isRemoved());
        assertTrue(level.getBlockState(CITY_MARKER).is(PribeTro.WARDEN_MARKER.get()));
    }

    @Test
    void screamsAtASurvivalPlayerSummonsAWardenAndFlees() {
        BabyZombieWarden warden = warden(5.5, 64, 0.5);
        // After 30 ticks the player must have nausea and slowness, must have been knocked toward
        // -x at 1.5 blocks per tick, and the warden must not yet be moving.
        tick(30);
        assertTrue(player.hasEffect(MobEffects.NAUSEA) && player.hasEffect(MobEffects.SLOWNESS));
        // Knocked back, away from it
        assertEquals(-1.5, player.getDeltaMovement().x, 1e-6);
        assertFalse(warden.getNavigation().isInProgress());

        // Another 200 ticks bring the summoned Warden, and by then the baby must be navigating
        // away.
        tick(200);
        assertEquals(1, summonedWardens());
        assertTrue(warden.getNavigation().isInProgress());
    }

    @Test
    void woolUnderOrBetweenHidesThePlayer() {
        // Wool at (0, 63, 0) counts as under the player, so a warden 5.5 blocks east does not spot
        // them.
        level.setBlock(new BlockPos(0, 63, 0), Blocks.WHITE_WOOL.defaultBlockState(), 3);
        assertFalse(spots(5.5, 0.5));

        // Each case reopens the world through openWorld. The last case has no wool and is spotted
        // from the same 6.5 blocks, which shows it was the wool at (3, 64, 0) that hid the player.
        openWorld();
        level.setBlock(new BlockPos(3, 64, 0), Blocks.WHITE_WOOL.defaultBlockState(), 3);
        assertFalse(spots(6.5, 0.5));

        openWorld();
        assertTrue(spots(6.5, 0.5));
    }

    @Test
    void onlyTheOldestWithin128BlocksStays() {
        // The oldest warden gets a 50-tick head start. near is 100 blocks from it, within 128, so
        // near must go, while far, 300 blocks away, stays.
        BabyZombieWarden oldest = warden(0, -40, 0);
        tick(50);
        BabyZombieWarden near = warden(100, -40, 0);
        BabyZombieWarden far = warden(300, -40, 0);
        tick(100);
        assertTrue(near.isRemoved());
        assertFalse(oldest.isRemoved() || far.isRemoved());
    }

    @Test
    void shockwaveLives30Ticks() {
        ShockwaveEntity shockwave = PribeTro.SHOCKWAVE.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        level.addFreshEntity(shockwave);
        // The shockwave must still exist after 29 ticks and be gone after the 30th, with none left
        // in the level.
        tick(29);
        assertFalse(shockwave.isRemoved());
        tick(1);
        assertTrue(shockwave.isRemoved());
        assertTrue(entities(ShockwaveEntity.class).isEmpty());
    }
}
