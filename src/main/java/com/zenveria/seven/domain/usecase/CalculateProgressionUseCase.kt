/*
 * Reads the time once, loads the per-day workout history up to that time along with the last plan
 * reset, and hands all three to ProgressionParser, which rebuilds the whole progression.
 */
package com.zenveria.seven.domain.usecase

import com.zenveria.seven.core.utils.TimeProvider
import com.zenveria.seven.domain.model.ProgressionResult
import com.zenveria.seven.domain.repository.PlanRepository
import com.zenveria.seven.domain.repository.WorkoutHistoryRepository
import com.zenveria.seven.domain.service.progression.ProgressionParser

/**
 * Recalculates the progression from the whole stored workout history, as of now.
 */
class CalculateProgressionUseCase(
    private val workoutHistoryRepository: WorkoutHistoryRepository,
    private val planRepository: PlanRepository,
    private val progressionParser: ProgressionParser,
    private val timeProvider: TimeProvider,
) {
    suspend operator fun invoke(): ProgressionResult {
        // This one value limits the days fetched and is also the parser's now, so both refer to
        // the same moment.
        val now = timeProvider.nowMs()
        val days = workoutHistoryRepository.getProgressionDays(now)
        // The parser reads this value as seconds, with 0 meaning never reset; only seven workouts
        // after it count toward plan weeks.
        val lastPlanReset = planRepository.getLastPlanReset()
        return progressionParser.parse(days, now, lastPlanReset)
    }
}
