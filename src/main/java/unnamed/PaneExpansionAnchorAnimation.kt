/*
 * Suspends while the pane expansion state animates to the given anchor, and returns once animateTo
 * completes.
 */
package unnamed

import androidx.compose.material3.adaptive.layout.PaneExpansionAnchor
import androidx.compose.material3.adaptive.layout.PaneExpansionState

internal suspend fun PaneExpansionAnchorAnimation(
    state: PaneExpansionState,
    target: PaneExpansionAnchor
): Unit = state.animateTo(target)
