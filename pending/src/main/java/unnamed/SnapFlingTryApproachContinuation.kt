/*
 * Suspends on the snap fling behavior's approach step with null and zero arguments.
 */
package unnamed

import androidx.compose.foundation.gestures.snapping.SnapFlingBehavior

suspend fun SnapFlingTryApproachContinuation(behavior: SnapFlingBehavior) = behavior.tryApproach(null, 0f, 0f, null)
