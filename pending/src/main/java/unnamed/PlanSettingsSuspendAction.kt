/*
 * Runs one of two coroutine bodies for a PlanSettingsViewModel, picked by mode. Mode 0 collects
 * the current plan flow into a ViewModelFlowCollector, and any other mode reads the saved workout
 * reminder time and passes it to setReminder.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsViewModel
import kotlinx.coroutines.CoroutineScope

internal class PlanSettingsSuspendAction(
    private val mode: Byte,
    private val viewModel: PlanSettingsViewModel,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == LAMBDA_MODE) {
            // collect suspends for as long as the flow keeps emitting.
            viewModel.currentPlanUseCase.observeCurrentPlan().collect(ViewModelFlowCollector(viewModel, 14))
        } else {
            run {
                val reminderTime =
                    viewModel.appPreferences.reminderPreferences.workoutTimeOfTheDay
                viewModel.currentPlanUseCase.setReminder(reminderTime)
            }
        }
    }

    private companion object {
        const val LAMBDA_MODE: Byte = 0x0
    }
}
