/*
 * Plays a pop-in on the summary views. Each view shrinks to 85%, then after 75 ms a fragment block
 * is launched and every view scales to 150% with an ease-out curve over 300 ms. Each end action
 * receives the ease-in curve for the next phase.
 */
package unnamed

import android.view.View
import android.view.animation.PathInterpolator
import com.zenveria.seven.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class WorkoutSummaryAnimator(private val views: ArrayList<View>, private val fragment: WorkoutCompleteSummaryFragment) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope) {
        views.forEach {
            it.scaleX = 0.85f
            it.scaleY = 0.85f
        }
        delay(75.milliseconds)
        // launch returns at once, so the scale-up starts alongside the fragment block.
        scope.launch(block = SummaryFragmentLambda(fragment, null) as suspend CoroutineScope.() -> Unit)
        val easeOut = PathInterpolator(0.18f, 0.5f, 0.27f, 1f)
        val easeIn = PathInterpolator(0.73f, 0.0f, 0.82f, 0.5f)
        views.forEach { view ->
            view.animate().withLayer().scaleX(1.5f).scaleY(1.5f).setInterpolator(easeOut).setDuration(300)
                .withEndAction(ViewEndActionRunnable(view, easeIn, 7)).start()
        }
    }
}
