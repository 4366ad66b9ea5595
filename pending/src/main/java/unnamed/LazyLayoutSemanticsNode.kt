/*
 * Semantics node for a lazy list or grid. It marks the layout as a traversal group and exposes
 * index-for-key lookup. It sets the scroll axis range on the axis matching orientation, adds an
 * optional scroll-to-index action and a viewport-length query, and reports collection info from
 * semanticState. updateScrollState rebuilds the scroll range and the scroll-to-index action from
 * reverse and canScrollToIndex. It runs once in init, and must run again after either of those
 * values changes, before semantics are next read.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.getScrollViewportLength
import androidx.compose.ui.semantics.horizontalScrollAxisRange
import androidx.compose.ui.semantics.indexForKey
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.scrollToIndex
import androidx.compose.ui.semantics.verticalScrollAxisRange

class LazyLayoutSemanticsNode(
    var valueProvider: () -> Any?,
    var semanticState: LazyLayoutSemanticState,
    var orientation: Orientation,
    var canScrollToIndex: Boolean,
    var reverse: Boolean,
) : Modifier.Node(), SemanticsModifierNode {
    /**
     * Assigned by updateScrollState in init, so applySemantics always finds it set.
     */
    lateinit var scrollAxisRange: ScrollAxisRange
    /**
     * Stays null when canScrollToIndex is false, and then no scroll-to-index action is exposed.
     */
    var scrollToIndex: IndexLambda? = null
    val indexForKey = IndexLambda(
        this,
        0,
    )

    init {
        updateScrollState()
    }

    override fun SemanticsPropertyReceiver.applySemantics() {
        isTraversalGroup = true

        this.indexForKey(
            indexForKey,
        )

        // Only one axis gets a range. An orientation other than Vertical is treated as horizontal.
        if (orientation == Orientation.Vertical) {
            verticalScrollAxisRange = scrollAxisRange
        } else {
            horizontalScrollAxisRange = scrollAxisRange
        }

        val scrollAction = scrollToIndex

        if (scrollAction != null) {
            this.scrollToIndex(
                action = scrollAction,
            )
        }

        this.getScrollViewportLength(
            action = ScrollLambda(
                this@LazyLayoutSemanticsNode,
                2,
            ),
        )

        // Collection info is taken fresh from semanticState each time semantics are applied.
        collectionInfo = semanticState.collectionInfo()
    }

    fun updateScrollState() {
        scrollAxisRange = ScrollAxisRange(
            ScrollLambda(
                this,
                0,
            ),
            ScrollLambda(
                this,
                1,
            ),
            reverse,
        )

        scrollToIndex = if (canScrollToIndex) {
            IndexLambda(
                this,
                1,
            )
        } else {
            null
        }
    }

    /**
     * With auto-invalidation off, Compose does not re-run semantics when this node is updated, so
     * whoever updates it must request invalidation.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false
}
