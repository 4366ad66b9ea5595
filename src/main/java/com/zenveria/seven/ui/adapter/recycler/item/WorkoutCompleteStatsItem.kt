/*
 * Carries two preformatted texts, a days-streak string and a total-hours text, into a
 * WorkoutCompleteStatsItemView through setupView when the view is bound.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.view.WorkoutCompleteStatsItemView
import java.util.Objects

class WorkoutCompleteStatsItem(
    private val daysStreakString: String,
    private val totalHoursString: CharSequence
) : AdapterItem<WorkoutCompleteStatsItemView>() {

    override fun getNewView(parent: ViewGroup): WorkoutCompleteStatsItemView {
        return  WorkoutCompleteStatsItemView(parent.context)
    }

    override fun onViewBound(view: WorkoutCompleteStatsItemView) {
        view.setupView(daysStreakString, totalHoursString)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is WorkoutCompleteStatsItem) return false
        // totalHoursString is a CharSequence, so equality depends on its type's equals; two styled
        // texts with the same characters may not compare equal.
        return other.daysStreakString == this.daysStreakString &&
                other.totalHoursString == this.totalHoursString
    }

    override fun hashCode(): Int {
        return Objects.hash(daysStreakString, totalHoursString)
    }

}
