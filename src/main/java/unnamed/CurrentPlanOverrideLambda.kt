/*
 * Overrides the stored current-plan day through a manager bound to the use case's realm, then
 * emits the refreshed plan to currentPlanFlow so collectors see the change.
 */
package unnamed

import com.zenveria.seven.legacy.core.database.source.dbmanager.CurrentPlanManager
import com.zenveria.seven.usecases.CurrentPlanUseCaseImpl

internal suspend fun CurrentPlanUseCaseImpl.overrideCurrentPlan(dayToSet: Int, updateWorkoutDone: Boolean) {
    CurrentPlanManager(realm).let {
        it.overrideDay(dayToSet, updateWorkoutDone)
        currentPlanFlow.emit(it.getCurrentPlan())
    }
}
