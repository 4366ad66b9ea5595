/*
 * Carries an external session's duration and optional distance as an adapter item that creates a
 * WorkoutSummaryExternalView and hands both values to it when bound.
 */
package com.zenveria.seven.legacy.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.workoutsummary.WorkoutSummaryExternalView
import com.zenveria.seven.util.UnitLocale
import java.util.Objects

class WorkoutSummaryExternalSessionItem(
    val duration: Int,
    val distance: UnitLocale.Distance?
): AdapterItem<WorkoutSummaryExternalView>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val item = other as WorkoutSummaryExternalSessionItem
        // Both fields decide equality and the hash, and a null distance equals only another null
        // distance.
        return (duration == item.duration) && (distance == item.distance)
    }

    override fun getNewView(parent: ViewGroup): WorkoutSummaryExternalView {
        return WorkoutSummaryExternalView(parent.context)
    }

    override fun hashCode(): Int {
        return Objects.hash(
            duration,
            distance
        )
    }

    /**
     * duration is passed on as the raw Int the item was built with; no conversion happens here.
     */
    override fun onViewBound(view: WorkoutSummaryExternalView) {
        view.setupView(duration, distance)
    }
}
