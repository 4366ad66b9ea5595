/*
 * Registers itemCount items on a LazyListScope, each keyed by keyFactory applied to its index. All
 * items share one composable lambda built from holder, content and model, and each receives its
 * own index.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Adds [itemCount] keyed items to a lazy list; each item is drawn by [PagerPageContent].
class LazyItemsLambda(
    private val itemCount: Int,
    private val keyFactory: (Int) -> Any,
    private val holder: NestedScrollConnection2,
    private val content: Function4<*, *, *, *, *>,
    private val model: ItemScopeData,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The lambda is created with a fixed key and tracking on each time invoke runs, and the
        // same instance serves every index in this call.
        val itemContent = composableLambdaInstance(1889356237, true, PagerPageContent(holder, content, model))
        @Suppress("UNCHECKED_CAST")
        scope.items(
            count = itemCount,
            key = keyFactory,
            itemContent = itemContent as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}
