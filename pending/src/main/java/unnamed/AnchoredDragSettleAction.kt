/*
 * Settles an anchored draggable onto the anchor passed as prevAnchor once a drag is released,
 * starting from its current offset. If the release velocity points toward that anchor and a free
 * decay from it would reach or pass the anchor, it runs a decay animation driven by
 * SettleDecayBlock. Otherwise it animates there with animationSpec through animateTo.
 * remainingOffset is shared with the caller: the decay path passes it to SettleDecayBlock, and the
 * animateTo path sets it to 0 when it finishes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo
import kotlin.jvm.internal.Ref

class AnchoredDragSettleAction(
    private val draggableState: AnchoredDraggableState<Any?>,
    private val velocity: Float,
    private val animationSpec: AnimationSpec<Float>,
    private val remainingOffset: Ref.FloatRef,
    private val decaySpec: DecayAnimationSpec<Float>,
) : suspend AnchoredDragScope.(DraggableAnchors<Any?>, Any?) -> Unit {
    override suspend fun invoke(
        scope: AnchoredDragScope,
        anchors: DraggableAnchors<Any?>,
        prevAnchor: Any?,
    ) {
        // positionOf gives NaN when the anchor is absent, and then nothing is animated.
        val targetOffset = anchors.positionOf(prevAnchor)
        if (!targetOffset.isNaN()) {
            val latestOffset =
                Ref.FloatRef().also {
                    // A NaN offset, meaning the state has no offset yet, is treated as 0 so the
                    // math below stays finite.
                    it.element =
                        if (draggableState.offset.isNaN()) {
                            0f
                        } else {
                            draggableState.offset
                        }
                }
            if (latestOffset.element != targetOffset) {
                // A negative product means the velocity points away from the target, and zero
                // velocity has no fling to decay; both go to animateTo. Example: offset 40, target
                // 100 and velocity 500 give a product of 30000, so the decay check runs.
                if (!((targetOffset - latestOffset.element) * velocity < 0) && velocity != 0f) {
                    val decayOffset = decaySpec.calculateTargetValue(latestOffset.element, velocity)
                    // Example: with velocity 500 and target 100, a decay end of 150 passes the
                    // target and the decay runs, but an end of 80 falls short and animateTo is
                    // used instead.
                    if (if (velocity > 0) decayOffset >= targetOffset else decayOffset <= targetOffset) {
                        AnimationState(
                                initialValue = latestOffset.element,
                                initialVelocity = velocity,
                            )
                            .animateDecay(
                                decaySpec,
                                block = SettleDecayBlock(targetOffset, latestOffset, scope, remainingOffset),
                            )
                    } else {
                        animateTo(
                            draggableState,
                            velocity,
                            scope,
                            anchors,
                            prevAnchor,
                            animationSpec,
                        )
                        // No offset remains once animateTo has carried the state to the anchor.
                        remainingOffset.element = 0f
                    }
                } else {
                    animateTo(
                        draggableState,
                        velocity,
                        scope,
                        anchors,
                        prevAnchor,
                        animationSpec,
                    )
                    remainingOffset.element = 0f
                }
            }
        }
    }
}
