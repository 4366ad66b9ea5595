/*
 * Runs one paging collection chosen by kind, paging data for 0 and load state otherwise, and
 * suspends until it returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.paging.compose.LazyPagingItems
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext

class PagingItemsCollector(
    val context: CoroutineContext,
    val items: LazyPagingItems<*>,
    val kind: Byte
) {

    suspend fun run() {
        // with the empty context there is no context switching involved
       if (context == EmptyCoroutineContext) {
            if (kind == (0).toByte()) {
                items.collectPagingData()
            } else {
                items.collectLoadState()
            }
        } else {
            // Any other context runs the same collection inside withContext, which returns only
            // when the collection does.
            withContext(context) {
                // dispatch to a new context
                if (kind == (0).toByte()) {
                    items.collectPagingData()
                } else {
                    items.collectLoadState()
                }
            }
        }
    }
}
