/*
 * Holds the settings for one workout session: circuit count, instructor choice, sound and
 * vibration switches, interval lengths, plan type, fitness level and enabled plan days, plus
 * freestyle filters and exercise ids. Gson annotations give the boolean flags JSON names without
 * the is prefix. Plan days are kept as a map from day number to enabled flag, and they convert to
 * and from a seven-bit integer through planDaysInteger and setPlanDaysInteger, which share one
 * day-to-bit order. The companion holds the defaults and two builders. Each builder copies a
 * user's preferences into a fresh config with fixed timings for arena or live sessions.
 */
package com.zenveria.seven.model.workoutsession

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
import kotlin.math.pow

/**
 * Every parameter takes its default from the companion, so WSConfig() gives the full default set
 * that both builders start from.
 */
data class WSConfig(
    var circuits: Int = DEFAULT_CIRCUITS,
    var instructorId: Int? = null,
    var instructorGender: Int = DEFAULT_INSTRUCTOR_GENDER,
    @SerializedName("instructorVoiceOn")
    var isInstructorVoiceOn: Boolean = DEFAULT_INSTRUCTOR_VOICE_ON,
    @SerializedName("otherSoundsOn")
    var isOtherSoundsOn: Boolean = DEFAULT_OTHER_SOUNDS_ON,
    @SerializedName("tapSoundsOn")
    var isTapSoundsOn: Boolean = DEFAULT_TAP_SOUNDS_ON,
    @SerializedName("vibrationOn")

    var isVibrationOn: Boolean = DEFAULT_VIBRATION_ON,
    @SerializedName("whistleOn")

    var isWhistleOn: Boolean = DEFAULT_WHISTLE_ON,
    @SerializedName("fadeMusicOn")
    var isFadeMusicOn: Boolean = DEFAULT_FADE_MUSIC_ON,
    var intervalCountdown: Int = DEFAULT_INTERVAL_COUNTDOWN_TIME,
    var intervalExercise: Int = DEFAULT_INTERVAL_EXERCISE_TIME,
    var intervalRest: Int = DEFAULT_INTERVAL_REST_TIME,
    var switchSidesPauseTime: Int = DEFAULT_SWITCH_SIDE_PAUSE_TIME,
    @SerializedName("doubleSwitchSides")
    var isDoubleSwitchSides: Boolean = DEFAULT_DOUBLE_SWITCH_SIDES,
    @SerializedName("randomize")
    var isRandomize: Boolean = DEFAULT_RANDOMIZE_ON,
    var plan:ROPlanType= ROPlanType.getFromLocalId(DEFAULT_PLAN)?:ROPlanType.LoseWeight,
    var fitnessLevel : ROFitnessLevel= ROFitnessLevel.getFromNativeValue(DEFAULT_DIFFICULTY_LEVEL),
    var planDays:Map<Int,Boolean> = PlanDaysUtils.getDefaultEnabledDays(),

    @SerializedName("freestyleFinished")
    var isFreestyleFinished: Boolean=false,
) {

    // These body properties are outside the generated equals, hashCode, toString and copy, so a
    // copy starts with no challenge and with empty freestyle lists.
    var challenge: ROChallenge? = null

    var freestyleSelectedFilters: MutableList<Int> = mutableListOf()

    var freestyleExerciseIds: MutableList<Int> = mutableListOf()

    // Encodes the enabled days as a bit mask; day 1 is treated as day 8 (lowest bit).
    val planDaysInteger: Int?
        get() {
            var planInt = 0
            for (e in planDays) {
                val day = e.key
                if (e.value) {
                    var place = if (day == 1) 8 else day
                    // Day 2 gives place 2 and bit 64, day 7 gives bit 2 and day 1 gives bit 1. So
                    // days 1 and 7 enabled yield 3, and all seven days yield 127.
                    planInt += 2.0.pow((8-place).toDouble()).toInt()
                }

            }
            // The type is nullable, but this getter always returns a number; with no enabled day
            // it returns 0.
            return planInt
        }

    // Reading falls back to DEFAULT_INSTRUCTOR_ID while instructorId is null. Writing stores the
    // voice's id, so isInstructorVoiceDefault returns false afterwards, even when that id equals
    // the default.
    var instructorVoice: ROInstructorVoice
        get() = ROInstructorVoice.getForNativeValue(instructorId ?: DEFAULT_INSTRUCTOR_ID)
        set(value) {
            instructorId = value.instructorId
        }

    val instructorModel:ROInstructorModel
        get() = ROInstructorModel.getForNativeValue(instructorGender)

    fun isInstructorVoiceDefault(): Boolean {
        return instructorId == null
    }

    // Only the three timing fields are compared; switchSidesPauseTime does not take part in this
    // check.
    fun isIntervalsDefault(): Boolean {
        return intervalCountdown == DEFAULT_INTERVAL_COUNTDOWN_TIME &&
                intervalExercise == DEFAULT_INTERVAL_EXERCISE_TIME &&
                intervalRest == DEFAULT_INTERVAL_REST_TIME
    }

    // A linear scan over the selected list; an id stored more than once still gives true.
    fun isFreestyleFilterEnabled(filterId: Int): Boolean {
        for (i in freestyleSelectedFilters) {
            if (i == filterId) {
                return true
            }
        }
        return false
    }

    // The list changes only when the state actually flips, so enabling twice adds no duplicate and
    // disabling an absent id does nothing. Here remove drops the element equal to filterId, not
    // the element at that index.
    fun setFreestyleFilterEnabled(filterId: Int, enabled: Boolean) {
        val previouslyEnabled = isFreestyleFilterEnabled(filterId)
        if (previouslyEnabled && !enabled) {
            freestyleSelectedFilters.remove(filterId)
        } else if (!previouslyEnabled && enabled) {
            freestyleSelectedFilters.add(filterId)
        }
    }

    // circuits is one-based: a value of 1 reads index 0 of circuit_titles. A value of 0, or one
    // past the array's length, throws ArrayIndexOutOfBoundsException.
    fun getNumberWordFromCircuits(res: Resources): String {
        return res.getStringArray(R.array.circuit_titles)[circuits - 1]
    }

    // Stores the enum's native value in the Int field that instructorModel decodes again.
    fun setInstructorGender(instructorGender: ROInstructorModel) {
        this.instructorGender = instructorGender.nativeValue
    }

    // Decodes the bit mask from its binary string; day 1 maps to position 6, other days to day - 2.
    fun setPlanDaysInteger(selectedDaysInt: Int?) {
        // A null argument throws NullPointerException here. The binary string is padded with
        // leading zeros to seven digits, so each day keeps a fixed position.
        val binString = Integer.toBinaryString(selectedDaysInt!!).padStart(7, '0')
        // Decoding 3, the value produced for days 1 and 7, pads to 0000011: day 7 reads index 5
        // and day 1 reads index 6, both true, and days 2 to 6 become false. Positions line up only
        // for the 0 to 127 range that planDaysInteger produces, because a longer string shifts
        // every index.
        val planMap = PlanDaysUtils.getDefaultEnabledDays()
        for (e in planMap) {
            val day = e.key
            val value = 1 shl 1
            val bin = if(day==1)6 else day-2
            // Days whose index is not below the string length keep the value from
            // getDefaultEnabledDays. For 65 ("1000001"), day 1 reads index 6 and becomes true, and
            // day 3 reads index 1 and becomes false.
            if (bin<binString.length && bin >= 0)
                planMap[day] = binString[bin]=='1'
        }
        planDays = planMap

    }

    companion object {

        const val MAX_NUM_CIRCUITS = 5

        const val DEFAULT_CIRCUITS = 1

        @JvmField
        val DEFAULT_INSTRUCTOR_GENDER:Int = ROInstructorModel.Female.nativeValue

        const val DEFAULT_INSTRUCTOR_VOICE_ON = true
        const val DEFAULT_OTHER_SOUNDS_ON = true
        const val DEFAULT_TAP_SOUNDS_ON = true
        const val DEFAULT_VIBRATION_ON = false
        const val DEFAULT_WHISTLE_ON = false
        const val DEFAULT_FADE_MUSIC_ON = false

        const val DEFAULT_INTERVAL_COUNTDOWN_TIME = 3
        const val DEFAULT_INTERVAL_EXERCISE_TIME = 30
        const val DEFAULT_INTERVAL_REST_TIME = 10

        const val DEFAULT_SWITCH_SIDE_PAUSE_TIME = 3
        const val DEFAULT_DOUBLE_SWITCH_SIDES = false
        const val DEFAULT_RANDOMIZE_ON = false

        const val FREESTYLE_FILTERS_ON = false

        /**
         * Evaluated once, when the companion is first initialized, by asking InstructorManager.
         */
        val DEFAULT_INSTRUCTOR_ID:Int = InstructorManager.getDefaultInstructorId()

        val DEFAULT_DIFFICULTY_LEVEL = ROFitnessLevel.LEVEL_INTERMEDIATE.nativeValue.toFloat()

        val DEFAULT_PLAN:Int = ROPlanType.LoseWeight.planId.toInt()


        /**
         * Pins rest to 10, exercise to 30, one circuit and no randomizing. It copies only the
         * countdown, instructor, voice, vibration, music fade, other sounds, fitness level and
         * plan from the preferences. Tap sounds, whistle, plan days and the switch-side settings
         * stay at their defaults.
         */
        @JvmStatic
        fun buildArenaConfig(prefConfig: WSConfig): WSConfig {
            val config = WSConfig()
            config.intervalCountdown = prefConfig.intervalCountdown
            config.intervalRest = 10
            config.intervalExercise = 30
            config.circuits = 1
            config.isRandomize = false
            // Copying the voice through its setter leaves instructorId non-null, even when the
            // preference held no explicit voice.
            config.instructorVoice = prefConfig.instructorVoice
            config.setInstructorGender(prefConfig.instructorModel)
            config.isInstructorVoiceOn = prefConfig.isInstructorVoiceOn
            config.isVibrationOn = prefConfig.isVibrationOn
            config.isFadeMusicOn = prefConfig.isFadeMusicOn
            config.isOtherSoundsOn = prefConfig.isOtherSoundsOn
            prefConfig.fitnessLevel?.let{
                config.fitnessLevel = it
            }
            if(prefConfig.plan!=null)config.plan = prefConfig.plan

            return config
        }

        /**
         * Copies the same preferences as the arena builder, but fixes the countdown at 5.
         * Exercise, rest, circuits and randomize keep the constructor defaults, and the plan is
         * assigned directly.
         */
        @JvmStatic
        fun buildLiveSessionConfig(prefConfig: WSConfig): WSConfig {
            val config = WSConfig()
            config.intervalCountdown = 5
            config.instructorVoice = prefConfig.instructorVoice
            config.setInstructorGender(prefConfig.instructorModel)
            config.isInstructorVoiceOn = prefConfig.isInstructorVoiceOn
            config.isVibrationOn = prefConfig.isVibrationOn
            config.isFadeMusicOn = prefConfig.isFadeMusicOn
            config.isOtherSoundsOn = prefConfig.isOtherSoundsOn
            prefConfig.fitnessLevel?.let{
                config.fitnessLevel = it
            } ?: run{
                config.fitnessLevel = ROFitnessLevel.LEVEL_INTERMEDIATE
            }
            config.plan = prefConfig.plan

            return config
        }
    }
}
