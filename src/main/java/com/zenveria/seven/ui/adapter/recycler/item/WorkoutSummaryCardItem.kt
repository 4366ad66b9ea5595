/*
 * Binds a workout summary card. A new WorkoutSummaryCardView first gets the click listener, then
 * the title, subtitle and both image sources. The custom image string and the Drawable are each
 * nullable.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.view.WorkoutSummaryCardView
import java.util.Objects

class WorkoutSummaryCardItem(private val title: String,
                             private val subtitle: String,
                             private val customWorkoutImage: String?,
                             private val workoutImage: Drawable?,
                             private val listener: WorkoutSummaryCardView.OnWorkoutSummaryCardClickListener) : AdapterItem<WorkoutSummaryCardView>() {

    override fun getNewView(parent: ViewGroup): WorkoutSummaryCardView {
        return WorkoutSummaryCardView(parent.context)
    }

    override fun onViewBound(view: WorkoutSummaryCardView) {
        // The listener is set before setupView, so it is already in place while setupView runs.
        view.listener = listener
        view.setupView(title, subtitle, customWorkoutImage, workoutImage)
    }

    /**
     * Equality covers the title, subtitle and custom image string. The Drawable and the listener
     * are left out, so items that differ only in those compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WorkoutSummaryCardItem
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (customWorkoutImage != other.customWorkoutImage) return false
        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(title, subtitle, customWorkoutImage)
    }
}
