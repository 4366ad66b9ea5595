/*
 * Mode 0 animates a lazy layout item's placement offset; any other mode passes the offset to a
 * node's pointer handler and then shows a text context menu. Constructor arguments are cast per
 * mode, so their types must match it.
 */
package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimationKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import java.util.concurrent.CancellationException

class PlacementAndContextMenuLambda(
    private val mode: Byte,
    private val receiver: Any,
    private val parameter: Any,
    private val offset: Any,
    private val value: PositionTrackingNode? = null,
) {
    suspend operator fun invoke() {
        when (mode.toInt()) {
            0 -> {
                val item = receiver as LazyLayoutItemAnimation
                val itemStartOffset = offset as IntOffset
                try {
                    var currentSpec = parameter as FiniteAnimationSpec<IntOffset>
                    // While an animation is already running, a spec other than a SpringSpec is
                    // swapped for LazyLayoutItemAnimationKt.a.
                    if (item.p.isRunning) {
                        if (currentSpec !is SpringSpec) {
                            currentSpec = LazyLayoutItemAnimationKt.a
                        }
                    }
                    // Without a running animation, the item first snaps to the start offset and c
                    // is called.
                    if (!item.p.isRunning) {
                        item.p.snapTo(itemStartOffset)
                        item.c()
                    }

                    val currentOffset = item.p.value
                    // Example: running at (30, 10) with start (10, 0) gives target (20, 10); after
                    // a snap to (10, 0) the target is (0, 0).
                    val targetOffset = currentOffset - itemStartOffset
                    item.p.animateTo(
                        targetValue = targetOffset,
                        animationSpec = currentSpec,
                        block = ProgressionDaysBuilder(item, targetOffset, 0),
                    )
                    // These flags are cleared only when animateTo returns normally.
                    item.setPlacementAnimationInProgress(false)
                    item.g = false
                } catch (e: CancellationException) {
                    // A cancelled animation leaves the placement flags as they are.
                }
            }
            else -> {
                // value must be non-null here or !! throws; a null handler is skipped and the menu
                // is still shown.
                value!!.pointerInputHandler?.invoke(offset as Offset)
                (parameter as TextContextMenuProvider).showTextContextMenu(receiver as TextContextMenuLauncher)
            }
        }
    }
}
