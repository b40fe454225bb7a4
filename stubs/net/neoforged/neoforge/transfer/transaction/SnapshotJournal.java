// Stand-in for NeoForge (not the real class).
package net.neoforged.neoforge.transfer.transaction;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** State that a transaction changes: a snapshot before its first change, gone back to if it is not committed. */
public abstract class SnapshotJournal<T> {

    private final Set<TransactionContext> journaled = Collections.newSetFromMap(new WeakHashMap<>());

    protected abstract T createSnapshot();

    protected abstract void revertToSnapshot(T snapshot);

    public void updateSnapshots(TransactionContext transaction) {
        if (!journaled.add(transaction)) return;
        T snapshot = createSnapshot();
        transaction.onAbort(() -> revertToSnapshot(snapshot));
    }
}
