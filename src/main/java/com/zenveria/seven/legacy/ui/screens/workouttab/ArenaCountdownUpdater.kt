/*
 * Keeps a Compose text state showing how long until the active arena starts, rewriting it every
 * 500 ms in a loop that ends once the given scope is no longer active.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zenveria.seven.R
import com.zenveria.seven.legacy.model.entities.remainingTime
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel.ArenaData
import com.zenveria.seven.legacy.util.DateTimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ArenaCountdownUpdater(
    private val scope: CoroutineScope,
    private val arenaData: ArenaData,
    private val context: Context,
    private val state: MutableState<String>,
) {
    // Refreshes the countdown text every half second while the scope is active.
    suspend fun run() {
        while (scope.isActive) {
            // arenaData must be ArenaReady, or this cast throws; the same fixed object is cast on
            // every pass, but its activeArena is read again each time.
            val activeArena = (arenaData as ArenaData.ArenaReady).activeArena
            // With no active arena, the state keeps its last text and the loop just waits for the
            // next pass.
            activeArena?.let {
                val diff = it.remainingTime.toInt()
                val arenaTimerText = context.getString(
                    R.string.starts_in,
                    DateTimeUtils.getCountdownSimple(context, diff)
                )
                state.value = arenaTimerText
            }
            delay(500)
        }
    }
}
