package com.zenveria.seven.domain.model

import com.zenveria.seven.legacy.core.database.source.dbmanager.HeartEventManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.PauseEventManager

/**
 * One calendar day of workout history: the sessions done that day and the day's 7-month
 * challenge pause and heart status.
 */
data class ProgressionWorkoutDay(
    /** Start of the day, epoch millis. */
    val dayStartUtc: Long,
    val sessions: List<ProgressionWorkoutSession>,
    val pauseStatus: PauseEventManager.DayPauseStatus,
    val heartConsumptionStatus: HeartEventManager.DailyHeartConsume,
)
