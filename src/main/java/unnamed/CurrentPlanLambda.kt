/*
 * Runs one use-case action chosen by mode: 0 loads the current plan, and any other value
 * reschedules all reminders and returns Unit.
 */
package unnamed

import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.legacy.core.database.source.dbmanager.CurrentPlanManager
import com.zenveria.seven.usecases.CurrentPlanUseCaseImpl

class CurrentPlanLambda(private val useCase: CurrentPlanUseCaseImpl, private val mode: Byte) {
    suspend operator fun invoke(): Any? { return when (mode) {
        0.toByte() -> {
            // The use case's realm is used only when non-null and open; otherwise the default
            // realm is used.
            if (useCase.realm == null || (useCase.realm.isClosed())) {
                CurrentPlanManager(DatabaseConfig.getDefaultRealm()).getCurrentPlan()
            } else
                CurrentPlanManager(useCase.realm).getCurrentPlan()
        }
        else -> {
            useCase.reminderScheduler.rescheduleAllReminders()
            Unit
        }
    } }
}
