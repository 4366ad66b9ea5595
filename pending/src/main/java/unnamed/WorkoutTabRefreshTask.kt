/*
 * Runs one refresh step of the workout tab view model, chosen by caseIndex.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel

class WorkoutTabRefreshTask(
    private val viewModel: WorkoutTabViewModel,
    private val caseIndex: Byte,
) {
    suspend fun run() {
        // Any index other than 0 to 3 refreshes the quick-starter workout, and case 0 suspends for
        // as long as it collects the shared flow.
        when (caseIndex.toInt()) {
            0 -> viewModel.sharedFlowProvider().collect(TaggedFlowCollector(viewModel, 20.toByte()))
            1 -> viewModel.getArenasSummaryUseCase.forceRefresh()
            2 -> viewModel.refreshInstructors()
            3 -> viewModel.refreshRecentWorkouts()
            else -> viewModel.refreshQuickStarterWorkout()
        }
    }
}
