/*
 * Runs a timed reveal of losing contestant rows by writing to shared Compose MutableState values
 * that the screen observes. The class only writes state and reads one Ready snapshot passed in.
 * reveal() suspends on delay, so it must be called from a coroutine. It ends by setting one of two
 * outcome flags: eliminated or drop-off shown.
 */
package com.zenveria.seven.legacy.ui.screens.arena

import androidx.compose.runtime.MutableState
import com.zenveria.seven.legacy.model.entities.ArenaContestants
import kotlinx.coroutines.delay

class ArenaReadyRevealLambda(
    private val readyState: ArenaViewState.Ready,
    private val losingRowsStateParam: MutableState<List<ArenaContestants>>,
    private val eliminatedStateParam: MutableState<Boolean>,
    private val dropOffShownState: MutableState<Boolean>,
    private val lastRowState: MutableState<Boolean>,
    private val rowShownState: MutableState<Boolean>,
    private val finishedState: MutableState<Boolean>
) {
    // Adds the losing contestant rows one batch at a time, then marks the drop-off animation as done.
    suspend fun reveal() {
        // Returns before changing any state while the first-day sheet is showing, so earlier rows
        // stay as they were.
        if (readyState.showFirstDayBottomSheet) return
        // Clears rows from an earlier run so the batches are appended starting from empty.
        losingRowsStateParam.value = listOf()
        delay(1000)

        // With the drop-off off or no batches, no rows are added and only one outcome flag is set.
        if (!readyState.showContestantsDropOff || readyState.losingContestants.isEmpty()) {
            if (readyState.userEliminated != null) {
                eliminatedStateParam.value = true
            } else {
                dropOffShownState.value = true
            }
            return
        }

        // Each element is a whole batch. For example, with 3 batches the rows grow one batch at a
        // time with a 2 s wait after each, and the final flags are set only after the third batch.
        readyState.losingContestants.forEachIndexed { index, rows ->
            losingRowsStateParam.value = losingRowsStateParam.value + rows
            delay(2_000)
            // Checked after every batch, so an eliminated user sets this flag each time and the
            // last-row sequence never runs.
            if (readyState.userEliminated != null) {
                eliminatedStateParam.value = true
            } else if (index == readyState.losingContestants.size - 1) {
                lastRowState.value = true
                delay(1_000)
                rowShownState.value = true
                delay(1_250)
                finishedState.value = true
                dropOffShownState.value = true
            }
        }
    }
}
