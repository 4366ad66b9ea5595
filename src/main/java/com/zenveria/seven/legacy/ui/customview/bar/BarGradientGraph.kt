/*
 * Draws a horizontal bar split at a percentage of its width. The left part is filled with one
 * gradient, the right part with another, and only the bar's outer corners are rounded. The
 * gradients depend on the view's width and on percent, so they are rebuilt in onSizeChanged and in
 * the percent setter before onDraw uses them. When isEmpty is set and the view is not in the
 * layout editor, the whole bar is drawn as a single rounded shape in a solid color instead.
 * Setting isEmpty does not by itself trigger a redraw.
 */
package com.zenveria.seven.legacy.ui.customview.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zenveria.seven.R

class BarGradientGraph
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    // Radius in pixels, used for both the x and y radius of every rounded corner.
    private val cornerRadius = 24f
    private val paint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
    // The path and rect are reset and reused on every draw instead of being allocated each frame.
    private val path: Path = Path()
    private val rect: RectF = RectF()

    // Changing percent rebuilds the gradients from the current width and redraws the bar.
    var percent: Int = 50
        /**
         * 0-100
         */
        set(value) {
            field = value
            updateGradients()
            invalidate()
        }
    var isEmpty: Boolean = false

    // A zero-length placeholder that stays in use until updateGradients runs with a real width.
    private var leftGradient: LinearGradient =
        LinearGradient(
            0f,
            0f,
            0f,
            0f,
            Color.WHITE,
            Color.WHITE,
            Shader.TileMode.MIRROR
        )
    private var rightGradient: LinearGradient =
        LinearGradient(
            0f,
            0f,
            0f,
            0f,
            Color.WHITE,
            Color.WHITE,
            Shader.TileMode.MIRROR
        )

    // The split point uses integer math: a width of 333 at percent 50 gives 16650 / 100 = 166. The
    // left gradient runs from 0 to the split and the right gradient from the split to the full
    // width. Each part therefore shows its whole color range wherever the split falls, and MIRROR
    // only matters outside those ranges.
    private fun updateGradients() {
        leftGradient =
            LinearGradient(
                0f,
                0f,
                (width * percent / 100).toFloat(),
                0f,
                ContextCompat.getColor(context, R.color.gradient_duel_graph_start_left),
                ContextCompat.getColor(context, R.color.gradient_duel_graph_start_right),
                Shader.TileMode.MIRROR
            )
        rightGradient =
            LinearGradient(
                (width * percent / 100).toFloat(),
                0f,
                width.toFloat(),
                0f,
                ContextCompat.getColor(context, R.color.gradient_duel_graph_end_left),
                ContextCompat.getColor(context, R.color.gradient_duel_graph_end_right),
                Shader.TileMode.MIRROR
            )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isEmpty && !isInEditMode) {
            path.reset()
            // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, in that order.
            val radius =
                floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius
                )
            rect.set(0f, 0f, width.toFloat(), height.toFloat())
            path.addRoundRect(rect, radius, Path.Direction.CW)
            // A shader left from an earlier draw would override the solid color
            paint.shader = null
            paint.color = ContextCompat.getColor(context, R.color.duel_graph_empty)
            canvas.drawPath(path, paint)
            return
        }

        path.reset()
        // At 100 the left part covers the whole bar, so all four of its corners are rounded.
        // Otherwise only the top-left and bottom-left corners are rounded, which leaves a square
        // edge at the split.
        val radiusLeft =
            if (percent == 100) {
                floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius
                )
            } else {
                floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    0f,
                    0f,
                    0f,
                    0f,
                    cornerRadius,
                    cornerRadius
                )
            }
        // This uses the same integer split as updateGradients, so the drawn edge lines up with the
        // point where the two gradients meet.
        rect.set(0f, 0f, (width * percent / 100).toFloat(), height.toFloat())
        path.addRoundRect(rect, radiusLeft, Path.Direction.CW)
        paint.shader = leftGradient
        canvas.drawPath(path, paint)

        path.reset()
        // This mirrors the left case. At 0 the right part is the whole bar and all its corners are
        // rounded; otherwise only its top-right and bottom-right corners are.
        val radiusRight =
            if (percent == 0) {
                floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius
                )
            } else {
                floatArrayOf(
                    0f,
                    0f,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    0f,
                    0f
                )
            }

        // At percent 100 this rect has zero width, so nothing visible is drawn for the right part.
        rect.set((width * percent / 100).toFloat(), 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rect, radiusRight, Path.Direction.CW)
        paint.shader = rightGradient
        canvas.drawPath(path, paint)
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilds the gradients for the new width. Without this step, a percent set before layout
        // would leave gradients computed at width 0.
        updateGradients()
    }
}
