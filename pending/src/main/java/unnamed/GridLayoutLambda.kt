/*
 * One callback class with two jobs, picked by kind. Kind 0, from the second constructor, sums the
 * main-axis size of each prefetched grid line. It bumps a counter shared through Ref.IntRef, and
 * once every request has reported it hands the collected sizes to onPrefetch. Kind 1, from the
 * first constructor, places an optional header at the top and then stacks the rail items below it
 * using a vertical Arrangement. Both constructors pack their arguments into the same generic
 * fields, and invoke casts them back.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchResultScopeImpl
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.material3.c
import androidx.compose.material3.d
import androidx.compose.runtime.State
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp
import java.io.Serializable
import kotlin.jvm.internal.Ref

class GridLayoutLambda private constructor(
    val kind: Byte,
    val index: Int,
    val source: Any?,
    val ref: Serializable,
    val items: List<*>?,
    val action: Any?,
    val state: Any?,
) : (Any?) -> Unit {

    // Places the header and the rail items
    constructor(
        maxHeight: Int,
        density: MeasureScope,
        headerContents: Ref.ObjectRef<Placeable?>,
        listContents: ArrayList<Placeable>?,
        flowVertical: Arrangement.Vertical,
        itemSpacing: State<Dp>,
    ) : this(1, maxHeight, density, headerContents, listContents, flowVertical, itemSpacing)

    // Collects the size of a prefetched grid line
    constructor(
        lineSizes: ArrayList<Int>?,
        requestIndex: Ref.IntRef,
        requests: List<*>,
        onPrefetch: ((LazyGridPrefetchResultScopeImpl) -> Unit)?,
        lineIndex: Int,
        measureResult: LazyGridMeasureResult,
    ) : this(0, lineIndex, requests, requestIndex, lineSizes, onPrefetch, measureResult)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p0: Any?
    ) {
        when (kind.toInt()) {
            0 -> {
                // requestIndex is shared by every callback for the same line, so the count spans
                // all requests for that line.
                val requestIndex = ref as Ref.IntRef
                val requests = source as List<*>
                val onPrefetch = action as ((LazyGridPrefetchResultScopeImpl) -> Unit)?
                val measureResult = state as LazyGridMeasureResult
                val lineSizes = items as MutableList<Int>?
                val scope = p0 as LazyLayoutPrefetchState.PrefetchResultScope

                var lineSize = 0
                // Sums sizes along the scroll axis. In a vertical grid, placeables 40, 40 and 36
                // tall give a lineSize of 116.
                for (placeableIndex in 0 until scope.placeablesCount) {
                    lineSize += if (measureResult.orientation == Orientation.Vertical) {
                        scope.getSize(placeableIndex).height
                    } else {
                        scope.getSize(placeableIndex).width
                    }
                }

                // A null lineSizes skips the recording, and the callback below is skipped as well.
                lineSizes?.add(lineSize)

                // Only the call that makes the count equal requests.size fires onPrefetch. With an
                // empty request list the count is already past zero after one call, so the
                // callback never fires.
                requestIndex.element++
                if (requestIndex.element == requests.size) {
                    if (onPrefetch != null && lineSizes != null) {
                        onPrefetch(LazyGridPrefetchResultScopeImpl(index, lineSizes))
                    }
                }
            }
            else -> {
                val density = source as MeasureScope
                val headerContents = ref as Ref.ObjectRef<Placeable?>
                val flowVertical = action as Arrangement.Vertical
                val listCategory = state as State<Dp>
                val listContents = items as List<Placeable>?
                val placementScope = p0 as Placeable.PlacementScope

                // headerHeight starts as the space left for items: maxHeight minus c in pixels.
                // For example, 600 minus 16 gives 584.
                var headerHeight = index - with(density) { c.roundToPx() }

                var i = 0

                val header = headerContents.element

                // A header measured at zero height is skipped, so its spacing d is not added
                // either.
                if (header != null && header.height > 0) {
                    with(placementScope) {
                        header.placeRelative(0, 0)
                    }

                    val roundToPx = with(density) { d.roundToPx() }

                    // i becomes the items' vertical offset. A 40px header plus d of 8px gives 48.
                    i = header.height + roundToPx
                }

                if (listContents != null) {
                    // For every arrangement except Center, the header's share is removed from the
                    // space. In the example that leaves 584 - 48 = 536.
                    if (flowVertical != Arrangement.Center) {
                        headerHeight -= i
                    }

                    val iArr = IntArray(
                        listContents.size,
                    )

                    val size = listContents.size
                    for (itemIndex in 0 until size) {
                        // Each item's size includes the spacing after it, except for the last
                        // item. Items 100 and 100 with a spacing of 12 give sizes 112 and 100.
                        iArr[itemIndex] = listContents[itemIndex].height

                        if (itemIndex < listContents.size - 1) {
                            val roundToPx2 = with(density) { listCategory.value.roundToPx() }

                            iArr[itemIndex] = roundToPx2 + iArr[itemIndex]
                        }
                    }

                    val iArr2 = IntArray(
                        listContents.size,
                    )

                    with(flowVertical) {
                        // Fills iArr2 with the top of each item inside headerHeight. With Top, the
                        // example gives 0 and 112.
                        density.arrange(headerHeight, iArr, iArr2)
                    }

                    if (flowVertical == Arrangement.Center) {
                        // Center arranges items across the full space without the header's share,
                        // so the header offset is dropped too.
                        i = 0
                    }

                    val size2 = listContents.size
                    for (itemIndex in 0 until size2) {
                        with(placementScope) {
                            // Final y is the arranged position plus the offset. In the example the
                            // items land at 48 and 160.
                            listContents[itemIndex].placeRelative(0, iArr2[itemIndex] + i)
                        }
                    }
                }
            }
        }
    }
}
