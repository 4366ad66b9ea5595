/*
 * Shows circuits, duration and calories in a WorkoutSummaryGridView. When calories is null,
 * binding also makes the calories cell tappable: a borderless ripple foreground is added on API 23
 * and up. A tap plays a tap sound and then calls the nested listener's onCaloriesClicked. Equality
 * ignores the listener.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.view.WorkoutSummaryGridView
import java.util.Objects

class WorkoutSummaryGridItem(
    val circuits: Int,
    val duration: Int,
    val calories: Int?,
    val listener: OnWorkoutSummaryGridClickListener
) : AdapterItem<WorkoutSummaryGridView>() {

    override fun getNewView(parent: ViewGroup): WorkoutSummaryGridView {
        return WorkoutSummaryGridView(parent.context)
    }

    override fun onViewBound(view: WorkoutSummaryGridView) {
        view.setupView(circuits, duration, calories)

        if (calories == null) {
            // Calories are unknown, so the calories cell becomes tappable and reports the tap to the listener

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A view's foreground can only be set from API 23, hence the guard. The attribute
                // array holds one entry, which is read back at index 0.
                val typedArray = view.context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackgroundBorderless))
                view.findViewById<RelativeLayout>(R.id.caloriesLayout).foreground = typedArray.getDrawable(0)
                // The TypedArray must be recycled once the drawable has been read.
                typedArray.recycle()
            }

            view.findViewById<RelativeLayout>(R.id.caloriesLayout).setOnClickListener(::dispatchCaloriesClick)
        }
    }

    /**
     * The View parameter only fits the OnClickListener signature. The sound plays before the
     * listener runs.
     */
    private fun dispatchCaloriesClick(view: View) {
        SoundManager.getInstance().playTapSound()
        listener.onCaloriesClicked()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WorkoutSummaryGridItem
        if (circuits != other.circuits) return false
        if (duration != other.duration) return false
        if (calories != other.calories) return false
        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(circuits, duration, calories)
    }

    interface OnWorkoutSummaryGridClickListener {
        fun onCaloriesClicked()
    }
}
