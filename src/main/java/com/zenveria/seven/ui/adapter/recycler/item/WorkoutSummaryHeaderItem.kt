/*
 * Adapter item for a workout summary header. getNewView creates a WorkoutSummaryHeaderView from
 * the parent's context, and onViewBound passes the stored subtitle, image, optional counts and
 * shadow flag to it. Items whose fields all match compare equal.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.customview.workoutsummary.WorkoutSummaryHeaderView
import java.util.Objects

/**
 * The counts default to null and hideShadow to false, so callers may leave them out; setupView
 * receives them as given.
 */
class WorkoutSummaryHeaderItem(
    private val subtitle: String,
    private val imageResource: Int,
    private val numCompletedWorkouts: Int? = null,
    private val numTotalWorkouts: Int? = null,
    private val hideShadow: Boolean = false
) : AdapterItem<WorkoutSummaryHeaderView>() {


    override fun onViewBound(view: WorkoutSummaryHeaderView) {
        view.setupView(subtitle, imageResource, numCompletedWorkouts, numTotalWorkouts, hideShadow)
    }

    override fun getNewView(parent: ViewGroup): WorkoutSummaryHeaderView {
        return WorkoutSummaryHeaderView(parent.context)
    }

    /**
     * Equal when the subtitle, image resource, both counts and the shadow flag match. A null count matches only
     * another null count.
     */
    override fun equals(other: Any?): Boolean {
        // Returns early on the same instance; any other type, including null, is unequal.
        if (this === other) return true
        return if (other is WorkoutSummaryHeaderItem) {
            Objects.equals(subtitle, other.subtitle) &&
                    imageResource == other.imageResource &&
                    numCompletedWorkouts == other.numCompletedWorkouts &&
                    numTotalWorkouts == other.numTotalWorkouts &&
                    hideShadow == other.hideShadow
        } else false
    }

    /**
     * Hashes the same five fields that equals compares, so equal items get equal hash codes.
     */
    override fun hashCode(): Int {
        return Objects.hash(subtitle, imageResource, numCompletedWorkouts, numTotalWorkouts, hideShadow)
    }

}
