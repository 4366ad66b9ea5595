/*
 * Holds a set of app settings as one mutable record of plain values.
 */
package com.zenveria.seven.legacy.core.database.entity.simpletypes

import java.util.Date

/**
 * All seventeen properties are var and feed the data class's equals and hashCode, so changing one
 * while the instance sits in a hash-based collection changes its hash. Only wearOSFirstUseDate may
 * be null, and copy() shares the same mutable Date object.
 */
data class STSettings(
                var selectedCircuits: Int,
                var phoneHasStartedOnce: Boolean,
                var selectedInstructorVoice: Int,
                var selectedInstructorModel: Int,
                var fitnessLevel: Int,
                var wearOSFirstUseDate: Date?,
                var timerStartWorkoutCountdownDuration: Int,
                var remoteTimerExerciseDuration: Int,
                var remoteTimerRestDuration: Int,
                var timerSwitchSidePauseDuration: Int,
                var timerDoubleSwitchSideTimeEnabled: Int,
                var randomExerciseOrderEnabled: Boolean,
                var audioDuckingEnabled: Boolean,
                var audioInstructorEnabled: Boolean,
                var audioVibrationEnabled: Boolean,
                var audioWhistleEnabled: Boolean,
                var deviceLanguage: String)
