// Stand-in for NeoForge (not the real class).
package net.neoforged.neoforge.transfer.energy;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/** Energy up to a capacity, with limits on each insert and extract; undone if the transaction is not committed. */
public class SimpleEnergyHandler implements EnergyHandler {

    protected int capacity;
    protected int energy;
    private final int maxInsert, maxExtract;

    public SimpleEnergyHandler(int capacity, int maxInsert, int maxExtract) {
        this.capacity = capacity;
        this.maxInsert = maxInsert;
        this.maxExtract = maxExtract;
    }

    public int getAmountAsInt() { return energy; }

    public long getAmountAsLong() { return energy; }

    public int getCapacityAsInt() { return capacity; }

    public long getCapacityAsLong() { return capacity; }

    public void set(int amount) { energy = amount; }

    @Override
    public int insert(int amount, TransactionContext transaction) {
        // Negative amounts give 0 here, where NeoForge rejects them.
        int inserted = Math.max(0, Math.min(Math.min(amount, maxInsert), capacity - energy));
        energy += inserted;
        transaction.onAbort(() -> energy -= inserted);
        return inserted;
    }

    @Override
    public int extract(int amount, TransactionContext transaction) {
        int extracted = Math.max(0, Math.min(Math.min(amount, maxExtract), energy));
        energy -= extracted;
        transaction.onAbort(() -> energy += extracted);
        return extracted;
    }

    public void serialize(ValueOutput output) { output.putInt("energy", energy); }

    public void deserialize(ValueInput input) { energy = input.getIntOr("energy", 0); }
}
