/*
 * Returns one reading of an Accompanist pager, chosen by mode: whether it is scrolling, the most
 * visible page index, a clamped page offset, or the total item count.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListItemInfo
import com.google.accompanist.pager.PagerState

// Reads a value of the pager state; the mode selects which one.
class PagerStateLambda(
    val pagerState: PagerState,
    val mode: Byte,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (mode) {
            0.toByte() -> {
                return pagerState.isScrollInProgress
            }
            1.toByte() -> {
                return pagerState.mostVisiblePageLayoutInfo?.index
            }
            2.toByte() -> {
                pagerState.a()?.let { info: LazyListItemInfo ->
                    val offset = -info.offset.toFloat()
                    val size = info.size
                    val spacing = pagerState.itemSpacing
                    // Example: info.offset 120, size 400 and spacing 0 give -120 / 400 = -0.3. The
                    // result is clamped to the range -0.5 to 0.5.
                    return (offset / (size + spacing)).coerceIn(-0.5f, 0.5f)
                }
                // Reached when a() returns null.
                return 0f
            }
            else -> {
                // Any mode other than 0, 1 or 2 lands here.
                return pagerState.lazyListState.layoutInfo.totalItemsCount
            }
        }
    }
}
