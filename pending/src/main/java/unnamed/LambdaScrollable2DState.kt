package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.Scroll2DScope
import androidx.compose.foundation.gestures.Scrollable2DState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.coroutineScope

/**
 * [Scrollable2DState] that hands every raw scroll delta to [consumeScrollDelta]
 * and tracks whether a scroll is in progress.
 */
class LambdaScrollable2DState(
    private val consumeScrollDelta: (Offset) -> Offset
): Scrollable2DState {

    /**
     * scrollBy calls inside scroll blocks go through dispatchRawDelta, so both paths end in
     * consumeScrollDelta.
     */
    private val scrollScope: Scroll2DScope = object : Scroll2DScope {
        override fun scrollBy(pixels: Offset): Offset = dispatchRawDelta(pixels)
    }

    private val mutatorMutex = MutatorMutex()

    /**
     * Whether this [Scrollable2DState] is currently scrolling by gesture or animation.
     */
    override val isScrollInProgress: Boolean
        get() = isScrolling.value

    private val isScrolling = mutableStateOf(false)

    override suspend fun scroll(
        scrollPriority: MutatePriority,
        @BuilderInference block: suspend Scroll2DScope.() -> Unit
    ) {
        coroutineScope {
            // MutatorMutex cancels a running block when the new priority is equal or higher. The
            // flag is set and cleared inside the block, so a cancelled block does not clear the
            // flag of the one that replaced it.
            mutatorMutex.mutateWith(scrollScope, scrollPriority) {
                isScrolling.value = true
                try {
                    block()
                } finally {
                    isScrolling.value = false
                }
            }
        }
    }

    override fun dispatchRawDelta(delta: Offset): Offset {
        return consumeScrollDelta(delta)
    }

    /**
     * Every offset counts as scrollable; consumeScrollDelta decides how much is taken.
     */
    override fun canScroll(offset: Offset): Boolean {
        return true
    }

}
