/*
 * Draws a horizontal bar split into two gradient-filled segments: the left segment covers percent
 * of the width and the right segment covers the rest. Both gradients are built from pixel
 * coordinates, so updateGradients runs whenever the width changes or percent is set. Only the
 * outer corners are rounded, and a segment that fills the whole bar (percent 0 or 100) is rounded
 * on all four corners. When isEmpty is set, outside the layout editor, a single flat rounded bar
 * is drawn instead.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zenveria.seven.R

class BarGradientGraph @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    /**
     * Example: with a width of 300 and percent 40, the split falls at 120 px, and the setter
     * rebuilds the gradients and redraws.
     */
    var percent = 50
        set(value) {
            field = value
            updateGradients()
            invalidate()
        }
    /**
     * Read only in onDraw; changing it does not call invalidate.
     */
    var isEmpty = false

    private val cornerRadius = 24f
    /**
     * Zero-length placeholders, replaced by updateGradients once the view has a size.
     */
    private var leftGradient = LinearGradient(0f, 0f, 0f, 0f, -0x1, -0x1, Shader.TileMode.MIRROR)
    private var rightGradient = LinearGradient(0f, 0f, 0f, 0f, -0x1, -0x1, Shader.TileMode.MIRROR)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.style = Paint.Style.FILL }
    private val path = Path()
    private val rect = RectF()

    private fun updateGradients() {
        val leftStart = ContextCompat.getColor(context, R.color.gradient_duel_graph_start_left)
        val leftEnd = ContextCompat.getColor(context, R.color.gradient_duel_graph_start_right)
        // The split uses integer division before conversion to float, so a width of 333 at 50%
        // splits at 166.
        leftGradient = LinearGradient(0f, 0f, (width * percent/100).toFloat(), 0f, leftStart, leftEnd, Shader.TileMode.MIRROR)

        val rightStart = ContextCompat.getColor(context, R.color.gradient_duel_graph_end_left)
        val rightEnd = ContextCompat.getColor(context, R.color.gradient_duel_graph_end_right)
        rightGradient = LinearGradient((width * percent / 100).toFloat(), 0f, width.toFloat(), 0f, rightStart, rightEnd, Shader.TileMode.MIRROR)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!isEmpty || isInEditMode) {
            path.reset()
            // Radii come in x/y pairs ordered top-left, top-right, bottom-right, bottom-left; the
            // left segment rounds only its left side unless it fills the bar.
            val corners2 = if (percent == 100) {
                floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius)
            } else {
                floatArrayOf(cornerRadius, cornerRadius, 0f, 0f, 0f, 0f,
                        cornerRadius, cornerRadius)
            }

            rect.set(0f, 0f, ((width * percent/ 100)).toFloat(), height.toFloat())
            path.addRoundRect(rect, corners2, Path.Direction.CW)

            paint.shader = leftGradient
            canvas.drawPath(path, paint)

            path.reset()
            // Mirrors the left segment: the right side is rounded, and all four corners are
            // rounded when the right segment fills the bar.
            val corners = if (percent == 0) {
                floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius)
            } else {
                floatArrayOf(0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        0f, 0f)
            }

            rect.set((width * percent / 100).toFloat(), 0f, width.toFloat(), height.toFloat())
            path.addRoundRect(rect, corners, Path.Direction.CW)

            paint.shader = rightGradient
            canvas.drawPath(path, paint)
        } else {
            path.reset()
            val corners = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius)
            rect.set(0f, 0f, width.toFloat(), height.toFloat())
            path.addRoundRect(rect, corners, Path.Direction.CW)

            val emptyGraphColor = ContextCompat.getColor(context, R.color.duel_graph_empty)
            // The shader has to be removed, because a leftover gradient would take precedence over
            // the flat color.
            paint.shader = null
            paint.color = emptyGraphColor
            canvas.drawPath(path, paint)
        }
    }

    /**
     * Rebuilds the gradients, whose end points depend on the new width.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        updateGradients()
    }
}
