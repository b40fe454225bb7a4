// Stand-in for NeoForge (not the real class).
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayList;
import java.util.List;

/** Undoes, when closed, whatever was done in it unless it was committed. */
public final class Transaction implements TransactionContext, AutoCloseable {

    private final List<Runnable> undos = new ArrayList<>();
    private boolean committed;

    private Transaction() {}

    /**
     * Opens without checks here; NeoForge throws if a transaction is already open on the thread.
     */
    public static Transaction openRoot() { return new Transaction(); }

    @Override
    public void onAbort(Runnable undo) { undos.add(undo); }

    public void commit() { committed = true; }

    @Override
    public void close() {
        if (committed) return;
        for (int i = undos.size() - 1; i >= 0; i--) undos.get(i).run();
    }
}
