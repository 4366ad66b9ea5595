/*
 * Draws one carousel indicator dot as a circle centred in a white view that asks for about 17 by
 * 15 dp. Callers change the state only through updateSelected, which stores the flag and
 * invalidates. The next onDraw then picks the paint and radius for that state. Both paints and
 * both radii are built once at construction.
 */
package com.zenveria.seven.ui.screens.onboarding.carousel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat

import com.zenveria.seven.R
import com.zenveria.seven.util.CommonUtils

// Indicator dot: a small gray circle, or a larger accent circle when selected
internal class DotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Gray paint, which onDraw uses for the smaller, unselected circle.
     */
    private val selectedPaint: Paint = Paint().apply {
        isAntiAlias = true
        this.color = ResourcesCompat.getColor(resources, R.color.light_gray_darker, null)
    }
    /**
     * Accent paint, which onDraw uses only while selected is true.
     */
    private val deselectedPaint: Paint = Paint().apply {
        isAntiAlias = true
        this.color = ResourcesCompat.getColor(resources, R.color.accent, null)
    }
    /**
     * Converted from dp once in init (4 dp unselected, 5 dp selected), so the selected dot is 10
     * dp across and fits the 15 dp desired height.
     */
    private val normalRadius: Float
    private val selectedRadius: Float
    private var selected = false

    init {
        normalRadius = dpToPx(4f).toFloat()
        selectedRadius = dpToPx(5f).toFloat()
        // A FrameLayout skips onDraw while it has no background, so setting one here lets the
        // circle be drawn.
        setBackgroundColor(ResourcesCompat.getColor(resources, R.color.white, null))
    }

    fun dpToPx(dp: Float): Int = CommonUtils.getPxFromDp(context, dp)

    /**
     * Only stores the flag and schedules a redraw, with no new layout pass, since the measured
     * size does not depend on the state.
     */
    fun updateSelected(be: Boolean) {
        selected = be
        this.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (selected) {
            canvas.drawCircle(width / 2f, height / 2f, selectedRadius, deselectedPaint)
        } else {
            canvas.drawCircle(width / 2f, height / 2f, normalRadius, selectedPaint)
        }
    }

    /**
     * EXACTLY takes the parent's size, UNSPECIFIED takes the desired 17 by 15 dp, and AT_MOST or
     * any other mode takes the smaller of the two. If dpToPx(17f) gives 34 and the parent allows
     * at most 20, the width becomes 20.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        var desiredWidth = dpToPx(17F)
        var desiredHeight = dpToPx(15F)
        when (widthMode) {
            MeasureSpec.EXACTLY -> {
                //Must be this size
                widthSize = MeasureSpec.getSize(widthMeasureSpec)
            }
            MeasureSpec.AT_MOST -> {
                //Can't be bigger than...
                widthSize = desiredWidth.coerceAtMost(widthSize)
            }
            MeasureSpec.UNSPECIFIED -> {
                //Be whatever you want
                widthSize = desiredWidth
            }
            else -> {
                widthSize = desiredWidth.coerceAtMost(widthSize)
            }
        }

        //Measure Height
        when (heightMode) {
            MeasureSpec.EXACTLY -> {
                //Must be this size
                heightSize = MeasureSpec.getSize(heightMeasureSpec)
            }
            MeasureSpec.AT_MOST -> {
                //Can't be bigger than...
                heightSize = desiredHeight.coerceAtMost(heightSize)
            }
            MeasureSpec.UNSPECIFIED -> {
                //Be whatever you want
                heightSize = desiredHeight
            }
            else -> {
                heightSize = desiredHeight.coerceAtMost(heightSize)
            }
        }

        //MUST CALL THIS
        setMeasuredDimension(widthSize, heightSize)
    }
}
