/*
 * Two snap-target index mappers: a one-step clamp and a pass-through.
 */
package unnamed

import dev.chrisbanes.snapper.SnapperLayoutInfo

/**
 * E.g. current 4, target 9 gives 5, then kept within 0 until totalItemsCount.
 */
private val clampIndex: (SnapperLayoutInfo, currentIndex: Int, targetIndex: Int) -> Int =
    { info, currentIndex, targetIndex -> (targetIndex.coerceIn(currentIndex - 1, currentIndex + 1)).coerceIn(0, (info.totalItemsCount - 1)) }

private val identityIndex: (SnapperLayoutInfo, currentIndex: Int, targetIndex: Int) -> Int =
    { _, _, targetIndex -> targetIndex }
