/*
 * Sets an arena card's state from an arena and its remaining seconds. A started arena shows its
 * current day, a countdown and whether the daily workout is done. An arena that has not started
 * shows an upcoming countdown.
 */
package com.zenveria.seven.ui.screens.workouttab

import com.zenveria.seven.ui.customview.arena.ArenaCardView
import com.zenveria.seven.legacy.model.entities.ArenaPreview
import com.zenveria.seven.model.entities.currentDay
import com.zenveria.seven.model.entities.hasStarted
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal fun arenaCardUpdate(arena: ArenaPreview.ActiveArena, view: ArenaCardView, remainingTime: Long) {
    if (arena.hasStarted) {
        // An unknown current day is shown as day 1.
        val currentDay = arena.currentDay ?: 1
        // remainingTime is counted in seconds, so 90 becomes a duration of 1m 30s.
        val remaining = remainingTime.toDuration(DurationUnit.SECONDS)
        view.arenaCardState = ArenaCardView.ArenaCardState.Active(currentDay, remaining, arena.didDailyWorkout)
    } else {
        val remaining = remainingTime.toDuration(DurationUnit.SECONDS)
        view.arenaCardState = ArenaCardView.ArenaCardState.Upcoming(remaining)
    }
}
