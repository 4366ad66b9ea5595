/*
 * A custom view for one day cell of a challenge strip, built by inflating a layout and looking up
 * its child views. Callers choose which of three circle styles shows through setDayState or
 * setDayType. setChallengeComplete dims the done circle. setCircleSize sizes the cell and adds
 * outer padding on the first or last cell.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zenveria.seven.R
import com.zenveria.seven.util.CommonUtils
import android.widget.ImageView
import android.widget.TextView

class ChallengeDayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Picks which circle group setDayState shows.
     */
    enum class Type {
        TODAY, DONE, NOT_DONE
    }

    /**
     * This block must stay above the property declarations: initialisers run in source order, so
     * the layout has to be inflated before the findViewById lookups below run.
     */
    init {
        inflate(context, R.layout.challenge_day_item, this)
    }

    private val activeCircle: ImageView = findViewById(R.id.activeCircle)
    private val activeCircleText: TextView = findViewById(R.id.activeCircleText)
    private val disabledCircle: ImageView = findViewById(R.id.disabledCircle)
    private val disabledCircleText: TextView = findViewById(R.id.disabledCircleText)
    private val doneCircle: ImageView = findViewById(R.id.doneCircle)
    private val doneCircleTick: ImageView = findViewById(R.id.doneCircleTick)
    private val marginContainer: View = findViewById(R.id.marginContainer)
    private val dayViewContainer: View = findViewById(R.id.dayViewContainer)

    /**
     * Each branch shows exactly one circle group and hides the other two, so repeated calls never
     * leave two groups showing. Only TODAY and NOT_DONE write the day label; DONE shows a tick and
     * ignores day.
     */
    fun setDayState(type: Type, day: String) {
        when (type) {
            Type.TODAY -> {
                activeCircle.visibility = View.VISIBLE
                activeCircleText.visibility = View.VISIBLE
                activeCircleText.text = day
                disabledCircle.visibility = View.GONE
                disabledCircleText.visibility = View.GONE
                doneCircle.visibility = View.GONE
                doneCircleTick.visibility = View.GONE
            }
            Type.DONE -> {
                activeCircle.visibility = View.GONE
                activeCircleText.visibility = View.GONE
                disabledCircle.visibility = View.GONE
                disabledCircleText.visibility = View.GONE
                doneCircle.visibility = View.VISIBLE
                doneCircleTick.visibility = View.VISIBLE
            }
            Type.NOT_DONE -> {
                activeCircle.visibility = View.GONE
                activeCircleText.visibility = View.GONE
                disabledCircle.visibility = View.VISIBLE
                disabledCircleText.visibility = View.VISIBLE
                disabledCircleText.text = day
                doneCircle.visibility = View.GONE
                doneCircleTick.visibility = View.GONE
            }
        }
    }

    /**
     * Only changes opacity and leaves visibility alone, so the effect only shows while the DONE
     * state is active.
     */
    fun setChallengeComplete() {
        doneCircle.alpha = 0.5f
    }

    /**
     * The width is truncated to whole dp before conversion, so 40.7 is treated as 40. The circle
     * container is always a square of that size.
     */
    fun setCircleSize(width: Float, isLeft: Boolean, isRight: Boolean) {
        val newSizePx = CommonUtils.getPxFromDp(context, width.toInt().toFloat())
        val layoutParams = FrameLayout.LayoutParams(newSizePx, newSizePx)

        // Edge cells get a container wider than the circle by the outer padding to make room for it.
        // For example, width 40 gives 48dp by 40dp on phones.
        var newLayoutParams = LinearLayout.LayoutParams(newSizePx + CommonUtils.getPxFromDp(context, if (CommonUtils.isTablet(context)) 16f else 8f), newSizePx, )

        // Outer edge padding in dp, larger on tablets
        val marginDp = if(CommonUtils.isTablet(context))16 else 8
        // If both flags are true, only the left padding is applied, because the left branch is
        // checked first.
        if (isLeft) {
            marginContainer.setPadding(CommonUtils.getPxFromDp(context, marginDp.toFloat()), 0, 0, 0)
        } else if (isRight) {
            marginContainer.setPadding(0, 0, CommonUtils.getPxFromDp(context, marginDp.toFloat()), 0)
        } else {
            // Middle cells get a container the same size as the circle. Clearing the padding
            // removes any edge padding left by an earlier call on this view.
            newLayoutParams = LinearLayout.LayoutParams(newSizePx, newSizePx)
            marginContainer.setPadding(0, 0, 0, 0)
        }

        // The outer container receives LinearLayout parameters, while the inner circle container
        // receives FrameLayout parameters.
        marginContainer.layoutParams = newLayoutParams
        dayViewContainer.layoutParams = layoutParams
    }

    /**
     * Converts the number to its decimal text, so 3 becomes "3", then applies the state.
     */
    fun setDayType(type: Type, day: Int) {
        setDayState(type, day.toString())
    }
}
