/*
 * Recycler item holding a map of Int keys to enabled flags and a change callback; onViewBound
 * hands both to a fresh Onboarding14SelectDaysView.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.view.Onboarding14SelectDaysView
import java.util.Objects

class Onboarding14SelectDaysItem(
    private val enabledDaysPlanMap: Map<Int, Boolean>,
    private val onEnabledDaysChanged: (Map<Int, Boolean>) -> Unit
) : AdapterItem<Onboarding14SelectDaysView>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Onboarding14SelectDaysItem) return false
        // Map equality compares entries, not order or identity, so {1=true, 2=false} equals
        // {2=false, 1=true}. The callback is not compared.
        return other.enabledDaysPlanMap == this.enabledDaysPlanMap
    }

    override fun getNewView(parent: ViewGroup): Onboarding14SelectDaysView =
        Onboarding14SelectDaysView(parent.context)

    override fun hashCode(): Int {
        return Objects.hash(this.enabledDaysPlanMap)
    }

    override fun onViewBound(view: Onboarding14SelectDaysView) {
        view.setupView(enabledDaysPlanMap, onEnabledDaysChanged)
    }
}
