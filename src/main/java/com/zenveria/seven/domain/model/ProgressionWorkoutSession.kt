package com.zenveria.seven.domain.model

import com.zenveria.seven.legacy.core.database.entity.WorkoutSession
import com.zenveria.seven.legacy.core.network.model.enums.ROActivity
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback

/**
 * One stored workout session as the progression calculation reads it. Seven sessions fill the
 * workout, circuit, arena, plan and challenge fields; external sessions fill [activityType].
 */
data class ProgressionWorkoutSession(
    val id: Int,
    val sessionType: WorkoutSession.SessionType,
    val timestamp: Long,
    val timestampLocal: Long,
    val caloriesActive: Int,
    val durationTotal: Int,
    val circuits: Int? = null,
    /** Factors of the session's exercises; only filled for recent sessions. */
    val exerciseFactors: List<ExerciseFactors> = emptyList(),
    val arenaId: Int? = null,
    val arenaDay: Int? = null,
    val workout: ProgressionWorkout? = null,
    val instructorVoiceId: Int? = null,
    val planId: Int? = null,
    val planWeek: Int? = null,
    val challengeId: Int? = null,
    val challengeDay: Int? = null,
    val challengeLevel: Int? = null,
    val userDifficultyFeedback: RODifficultyFeedback? = null,
    val activityType: ROActivity? = null,
)
