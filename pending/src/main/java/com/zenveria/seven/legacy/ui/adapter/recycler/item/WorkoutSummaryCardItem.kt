/*
 * Wraps a workout card's title, subtitle and images, plus a click listener, as a recycler adapter
 * item. getNewView builds a fresh WorkoutSummaryCardView, and onViewBound pushes the stored values
 * into it.
 */
package com.zenveria.seven.legacy.ui.adapter.recycler.item

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.workoutsummary.WorkoutSummaryCardView
import java.util.Objects

class WorkoutSummaryCardItem(
    private val title: String,
    private val subtitle: String,
    private val customWorkoutImage: String?,
    private val workoutImage: Drawable?,
    private val listener: WorkoutSummaryCardView.OnWorkoutSummaryCardClickListener
): AdapterItem<WorkoutSummaryCardView>() {

    /**
     * Equality and the hash below rest only on title, subtitle and customWorkoutImage, so two
     * items that differ only in workoutImage or listener count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val item = other as WorkoutSummaryCardItem
        return (title == item.title) && (subtitle == item.subtitle) && (customWorkoutImage == item.customWorkoutImage)
    }

    override fun getNewView(parent: ViewGroup): WorkoutSummaryCardView {
        return WorkoutSummaryCardView(parent.context)
    }

    override fun hashCode(): Int {
        return Objects.hash(
            title,
            subtitle,
            customWorkoutImage
        )
    }

    /**
     * The listener is attached on every bind, before setupView receives the text and both image
     * values.
     */
    override fun onViewBound(view: WorkoutSummaryCardView) {
        view.setListener(listener)
        view.setupView(title, subtitle, customWorkoutImage, workoutImage)
    }
}
