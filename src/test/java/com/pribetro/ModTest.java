/*
 * The base for the mod's tests. Before each test, openWorld takes a player from ExampleServer and
 * stores it, along with its server level, in fields that subclasses use directly. The helpers wrap
 * player actions and level queries. click sets the main-hand stack and uses it on the top face of
 * a block. treadmill places one by clicking with a treadmill item, and spawn builds a mob from its
 * id. treadmillItem and tooltip build and read treadmill stacks without a world.
 */
package com.pribetro;

import com.pribetro.example.ExampleServer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.BeforeEach;

/** A world booted through the example, and the player's clicks in it. */
abstract class ModTest {

    static final BlockPos POS = new BlockPos(0, 64, 0);

    ServerPlayer player;
    ServerLevel level;

    @BeforeEach
    void openWorld() {
        player = ExampleServer.openWorld();
        level = (ServerLevel) player.level();
    }

    void tick(int ticks) {
        // Each call advances only this level, one level.tick() per tick.
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /** A right-click on the block at pos, with stack in hand. */
    InteractionResult click(BlockPos pos, ItemStack stack) {
        // The caller's stack object goes into the hand as is, so that same object is what a click
        // shrinks.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(pos, Direction.UP));
    }

    /** Places a treadmill at pos, with the mob on it unless null. */
    TreadmillBlockEntity treadmill(BlockPos pos, String mob) {
        click(pos, new ItemStack(PribeTro.TREADMILL_ITEM.get()));
        TreadmillBlockEntity treadmill = (TreadmillBlockEntity) level.getBlockEntity(pos);
        // The mob is set straight on the block entity, with no container involved; tryParse gives
        // null for a malformed id.
        if (mob != null) treadmill.captureMobFromContainer(Identifier.tryParse(mob));
        return treadmill;
    }

    Mob spawn(String id, boolean baby, double x, double y, double z) {
        // orElseThrow fails the test on an unknown id, and the cast needs a mob type.
        Mob mob = (Mob) BuiltInRegistries.ENTITY_TYPE.get(Identifier.tryParse(id)).orElseThrow().value()
                .create(level, EntitySpawnReason.NATURAL);
        // The baby flag and position are set before the mob joins the level.
        mob.setBaby(baby);
        mob.setPos(x, y, z);
        level.addFreshEntity(mob);
        return mob;
    }

    <T extends Entity> List<T> entities(Class<T> type) {
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    static ItemStack treadmillItem(String mob) {
        ItemStack stack = new ItemStack(PribeTro.TREADMILL_ITEM.get());
        CompoundTag tag = new CompoundTag();
        // The id goes under "CapturedMob" in the stack's custom data, which tooltip then reads
        // back as "Contains: ..." lines.
        tag.putString("CapturedMob", mob);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        return stack;
    }

    static List<String> tooltip(ItemStack stack) {
        List<String> lines = new ArrayList<>();
        // Only the stack and a line collector are given. Each line's plain string is kept in
        // order.
        stack.getItem().appendHoverText(stack, null, null, line -> lines.add(line.getString()), null);
        return lines;
    }
}
