/*
 * Drives an arena card countdown: an endless loop samples the arena's remaining seconds, switches
 * to the main dispatcher to set an Active or Upcoming state on the view, then suspends for one
 * second. It has no exit condition, so it stops only when the calling coroutine is cancelled.
 */
package com.zenveria.seven.ui.screens.workoutpage

import com.zenveria.seven.legacy.model.entities.ArenaPreview
import com.zenveria.seven.model.entities.currentDay
import com.zenveria.seven.model.entities.hasStarted
import com.zenveria.seven.model.entities.remainingTime
import com.zenveria.seven.ui.customview.arena.ArenaCardView
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Refreshes the arena card state on the main thread once per second.
internal suspend fun arenaCountdownLoop(
    arena: ArenaPreview.ActiveArena,
    view: ArenaCardView
) {
    while (true) {
        // Sampled once per tick before the switch to Main, so whichever branch runs uses this same
        // value.
        val remainingTime = arena.remainingTime
        withContext(Dispatchers.Main) {
            if (arena.hasStarted) {
                // A null current day falls back to day 1.
                val currentDay = arena.currentDay ?: 1
                view.arenaCardState = ArenaCardView.ArenaCardState.Active(
                        currentDay,
                        remainingTime.toDuration(DurationUnit.SECONDS),
                        arena.didDailyWorkout
                    )
            } else {
                val toDuration: Duration = remainingTime.toDuration(DurationUnit.SECONDS)
                view.arenaCardState = ArenaCardView.ArenaCardState.Upcoming(
                        toDuration
                    )
            }
        }
        delay(1000)
    }
}
