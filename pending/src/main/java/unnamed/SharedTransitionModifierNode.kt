/*
 * Connects a SharedTransitionScopeImpl to layout, drawing and snapshot observation. Measure passes
 * the child's constraints through unchanged and hands placement to SharedTransitionPlacement.
 * Attaching starts observing the scope's observeAnimatingBlock and gives the scope a callback that
 * redraws this node. Each observed change makes the scope recompute its activeness and then starts
 * observing again. Drawing paints the content and then the scope's overlay, with optional debug
 * visuals around the overlay.
 */
package unnamed

import androidx.compose.animation.LocalLookaheadAnimationVisualDebugConfig
import androidx.compose.animation.SharedTransitionScopeImpl
import androidx.compose.animation.isLookaheadAnimationVisualDebuggingEnabledDefault
import androidx.compose.animation.isLookaheadAnimationVisualDebuggingForceEnabled
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.node.requireGraphicsContext
import androidx.compose.ui.unit.Constraints

internal class SharedTransitionModifierNode : Modifier.Node(), LayoutModifierNode, ObserverModifierNode,
    DrawModifierNode, CompositionLocalConsumerModifierNode {

    /**
     * Must be assigned before the node attaches, because onAttach reads it straight away; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var transitionScope: SharedTransitionScopeImpl

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // The node reports the child's own size, so it adds nothing to the layout size.
        val placeable = measurable.measure(constraints)
        return layout(
            placeable.width,
            placeable.height,
            placementBlock = SharedTransitionPlacement(this, this@SharedTransitionModifierNode, placeable)
        )
    }

    override fun onAttach() {
        super.onAttach()
        // observeReads runs the block now and records the snapshot state it reads; a later change
        // to any of that state calls onObservedReadsChanged.
        observeReads(transitionScope.observeAnimatingBlock)
        // The scope can now request a redraw of this node, so overlay content painted in draw is
        // refreshed.
        transitionScope.invalidateOverlay = { invalidateDraw() }
    }

    override fun onDetach() {
        // Cleared so the scope no longer invalidates a node that has left the tree.
        transitionScope.invalidateOverlay = null
    }

    override fun onObservedReadsChanged() {
        // Activeness is recomputed before observing again, so isTransitionActive already holds the
        // new value when draw checks it.
        transitionScope.updateTransitionActiveness()
        // Re-observe the reads
        observeReads(transitionScope.observeAnimatingBlock)
    }

    override fun ContentDrawScope.draw() {
        // Content is drawn first, so the overlay is painted on top of it.
        drawContent()
        // When neither debug flag is set, the debug config local is never read and only the
        // overlay is drawn.
        if (!isLookaheadAnimationVisualDebuggingEnabledDefault &&
            !isLookaheadAnimationVisualDebuggingForceEnabled
        ) {
            transitionScope.drawInOverlay(
                this,
                requireGraphicsContext()
            )
            return
        }

        val debugConfig =
            currentValueOf(LocalLookaheadAnimationVisualDebugConfig)

        // Debug visualizations surround the overlay while a transition is running
        if (debugConfig.isEnabled && transitionScope.isTransitionActive) {
            // Drawn before the overlay, so this layer sits beneath the overlay content.
            transitionScope.lookaheadAnimationVisualDebugHelper.drawOverlay(
                this,
                debugConfig.overlayColor
            )
        }
        transitionScope.drawInOverlay(this, requireGraphicsContext())

        if (debugConfig.isEnabled && transitionScope.isTransitionActive) {
            // Drawn after the overlay, so these visuals end up on top of everything.
            transitionScope.lookaheadAnimationVisualDebugHelper.drawGlobalVisualizations(
                this
            )
        }
    }
}
