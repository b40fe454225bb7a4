/*
 * Listens for block drops and tags the treadmill item dropped from a treadmill that holds a mob
 * with that mob's id. ServerLevel.destroyBlock posts the event before clearing the block, so the
 * block entity is still there to read.
 */
package com.pribetro;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

/** Game-bus listeners. */
public class PribeTroEvents {

    /** A broken treadmill's item carries its mob, which placing the item puts back. */
    @SubscribeEvent
    public static void onBlockDrops(BlockDropsEvent event) {
        if (!(event.getBlockEntity() instanceof TreadmillBlockEntity treadmill) || !treadmill.hasMob()) return;
        for (ItemEntity drop : event.getDrops()) {
            if (drop.getItem().is(PribeTro.TREADMILL_ITEM.get())) {
                CompoundTag tag = new CompoundTag();
                tag.putString("CapturedMob", treadmill.getCapturedMobId().toString());
                // Replaces any custom data the stack already had.
                drop.getItem().set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
            }
        }
    }
}
