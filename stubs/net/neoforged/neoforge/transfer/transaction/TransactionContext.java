// Stand-in for NeoForge (not the real class).
package net.neoforged.neoforge.transfer.transaction;

public interface TransactionContext {

    /** Runs undo if the transaction closes without a commit. */
    void onAbort(Runnable undo);
}
