/*
 * Builds audio file names for an instructor's voice pack from fixed prefixes, per-category counts
 * and an optional suffix. Each getter joins a prefix, an optional number and getFullSuffix(),
 * which adds "_suffix" when one is set and always ends in ".aac". Counted sounds pick a random
 * number in 1..count on each call, so repeated calls can return different names. Stretch sounds
 * draw from optional name lists and fall back to the plain start or finish sound when the list is
 * null or empty.
 */
package com.zenveria.seven.legacy.model.instructor

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

data class InstructorAssetProperties constructor(
    @JvmField val suffix: String?,
    private val startSoundsCount: Int,
    private val finishSoundsCount: Int,
    private val shortTauntSoundCount: Int,
    private val longTauntSoundsCount: Int,
    private val timeSoundsAvailable: ImmutableList<Int>,
    private val stretchStartLimit: ImmutableList<String>?,
    private val stretchFinishLimit: ImmutableList<String>?,
    private val selectedSoundName: String?,
    private val hasHalfWayThroughSound: Boolean,
    private val reminderSoundsCount: Int,
) {
    /**
     * Converts array inputs to immutable lists. Null entries in the stretch arrays are dropped,
     * while a null array stays null and later triggers the fallback.
     */
    constructor(suffix: String?,
                startSoundsCount: Int,
                finishSoundsCount: Int,
                shortTauntSoundCount: Int,
                longTauntSoundsCount: Int,
                timeSoundsAvailable: IntArray,
                stretchStartLimit: Array<String?>?,
                stretchFinishLimit: Array<String?>?,
                selectedSoundName: String?,
                hasHalfWayThroughSound: Boolean,
                reminderSoundsCount: Int,):
            this(suffix, startSoundsCount,
                finishSoundsCount, shortTauntSoundCount,
                longTauntSoundsCount,
                timeSoundsAvailable.toList().toImmutableList(),
                stretchStartLimit?.filterNotNull()?.toImmutableList(),
                stretchFinishLimit?.filterNotNull()?.toImmutableList(),
                selectedSoundName,
                hasHalfWayThroughSound,
                reminderSoundsCount,
            )

    /**
     * Defaults describe a pack with a single unnumbered start and finish sound, countdown sounds
     * at 1, 2, 3 and 10 seconds, and no taunts or reminders.
     */
    constructor(suffix: String?) : this(
        suffix = suffix,
        startSoundsCount = 1,
        finishSoundsCount = 1,
        shortTauntSoundCount = 0,
        longTauntSoundsCount = 0,
        timeSoundsAvailable = persistentListOf(1, 2, 3, 10),
        stretchStartLimit = null,
        stretchFinishLimit = null,
        selectedSoundName = PREFIX_START,
        hasHalfWayThroughSound = false,
        reminderSoundsCount = 0,
    )

    fun countDownSoundExists(second: Int): Boolean {
        return getCountDownSound(second) != null
    }

    fun getCountDownSound(second: Int): String? {
        // Returns null for any second not in timeSoundsAvailable. For example, with the defaults
        // and suffix "en", 3 gives "time3_en.aac" and 4 gives null.
        val secondExistsInTimeList = timeSoundsAvailable.firstOrNull { second == it } != null
        if (secondExistsInTimeList) {
            val numberString = "$second"
            return "$PREFIX_TIME_LEFT$numberString${getFullSuffix()}"
        }
        return null
    }

    fun getExerciseAnnounceSound(exerciseId: Int): String {
        return "$PREFIX_EXERCISE_ANNOUNCE${exerciseId}${getFullSuffix()}"
    }

    fun getFinishSound(): String {
        // A count of 1 gives an unnumbered name such as "finish.aac", while a count of 3 gives
        // "finish1" to "finish3". A count of 0 or less makes the range empty, and random() throws.
        val startingNumber = if (finishSoundsCount == 1) "" else "${(1..finishSoundsCount).random()}"
        return "$PREFIX_FINISH$startingNumber${getFullSuffix()}"
    }

    fun getFinishStretchSound(): String {
        if (stretchFinishLimit.isNullOrEmpty()) {
            return getFinishSound()
        }
        // Stretch list entries are used as the whole base name, with no prefix or number added.
        return "${stretchFinishLimit.random()}${getFullSuffix()}"
    }

    fun getHalfWayThroughSound(): String {
        return "$PREFIX_HALFWAY_THROUGH${getFullSuffix()}"
    }

    fun getLongTauntSound(): String? {
        // A zero or negative count yields null instead of a name, so callers must handle a missing
        // taunt.
        if (longTauntSoundsCount > 0) {
            val startingNumber = "${(1..longTauntSoundsCount).random()}"
            return "$PREFIX_LONG_TAUNT$startingNumber${getFullSuffix()}"
        }
        return null
    }

    fun getRandomReminderSound(): String? {
        if (reminderSoundsCount < 1) {
            return null
        }

        // Unlike the start and finish sounds, reminders are always numbered, even when the count
        // is 1.
        val startingNumber = "${(1..reminderSoundsCount).random()}"
        return "$PREFIX_REMINDER$startingNumber${getFullSuffix()}"
    }

    fun getSelectedSound(): String {
        return "$selectedSoundName${getFullSuffix()}"
    }

    fun getShortTauntSound(): String? {
        if (shortTauntSoundCount > 0) {
            val startingNumber = "${(1..shortTauntSoundCount).random()}"
            return "$PREFIX_SHORT_TAUNT$startingNumber${getFullSuffix()}"
        }
        return null
    }

    fun getStartSound(): String {
        val startingNumber = if (startSoundsCount == 1) "" else "${(1..startSoundsCount).random()}"
        return "$PREFIX_START$startingNumber${getFullSuffix()}"
    }

    fun getStartStretchSound(): String {
        if (stretchStartLimit.isNullOrEmpty()) {
            return getStartSound()
        }
        return "${stretchStartLimit.random()}${getFullSuffix()}"
    }

    fun getSwitchSideSound(): String {
        return "$PREFIX_SWITCH_SIDE${getFullSuffix()}"
    }

    fun hasHalfWayThroughSound(): Boolean {
        return hasHalfWayThroughSound
    }

    private fun getFullSuffix(): String {
        // A null or empty suffix gives just ".aac". Otherwise an underscore separates the suffix,
        // so "de" gives "_de.aac".
        val lastPart = if (suffix.isNullOrEmpty()) "" else "_$suffix"
        return lastPart + ".aac"
    }

    companion object {
        private const val PREFIX_EXERCISE_ANNOUNCE = "voice"
        private const val PREFIX_SHORT_TAUNT = "short"
        private const val PREFIX_LONG_TAUNT = "long"
        private const val PREFIX_START = "start"
        private const val PREFIX_FINISH = "finish"
        private const val PREFIX_TIME_LEFT = "time"
        private const val PREFIX_SWITCH_SIDE = "switchSide"
        private const val PREFIX_HALFWAY_THROUGH = "halfwayThrough"
        private const val PREFIX_REMINDER = "reminder"
    }
}
