package com.pribetro;

import com.pribetro.entity.BabyZombieWarden;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Empty containers capture right-clicked baby mobs; filled containers
 * place their stored mob onto a treadmill.
 */
public class BabyContainerItem extends Item {

    @Nullable
    private final String mobId; // Stored entity registry name (e.g., "minecraft:zombie")

    public BabyContainerItem(Properties properties, @Nullable String mobId) {
        super(properties);
        this.mobId = mobId;
    }

    /**
     * Returns true if this container is empty (no mob stored).
     */
    public boolean isEmpty() {
        return mobId == null;
    }

    @Nullable
    public String getMobId() {
        return mobId;
    }

    /**
     * When an empty container right-clicks a baby mob, capture it.
     */
    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (player.level().isClientSide()) return InteractionResult.PASS;

        // Only empty containers can capture
        if (!isEmpty()) return InteractionResult.PASS;

        // Target must be a baby mob
        if (!(target instanceof Mob mob) || !mob.isBaby()) return InteractionResult.PASS;

        // Warden can only be captured by Master Container; Master can only capture Warden
        boolean isWarden = target instanceof BabyZombieWarden;
        boolean isMasterContainer = stack.is(ModItems.MASTER_CONTAINER_EMPTY.get());
        if (isWarden && !isMasterContainer) return InteractionResult.PASS;
        if (!isWarden && isMasterContainer) return InteractionResult.PASS;

        String entityId = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()).toString();

        // Find the matching filled container
        ItemStack filled = getFilledContainerFor(entityId);
        if (filled.isEmpty()) return InteractionResult.PASS;

        // Remove the mob from world
        mob.discard();

        // Replace item in hand (or add to inventory if stacking)
        if (stack.getCount() == 1) {
            player.setItemInHand(hand, filled);
        } else {
            stack.shrink(1);
            if (!player.getInventory().add(filled)) {
                player.drop(filled, false);
            }
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * When a filled container right-clicks a treadmill block, auto-capture the mob.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (context.getLevel().isClientSide()) return InteractionResult.PASS;
        if (isEmpty()) return InteractionResult.PASS;

        BlockEntity be = context.getLevel().getBlockEntity(context.getClickedPos());
        if (be instanceof TreadmillBlockEntity treadmill) {
            if (treadmill.hasMob()) return InteractionResult.PASS;

            // Place the stored mob onto the treadmill
            treadmill.captureMobFromContainer(Identifier.tryParse(mobId));

            // Swap: master → empty master; regular → empty baby container
            if (mobId.equals("cute_power:baby_warden")) {
                context.getPlayer().setItemInHand(context.getHand(),
                    new ItemStack(ModItems.MASTER_CONTAINER_EMPTY.get()));
            } else {
                context.getPlayer().setItemInHand(context.getHand(),
                    new ItemStack(ModItems.BABY_CONTAINER_EMPTY.get()));
            }

            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }

    private ItemStack getFilledContainerFor(String entityId) {
        return switch (entityId) {
            case "minecraft:zombie" -> new ItemStack(ModItems.BABY_ZOMBIE_CONTAINER.get());
            case "minecraft:husk" -> new ItemStack(ModItems.BABY_HUSK_CONTAINER.get());
            case "minecraft:drowned" -> new ItemStack(ModItems.BABY_DROWNED_CONTAINER.get());
            case "minecraft:zombified_piglin" -> new ItemStack(ModItems.BABY_ZOMBIE_PIGLIN_CONTAINER.get());
            case "minecraft:zombie_villager" -> new ItemStack(ModItems.BABY_ZOMBIE_VILLAGER_CONTAINER.get());
            case "cute_power:baby_warden" -> new ItemStack(ModItems.MASTER_CONTAINER_FULL.get());
            default -> ItemStack.EMPTY;
        };
    }
}
