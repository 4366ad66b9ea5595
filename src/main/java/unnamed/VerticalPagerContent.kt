/*
 * Passes every parameter unchanged to Accompanist's VerticalPager and adds no state or behavior of
 * its own. The page count, pager state and key function decide which pages exist and how they are
 * identified, and pageContent receives each composed page's index.
 */
package unnamed

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.VerticalPager

@Composable
internal fun VerticalPagerContent(
    pageCount: Int,
    modifier: Modifier,
    state: PagerState,
    reverseLayout: Boolean,
    itemSpacing: Dp,
    contentPadding: PaddingValues,
    horizontalAlignment: Alignment.Horizontal,
    flingBehavior: FlingBehavior,
    key: ((index: Int) -> Any)?,
    userScrollEnabled: Boolean,
    pageContent: @Composable PagerScope.(index: Int) -> Unit,
) {
    // The arguments are passed by position, so they must stay in VerticalPager's parameter order
    // if either signature changes.
    VerticalPager(
        pageCount,
        modifier,
        state,
        reverseLayout,
        itemSpacing,
        contentPadding,
        horizontalAlignment,
        flingBehavior,
        key,
        userScrollEnabled,
        pageContent
    )
}
