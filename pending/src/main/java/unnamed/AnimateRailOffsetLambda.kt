/*
 * Drives a modal wide navigation rail toward the anchor of a target value by running a float
 * animation from the state's current offset to that anchor. Each animation frame goes to
 * AnimateRailOffsetAction, which receives this drag scope and the shared start-offset holder.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.material3.ModalWideNavigationRailState
import androidx.compose.material3.WideNavigationRailValue
import androidx.compose.material3.internal.AnchoredDragScope
import androidx.compose.material3.internal.DraggableAnchors
import kotlin.jvm.internal.Ref

// Animates the rail from its current offset to the anchor of the target value.
suspend fun AnchoredDragScope.animateRailOffsetLambda(
	anchors: DraggableAnchors<WideNavigationRailValue>,
	targetValue: WideNavigationRailValue,
	state: ModalWideNavigationRailState,
	initialVelocity: Float,
	animationSpec: AnimationSpec<Float>
) {
	val targetOffset = anchors.positionOf(targetValue)
	// A NaN target position ends the call without animating anything.
	if (targetOffset.isNaN()) return
	val initialOffset = Ref.FloatRef()
	// A NaN current offset makes the animation start from 0 instead.
	initialOffset.element = if (state.currentOffset.isNaN()) 0f else state.currentOffset
	animate(
		initialValue = initialOffset.element,
		targetValue = targetOffset,
		initialVelocity = initialVelocity,
		animationSpec = animationSpec,
		block = AnimateRailOffsetAction(this, initialOffset, 1)
	)
}
