/*
 * Runs one suspending pager action chosen by mode: 0 animateToPreviousPage, 1 animateToNextPage, 2
 * stopScroll.
 */
package unnamed

import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.animateToNextPage
import androidx.compose.foundation.pager.animateToPreviousPage

class PagerScrollLambda(private val pagerState: PagerState,
                            private val mode: Byte) {
    suspend operator fun invoke() {
        // Any other mode animates to currentPage + 1, for example from page 4 to page 5.
        when(mode) {
            0.toByte() -> { pagerState.animateToPreviousPage() }
            1.toByte() -> { pagerState.animateToNextPage() }
            2.toByte() -> { pagerState.stopScroll() }
            else -> { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
        }
    }
}
