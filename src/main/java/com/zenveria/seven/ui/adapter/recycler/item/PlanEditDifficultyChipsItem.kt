/*
 * Recycler item holding the selected ROFitnessLevel and a callback for a new choice; getNewView
 * makes a PlanEditDifficultyChipsItemView, and onViewBound passes both values to its setupView.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.planedit.PlanEditDifficultyChipsItemView
import java.util.Objects

class PlanEditDifficultyChipsItem(
    private val roFitnessLevel: ROFitnessLevel,
    private val onNewRoFitnessSelected: (ROFitnessLevel) -> Unit
) : AdapterItem<PlanEditDifficultyChipsItemView>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlanEditDifficultyChipsItem) return false
        // Only the level is compared, through its equals, so two items showing the same level with
        // different callbacks count as equal.
        return other.roFitnessLevel == roFitnessLevel
    }

    override fun getNewView(parent: ViewGroup): PlanEditDifficultyChipsItemView {
        return PlanEditDifficultyChipsItemView(parent.context)
    }

    override fun hashCode(): Int {
        // Hashes the same single value that equals compares.
        return Objects.hash(roFitnessLevel)
    }

    override fun onViewBound(view: PlanEditDifficultyChipsItemView) {
        view.setupView(roFitnessLevel, onNewRoFitnessSelected)
    }
}
