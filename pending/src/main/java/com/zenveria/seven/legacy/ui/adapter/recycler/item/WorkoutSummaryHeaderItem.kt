/*
 * Holds the header's subtitle, image resource, optional completed and total workout counts and a
 * shadow flag as an adapter item. getNewView makes a WorkoutSummaryHeaderView, and onViewBound
 * passes all five values to its setupView.
 */
package com.zenveria.seven.legacy.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.workoutsummary.WorkoutSummaryHeaderView
import java.util.Objects

/**
 * The counts default to null and hideShadow to false, so a header built with only a subtitle and
 * an image passes nulls and false on to the view.
 */
class WorkoutSummaryHeaderItem(
    private val subtitle: String,
    private val imageResource: Int,
    private val numCompletedWorkouts: Int? = null,
    private val numTotalWorkouts: Int? = null,
    private val hideShadow: Boolean = false
): AdapterItem<WorkoutSummaryHeaderView>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val item = other as WorkoutSummaryHeaderItem
        // All five fields take part here, matching hashCode, so a change to any one of them makes
        // the item unequal.
        return (subtitle == item.subtitle) && (imageResource == item.imageResource) && (numCompletedWorkouts == item.numCompletedWorkouts) && (numTotalWorkouts == item.numTotalWorkouts) && (hideShadow == item.hideShadow)
    }

    override fun getNewView(parent: ViewGroup): WorkoutSummaryHeaderView {
        return WorkoutSummaryHeaderView(parent.context)
    }

    override fun hashCode(): Int {
        return Objects.hash(
            subtitle,
            imageResource,
            numCompletedWorkouts,
            numTotalWorkouts,
            hideShadow
        )
    }

    override fun onViewBound(view: WorkoutSummaryHeaderView) {
        view.setupView(subtitle, imageResource, numCompletedWorkouts, numTotalWorkouts, hideShadow)
    }
}
