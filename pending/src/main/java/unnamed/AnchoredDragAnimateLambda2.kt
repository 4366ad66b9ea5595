package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo

/**
 * Drag action that animates [state] to the latest target anchor, starting from the state's
 * last velocity.
 *
 * @param state The state of the anchored draggable
 * @param animationSpec The animation used to reach the target anchor
 */
internal fun <T> defaultAnchoredDraggableAnimate(
    state: AnchoredDraggableState<T>,
    animationSpec: AnimationSpec<Float>,
): suspend AnchoredDragScope.(DraggableAnchors<T>, T) -> Unit = { anchors, latestTarget ->
    animateTo(state, state.lastVelocity, this, anchors, latestTarget, animationSpec)
}
