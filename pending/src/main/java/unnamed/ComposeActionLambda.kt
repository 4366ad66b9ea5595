/*
 * One function object whose kind byte picks among eight bodies: drawing, placement, a scroll
 * animation step, bottom-sheet anchors, an animated-content transform and a frame-driven animation
 * update. The constructors only order the same four fields differently. invoke casts first, second
 * and p1 to the types the chosen body expects, so a kind paired with the wrong objects fails with
 * ClassCastException. amount is the single numeric input and serves as an offset, distance,
 * height, z-index or time scale depending on kind.
 */
package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.internal.DraggableAnchorsConfig
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.roundToLong

// Several small Compose lambdas share this class; kind selects which body runs.
class ComposeActionLambda : (Any?) -> Any? {
    val kind: Byte
    val amount: Float
    val first: Any?
    val second: Any?

    constructor(amount: Float, first: Any?, second: Any?, kind: Byte) {
        this.kind = kind
        this.amount = amount
        this.first = first
        this.second = second
    }

    constructor(placeable: Placeable, second: Any?, amount: Float, kind: Byte) {
        this.kind = kind
        this.first = placeable
        this.second = second
        this.amount = amount
    }

    constructor(first: Any?, amount: Float, second: Any?, kind: Byte) {
        this.kind = kind
        this.first = first
        this.amount = amount
        this.second = second
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind.toInt()) {
            0 -> {
                val image = first as ImageBitmap
                val colorFilter = second as ColorFilter?
                val receiver = p1 as ContentDrawScope
                receiver.drawContent()
                val drawContext = receiver.drawContext
                val size = drawContext.size
                // save is paired with the restore step in finally, which runs even if drawImage
                // throws, so the translate and the 45 degree rotation about the origin stay
                // confined to this image.
                drawContext.canvas.save()
                try {
                    val transform = drawContext.transform
                    transform.translate(left = amount)
                    transform.rotate(45f, Offset.Zero)
                    receiver.drawImage(image, colorFilter = colorFilter)
                } finally {
                    DrawScopeSupport.restoreCanvas(drawContext, size)
                }
                Unit
            }
            1 -> {
                val placeable = first as Placeable
                val value = second as PlacementOffset
                val receiver = p1 as Placeable.PlacementScope
                with(receiver) {
                    // Placement happens only when the scope has layout coordinates; otherwise
                    // nothing is placed.
                    if (coordinates != null) {
                        // Any positive amount places at zero offset; zero or negative uses value.x
                        // minus value.y.
                        val offset = if (amount > 0f) IntOffset.Zero else value.x - value.y
                        placeable.placeWithLayer(offset, layerBlock = GraphicsLayerBlock(amount, 0))
                    }
                }
                Unit
            }
            2 -> {
                val lastPosition = first as Ref.FloatRef
                val target = second as LazyLayoutScrollScope
                val animationState = p1 as AnimationScope<Float, AnimationVector1D>
                var actualPosition = 0f
                // amount is the total distance and its sign the direction; the animated value is
                // clamped to it, e.g. amount 100 and value 120 give 100, and amount 0 keeps the
                // position at 0.
                if (amount > 0f) {
                    actualPosition = animationState.value.coerceAtMost(amount)
                } else if (amount < 0f) {
                    actualPosition = animationState.value.coerceAtLeast(amount)
                }
                val delta = actualPosition - lastPosition.element
                // Stop once the scroll could not consume the whole step or the target was clamped.
                if (delta != target.scrollBy(delta) || actualPosition != animationState.value) {
                    animationState.cancelAnimation()
                }
                // Accumulating the delta makes the next frame scroll only the difference from
                // where this one ended.
                lastPosition.element += delta
                Unit
            }
            3 -> {
                val sheetSize = first as IntSize
                val sheetState = second as SheetState
                val config = p1 as DraggableAnchorsConfig<SheetValue>
                with(config) {
                    // amount is the full height: Hidden sits there, a partial stop at half of it,
                    // Expanded at amount minus sheet height floored at 0; e.g. amount 1000 and
                    // sheet 700 give 1000, 500 and 300.
                    SheetValue.Hidden at amount
                    val sheetHeight = sheetSize.height.toFloat()
                    val partHeight = amount / 2f
                    // The half stop is added only when the sheet is taller than that half and
                    // partial expansion is not skipped.
                    if (sheetHeight > partHeight && !sheetState.skipPartiallyExpanded) {
                        SheetValue.PartiallyExpanded at partHeight
                    }
                    // A sheet of height 0 gets no Expanded anchor.
                    if (sheetSize.height != 0) {
                        SheetValue.Expanded at max(0f, amount - sheetSize.height)
                    }
                }
                Unit
            }
            4 -> {
                val transform = first as (Any?) -> Any?
                val sizeTransform = second as SizeTransform?
                val scope = p1 as AnimatedContentTransitionScope<*>
                // Keeps the enter and exit from transform's result for this scope but uses amount
                // as the z-index and sizeTransform as the size transform.
                ContentTransform(
                    (transform(scope) as ContentTransform).targetContentEnter,
                    (transform(scope) as ContentTransform).initialContentExit,
                    amount,
                    sizeTransform
                )
            }
            5 -> {
                val placeable = first as Placeable
                val density = second as MeasureScope
                // amount is in dp and is converted with the measure scope's density, e.g. 16 dp at
                // density 2 gives x 32.
                val x = with(density) { Dp(amount).roundToPx() }
                with(p1 as Placeable.PlacementScope) {
                    placeable.place(x, 0)
                }
                Unit
            }
            6 -> {
                val placeable = first as Placeable
                val target = second as AnimatedOffsetHolder
                val receiver = p1 as Placeable.PlacementScope
                val animatable = target.y
                // A present animatable wins over amount; both are truncated toward zero to a pixel
                // x, and placeRelative mirrors it in right-to-left layouts.
                val x = if (animatable != null) (animatable.value as Number).toFloat().toInt() else amount.toInt()
                with(receiver) {
                    placeable.placeRelative(x, 0)
                }
                Unit
            }
            else -> {
                val state = first as UpdatableAnimationState
                val onDelta = second as (Any?) -> Any?
                val frameTimeNanos = p1 as Long
                // Long.MIN_VALUE in state.b means no previous frame, so the first frame measures
                // zero elapsed time.
                if (state.b == Long.MIN_VALUE) {
                    state.b = frameTimeNanos
                }
                val currentValue = AnimationVector1D(state.e)
                // amount 0 plays the whole spec duration at once; otherwise elapsed time since the
                // last frame is divided by amount, e.g. 16,000,000 ns and amount 2 give 8,000,000
                // ns.
                val playTimeNanos = if (amount == 0f) {
                    state.a.getDurationNanos(AnimationVector1D(state.e), UpdatableAnimationState.f, state.c)
                } else {
                    ((frameTimeNanos - state.b) / amount).roundToLong()
                }
                val spec = state.a
                val targetValue = UpdatableAnimationState.f
                val value = (spec.getValueFromNanos(playTimeNanos, currentValue, targetValue, state.c) as AnimationVector1D).value
                state.c = state.a.getVelocityFromNanos(playTimeNanos, currentValue, targetValue, state.c) as AnimationVector1D
                // Saving the frame time makes each call advance only from the previous frame,
                // starting again from state.e with the velocity just stored.
                state.b = frameTimeNanos
                val delta = state.e - value
                state.e = value
                // onDelta receives the old value minus the new one.
                onDelta(delta)
                Unit
            }
        }
    }
}
