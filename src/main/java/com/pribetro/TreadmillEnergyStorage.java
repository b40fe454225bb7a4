/*
 * Energy buffer for the treadmill that puts int-style receive and extract calls with a simulate
 * flag over NeoForge's transaction-based SimpleEnergyHandler. Real transfers each open and commit
 * their own root transaction, while simulated ones work out the amount from the stored energy and
 * capacity without changing state.
 */
package com.pribetro;

import net.neoforged.neoforge.transfer.energy.SimpleEnergyHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;

public class TreadmillEnergyStorage extends SimpleEnergyHandler { 
    
    public TreadmillEnergyStorage(int capacity) {
        // The same value is passed for all three limits, so no single transfer is held below the
        // full capacity.
        super(capacity, capacity, capacity);
    }
    
    public boolean canExtract() {
        return true;
    }
    
    public boolean canReceive() {
        return true;
    }
    
    public int getEnergyStored() {
        return this.getAmountAsInt();
    }
    
    public int getMaxEnergyStored() {
        return this.getCapacityAsInt();
    }
    
    public int receiveEnergy(int maxReceive, boolean simulate) {
        if (simulate) {
            // The simulated amount is the free space clamped to the request, e.g. capacity 1000,
            // stored 800, maxReceive 500 gives 200.
            long toAdd = Math.min(maxReceive, this.getCapacityAsLong() - this.getAmountAsLong());
            return (int)toAdd;
        }
        // Open a transaction context and commit the change
        try (var transaction = Transaction.openRoot()) {
            int inserted = this.insert(maxReceive, transaction);
            // Committing before the try block closes keeps the insert; without it, closing the
            // transaction would roll the change back.
            transaction.commit();
            return inserted;
        }
    }
    
    public int extractEnergy(int maxExtract, boolean simulate) {
        if (simulate) {
            return Math.min(maxExtract, this.getAmountAsInt());
        }
        // Open a transaction context and commit the change
        try (var transaction = Transaction.openRoot()) {
            int extracted = this.extract(maxExtract, transaction);
            transaction.commit();
            return extracted;
        }
    }
    
    public void setEnergy(int energy) {
        this.set(energy);
    }
    
    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }
}
