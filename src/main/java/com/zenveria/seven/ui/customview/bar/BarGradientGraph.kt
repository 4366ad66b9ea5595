/*
 * Draws a horizontal bar split at `percent` of its width into two rounded segments, each filled
 * with its own horizontal gradient. When `isEmpty` is set outside edit mode, it draws one flat
 * rounded bar in the empty colour instead. Gradients are rebuilt from the current width whenever
 * the size or `percent` changes. `onDraw` reuses one Path, RectF and Paint, resetting the path
 * before each shape.
 */
package com.zenveria.seven.ui.customview.bar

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

class BarGradientGraph @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyle: Int=0) : View(context, attrs, defStyle) {

    /**
     * Gradients depend on this value, so they are rebuilt and the bar redrawn whenever it is set.
     */
    var percent: Int = 50
        set(value) {
            field = value
            updateGradients()
            invalidate()
        }

    var isEmpty: Boolean = false

    private val cornerRadius = 24F
    /**
     * These white gradients are used only until the first size change or `percent` assignment.
     */
    private var leftGradient: LinearGradient = LinearGradient(0F, 0f, 0f, 0f, Color.WHITE, Color.WHITE, Shader.TileMode.MIRROR)
    private var rightGradient: LinearGradient = LinearGradient(0F, 0f, 0f, 0f, Color.WHITE, Color.WHITE, Shader.TileMode.MIRROR)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val path = Path()
    private val rect = RectF()

    private fun updateGradients() {
        // The split point uses integer division, e.g. width 300 and percent 45 give 13500/100 =
        // 135, so the left gradient spans x 0..135 and the right spans 135..300.
        leftGradient = LinearGradient(0F, 0F, (width*percent/100).toFloat(), 0F, ContextCompat.getColor(context, R.color.gradient_duel_graph_start_left), ContextCompat.getColor(context, R.color.gradient_duel_graph_start_right), Shader.TileMode.MIRROR)
        rightGradient = LinearGradient((width*percent/100).toFloat(), 0F, width/1F, 0F, ContextCompat.getColor(context, R.color.gradient_duel_graph_end_left), ContextCompat.getColor(context, R.color.gradient_duel_graph_end_right), Shader.TileMode.MIRROR)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Because of the edit-mode check, the layout preview always shows the split bar.
        if (isEmpty && !isInEditMode) {
            path.reset()
            path.addRoundRect(rect.apply {set(0F, 0F, width/1F, height/1F)}, FloatArray(8).apply{fill(cornerRadius)}, Path.Direction.CW)
            paint.shader = null
            paint.color = ContextCompat.getColor(context, R.color.duel_graph_empty)
            canvas.drawPath(path, paint)

            return
        }

        path.reset()
        // Corner radii are x,y pairs for top-left, top-right, bottom-right, bottom-left; the left
        // segment rounds only its outer corners unless percent is 100, where it fills the whole
        // bar.
        path.addRoundRect(rect.apply {set(0F, 0F, (width*percent/100).toFloat(), height/1F)}, if (percent==100) FloatArray(8).apply{fill(cornerRadius)}
        else floatArrayOf(cornerRadius, cornerRadius, 0F, 0F, 0F, 0F, cornerRadius, cornerRadius), Path.Direction.CW)
        paint.shader = leftGradient
        canvas.drawPath(path, paint)
        path.reset()
        // At percent 0 this segment spans the full width, so all four corners are rounded.
        path.addRoundRect(rect.apply {set((width*percent/100).toFloat(), 0F, width/1F, height/1F)}, if (percent==0) FloatArray(8).apply{fill(cornerRadius)}
        else floatArrayOf(0F, 0F, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0F, 0F), Path.Direction.CW)
        paint.shader = rightGradient
        canvas.drawPath(path, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Width is 0 before layout, so gradients built earlier have zero length and must be
        // rebuilt here.
        updateGradients()
    }
}
