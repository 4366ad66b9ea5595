/*
 * Tracks the snapshot state read by one snapshot flow subscription and signals its channel when an
 * applied change touches any of it. Reads fill working fields; commitSubscriptionChanges moves
 * them under lock into committed fields, which the apply observer checks. A second distinct
 * channel is rejected.
 */
package unnamed

import androidx.collection.MutableScatterSet
import androidx.collection.mutableScatterSetOf
import androidx.compose.runtime.SnapshotFlowManagerImpl
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.throwIllegalStateException
import kotlinx.coroutines.channels.SendChannel

internal class SingleSubscriptionFlowManager : SnapshotFlowManagerImpl() {
    var channel: SendChannel<*>? = null
    var committedObject: Any? = null
    /**
     * Holds the only watched object while just one has been read; it stays null whenever
     * workingWatchSet is non-null.
     */
    var workingSoleObject: Any? = null
    var committedWatchSet: MutableScatterSet<Any>? = null
    var workingWatchSet: MutableScatterSet<Any>? = null
    /**
     * Reads arriving after the channel is cleared are dropped because channel is null.
     */
    val readObserver: (Any) -> Unit = { watchedObject -> channel?.let { watch(it, watchedObject) } }

    val applyObserverHandle: ObserverHandle =
        Snapshot.registerApplyObserver { changed, _ ->
            fun containsChange(changed: Any): Boolean {
                return if (committedWatchSet != null) committedWatchSet!!.contains(changed)
                else changed == committedObject}
            fun containsChange(changes: Set<Any>): Boolean {
                val watchSet = committedWatchSet
                // Iterates the smaller side: 2 changes against 50 watched objects checks the 2
                // changes; with no watch set each change is compared to committedObject.
                return if (watchSet == null || changes.size < watchSet.size) {
                    changes.any { containsChange(it) }
                } else {
                    watchSet.any { changes.contains(it) }
                }
            }
            // trySend never suspends, so a failed send is ignored here.
            if (containsChange(changed)) {
                @Suppress("UNCHECKED_CAST")
                (channel as SendChannel<Unit>?)?.trySend(Unit)
            }
        }

    override fun clearWatchSet(channel: SendChannel<*>) {
        workingSoleObject = null
        workingWatchSet = null
    }

    override fun commitSubscriptionChanges() {
        synchronized(lock) {
            committedObject = workingSoleObject
            if (workingWatchSet == null) committedWatchSet = null
            else {
                // Swaps sets: the working set becomes committed and the previous committed set, or
                // a new empty one, becomes the working set.
                val recycleSet = committedWatchSet ?: mutableScatterSetOf<Any>().also { committedWatchSet = it }
                committedWatchSet = workingWatchSet
                workingWatchSet = recycleSet
            }
        }
    }

    override fun dispose() {
        applyObserverHandle.dispose()
        workingSoleObject = null
        workingWatchSet = null
        synchronized(lock) {
            channel = null
            committedObject = null
            committedWatchSet = null
        }
    }

    override fun readObserverFor(channel: SendChannel<*>): (Any) -> Unit {
        // The first channel to ask becomes the owner; the same channel may ask again, any other
        // throws.
        if (this.channel != null && this.channel != channel) {
            throwIllegalStateException(
                "Requested a SingleSubscriptionSnapshotFlowManager to manage " +
                    "multiple subscriptions")
        }

        this.channel = channel
        return readObserver
    }

    override fun watch(channel: SendChannel<*>, watchedObject: Any) {
        if (this.channel != channel) throwIllegalStateException(
            "Requested a SingleSubscriptionSnapshotFlowManager to manage " +
                "multiple subscriptions")
        val workingWatchSet = workingWatchSet
        val workingSoleWatchedObject = workingSoleObject
        when {
            // The first read fills workingSoleObject; the second moves both into a new set, e.g. A
            // then B gives set {A, B} and sole null.
            workingWatchSet == null -> {
                if (workingSoleWatchedObject == null) {
                    workingSoleObject = watchedObject
                } else {
                    this.workingWatchSet = mutableScatterSetOf<Any>().also {
                        it.add(workingSoleWatchedObject)
                        it.add(watchedObject)
                    }
                    workingSoleObject = null
                }
            }
            workingSoleWatchedObject != null -> throwIllegalStateException(
                "workingSoleWatchedObject must be null when workingWatchSet is non-null"
            )
            else -> workingWatchSet.add(watchedObject)
        }
    }

    override fun reportSnapshotFlowCancellation(channel: SendChannel<*>) {
        this.channel = null
        workingSoleObject = null
        workingWatchSet = null
        // Committing the cleared fields leaves both committed fields null, so later apply
        // notifications find no match.
        commitSubscriptionChanges()
    }
}
