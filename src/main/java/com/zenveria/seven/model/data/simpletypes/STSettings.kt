/*
 * A mutable snapshot of user settings: circuit count, instructor voice and model, fitness level,
 * timer durations, audio toggles and device language.
 */
package com.zenveria.seven.model.data.simpletypes

import java.util.Date

/**
 * As a data class, equals, hashCode and copy cover all seventeen properties; only
 * wearOSFirstUseDate may be null.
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
