// Stand-in for NeoForge (not the real class).
package net.neoforged.neoforge.transfer.energy;

import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public interface EnergyHandler {

    int insert(int amount, TransactionContext transaction);

    int extract(int amount, TransactionContext transaction);
}
