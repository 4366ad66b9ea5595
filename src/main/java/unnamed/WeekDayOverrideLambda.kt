/*
 * Runs a suspend call that passes a week day, as a zero-based index, and an override flag to the
 * view model's current plan use case.
 */
package unnamed

import com.zenveria.seven.legacy.model.plans.WeekDay
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewModel
import kotlinx.coroutines.CoroutineScope

class WeekDayOverrideLambda(
    private val viewModel: PlanTabViewModel,
    private val day: WeekDay,
    private val overrideFlag: Boolean
) {
    /**
     * The scope argument is ignored by the body.
     */
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope) {
        viewModel.currentPlanUseCase.overrideDay(day.toZeroStartingIndex(), overrideFlag)
    }
}
