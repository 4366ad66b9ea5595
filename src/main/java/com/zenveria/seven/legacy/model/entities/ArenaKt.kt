/*
 * Derives an arena's timing from its start timestamp in epoch seconds: whether it has started or
 * ended, the 1-based current day, the seconds left to the next boundary, and the user's end time.
 * Day length and day count come from companion functions, which use minutes on the dev backend.
 * The Arena, ArenaPreview and ArenasSummary extensions all use the same private helpers, and these
 * read the clock on each access.
 */
@file:JvmName("ArenaKt")

package com.zenveria.seven.legacy.model.entities

import com.zenveria.seven.legacy.common.constant.SevenBuildType
import com.zenveria.seven.model.entities.ArenasSummary

//region test
fun Arena.Companion.getDayDurationInS(): Int =
    if (SevenBuildType.isDevBackend()) 4 * 60 else 24 * 60 * 60
/**
 * The dev backend runs 4 days with thresholds 3 and 2; production runs 30 days with 20 and 10.
 */
fun Arena.Companion.getDaysCount(): Int =
    if (SevenBuildType.isDevBackend()) 4 else 30
fun Arena.Companion.getDaysForGold(): Int =
    if (SevenBuildType.isDevBackend()) 3 else 20
fun Arena.Companion.getDaysForSilver(): Int =
    if (SevenBuildType.isDevBackend()) 2 else 10
// endregion

private fun hasStarted(startTimestamp: Long) =
    System.currentTimeMillis() / 1000 > startTimestamp

// region Arena
val Arena.hasStarted: Boolean
    get() = hasStarted(startTimestamp)

/**
 * This uses the full arena length even when the user was eliminated early.
 */
val Arena.hasEnded: Boolean
    get() = hasEnded(startTimestamp)

// Ended for the user once their end time has passed, or on the last day after the daily workout
val Arena.hasEndedForUser: Boolean
    get() = System.currentTimeMillis() / 1000 >= endOfArenaForUser
            || currentDay == Arena.getDaysCount() && didDailyWorkout

private fun hasEnded(startTimestamp: Long) =
    System.currentTimeMillis() / 1000 > endOfArenaForUser(startTimestamp)

/**
 * Elimination on day 5 gives 5; otherwise the result is the full days count.
 */
val Arena.lastDayForUser: Int
    get() = ((endOfArenaForUser - startTimestamp) / Arena.getDayDurationInS()).toInt()

val Arena.endOfArenaForUser: Long
    get() = endOfArenaForUser(startTimestamp, dayEliminated)

/**
 * In production, elimination on day 5 gives start + 5 × 86400 = start + 432000.
 */
private fun endOfArenaForUser(startTimestamp: Long, dayEliminated: Int? = null) : Long {
    val dayCount = when (dayEliminated) {
        null -> Arena.getDaysCount() * Arena.getDayDurationInS()
        else -> dayEliminated * Arena.getDayDurationInS()
    }
    return startTimestamp + dayCount
}

val Arena.endOfArena: Long
    get() = endOfArenaForUser(startTimestamp)

val Arena.currentDay: Int?
    get() = getCurrentDay(startTimestamp)

val Arena.remainingTime: Long
    get() = getRemainingTime(startTimestamp)

/**
 * Day N maps to workouts[N - 1]; a day beyond the list yields null.
 */
val Arena.workoutIdForToday: Int?
    get() = currentDay?.let { workouts.getOrNull(it - 1) }

/**
 * In production, 90000 s after start is day 2, which ends at start + 172800, so 82800 s remain;
 * before the start this counts down to the start itself.
 */
private fun getRemainingTime(startTimestamp: Long) =
    (if (hasStarted(startTimestamp))
        startTimestamp + (Arena.getDayDurationInS() * (getCurrentDay(startTimestamp) ?: 1))
    else
        startTimestamp) - System.currentTimeMillis() / 1000

/**
 * This is null until the start has passed; 90000 s in gives 90000 / 86400 + 1 = 2.
 */
private fun getCurrentDay(startTimestamp: Long): Int? =
    if (hasStarted(startTimestamp))
        ((System.currentTimeMillis() / 1000 - startTimestamp).toInt() / Arena.getDayDurationInS()) +
                1
    else
        null
//endregion

// region ArenasSummary
val ArenasSummary.highestDayReached: Int
    get() = previousArenas.map { arena ->
        arena.lastDayForUser
    }.maxOrNull() ?: 0

//endregion

// region ArenaPreview.PreviousArena
val ArenaPreview.PreviousArena.lastDayForUser: Int
    get() = ((endOfArenaForUser - startTimestamp) / Arena.getDayDurationInS()).toInt()

/**
 * Won ends after the full days count; Eliminated ends after its own dayEliminated days.
 */
val ArenaPreview.PreviousArena.endOfArenaForUser: Long
    get() = when(status) {
            is ArenaPreview.PreviousArena.Status.Won -> endOfArenaForUser(startTimestamp)
            is ArenaPreview.PreviousArena.Status.Eliminated -> endOfArenaForUser(
                startTimestamp, (status as ArenaPreview.PreviousArena.Status.Eliminated).dayEliminated)
    }
//endregion

// region ArenaPreview.ActiveArena
val ArenaPreview.ActiveArena.hasStarted: Boolean
    get() = hasStarted(startTimestamp)

val ArenaPreview.ActiveArena.currentDay: Int?
    get() = getCurrentDay(startTimestamp)

val ArenaPreview.ActiveArena.remainingTime: Long
    get() = getRemainingTime(startTimestamp)
// endregion
