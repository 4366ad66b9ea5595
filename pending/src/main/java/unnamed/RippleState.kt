/*
 * Tracks hover, focus and drag interactions in arrival order and animates one alpha value toward
 * the level for the most recent interaction still active, dropping to zero when none remain.
 * handleInteraction is fed each interaction and starts the animations in the given scope.
 * drawRipple reads the current animated alpha at draw time, so each frame shows the animation's
 * progress.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.incomingStateLayerAnimationSpecFor
import androidx.compose.material.ripple.outgoingStateLayerAnimationSpecFor
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RippleState(
    private val bounded: Boolean,
    private val alphaProvider: () -> RippleAlpha
) {
    private val alpha = Animatable(initialValue = 0F)
    /**
     * Ordered by arrival; the last entry decides the target alpha. End events remove the start
     * they are paired with, so an end whose start was never added leaves the list unchanged.
     */
    private val interactions = mutableListOf<Interaction>()
    private var currentInteraction: Interaction? = null

    fun handleInteraction(interaction: Interaction, scope: CoroutineScope) {
        when (interaction) {
            is HoverInteraction.Enter -> {
                interactions.add(interaction)
            }

            is HoverInteraction.Exit -> {
                interactions.remove(interaction.enter)
            }

            is FocusInteraction.Focus -> {
                interactions.add(interaction)
            }

            is FocusInteraction.Unfocus -> {
                interactions.remove(interaction.focus)
            }

            is DragInteraction.Start -> {
                interactions.add(interaction)
            }

            is DragInteraction.Stop -> {
                interactions.remove(interaction.start)
            }

            is DragInteraction.Cancel -> {
                interactions.remove(interaction.start)
            }

            else -> return
        }

        // Example: hover enter, then focus, then hover exit leaves only the focus, so focusedAlpha
        // becomes the target.
        val newInteraction = interactions.lastOrNull()
        // An unchanged top interaction starts no new animation, for instance when an older entry
        // below it is removed.
        if (currentInteraction == newInteraction) return

        if (newInteraction != null) {
            // The alpha is read from alphaProvider on each change, so the latest RippleAlpha
            // values apply.
            val alphaTarget =
                when (newInteraction) {
                    is HoverInteraction.Enter -> { alphaProvider().hoveredAlpha }
                    is FocusInteraction.Focus -> { alphaProvider().focusedAlpha }
                    is DragInteraction.Start -> { alphaProvider().draggedAlpha }
                    else -> { 0f }
                }
            val incoming = incomingStateLayerAnimationSpecFor(newInteraction)
            // A new animateTo on the same Animatable cancels any animation still running, so the
            // newest target wins.
            scope.launch { alpha.animateTo(alphaTarget, incoming) }
        } else {
            // Keeps the interaction being left before the field is overwritten below, so the
            // outgoing spec matches it.
            val currentInteraction = currentInteraction
            val outgoing = outgoingStateLayerAnimationSpecFor(currentInteraction)
            scope.launch { alpha.animateTo(0f, outgoing) }
        }
        currentInteraction = newInteraction
    }

    fun drawRipple(
        scope: DrawScope,
        radius: Float,
        color: Color
    ) {
        with(scope) {
            val alpha = alpha.value
            // Nothing is drawn while the alpha is at zero.
            if (alpha > 0F) {
                val ripple = color.copy(alpha = alpha)
                if (bounded) {
                    with(scope) {
                        val clipOp = ClipOp.Intersect
                        val previousSize = drawContext.size
                        // The save and the restore in finally undo the clip and restore the size
                        // even if drawing throws, so later drawing is not clipped.
                        drawContext.canvas.save()
                        try {
                            drawContext.transform.clipRect(0.0F, 0.0F, size.width, size.height, clipOp)
                            drawCircle(ripple, radius)
                        } finally {
                            drawContext.canvas.restore()
                            drawContext.size = previousSize
                        }
                    }
                } else {
                    drawCircle(ripple, radius)
                }
            }
        }
    }
}
