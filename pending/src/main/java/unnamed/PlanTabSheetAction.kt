/*
 * Tap handler for the plan tab. It plays the sheet sound, sets which bottom-sheet content is
 * shown, and launches a lambda on sheetState in scope. The kind byte chooses both the content and
 * which of four lambdas runs. Only kind 1 also sends an instructor analytics event with a
 * plan-card referrer.
 */
package unnamed

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.zenveria.seven.SoundManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.InstructorEvent
import com.zenveria.seven.legacy.ui.screens.plantab.DisplaySheetLambda
import com.zenveria.seven.legacy.ui.screens.plantab.OpenSheetLambda
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment
import com.zenveria.seven.legacy.ui.screens.plantab.PresentSheetLambda
import com.zenveria.seven.legacy.ui.screens.plantab.RevealSheetLambda
import com.zenveria.seven.ui.viewmodels.Referrer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlanTabSheetAction(
    val scope : CoroutineScope,
    val contentState: MutableState<Any>,
    val sheetState: SheetState,
    val kind: Byte
) : Function0<Unit> {

    override fun invoke() {
        val soundManager = SoundManager.getInstance()
        val toSelectCircuit = PlanTabFragment.PlanTabBottomSheet.SelectCircuit
        val toSelectInstructor = PlanTabFragment.PlanTabBottomSheet.SelectInstructor
        // Kinds 0 and 2 select SelectCircuit, while kind 1 and every other value select
        // SelectInstructor. Branches that share content differ only in the lambda launched and,
        // for kind 1, the analytics event.
        when (kind.toInt()) {
            0 -> {
                soundManager.playSheetSlideAndPopCombination()
                contentState.value = toSelectCircuit
                val checkedLambda = DisplaySheetLambda(sheetState, null)
                // launch returns at once and the lambda runs in scope, so invoke never waits on it
                // and the lambda is cancelled if scope is.
                scope.launch(block = checkedLambda)
            }

            1 -> {
                soundManager.playSheetSlideAndPopCombination()
                contentState.value = toSelectInstructor
                val checkedLambda = OpenSheetLambda(sheetState, null)
                scope.launch(block = checkedLambda)
                // The event is sent as soon as the launch is queued, not after the sheet lambda
                // finishes.
                val analytics = AnalyticsController.getInstance()
                val rawEvent = InstructorEvent(
                    InstructorEvent.Type.INSTRUCTORS_DISPLAY_TAPPED
                )
                analytics.sendEvent(
                    rawEvent.addReferer(Referrer.PLAN_CARD)
                )
            }

            2 -> {
                soundManager.playSheetSlideAndPopCombination()
                contentState.value = toSelectCircuit
                val checkedLambda = RevealSheetLambda(sheetState, null)
                scope.launch(block = checkedLambda)
            }

            else -> {
                // Any kind other than 0, 1 or 2 lands here: it shows SelectInstructor like kind 1
                // but launches PresentSheetLambda and sends no analytics event.
                soundManager.playSheetSlideAndPopCombination()
                contentState.value = toSelectInstructor
                val checkedLambda = PresentSheetLambda(sheetState, null)
                scope.launch(block = checkedLambda)
            }
        }
    }
}
