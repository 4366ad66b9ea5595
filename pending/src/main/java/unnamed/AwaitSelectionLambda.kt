/*
 * Either suspends the caller until a stored continuation is resumed, or shows a selection toolbar,
 * choosing by the kind byte and casting target to the matching type. Kinds 0, 1 and any kind other
 * than 2 set the target's visible or transition target state to true and park the continuation on
 * the target. The coroutine then waits until other code resumes that continuation, and it can be
 * cancelled meanwhile. Kind 2 never suspends.
 */
package unnamed

import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors
import androidx.compose.foundation.text.selection.SelectionManager
import kotlinx.coroutines.suspendCancellableCoroutine

class AwaitSelectionLambda(val target: Any, val kind: Byte) {
    suspend fun await() {
        when (kind) {
            0.toByte() -> {
                // A target of the wrong type for its kind throws ClassCastException here.
                target as PendingVisibilityRequest
                suspendCancellableCoroutine { continuation ->
                    target.visibleState.value = true
                    target.continuation = continuation
                }
            }

            1.toByte() -> {
                target as PendingSelectionRequest
                suspendCancellableCoroutine { continuation ->
                    target.visibleState.value = true
                    target.continuation = continuation
                }
            }

            2.toByte() -> {
                target as SelectionManager
                val textAndSelection = target.contextTextAndSelection
                // Nothing is shown when there is no text and selection, or no platform behaviors.
                if (textAndSelection != null) {
                    val (text, selection) = textAndSelection
                    val behaviors: PlatformSelectionBehaviors? = target.platformSelectionBehaviors
                    behaviors?.onShowSelectionToolbar(text, selection)
                }
            }

            else -> {
                target as PendingTransitionRequest
                suspendCancellableCoroutine { continuation ->
                    target.transitionState.targetState = true
                    target.continuation = continuation
                }
            }
        }
    }
}
