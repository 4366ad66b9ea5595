/*
 * Keeps a Compose text state showing either the time left in a started arena or the time until it
 * starts, recomputed every 500 ms until the scope is no longer active. On each pass, hasStarted
 * picks both the string resource and the formatter.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zenveria.seven.R
import com.zenveria.seven.legacy.model.entities.hasStarted
import com.zenveria.seven.legacy.model.entities.remainingTime
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel.ArenaData
import com.zenveria.seven.legacy.util.DateTimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class EventHorizontalCountdownUpdater(
    private val scope: CoroutineScope,
    private val arenaData: ArenaData,
    private val context: Context,
    private val state: MutableState<String>,
) {
    // Refreshes the time-left or starts-in text every half second while the scope is active.
    suspend fun run() {
        while (scope.isActive) {
            val activeArena = (arenaData as ArenaData.ArenaReady).activeArena
            activeArena?.let {
                val timeLeft = it.remainingTime
                val eventHorizontalCountdownText = if (it.hasStarted) {
                    // For a started arena the remaining value is clamped to at least 1, so -3 or 0
                    // becomes 1, and the formatter never receives zero or a negative number.
                    context.getString(
                        R.string.time_left,
                        DateTimeUtils.getCountdownFromTimestamp(context, timeLeft.toInt().coerceAtLeast(1))
                    )
                } else {
                    // Before the start, the raw value goes to the simple formatter with no
                    // clamping.
                    context.getString(
                        R.string.starts_in,
                        DateTimeUtils.getCountdownSimple(context, timeLeft.toInt())
                    )
                }
                state.value = eventHorizontalCountdownText
            }
            delay(500)
        }
    }
}
