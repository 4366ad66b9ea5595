package unnamed

import androidx.compose.animation.LocalLookaheadAnimationVisualDebugConfig
import androidx.compose.animation.LookaheadAnimationVisualDebugHelper
import androidx.compose.animation.isLookaheadAnimationVisualDebuggingEnabledDefault
import androidx.compose.animation.isLookaheadAnimationVisualDebuggingForceEnabled
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.currentValueOf

class PlacementBlock(
    private val measureScope: MeasureScope,
    private val modifierNode: SharedTransitionModifierNode,
    private val placeable: Placeable
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            coordinates?.let { coordinates ->
                if (measureScope.isLookingAhead) {
                    modifierNode.transitionScope.lookaheadRoot = coordinates
                } else {
                    modifierNode.transitionScope.root = coordinates
                    if (
                        (isLookaheadAnimationVisualDebuggingEnabledDefault ||
                            isLookaheadAnimationVisualDebuggingForceEnabled) &&
                        modifierNode.currentValueOf(LocalLookaheadAnimationVisualDebugConfig).isEnabled
                    ) {
                        // The debug helper is created once and then reused across placements.
                        if (
                            modifierNode.transitionScope.lookaheadAnimationVisualDebugHelper == null
                        ) {
                            modifierNode.transitionScope.lookaheadAnimationVisualDebugHelper =
                                LookaheadAnimationVisualDebugHelper()
                        }
                        modifierNode.transitionScope.lookaheadAnimationVisualDebugHelper!!
                            .updateDrawingCoordinates(
                                coordinates.findRootCoordinates().positionInRoot(),
                                modifierNode.transitionScope.lookaheadRoot.size
                            )
                    }
                }
            }
            // Placement happens even when coordinates is null.
            placeable.place(0, 0)
        }
    }
}
