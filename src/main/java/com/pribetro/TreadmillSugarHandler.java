package com.pribetro;

import net.minecraft.world.item.Items;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/**
 * A virtual ResourceHandler that allows external automation (hoppers/pipes)
 * to insert sugar into the treadmill. All sugar is routed to the controller.
 */
public class TreadmillSugarHandler implements ResourceHandler<ItemResource> {
    /**
     * All reads and writes go through getControllerForSugar, so handlers on every block share the
     * controller's single sugar count.
     */
    private final TreadmillBlockEntity treadmill;
    
    public TreadmillSugarHandler(TreadmillBlockEntity treadmill) {
        this.treadmill = treadmill;
    }
    
    @Override
    public int size() {
        return 1; // Single virtual slot for sugar
    }
    
    @Override
    public ItemResource getResource(int slot) {
        TreadmillBlockEntity controller = treadmill.getControllerForSugar();
        // Sugar is reported only while some is stored. Otherwise the slot appears empty.
        if (controller != null && controller.getSugarStored() > 0) {
            return ItemResource.of(Items.SUGAR);
        }
        return ItemResource.EMPTY;
    }
    
    @Override
    public long getAmountAsLong(int slot) {
        TreadmillBlockEntity controller = treadmill.getControllerForSugar();
        if (controller != null) {
            return controller.getSugarStored();
        }
        // With no controller the slot reads as empty, and insert refuses everything.
        return 0;
    }
    
    @Override
    public long getCapacityAsLong(int slot, ItemResource resource) {
        // The capacity is the same whatever resource is asked about.
        return TreadmillBlockEntity.MAX_SUGAR; // One stack of sugar
    }
    
    @Override
    public boolean isValid(int slot, ItemResource resource) {
        return resource.is(Items.SUGAR);
    }
    
    @Override
    public int insert(int slot, ItemResource resource, int amount, TransactionContext transaction) {
        // Non-sugar is refused with 0, so callers move on to other targets.
        if (!resource.is(Items.SUGAR)) {
            return 0;
        }
        
        TreadmillBlockEntity controller = treadmill.getControllerForSugar();
        if (controller == null) {
            return 0;
        }
        
        // Add sugar to the actual sugar storage, undone if the transaction is not committed
        controller.sugarJournal.updateSnapshots(transaction);
        // The return value is what the controller accepted, which may be less than amount.
        return controller.addSugarAmount(amount);
    }
    
    @Override
    public int extract(int slot, ItemResource resource, int amount, TransactionContext transaction) {
        // Cannot extract sugar as items via the handler interface
        return 0;
    }
}
