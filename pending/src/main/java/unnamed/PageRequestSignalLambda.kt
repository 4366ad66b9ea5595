/*
 * Wakes a paging snapshot state by a non-suspending trySend on one of two channels, chosen by
 * kind.
 */
package unnamed

import androidx.paging.PageFetcherSnapshotState

class PageRequestSignalLambda(val state: PageFetcherSnapshotState, val kind: Byte) {
    fun signal() {
        when (kind) {
            0.toByte() -> state.k.trySend(state.i)
            else -> state.j.trySend(state.h)
        }
    }
}
