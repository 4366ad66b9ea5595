/*
 * Renders one pager page as a lazy list item. It wraps the page in a box that joins nested
 * scrolling through the given connection, takes the parent's full width and then relaxes the size
 * constraints for its content. It then runs the page content with the shared pager scope and the
 * item index.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

class PagerItemContent(
    val connection: NestedScrollConnection2,
    val content: @Composable PagerScopeAdapter.(Int) -> Unit,
    val pagerScope: PagerScopeAdapter,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // fillParentMaxWidth is only reachable inside LazyItemScope, hence the with(scope) block;
        // wrapContentSize comes after it, so the box's content is measured with a zero minimum
        // size instead of being forced to the parent's width.
        Box(
            modifier = with(scope) { Modifier
                .nestedScroll(connection)
                .fillParentMaxWidth()
                }
                .wrapContentSize(),
            contentAlignment = Alignment.TopStart
        ) { content(pagerScope, index) }
    }

}
