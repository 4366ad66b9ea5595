/*
 * Recycler item holding the chosen ROPlanType and a callback for a new selection; onViewBound
 * forwards both to a new PlanEditGoalChipsItemView.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.planedit.PlanEditGoalChipsItemView
import java.util.Objects

class PlanEditGoalChipsItem(
    private val plan: ROPlanType,
    private val onNewRoPlanSelected: (ROPlanType) -> Unit
) : AdapterItem<PlanEditGoalChipsItemView>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlanEditGoalChipsItem) return false
        // Equality rests on the plan alone; the callback is ignored, and hashCode hashes the same
        // plan to stay consistent.
        return other.plan == plan
    }

    override fun getNewView(parent: ViewGroup): PlanEditGoalChipsItemView {
        return PlanEditGoalChipsItemView(parent.context)
    }

    override fun hashCode(): Int {
        return Objects.hash(plan)
    }

    override fun onViewBound(view: PlanEditGoalChipsItemView) {
        view.setupView(plan, onNewRoPlanSelected)
    }
}
