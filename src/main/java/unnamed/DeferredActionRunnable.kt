/*
 * Posts one of several UI actions as a Runnable, where kind selects both the action and the type
 * that target is cast to.
 */
package unnamed

import android.view.View
import com.zenveria.seven.legacy.model.workoutsession.WSHandler
import com.zenveria.seven.legacy.ui.customview.workout.WorkedOutTodayPointsOverlayView
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSScrollView
import com.zenveria.seven.legacy.ui.dialog.TextInputDialog
import com.zenveria.seven.legacy.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryRateWorkoutBottomSheet
import com.zenveria.seven.util.AndroidUtils

/** Runs one of several deferred actions on [target], chosen by [kind]. */
class DeferredActionRunnable(
    val target: Any,
    val kind: Byte,
) : Runnable {
    override fun run() {
        // Kind 3 shows the keyboard for the dialog's edit text, 9 fires a timer tick, 11 scrolls
        // to the top, and 17 notifies the overlay listener.
        when (kind.toInt()) {
            3 ->
                AndroidUtils.showKeyboard(
                    (target as TextInputDialog).getContext(),
                    target.editText,
                )
            9 -> WSHandler.invokeOnTimerTick(target as WSHandler)
            11 -> {
                val scroll = target as WSScrollView
                val c = WSScrollView.ZERO_Y
                // The listener is enabled only after fullScroll, so this scroll happens while the
                // flag is still in its earlier state.
                scroll.fullScroll(View.FOCUS_UP)
                scroll.listenerEnabled = true
            }
            17 -> {
                val view = target as WorkedOutTodayPointsOverlayView
                val c = WorkedOutTodayPointsOverlayView.DEFAULT_VALUE
                view.listener?.onAllPointsTriggered()
            }
            else -> {
                // Any kind other than 3, 9, 11 or 17 lands here, and a target that is not the
                // bottom sheet fails this cast.
                val sheet = (target as WorkoutCompleteSummaryRateWorkoutBottomSheet).getBaseActivity()
                val c = WorkoutCompleteSummaryRateWorkoutBottomSheet.Companion
                sheet.dismissBottomSheet()
            }
        }
    }
}
