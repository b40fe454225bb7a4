/*
 * Checks which filled container each empty container turns into when used on a spawned mob. use
 * puts a fresh one-item stack of the given container in the main hand and calls interactOn, so
 * each call replaces whatever the hand held before. hand reads back the main-hand stack to see
 * what the interaction left there. The tests cover the five baby zombie kinds, the baby warden
 * with the master container, refusals that must answer PASS and leave the mobs in the world, and a
 * stack of three empties.
 */
package com.pribetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class BabyContainerTest extends ModTest {

    InteractionResult use(Item container, Mob target) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(container));
        return player.interactOn(target, InteractionHand.MAIN_HAND);
    }

    ItemStack hand() {
        return player.getItemInHand(InteractionHand.MAIN_HAND);
    }

    @Test
    void emptyContainerTakesABabyZombieType() {
        Map<String, Item> filled = Map.of(
                "minecraft:zombie", ModItems.BABY_ZOMBIE_CONTAINER.get(),
                "minecraft:husk", ModItems.BABY_HUSK_CONTAINER.get(),
                "minecraft:drowned", ModItems.BABY_DROWNED_CONTAINER.get(),
                "minecraft:zombified_piglin", ModItems.BABY_ZOMBIE_PIGLIN_CONTAINER.get(),
                "minecraft:zombie_villager", ModItems.BABY_ZOMBIE_VILLAGER_CONTAINER.get());
        // Each pass spawns a new baby at (2, 64, 2), and use refills the hand, so no filled
        // container from an earlier pass is carried over.
        filled.forEach((id, container) -> {
            Mob baby = spawn(id, true, 2, 64, 2);
            assertEquals(InteractionResult.SUCCESS, use(ModItems.BABY_CONTAINER_EMPTY.get(), baby), id);
            assertTrue(baby.isRemoved(), id);
            assertTrue(hand().is(container), id);
        });
    }

    @Test
    void masterContainerTakesOnlyTheBabyZombieWarden() {
        // Spawned with baby set to false. The plain empty container must PASS on it, while the
        // master container takes it.
        Mob warden = spawn("cute_power:baby_warden", false, 2, 64, 2);
        assertEquals(InteractionResult.PASS, use(ModItems.BABY_CONTAINER_EMPTY.get(), warden));
        assertEquals(InteractionResult.SUCCESS, use(ModItems.MASTER_CONTAINER_EMPTY.get(), warden));
        assertTrue(warden.isRemoved());
        ItemStack full = hand();
        assertTrue(full.is(ModItems.MASTER_CONTAINER_FULL.get()));

        // and puts it on a treadmill, becoming the empty master container again
        TreadmillBlockEntity treadmill = treadmill(POS, null);
        // full is the stack taken from the hand. Clicking the empty treadmill at POS with it must
        // set the captured mob id and leave the empty master container in hand.
        click(POS, full);
        assertEquals("cute_power:baby_warden", treadmill.getCapturedMobId().toString());
        assertTrue(hand().is(ModItems.MASTER_CONTAINER_EMPTY.get()));
    }

    @Test
    void adultsAndWrongPairsAreRefused() {
        Mob adult = spawn("minecraft:zombie", false, 2, 64, 2);
        Mob baby = spawn("minecraft:husk", true, 3, 64, 2);
        assertEquals(InteractionResult.PASS, use(ModItems.BABY_CONTAINER_EMPTY.get(), adult));
        assertEquals(InteractionResult.PASS, use(ModItems.MASTER_CONTAINER_EMPTY.get(), baby));
        // A filled container used on a fitting baby must also PASS, so only empties take mobs.
        assertEquals(InteractionResult.PASS, use(ModItems.BABY_ZOMBIE_CONTAINER.get(), baby));
        assertFalse(adult.isRemoved() || baby.isRemoved());
    }

    @Test
    void aStackOfEmptiesGivesUpOneAndKeepsTheFilledOne() {
        // With three empties in hand, one is used up and the hand keeps two. The filled container
        // must then land in inventory slot 1 rather than replace the stack.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BABY_CONTAINER_EMPTY.get(), 3));
        player.interactOn(spawn("minecraft:drowned", true, 2, 64, 2), InteractionHand.MAIN_HAND);
        assertEquals(2, hand().getCount());
        assertTrue(player.getInventory().getItem(1).is(ModItems.BABY_DROWNED_CONTAINER.get()));
    }
}
