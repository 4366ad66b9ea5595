/*
 * Suspends until the seekable transition state's waitForComposition call returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.core.SeekableTransitionState

class WaitForCompositionContinuation(
    val seekableTransitionState: SeekableTransitionState<*>,
) {
    suspend fun invokeSuspend() {
        seekableTransitionState.waitForComposition()
    }
}
