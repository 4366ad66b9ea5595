/*
 * Animates an enter/exit transition's size, offset and slide inside measure. A lookahead pass
 * records the child's measured size in lastSize. The next main pass uses that size as the start
 * value, animates size (clamped to the constraints), offset and slide through deferred animations
 * targeted by TargetValueByState, and hands placement to AnimatedPlacementBlock. currentAlignment
 * is chosen once per transition run and cleared once the transition settles. onAttach clears
 * lastSize, and onPlaced shares the coordinates with the transform state.
 */
package unnamed

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.GraphicsLayerBlockForEnterExit
import androidx.compose.animation.InvalidSize
import androidx.compose.animation.LayoutModifierNodeWithPassThroughIntrinsics
import androidx.compose.animation.SharedMutableTransformState
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.Transition
import androidx.compose.animation.isValid
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrain

class TransitionSizeModifier(
    var transition: Transition<EnterExitState>,
    var sizeAnimation: Transition<EnterExitState>.DeferredAnimation<IntSize, AnimationVector2D>?,
    var offsetAnimation: Transition<EnterExitState>.DeferredAnimation<IntOffset, AnimationVector2D>?,
    var slideAnimation: Transition<EnterExitState>.DeferredAnimation<IntOffset, AnimationVector2D>?,
    var enterTransition: EnterTransition,
    var exitTransition: ExitTransition,
    var sharedTransformState: SharedMutableTransformState,
    var enabledCheck: () -> Boolean,
    var graphicsLayerBlock: GraphicsLayerBlockForEnterExit
) : LayoutModifierNodeWithPassThroughIntrinsics(), LayoutAwareModifierNode {
    var currentAlignment: Alignment? = null
    /**
     * Holds InvalidSize until a lookahead pass records a size.
     */
    var lastSize: IntSize = InvalidSize

    /**
     * While entering (PreEnter to Visible), the enter transition's changeSize alignment wins and
     * the exit one is the fallback; any other segment reverses that priority, and null means
     * neither transition has one.
     */
    val alignment: Alignment?
        get() =
            if (
                with(transition.segment) { EnterExitState.PreEnter isTransitioningTo EnterExitState.Visible }
            ) {
                enterTransition.data.changeSize?.alignment
                    ?: exitTransition.data.changeSize?.alignment
            } else {
                exitTransition.data.changeSize?.alignment ?: enterTransition.data.changeSize?.alignment
            }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Reset alignment if the transition run has finished
        if (transition.currentState == transition.targetState) {
            currentAlignment = null
        } else if (currentAlignment == null) {
            // Chosen only once per run, so a later change in alignment takes effect after the
            // transition settles; TopStart applies when neither transition gives an alignment.
            currentAlignment = alignment ?: Alignment.TopStart
        }
        // During lookahead the measured size is recorded and passed through as the result.
        return if (isLookingAhead) {
            measurable.measure(constraints).let {
                val size = IntSize(it.width, it.height)
                // Kept so that the following main pass starts from the lookahead size.
                lastSize = size
                layout(size.width, size.height) { it.place(IntOffset.Zero) }
            }
        } else if (!enabledCheck()) {
            // When disabled, the child is measured and placed at the origin with no animation
            // applied.
            val placeable = measurable.measure(constraints)
            layout(placeable.width, placeable.height) { placeable.place(0, 0, 0f) }
        } else {
            val layerBlock = graphicsLayerBlock.init()
            val placeable = measurable.measure(constraints)

            val size = IntSize(placeable.width, placeable.height)
            // Prefer the size recorded during lookahead, if there is one
            val start = if (lastSize.isValid()) lastSize else size
            // Without a size animation the child's own size is used.
            val sizeValue =
                sizeAnimation?.animate(sizeConverter, TargetValueByState(this@TransitionSizeModifier, start, 0))
                    ?.value ?: size
            // Clamps the size to the constraints; for example, an animated 200x100 under a
            // maxWidth of 150 becomes 150x100.
            val constrained = constraints.constrain(sizeValue)
            // Without an offset animation the offset stays IntOffset.Zero.
            val offsetValue = offsetAnimation?.animate(
                OffsetConverter.INSTANCE,
                TargetValueByState(this@TransitionSizeModifier, start, 2)
            )?.value ?: IntOffset.Zero
            // The slide resumes from the shared state's handoff value and velocity; it is null
            // when there is no slide animation, and the placement block receives that null.
            val slide =
                slideAnimation?.animate(
                    slideConverter,
                    sharedTransformState.slideHandoffValue,
                    sharedTransformState.slideHandoffVelocity,
                    TargetValueByState(this@TransitionSizeModifier, start, 1)
                )
            // The layout takes the clamped animated size while the child keeps its measured size;
            // the placement block receives both sizes together with the start size, offset, slide
            // and layer block.
            layout(
                constrained.width,
                constrained.height,
                placementBlock = AnimatedPlacementBlock(
                    this@TransitionSizeModifier,
                    slide,
                    size,
                    start,
                    constrained,
                    placeable,
                    offsetValue,
                    layerBlock
                )
            )
        }
    }

    init {
        // Default constraints; the result is not kept
        Constraints()
    }

    /**
     * Both converters capture this node, so they are created once per node.
     */
    val sizeConverter = SizeConverter(this)
    val slideConverter = SlideConverter(this)

    override fun onAttach() {
        super.onAttach()
        // Clears the recorded size so a reattached node does not start from a stale lookahead
        // size.
        lastSize = InvalidSize
    }

    override fun onPlaced(coordinates: LayoutCoordinates) {
        // Runs on every placement, so the shared state always holds this node's latest
        // coordinates.
        sharedTransformState.setParentLayoutCoordinates(coordinates)
    }
}
