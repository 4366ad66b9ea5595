/*
 * Holds one workout session's settings as a mutable data class: circuits, interval lengths,
 * instructor and sound switches, plan, fitness level, weekday selection and freestyle filters,
 * with Gson field names set by the SerializedName annotations. The companion builders start from a
 * default config and copy only the user's instructor and audio preferences from a stored one.
 * Weekday selection moves between the planDays map and a seven-bit integer through
 * setPlanDaysInteger and getPlanDaysInteger. The instructor voice is kept as a nullable id, where
 * null means DEFAULT_INSTRUCTOR_ID is used.
 */
package com.zenveria.seven.legacy.model.workoutsession

import android.content.res.Resources
import com.google.gson.annotations.SerializedName
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.model.plans.PlanDaysUtils
import kotlin.jvm.JvmStatic
import kotlin.math.pow

/**
 * Each constructor default comes from a companion constant; plan falls back to LoseWeight when
 * getFromLocalId returns null.
 */
data class WSConfig(
    var circuits: Int = DEFAULT_CIRCUITS,
    var instructorId: Int? = null,
    var instructorGender: Int = DEFAULT_INSTRUCTOR_GENDER,
    @SerializedName("instructorVoiceOn") var isInstructorVoiceOn: Boolean = DEFAULT_INSTRUCTOR_VOICE_ON,
    @SerializedName("otherSoundsOn") var isOtherSoundsOn: Boolean = DEFAULT_OTHER_SOUNDS_ON,
    @SerializedName("tapSoundsOn") var isTapSoundsOn: Boolean = DEFAULT_TAP_SOUNDS_ON,
    @SerializedName("vibrationOn") var isVibrationOn: Boolean = DEFAULT_VIBRATION_ON,
    @SerializedName("whistleOn") var isWhistleOn: Boolean = DEFAULT_WHISTLE_ON,
    @SerializedName("fadeMusicOn") var isFadeMusicOn: Boolean = DEFAULT_FADE_MUSIC_ON,
    var intervalCountdown: Int = DEFAULT_INTERVAL_COUNTDOWN_TIME,
    var intervalExercise: Int = DEFAULT_INTERVAL_EXERCISE_TIME,
    var intervalRest: Int = DEFAULT_INTERVAL_REST_TIME,
    var switchSidesPauseTime: Int = DEFAULT_SWITCH_SIDE_PAUSE_TIME,
    @SerializedName("doubleSwitchSides") var isDoubleSwitchSides: Boolean = DEFAULT_DOUBLE_SWITCH_SIDES,
    @SerializedName("randomize") var isRandomize: Boolean = DEFAULT_RANDOMIZE_ON,
    var plan: ROPlanType = ROPlanType.getFromLocalId(DEFAULT_PLAN) ?: ROPlanType.LoseWeight,
    var fitnessLevel: ROFitnessLevel = ROFitnessLevel.getFromNativeValue(DEFAULT_DIFFICULTY_LEVEL),
    var planDays: MutableMap<Int, Boolean> = PlanDaysUtils.getDefaultEnabledDays(),
    @SerializedName("freestyleFinished") var isFreestyleFinished: Boolean = false,
) {

    companion object {
        const val MAX_NUM_CIRCUITS = 5
        const val DEFAULT_CIRCUITS = 1
        const val DEFAULT_INTERVAL_COUNTDOWN_TIME = 3
        const val DEFAULT_INTERVAL_EXERCISE_TIME = 30
        const val DEFAULT_INTERVAL_REST_TIME = 10
        const val DEFAULT_SWITCH_SIDE_PAUSE_TIME = 3
        const val DEFAULT_DOUBLE_SWITCH_SIDES = false
        const val DEFAULT_RANDOMIZE_ON = false
        const val DEFAULT_WHISTLE_ON = false
        const val DEFAULT_FADE_MUSIC_ON = false
        const val DEFAULT_INSTRUCTOR_VOICE_ON = true
        const val DEFAULT_OTHER_SOUNDS_ON = true
        const val DEFAULT_TAP_SOUNDS_ON = true
        const val DEFAULT_VIBRATION_ON = false
        /**
         * Evaluated once, when the companion initializes; the instructorVoice getter reads it
         * whenever instructorId is null.
         */
        val DEFAULT_INSTRUCTOR_ID = InstructorManager.getDefaultInstructorId()
        @JvmField
        val DEFAULT_INSTRUCTOR_GENDER = ROInstructorModel.Female.nativeValue
        val DEFAULT_DIFFICULTY_LEVEL = ROFitnessLevel.LEVEL_INTERMEDIATE.nativeValue.toFloat()
        val DEFAULT_PLAN = ROPlanType.LoseWeight.planId.toInt()
        const val FREESTYLE_FILTERS_ON = false

        @JvmStatic
        fun buildArenaConfig(prefConfig: WSConfig): WSConfig {
            return WSConfig().apply {
                intervalCountdown = prefConfig.intervalCountdown
                intervalRest = 10
                intervalExercise = 30
                circuits = 1
                isRandomize = false

                // The voice is copied through the getter, so a prefConfig with a null instructorId
                // gives the result the default voice's id rather than null.
                instructorVoice = prefConfig.instructorVoice
                setInstructorGender(prefConfig.instructorModel)
                isInstructorVoiceOn = prefConfig.isInstructorVoiceOn
                isVibrationOn = prefConfig.isVibrationOn
                isFadeMusicOn = prefConfig.isFadeMusicOn
                isOtherSoundsOn = prefConfig.isOtherSoundsOn

                prefConfig.fitnessLevel?.let { fitnessLevel = it }
                prefConfig.plan?.let { plan = it }
            }
        }

        @JvmStatic
        fun buildLiveSessionConfig(prefConfig: WSConfig): WSConfig {
            return WSConfig().apply {
                intervalCountdown = 5
                instructorVoice = prefConfig.instructorVoice
                setInstructorGender(prefConfig.instructorModel)
                isInstructorVoiceOn = prefConfig.isInstructorVoiceOn
                isVibrationOn = prefConfig.isVibrationOn
                isFadeMusicOn = prefConfig.isFadeMusicOn
                isOtherSoundsOn = prefConfig.isOtherSoundsOn

                fitnessLevel = prefConfig.fitnessLevel ?: ROFitnessLevel.LEVEL_INTERMEDIATE
                plan = prefConfig.plan
            }
        }
    }

    /**
     * Recomputed from the stored int on every read, so changing instructorGender or calling
     * setInstructorGender shows up here at once.
     */
    val instructorModel: ROInstructorModel
        get() = ROInstructorModel.getForNativeValue(instructorGender)

    // Challenge
    var challenge: ROChallenge? = null

    /**
     * Circuits are one-based here, so circuits = 1 reads element 0. A count of zero or one above
     * the array size throws ArrayIndexOutOfBoundsException.
     */
    fun getNumberWordFromCircuits(res: Resources): String {
        return res.getStringArray(R.array.circuit_titles)[circuits - 1]
    }

    /**
     * These body properties, like challenge, are outside the primary constructor, so equals,
     * hashCode, copy and toString ignore them.
     */
    var freestyleSelectedFilters: MutableList<Int> = mutableListOf()
    var freestyleExerciseIds: MutableList<Int> = mutableListOf()

    // Instructor voice override
    var instructorVoice: ROInstructorVoice
        get() = ROInstructorVoice.getForNativeValue(instructorId ?: DEFAULT_INSTRUCTOR_ID)
        set(value) {
            // Once this stores a non-null id, isInstructorVoiceDefault returns false.
            instructorId = value.instructorId
        }

    fun isFreestyleFilterEnabled(filterId: Int): Boolean {
        return freestyleSelectedFilters.any {
            it == filterId }
    }

    fun setInstructorGender(instructorGender: ROInstructorModel) {
        this.instructorGender = instructorGender.nativeValue
    }

    /**
     * Adds only when absent and removes only when present, so calls through this method never
     * create duplicates, and repeated calls change nothing.
     */
    fun setFreestyleFilterEnabled(filterId: Int, enabled: Boolean) {
        val isEnabled = isFreestyleFilterEnabled(filterId)
        if (isEnabled && !enabled) {
            freestyleSelectedFilters.remove(filterId)
        } else if (!isEnabled && enabled) {
            freestyleSelectedFilters.add(filterId)
        }
    }

    fun setPlanDaysInteger(selectedDaysInt: Int?) {
        // The !! throws on a null argument. Bit string example: 65 gives "1000001"; shorter
        // strings are padded with leading zeros to seven digits, so each day keeps its index.
        val selectedBinaryDays = Integer.toBinaryString(selectedDaysInt!!).padStart(7, '0') // Binary string
        val daysMap = PlanDaysUtils.getDefaultEnabledDays()
        val newPlanDays = PlanDaysUtils.getDefaultEnabledDays()

        for ((day, _) in daysMap) {
            // Maps day keys to string positions: day 2 reads index 0 (the 64 bit), day 7 reads
            // index 5, and day 1 reads index 6 (the 1 bit). For 65, "1000001" enables days 2 and
            // 1.
            val dayIndex = if (day == 1) 6 else day - 2 // day 1 goes to index 6

            // Days whose index is not within 0 until the string length keep the value from
            // getDefaultEnabledDays().
            if (dayIndex >= selectedBinaryDays.length || dayIndex < 0) continue

            newPlanDays[day] = selectedBinaryDays[dayIndex] == '1'
        }

        // The whole map is replaced rather than edited in place, so a reference to the old
        // planDays map keeps its old values.
        planDays = newPlanDays
    }

    /**
     * Inverse of setPlanDaysInteger: each enabled day d adds 2^(8 - d), with day 1 treated as 8.
     * Days 1 and 2 enabled give 1 + 64 = 65. No enabled days gives 0.
     */
    fun getPlanDaysInteger(): Int? {
        return (planDays ?: PlanDaysUtils.getDefaultEnabledDays())
                .filterValues { it }
                .keys
                .sumOf {
                    val day = if (it == 1) 8 else it

                    2.0.pow((8 - day).toDouble()).toInt()
                }
    }

    // Instructor voice override
    val isInstructorVoiceDefault: Boolean
        get() = instructorId == null

    /**
     * Only the three interval lengths are compared; circuits and switchSidesPauseTime are ignored.
     */
    fun isIntervalsDefault(): Boolean {
        return intervalCountdown == DEFAULT_INTERVAL_COUNTDOWN_TIME &&
               intervalExercise == DEFAULT_INTERVAL_EXERCISE_TIME &&
               intervalRest == DEFAULT_INTERVAL_REST_TIME
    }
}
