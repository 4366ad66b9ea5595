package com.zenveria.seven.domain.repository

import com.zenveria.seven.domain.model.ProgressionWorkoutDay

/**
 * The stored workout sessions, grouped by day.
 */
interface WorkoutHistoryRepository {

    /**
     * One entry per day from the day of the first stored session up to the day containing [now]
     * (epoch millis); empty when no session is stored.
     */
    suspend fun getProgressionDays(now: Long): List<ProgressionWorkoutDay>
}
