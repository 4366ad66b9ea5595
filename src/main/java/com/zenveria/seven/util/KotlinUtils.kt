/*
 * Small general helpers: extensions for ints, strings and enums, a timing logger, and removal of
 * duplicate workouts.
 */
package com.zenveria.seven.util

import android.util.Log
import com.zenveria.seven.legacy.core.database.entity.CommonWorkout
import java.util.HashSet
import java.util.Locale

/**
 * Returns the receiver itself, so reading it after a when makes that when an expression that must
 * cover every case.
 */
val <T> T.exhaustive: T
    get() = this

inline val Int.isEven: Boolean
    get() = this % 2 == 0

inline val Int.isOdd: Boolean
    get() = this % 2 != 0

/**
 * Logs the execution time of a lambda / function in milliseconds
 * @param block - The code to be measured
 */
inline fun measureAndLogTimeMillis(
    block: () -> Unit
): Unit {

    val start = System.currentTimeMillis()
    block()
    val time = System.currentTimeMillis() - start
    Log.d("Time", "$time")

}

/**
 * Matches the exact, case-sensitive constant name, and an unknown name gives null.
 */
inline fun <reified T : Enum<T>> String.toEnum(): T? =
    enumValues<T>().find { it.name == this }

fun String.capitalizeWords(): String =
    split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase(Locale.ROOT) } }

fun Int?.orZero(): Int = this ?: 0

fun removeDuplicatesById(list: ArrayList<CommonWorkout>): ArrayList<CommonWorkout> {

    val ids: HashSet<Int?> = HashSet()
    val result: ArrayList<CommonWorkout> = ArrayList()

    for(workout in list) {

        // Keeps the first workout for each localId because add returns false for repeats, and
        // workouts with a null id share one null key.
        if(ids.add(workout.workoutDefault?.localId)) {

            result.add(workout)

        }
    }
    return result
}
