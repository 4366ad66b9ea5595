/*
 * Draws a row of equal-width bar indicators, one per page, each made of an unselected background
 * with a selected layer stacked on top that fades in or out. Setting numberOfPages rebuilds every
 * bar and shows the first bar as selected without animation. Setting selectedPage then fades each
 * bar's top layer in for the matching index and out for the rest. selectedPage only acts on bars
 * that already exist, so numberOfPages has to be set first.
 */
package com.zenveria.seven.legacy.ui.screens.whatsnew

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
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Each assignment discards all existing bars along with their selection state. Zero or a
     * negative value leaves the row empty, because the range is empty.
     */
    var numberOfPages: Int = 0
        set(value) {
            field = value
            removeAllViews()
            for (i in 0 until value) {
                val indicatorView = IndicatorView(context, null, 0)
                indicatorView.id = View.generateViewId()
                val lp = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    CommonUtils.getPxFromDp(indicatorView.context,6f)
                )
                // Every bar gets the same weight, so the bars share the row's width equally. For
                // example, three pages give three equal bars, each with 8 on both sides from
                // getPxFromDp.
                lp.weight = 1f;
                lp.setMargins(
                    CommonUtils.getPxFromDp(indicatorView.context,8f),
                    0,
                    CommonUtils.getPxFromDp(indicatorView.context,8f),
                    0
                )
                // The first bar starts selected, and it is set instantly because it is not
                // attached yet. selectedPage is not consulted here.
                if(i == 0) {
                    indicatorView.setSelectedAnimated(true, false)
                }
                indicatorView.layoutParams = lp
                this.addView(indicatorView)
            }
        }

    /**
     * Bars are matched by child index. A value outside 0 until numberOfPages deselects every bar.
     */
    var selectedPage: Int = 0
        set(value) {
            field = value
            this.children.forEachIndexed { index, view ->
                if(view is IndicatorView) {
                    view.setSelectedAnimated(index == value, true)
                }
            }
        }

    class IndicatorView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : FrameLayout(context, attrs, defStyleAttr) {

        /**
         * Selection is held only in this layer's alpha: 0 hides it and 1 shows it over the
         * unselected background.
         */
        private val selectedLayer : FrameLayout

        init {
            // The unselected drawable is added first so it sits underneath. The selected view
            // added next draws over it.
            val backgroundView = FrameLayout(context)
            backgroundView.id = View.generateViewId()
            backgroundView.setBackgroundResource(R.drawable.whats_new_page_indicator)
            backgroundView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            addView(backgroundView)

            val selectedBackgroundView = FrameLayout(context)
            selectedBackgroundView.id = View.generateViewId()
            selectedBackgroundView.setBackgroundResource(R.drawable.whats_new_page_indicator_selected)
            selectedBackgroundView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            addView(selectedBackgroundView)
            selectedBackgroundView.alpha = 0f

            selectedLayer = selectedBackgroundView
        }

        /**
         * The animated path fades from the layer's current alpha to the target over 175 ms. The
         * other path jumps straight to the target.
         */
        fun setSelectedAnimated(selected: Boolean, animated: Boolean) {
            if(animated) {
                selectedLayer.animate()
                    .alpha(if(selected) 1f else  0f)
                    .setDuration(175)
                    .start()
            } else {
                selectedLayer.alpha = if(selected) 1f else  0f
            }
        }

    }
}
