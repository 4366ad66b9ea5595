/*
 * Works out an arena's timeline from its start timestamp in epoch seconds and the wall clock:
 * whether it has started or ended, the 1-based current day, the seconds to the next day boundary,
 * and when it ends for the user given an elimination day. Extensions on Arena and ArenaPreview
 * share the same private helpers, so both compute alike, and the day count and day length come
 * from Arena.Companion.
 */
@file:JvmName("ArenaKt")

package com.zenveria.seven.model.entities

import com.zenveria.seven.legacy.common.constant.SevenBuildType
import com.zenveria.seven.legacy.model.entities.ArenaPreview

val Arena.hasStarted: Boolean get() = hasStarted(startTimestamp)
val ArenaPreview.ActiveArena.hasStarted: Boolean get() = hasStarted(startTimestamp)

val Arena.currentDay: Int? get() = getCurrentDay(startTimestamp)
val ArenaPreview.ActiveArena.currentDay: Int? get() = getCurrentDay(startTimestamp)

val Arena.remainingTime: Long get() = getRemainingTime(startTimestamp)
val ArenaPreview.ActiveArena.remainingTime: Long get() = getRemainingTime(startTimestamp)

val Arena.hasEnded: Boolean get() = hasEnded(startTimestamp)

private fun getCurrentDay(startTimestamp: Long): Int? =
    if (hasStarted(startTimestamp)) {
        val startTime = startTimestamp
        val now = System.currentTimeMillis() / 1000
        // Integer division truncates, so day 1 covers the whole first day length. For example, a
        // start of 1000 and a now of 91000 with 86400-second days gives 90000 / 86400 = 1, plus 1,
        // which is day 2.
        val rawDay = (now - startTime).toInt() / Arena.dayDurationInS + 1
        rawDay
    } else {
        null
    }

private fun hasStarted(startTimestamp: Long): Boolean =
    (System.currentTimeMillis() / 1000) > startTimestamp

private fun getRemainingTime(startTimestamp: Long): Long =
    if (hasStarted(startTimestamp)) {
        val startTime = startTimestamp
        val durationOfDay = Arena.dayDurationInS
        // Seconds until the current day ends: with day 2 from the example above, 1000 + 2 * 86400
        // - 91000 = 82800.
        startTime + ((getCurrentDay(startTimestamp) ?: 1) * durationOfDay) - System.currentTimeMillis() / 1000
    } else {
        // Before the start, this is the positive wait until the arena opens.
        startTimestamp - (System.currentTimeMillis() / 1000)
    }

private fun hasEnded(startTimestamp: Long): Boolean = (System.currentTimeMillis() / 1000) > getEndOfArenaForUser(startTimestamp)

val Arena.endOfArena: Long
    get() = getEndOfArenaForUser(startTimestamp)

val Arena.endOfArenaForUser: Long
    get() = getEndOfArenaForUser(startTimestamp = startTimestamp, dayEliminated = dayEliminated)

val ArenaPreview.PreviousArena.endOfArenaForUser: Long
    get() = when(this.status){
        is ArenaPreview.PreviousArena.Status.Eliminated -> getEndOfArenaForUser(startTimestamp = startTimestamp, dayEliminated = status.dayEliminated)
        is ArenaPreview.PreviousArena.Status.Won -> getEndOfArenaForUser(startTimestamp = startTimestamp)
    }

private fun getEndOfArenaForUser(startTimestamp: Long, dayEliminated: Int? = null) =
    startTimestamp + if (dayEliminated == null){
            // if user is not eliminated, the arena ends after the full number of days
            Arena.daysCount * Arena.dayDurationInS
        }else{
            // if user is eliminated, the arena ends on the day of elimination
            dayEliminated * Arena.dayDurationInS
        }

val Arena.hasEndedForUser: Boolean
    get() {
    // Before the user's end time, the arena still counts as running unless today is the final day
    // and the daily workout is done; once that time passes, it has ended.
    if (System.currentTimeMillis()/1000 < this.endOfArenaForUser){
        if (this.currentDay != Arena.daysCount || !didDailyWorkout) {
            return false
        }
    }
    return true
}

val Arena.workoutIdForToday : Int?
    get() {

    val currentDay = currentDay

    if (currentDay != null) {
        // Days are 1-based and the list is 0-based, so a day beyond the end of the list gives
        // null.
        return workouts.getOrNull(currentDay.minus(1))
    }
    return null
}

/**
 * Whole days from the start to the user's end: elimination on day 3 gives 3, and no elimination
 * gives daysCount.
 */
val Arena.lastDayForUser : Int get() = ((endOfArenaForUser - startTimestamp) / Arena.dayDurationInS).toInt()
val ArenaPreview.PreviousArena.lastDayForUser : Int get() = ((endOfArenaForUser - startTimestamp) / Arena.dayDurationInS).toInt()

// The dev backend runs shortened arenas
val Arena.Companion.daysCount : Int get() {
    return if (SevenBuildType.isDevBackend()) {
        4
    } else {
        30
    }
}

val Arena.Companion.daysForGold : Int get() {
    return if (SevenBuildType.isDevBackend()) {
        3
    } else {
        20
    }
}

val Arena.Companion.daysForSilver : Int get() {
    return if (SevenBuildType.isDevBackend()) {
        2
    } else {
        10
    }
}

val Arena.Companion.dayDurationInS : Int get() {
    return if (SevenBuildType.isDevBackend()){
        60 * 4 //4 minutes
    } else {
        60 * 60 * 24 //24 hours
    }
}

/**
 * Zero when there are no previous arenas.
 */
val ArenasSummary.highestDayReached: Int
    get() =
        this.previousArenas.maxOfOrNull { it.lastDayForUser } ?: 0
