// Stand-in for NeoForge (not the real class).
package net.neoforged.neoforge.transfer.transaction;

/** State that a transaction changes: gone back to, newest snapshot first, if it is not committed. */
public abstract class SnapshotJournal<T> {

    protected abstract T createSnapshot();

    protected abstract void revertToSnapshot(T snapshot);

    public void updateSnapshots(TransactionContext transaction) {
        // Snapshots on every call here; NeoForge keeps only the first per transaction.
        T snapshot = createSnapshot();
        transaction.onAbort(() -> revertToSnapshot(snapshot));
    }
}
