/*
 * One class serves two callbacks, and the constructor used fixes the mode. Mode 0 takes a draw
 * scope and shifts drawing so the rect's top-left is the origin. It then strokes the outline's
 * path with the brush and erases the clip path scaled about the center. Nested finally blocks
 * restore the canvas, draw size and translation even if a draw throws. Mode 1 takes a frame time
 * as a Long and runs one animation frame on the animation scope held in the ref. The float passed
 * to the mode 1 constructor is stored in strokeWidth and used as the duration scale.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.doAnimationFrameWithScale
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.jvm.internal.Ref

/**
 * Either draws an outline stroke and clears the given path over it, or runs one animation frame,
 * depending on which constructor built it.
 */
class DrawOutlineOrAnimateLambda : (Any) -> Unit {
    /**
     * 0 means outline drawing, and any other value falls through to an animation frame.
     */
    private val mode: Int
    private val rect: Rect?
    private val outline: Outline.Generic?
    private val brush: Brush?
    private val strokeWidth: Float
    /**
     * The path erased in outline mode; the fields unused by the current mode are null, and the
     * non-null assertions depend on this.
     */
    private val path: Path?
    private val ref: Ref.ObjectRef<*>?
    private val animation: Animation<*, *>?
    private val state: AnimationState<*, *>?
    private val callback: Function1<*, *>?

    constructor(rect: Rect, outline: Outline.Generic, brush: Brush, strokeWidth: Float, clipPath: Path) {
        mode = 0
        this.rect = rect
        this.outline = outline
        this.brush = brush
        this.strokeWidth = strokeWidth
        this.path = clipPath
        this.ref = null
        this.animation = null
        this.state = null
        this.callback = null
    }

    /**
     * The ref's element must already hold an AnimationScope when invoke runs, or the cast fails.
     */
    constructor(objectRef: Ref.ObjectRef<*>, f: Float, animation: Animation<*, *>, animationState: AnimationState<*, *>, function1: Function1<*, *>) {
        mode = 1
        this.rect = null
        this.outline = null
        this.brush = null
        this.path = null
        this.ref = objectRef
        this.animation = animation
        this.strokeWidth = f
        this.state = animationState
        this.callback = function1
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(contentDrawScope: Any): Unit = when (mode) {
        0 -> drawOutline(contentDrawScope as DrawScope)
        else -> (ref!!.element as AnimationScope<Any?, AnimationVector>).doAnimationFrameWithScale(
            contentDrawScope as Long, strokeWidth,
            animation as Animation<Any?, AnimationVector>,
            state as AnimationState<Any?, AnimationVector>,
            callback as AnimationScope<Any?, AnimationVector>.() -> Unit
        )
    }

    private fun drawOutline(contentDrawScope: DrawScope) {
        val rect = rect!!
        // Negating the origin maps the rect's corner to (0, 0); a rect at left 10, top 20 gives
        // translate(-10, -20).
        val scale = -rect.left
        val top = -rect.top
        val graphicsLayer = contentDrawScope.drawContext.transform
        graphicsLayer.translate(scale, top)
        try {
            // A stroke is centred on the path, so doubling the width gives a band of strokeWidth
            // on each side; width 4 draws an 8-pixel stroke.
            contentDrawScope.drawPath(outline!!.path, brush!!, style = Stroke(strokeWidth * 2))
            // The cleared path is scaled one pixel beyond the draw size in each direction.
            val widthScale = (contentDrawScope.size.width + 1f) / contentDrawScope.size.width
            val heightScale = (contentDrawScope.size.height + 1f) / contentDrawScope.size.height
            val position = contentDrawScope.center
            val graphicsLayer = contentDrawScope.drawContext
            val size = graphicsLayer.size
            // Saving before scaling lets the restore below undo the scale without touching the
            // earlier translation.
            graphicsLayer.canvas.save()
            try {
                graphicsLayer.transform.scale(widthScale, heightScale, position)
                contentDrawScope.drawPath(
                    path!!,
                    brush = brush!!,
                    blendMode = BlendMode.Clear
                )
            } finally {
                graphicsLayer.canvas.restore()
                // The draw size is put back along with the canvas state, so later drawing in this
                // scope sees the original size.
                graphicsLayer.size = size
            }
        } finally {
            val graphicsLayer = contentDrawScope.drawContext.transform
            // Undoes the initial translation even if drawing fails, so the caller's transform is
            // left as it was.
            graphicsLayer.translate(-scale, -top)
        }
    }
}
