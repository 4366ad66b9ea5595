/*
 * Scrolls the fragment's scroll view to the bottom, passing true and an offset that
 * CommonUtils.getPxFromDp computes from 120 and the given view's context.
 */
package unnamed

import android.view.View
import com.zenveria.seven.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryFragment
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.ext.scrollToBottom

class WorkoutSummaryScrollRunnable(fragment: WorkoutCompleteSummaryFragment, view: View, mode: Byte) : Runnable {
    val fragment: WorkoutCompleteSummaryFragment
    val view: View
    val mode : Byte
    init {
        this.fragment = fragment
        this.view = view
        this.mode = mode
    }

    override fun run() {
        // Every mode value leads to the same scrollToBottom call, so mode has no effect on the
        // outcome.
        when (mode.toInt()) {
            0 ->
                fragment.binding.scrollView.scrollToBottom(
                    true, CommonUtils.getPxFromDp(
                        view.context, 120f
                    )
                )

            else ->
                fragment.binding.scrollView.scrollToBottom(
                    true, CommonUtils.getPxFromDp(
                        view.context, 120f
                    )
                )
        }
    }
}
