package unnamed

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

internal class TooltipStateImpl(
    initialIsVisible: Boolean,
    override val isPersistent: Boolean,
    private val mutatorMutex: MutatorMutex,
) : TooltipState {

    /**
     * Continuation used to clean up.
     */
    private var continuation: CancellableContinuation<Unit>? = null

    /**
     * State of whether the tooltip is visible.
     */
    private val visibleState = mutableStateOf(initialIsVisible)
    override val isVisible: Boolean get() = visibleState.value

    /** Animation state of the tooltip. */
    override val transition: MutableTransitionState<Boolean> = MutableTransitionState(initialState = false)

    /**
     * The shown code never resumes the stored continuation, so this suspends until it is
     * cancelled, either by a higher-priority mutation or by onDispose, or, for a tooltip that
     * isn't persistent, until 1.5 s have passed.
     */
    override suspend fun show(mutatePriority: MutatePriority) {
        val cancellableShow: suspend () -> Unit = {
            suspendCancellableCoroutine { continuation = it }
        }
        mutatorMutex.mutate(mutatePriority) {
            try {
                visibleState.value = true
                transition.targetState = true
                if (isPersistent) cancellableShow() else withTimeout(1500L) { cancellableShow() }
            } finally {
                // Runs on cancellation too, so the tooltip is hidden however show ends.
                dismiss()
            }
        }
    }

    override fun dismiss() {
        visibleState.value = false
        transition.targetState = false
    }

    override fun onDispose() {
        // Only the most recently stored continuation is cancelled.
        continuation?.cancel()
    }
}
