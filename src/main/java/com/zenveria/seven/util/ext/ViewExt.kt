package com.zenveria.seven.util.ext

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListState
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView

fun View.setGone(gone: Boolean = true) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun View.setInvisible(invisible: Boolean = true) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

/**
 * Visible when the other view is not, and hidden (gone) while the other view is visible.
 */
fun View.copyInvertedVisibilityFrom(other: View) {
    setGone(other.visibility == View.VISIBLE)
}

/**
 * Sets the given paddings; a null side keeps its current padding.
 */
fun View.setPaddings(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    setPadding(left ?: paddingLeft, top ?: paddingTop, right ?: paddingRight, bottom ?: paddingBottom)
}

/**
 * Sets the given margins; a null side keeps its current margin. Does nothing for layout params
 * without margins.
 */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin
    )
    layoutParams = params
}

/**
 * The same margin in pixels on all four sides.
 */
fun View.setMargins(margin: Int) = setMargins(margin, margin, margin, margin)

/**
 * The same margin in dp on all four sides.
 */
fun View.margin(dp: Float) {
    setMargins(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt())
}

/**
 * Height of the view in pixels; before it is laid out (its callers ask in onCreate), the height it
 * measures to.
 */
fun getViewHeight(view: View): Int {
    if (view.height > 0) return view.height
    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    return view.measuredHeight
}

/**
 * Scrolls to the end of the content, plus offset pixels (bounded by the content).
 */
fun NestedScrollView.scrollToBottom(smooth: Boolean, offset: Int) {
    val bottom = (getChildAt(childCount - 1)?.bottom ?: 0) + paddingBottom + offset - height
    val y = bottom.coerceAtLeast(0)
    if (smooth) smoothScrollTo(0, y) else scrollTo(0, y)
}

/**
 * True when the last item of the list is visible.
 */
fun LazyListState.isScrolledToEnd(): Boolean {
    val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull() ?: return true
    return lastVisible.index == layoutInfo.totalItemsCount - 1
}

/**
 * Sets the bottom margin to the navigation bar's height plus baseMargin pixels. Returns the
 * insets unconsumed.
 */
fun View.onApplyNavBarInsets(insets: WindowInsetsCompat, baseMargin: Float = 0f): WindowInsetsCompat {
    val navBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
    updateLayoutParams<ViewGroup.MarginLayoutParams> {
        bottomMargin = navBar.bottom + baseMargin.toInt()
    }
    return insets
}

private const val EPIC_GRADIENT_START = 0xFFAE4CD9.toInt()
private const val EPIC_GRADIENT_END = 0xFF8E24AA.toInt()

/**
 * The drawable's shape filled with the epic (purple) gradient, top left to bottom right.
 */
fun Drawable.addEpicGradientTint(): Drawable = EpicGradientDrawable(mutate())

private class EpicGradientDrawable(private val source: Drawable) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    override fun onBoundsChange(bounds: Rect) {
        source.bounds = bounds
        paint.shader = LinearGradient(
            bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(),
            EPIC_GRADIENT_START, EPIC_GRADIENT_END, Shader.TileMode.CLAMP
        )
    }

    override fun draw(canvas: Canvas) {
        val layer = canvas.saveLayer(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), null)
        source.draw(canvas)
        canvas.drawRect(bounds, paint)
        canvas.restoreToCount(layer)
    }

    override fun getIntrinsicWidth(): Int = source.intrinsicWidth

    override fun getIntrinsicHeight(): Int = source.intrinsicHeight

    override fun setAlpha(alpha: Int) {
        source.alpha = alpha
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        source.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
