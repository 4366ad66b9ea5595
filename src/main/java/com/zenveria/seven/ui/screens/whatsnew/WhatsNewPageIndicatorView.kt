/*
 * Draws a row of bar-shaped pager indicators. Setting numberOfPages rebuilds the row with one
 * IndicatorView per page and the first one lit. Setting selectedPage then fades the matching bar
 * in and every other bar out. Each IndicatorView stacks a selected layer over a background layer
 * and changes only the top layer's alpha. numberOfPages has to be set before selectedPage, because
 * selectedPage only updates bars that already exist.
 */
package com.zenveria.seven.ui.screens.whatsnew

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.children
import com.zenveria.seven.R
import com.zenveria.seven.util.CommonUtils

class WhatsNewPageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var selectedPage = 0
        set(value) {
            field = value
            // Every child is visited, so the old bar fades out while the new one fades in. A value
            // with no matching index leaves all bars dimmed, and children that are not
            // IndicatorView are skipped.
            children.forEachIndexed { index, v ->
                if (v is IndicatorView) {
                    v.setHighlighted(index == value, animate = true)
                }
            }
        }

    var numberOfPages = 0
        set(value) {
            field = value
            // Old bars are removed first so the row always holds exactly the number set; zero or a
            // negative value leaves it empty.
            removeAllViews()
            repeat(value) { position ->
                IndicatorView(context).apply {
                    id = View.generateViewId()

                    // MATCH_PARENT width with weight 1 on every bar splits a horizontal row
                    // evenly. Each bar is 6dp tall with 8dp side margins.
                    layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        CommonUtils.getPxFromDp(context, 6f)
                    ).apply {
                        weight = 1f
                        setMargins(
                            CommonUtils.getPxFromDp(context, 8f), 0,
                            CommonUtils.getPxFromDp(context,8f), 0
                        )
                    }

                    // Only the first bar starts lit, and it lights without animation, which
                    // matches selectedPage's default of 0.
                    if (position == 0) {
                        setHighlighted(true)
                    }
                }.also {
                    addView(it)
                }
            }
        }

    class IndicatorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {

        /**
         * Bottom layer, which stays visible at all times.
         */
        private val dotBackground: FrameLayout
        /**
         * Top layer whose alpha alone shows whether the bar is selected.
         */
        private val dotSelected: FrameLayout

        init {
            dotBackground = FrameLayout(context).apply {
                id = View.generateViewId()
                setBackgroundResource(R.drawable.whats_new_page_indicator)
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
            }.also { addView(it) }

            // Added after the background so it draws on top. Starting at alpha 0 keeps each new
            // bar unselected until setHighlighted is called.
            dotSelected = FrameLayout(context).apply {
                id = View.generateViewId()
                setBackgroundResource(R.drawable.whats_new_page_indicator_selected)
                alpha = 0f
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
            }.also { addView(it) }
        }

        /**
         * With animate, the top layer fades from its current alpha over 175 ms. Without it, the
         * alpha changes at once, which is how bars are set while the row is built.
         */
        internal fun setHighlighted(isHighlighted: Boolean, animate: Boolean = false) {
            if (animate) {
                dotSelected.animate()
                    .alpha(if (isHighlighted) 1f else 0f)
                    .setDuration(175L)
                    .start()
            } else {
                dotSelected.alpha = if (isHighlighted) 1f else 0f
            }

        }
    }
}
