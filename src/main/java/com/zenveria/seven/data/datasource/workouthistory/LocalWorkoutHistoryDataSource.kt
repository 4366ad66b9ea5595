package com.zenveria.seven.data.datasource.workouthistory

import com.zenveria.seven.domain.model.ProgressionWorkoutDay

/**
 * Local store of the workout sessions, read day by day for the progression calculation.
 */
interface LocalWorkoutHistoryDataSource {

    /**
     * One entry per day from the day of the first stored session up to the day containing [now]
     * (epoch millis); empty when no session is stored.
     */
    suspend fun getProgressionDays(now: Long): List<ProgressionWorkoutDay>
}
