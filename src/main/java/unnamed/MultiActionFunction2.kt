/*
 * One-argument function whose behaviour is fixed by kind, with index and captured supplied at
 * construction. Kinds 0 and 1 request focus on a focus target in the direction given by index and
 * record the outcome in a captured ref. Kind 2 finds the largest main-axis size in a prefetched
 * grid line. Kinds 3 and 4 forward nested prefetch of index to a grid's or a list's prefetch
 * strategy. Kind 5 scales a pager page by its distance from the current offset. Any other kind
 * inserts the captured collection into a list at index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchResultScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.layout.lerp
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import kotlin.jvm.internal.Ref
import kotlin.math.abs

public class MultiActionFunction2 : (Any?) -> Any? {
  public val kind: Byte

  public val index: Int

  public val captured: Any?

  constructor(index: Int, captured: Collection<*>) {
    this.kind = 6
    this.index = index
    this.captured = captured
  }

  constructor(captured: Any?, index: Int, kind: Byte) {
    this.kind = kind
    this.index = index
    this.captured = captured
  }

  override fun invoke(focusTargetNode: Any?): Any? {
    when (kind.toInt()) {
      0 -> {
        val isFocused = captured as Ref.BooleanRef
        // The flag is set to true before the request, whatever the request returns.
        isFocused.element = true
        return (focusTargetNode as FocusTargetNode).requestFocus(FocusDirection(index))
      }
      1 -> {
        val focusedRef = captured as Ref.ObjectRef<Any?>
        val isFocused = (focusTargetNode as FocusTargetNode).requestFocus(FocusDirection(index))
        // The ref receives the same value that is returned to the caller.
        focusedRef.element = isFocused
        return isFocused
      }
      2 -> {
        val args = captured as (Int, Int) -> Any?
        val resultScope = focusTargetNode as LazyGridPrefetchResultScope
        // Largest main axis size of the items in the line
        var maxSize = Integer.MIN_VALUE
        // Example: main-axis sizes of 40, 60 and 50 give a maximum of 60, so the callback gets
        // (index, 60).
        for (i in 0 until resultScope.lineItemCount) {
          maxSize = maxOf(maxSize, resultScope.getMainAxisSize(i))
        }
        // An empty line leaves maxSize at Integer.MIN_VALUE, and then the callback is not called.
        if (maxSize != Integer.MIN_VALUE) {
          args.invoke(index, maxSize)
        }
        return Unit
      }
      3 -> {
        val gridState = captured as LazyGridState
        val nestedPrefetchScope2 = focusTargetNode as NestedPrefetchScope
        // The strategy is read without read observation, so this read does not subscribe the
        // caller to changes of it.
        val currentPrefetchStrategy = Snapshot.withoutReadObservation { gridState.prefetchStrategy }
        // onNestedPrefetch is only in scope inside the strategy's receiver, which is why with is
        // used.
        with(currentPrefetchStrategy) {
          nestedPrefetchScope2.onNestedPrefetch(index)
        }
        return Unit
      }
      4 -> {
        val listState = captured as LazyListState
        val nestedPrefetchScope = focusTargetNode as NestedPrefetchScope
        val currentPrefetchStrategy = Snapshot.withoutReadObservation { listState.prefetchStrategy }
        with(currentPrefetchStrategy) {
          nestedPrefetchScope.onNestedPrefetch(index)
        }
        return Unit
      }
      5 -> {
        val args = captured as PagerScope
        val graphicsLayerScope = focusTargetNode as GraphicsLayerScope
        val pageOffset = abs(args.calculateCurrentOffsetForPage(index))
        val startScale = ScaleFactor(0.85f, 0.95f)
        val endScale = ScaleFactor(1.0f, 1.0f)
        // An offset of 0 gives scale (1, 1). An offset of 0.5 gives (0.925, 0.975). Any offset of
        // 1 or more is clamped and gives (0.85, 0.95).
        val interpolatedScale = lerp(
          startScale,
          endScale,
          1f - pageOffset.coerceIn(0f, 1f)
        )
        if (interpolatedScale != ScaleFactor.Unspecified) {
          // The origin sits at the bottom centre, so a page shrinks toward its bottom edge.
          graphicsLayerScope.transformOrigin = TransformOrigin(0.5f, 1f)
          graphicsLayerScope.scaleX = interpolatedScale.scaleX
          graphicsLayerScope.scaleY = interpolatedScale.scaleY
        }
        return Unit
      }
      else -> {
        val intervalContent = captured as Collection<Any?>
        // addAll throws if index lies outside 0 to the list size, and otherwise returns whether
        // the list changed.
        return (focusTargetNode as MutableList<Any?>).addAll(index, intervalContent)
      }
    }
  }
}
