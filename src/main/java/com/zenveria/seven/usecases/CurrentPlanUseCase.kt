/*
 * Reads and edits the user's current workout plan. The suspend calls change its difficulty, plan
 * type, workout days, single-day overrides and reminder time, or reset it. The plan can be read as
 * a snapshot property or observed as a Flow.
 */
package com.zenveria.seven.usecases

import com.zenveria.seven.legacy.core.database.entity.CurrentPlan
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.legacy.model.plans.WeekDay
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import kotlinx.coroutines.flow.Flow

interface CurrentPlanUseCase {
    suspend fun editDifficulty(difficulty: ROFitnessLevel)
    suspend fun editSelectedDays(selectedDays: Map<Int, Boolean>)
    suspend fun editPlan(plan: ROPlanType)
    suspend fun editSelectedDays(selectedDays: Set<WeekDay>)
    suspend fun overrideDay(day: Int, hasWorkout: Boolean)
    suspend fun resetPlan()
    suspend fun setReminder(timeOfDay: TimeOfDay)
    val currentPlan: CurrentPlan
    fun observeCurrentPlan(): Flow<CurrentPlan>
}
