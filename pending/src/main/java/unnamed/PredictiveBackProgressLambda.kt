/*
 * Snaps the animator's progress to the back event's progress after PredictiveBack's transform,
 * without animating.
 */
package unnamed

import androidx.activity.BackEventCompat
import androidx.compose.material3.internal.PredictiveBack

suspend fun predictiveBackProgressLambda(controller: PredictiveBackAnimator, backEvent: BackEventCompat) {
    controller.progressAnimatable.snapTo(PredictiveBack.transform(backEvent.progress))
}
