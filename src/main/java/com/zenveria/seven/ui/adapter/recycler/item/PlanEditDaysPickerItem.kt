/*
 * Recycler item holding a public map of Int keys to enabled flags and a change callback;
 * onViewBound forwards both to a new PlanEditDaysPickerItemView.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.planedit.PlanEditDaysPickerItemView
import java.util.Objects

class PlanEditDaysPickerItem(
    val enabledDays: Map<Int, Boolean>,
    val onEnabledDaysChanged: (Map<Int, Boolean>) -> Unit
) : AdapterItem<PlanEditDaysPickerItemView>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlanEditDaysPickerItem) return false
        // Two items are equal when their maps hold the same entries; the callback is not compared,
        // and hashCode hashes the same map to stay consistent.
        return other.enabledDays == enabledDays
    }

    override fun getNewView(parent: ViewGroup): PlanEditDaysPickerItemView {
        return PlanEditDaysPickerItemView(parent.context)
    }

    override fun hashCode(): Int {
        return Objects.hash(enabledDays)
    }

    override fun onViewBound(view: PlanEditDaysPickerItemView) {
        view.setupView(enabledDays, onEnabledDaysChanged)
    }
}
