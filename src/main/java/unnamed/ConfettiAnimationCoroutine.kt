/*
 * Waits 125 milliseconds, then shows the fragment's confetti view and starts its animation. The
 * delay suspends without blocking, and cancellation during it skips both steps.
 */
package unnamed

import android.view.View
import com.zenveria.seven.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryFragment
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

suspend fun ConfettiAnimationCoroutine(fragment: WorkoutCompleteSummaryFragment) {
    delay(125.toDuration(DurationUnit.MILLISECONDS))

    fragment.binding.confetti.visibility = View.VISIBLE
    fragment.binding.confetti.playAnimation()
}
