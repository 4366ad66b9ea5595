package unnamed

import com.zenveria.seven.legacy.ui.screens.selectplan.PlanObserver
import com.zenveria.seven.legacy.ui.screens.selectplan.SelectPlanViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Collects the current plan flow with a PlanObserver.
internal suspend fun SelectPlanViewModel.collectCurrentPlan() {
    currentPlanUseCase.observeCurrentPlan().collect(PlanObserver(this@collectCurrentPlan))
}

// Collects the current plan flow on the Main dispatcher.
internal suspend fun SelectPlanViewModel.collectCurrentPlanOnMain() {
    // Switching to Main means PlanObserver receives every emission on the main thread; this call
    // returns only when collection ends or is cancelled.
    withContext(Dispatchers.Main) {
        collectCurrentPlan()
    }
}
