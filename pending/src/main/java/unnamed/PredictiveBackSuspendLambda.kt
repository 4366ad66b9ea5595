/*
 * Marks the scaffold state as in predictive back, awaits animateTo with the given target and spec,
 * and then clears the flag.
 */
package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.material3.adaptive.layout.MutableThreePaneScaffoldState
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldValue

class PredictiveBackSuspendLambda(
    private val scaffoldState: MutableThreePaneScaffoldState,
    val isPredictiveBack: Boolean,
    val targetValue: ThreePaneScaffoldValue,
    val animationSpec: FiniteAnimationSpec<Float>,
) {

    suspend fun invokeSuspend() {
        try {
            scaffoldState.setPredictiveBackInProgress(isPredictiveBack)
            scaffoldState.a.animateTo(targetValue, animationSpec)
        } finally {
            // Runs in finally, so the flag returns to false even when animateTo throws or the
            // coroutine is cancelled.
            scaffoldState.setPredictiveBackInProgress(false)
        }
    }
}
