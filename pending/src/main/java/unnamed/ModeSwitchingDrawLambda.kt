/*
 * Serves two unrelated callbacks, selected by which constructor is used. The first builds a
 * per-frame animation callback that drives an anchored drag from the animation's value and
 * velocity and stops at a threshold it must not cross. The second builds a cached draw block that
 * strokes a gray border around a shape, then fills that border with a rotating sweep gradient. The
 * fields hold different objects in each mode, so each branch casts them back before use.
 */
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.AnchoredDraggableKt
import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Dp
import com.zenveria.seven.legacy.ui.viewutils.duplicateAndShiftList
import kotlin.jvm.internal.Ref

class ModeSwitchingDrawLambda private constructor(
    private val mode: Byte,
    private val threshold: Float,
    private val target: Any,
    private val items: Any,
    private val state: Any,
) : (Any?) -> Any? {
    /**
     * In this mode, target holds the last dragged offset, state holds the last velocity, and items
     * is the drag scope being moved.
     */
    constructor(
        threshold: Float,
        target: Ref.FloatRef,
        items: AnchoredDragScope,
        state: Ref.FloatRef,
    ) : this(0, threshold, target, items, state)
    /**
     * In this mode, threshold is the border width in dp, target is the shape, state is the
     * rotation angle and items are the gradient colors.
     */
    constructor(threshold: Float, target: Shape, state: State<Float>, items: List<Color>) : this(1, threshold, target, items, state)

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0.toByte() -> {
                val ref = target as Ref.FloatRef
                val scope = items as AnchoredDragScope
                val ref2 = state as Ref.FloatRef
                val scope1 = p1 as AnimationScope<Float, *>
                // True only when the new value and the previous offset lie strictly on opposite
                // sides of the threshold. For example, with threshold 0.5, a previous offset of
                // 0.3 and a value of 0.7 count as a crossing; a value equal to 0.5 does not.
                if (scope1.value < threshold && ref.element > threshold || scope1.value > threshold && ref.element < threshold) {
                    val coerced_0 = AnchoredDraggableKt.coerceToTarget(scope1.value, threshold)
                    scope.dragTo(coerced_0, scope1.velocity)
                    // A NaN velocity is stored as zero, so the next read sees a finite number.
                    ref2.element = if (scope1.velocity.isNaN()) {
                        0.0f
                    } else {
                        scope1.velocity
                    }
                    ref.element = coerced_0
                    // Stops the animation after the capped drag, so no frame beyond the threshold
                    // is applied.
                    scope1.cancelAnimation()
                } else {
                    // With no crossing, the drag follows the animation exactly, and the value and
                    // velocity are recorded for the next frame's check.
                    scope.dragTo(scope1.value, scope1.velocity)
                    ref2.element = scope1.velocity
                    ref.element = scope1.value
                }
                Unit
            }

            else -> {
                val shape = target as Shape
                val state = this.state as State<Float>
                val list = items as List<Color>
                val scope = p1 as CacheDrawScope
                // For example, a threshold of 2 at density 3 gives 6px, and the stroke below is
                // then 12px wide.
                val borderWidth = with(scope) { Dp(threshold).toPx() }
                // Create an outline for the shape based on the block size
                val outline = shape.createOutline(scope.size, scope.layoutDirection, scope)

                // Retrieve the bounds of the outline
                outline.bounds

                scope.onDrawWithContent {
                    // Draw the content passed to this draw block
                    drawContent()

                    // Create a new layer for the composable
                    val canvas = drawContext.canvas
                    // The layer isolates the gray stroke from the content already drawn. The SrcIn
                    // circle below then keeps its pixels only where the stroke was drawn, so the
                    // gradient becomes a colored border over untouched content.
                    val checkPoint = canvas.nativeCanvas.saveLayer(null, null)

                    // Draw the border around the outline of the shape

                    drawOutline(
                        outline = outline,
                        color = Color.Gray,
                        style = Stroke(width = 2.0f * borderWidth)
                    )

                    // Define the rotation angle in real time based on the `state`
                    val rotationAngle = state.value

                    // Save the current state of the drawing context
                    // Rotation animation of sweep gradient
                    val savedSize = drawContext.size
                    // Saving before the rotation and restoring in finally keeps the rotation from
                    // leaking into later drawing, even if drawing throws.
                    drawContext.canvas.save()
                    try {
                        // The angle is in degrees and the rotation is about the box center, so
                        // advancing state.value spins the gradient.
                        drawContext.transform.rotate(rotationAngle, center)
                        drawCircle(
                            brush = Brush.sweepGradient(
                                duplicateAndShiftList(
                                    list
                                )
                            ),
                            radius = this.size.width,
                            alpha = 1.0f,
                            blendMode = BlendMode.SrcIn
                        )
                    } finally {
                        drawContext.canvas.restore()
                        drawContext.size = savedSize
                    }

                    // Restore the canvas to its previous state
                    canvas.nativeCanvas.restoreToCount(checkPoint)
                }
            }
        }
    }
}
