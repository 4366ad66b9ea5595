/*
 * Wraps a FilterChipsState as a list item. A new WorkoutFilterChipsItemView is built from the
 * parent's context, and each bind hands the held state to that view. Equality and the hash depend
 * on the state alone.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.customview.workout.FilterChipsState
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutFilterChipsItemView

class WorkoutFilterChipsItem(private val filterChipsState: FilterChipsState): AdapterItem<WorkoutFilterChipsItemView>() {

    override fun getNewView(parent: ViewGroup): WorkoutFilterChipsItemView {
        return WorkoutFilterChipsItemView(parent.context)
    }

    override fun onViewBound(view: WorkoutFilterChipsItemView) {
        view.setupView(filterChipsState)
    }

    /**
     * An exact class match is required, so a subclass instance never equals this item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WorkoutFilterChipsItem
        if (filterChipsState != other.filterChipsState) return false
        return true
    }

    override fun hashCode(): Int {
        return filterChipsState.hashCode()
    }
}
