/*
 * The global snapshot is the root from which nested snapshots are taken, and it cannot be applied
 * directly. Its write observer is built under the lock from the registered global write observers.
 * Read-only and mutable nested snapshots come from takeNewSnapshot, and each takes a fresh id from
 * nextSnapshotId under the lock.
 */
package runtime.snapshot

/**
 * The global snapshot. It cannot be applied directly; nested snapshots are taken from it.
 */
internal class GlobalSnapshot(id: Int, invalid: SnapshotIdSet) :
    MutableSnapshot(
        id,
        invalid,
        null,
        synchronized(lock) {
            // Combine the registered global write observers into a single observer
            val writeObservers = if (globalWriteObservers.isNotEmpty()) {
                // The observer list is copied, so later changes to globalWriteObservers do not
                // reach this snapshot's observer.
                globalWriteObservers.toMutableList()
            } else {
                null
            }
            /**
             * With one observer it is used as is, with several a lambda calls each in list order,
             * and with none the write observer is null.
             */
            writeObservers?.let { observers ->
                observers.singleOrNull() ?: { state: Any ->
                    for (index in 0 until observers.size) {
                        observers[index](state)
                    }
                }
            }
        }
    ) {

    override fun dispose() {
        synchronized(lock) {
            // dispose sets id to -1, so a second call skips releasePinning.
            if (id >= 0) {
                releasePinning(id)
                id = -1
            }
        }
    }

    override fun onNestedSnapshotOpened(snapshot: Snapshot) {
        unsupported()
    }

    override fun onNestedSnapshotClosed(snapshot: Snapshot) {
        unsupported()
    }

    override fun notifyObjectsInitialized() {
        advanceGlobalSnapshot()
    }

    override fun takeNestedSnapshot(readObserver: ((Any) -> Unit)?): Snapshot =
        takeNewSnapshot { invalid ->
            ReadonlySnapshot(synchronized(lock) { nextSnapshotId++ }, invalid, readObserver)
        }

    override fun makeCurrent(): SnapshotApplyResult {
        throw IllegalStateException(
            "Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot"
        )
    }

    override fun takeMutableSnapshot(
        readObserver: ((Any) -> Unit)?,
        writeObserver: ((Any) -> Unit)?
    ): MutableSnapshot = takeNewSnapshot { invalid ->
        MutableSnapshot(synchronized(lock) { nextSnapshotId++ }, invalid, readObserver, writeObserver)
    }
}
