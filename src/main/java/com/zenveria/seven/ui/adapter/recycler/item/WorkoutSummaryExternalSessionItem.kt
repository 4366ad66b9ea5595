/*
 * Carries a session's duration and optional distance into a WorkoutSummaryExternalView on bind.
 * Both public values also define equality and hashing, so two items with the same duration and
 * distance are equal, including when both distances are null.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.view.WorkoutSummaryExternalView
import com.zenveria.seven.util.UnitLocale
import java.util.Objects

class WorkoutSummaryExternalSessionItem(
    val duration: Int,
    val distance: UnitLocale.Distance?
) : AdapterItem<WorkoutSummaryExternalView>() {
    override fun getNewView(parent: ViewGroup): WorkoutSummaryExternalView {
        return WorkoutSummaryExternalView(parent.context)
    }

    override fun onViewBound(view: WorkoutSummaryExternalView) {
        view.setupView(duration, distance)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WorkoutSummaryExternalSessionItem
        if (duration != other.duration) return false
        if (distance != other.distance) return false
        return true
    }

    /**
     * Objects.hash boxes the duration and accepts a null distance, matching the null-aware
     * comparison in equals.
     */
    override fun hashCode(): Int {
        return Objects.hash(duration, distance)
    }
}
