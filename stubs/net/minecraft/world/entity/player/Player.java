// Stand-in for Minecraft (not the real class).
package net.minecraft.world.entity.player;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A survival player; both hands hold the first inventory slot. */
public abstract class Player extends LivingEntity {

    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;

    protected Player(Level level) {
        super(null, level);
    }

    public Inventory getInventory() { return inventory; }

    /**
     * Ignores the hand and always uses slot 0, unlike Minecraft, which gives the selected hotbar
     * slot for the main hand and a separate slot for the off hand.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return inventory.getItem(0); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { inventory.setItem(0, stack); }

    /**
     * Always false here; Minecraft checks the game mode.
     */
    public boolean isCreative() { return false; }

    public boolean isSpectator() { return false; }

    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        ItemEntity item = new ItemEntity(level(), getX(), getY(), getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }

    /** Ticks, then every item in the inventory gets its inventoryTick. */
    @Override
    public void tick() {
        super.tick();
        if (!(level() instanceof ServerLevel server)) return;
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty()) stack.getItem().inventoryTick(stack, server, this, i == 0 ? EquipmentSlot.MAINHAND : null);
        }
    }

    /** A right-click on an entity: the held item's interactLivingEntity. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        return entity instanceof LivingEntity living
                ? stack.getItem().interactLivingEntity(stack, this, living, hand) : InteractionResult.PASS;
    }
}
