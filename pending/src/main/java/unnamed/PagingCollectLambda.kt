/*
 * Mode 0 collects the LazyPagingItems' paging data; any other mode collects its load state.
 */
package unnamed

import androidx.paging.compose.LazyPagingItems

class PagingCollectLambda(
    private val mode: Byte,
    private val items: LazyPagingItems<Any>,
) {
    suspend operator fun invoke() {
        when (mode.toInt()) {
            0 -> items.collectPagingData()
            else -> items.collectLoadState()
        }
    }
}
