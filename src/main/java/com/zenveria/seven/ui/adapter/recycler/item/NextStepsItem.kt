/*
 * Recycler item pairing one NextStepsState with a click listener; getNewView creates a
 * NextStepsView, and onViewBound passes it both values.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.workoutcomplete.NextStepsView
import java.util.Objects

class NextStepsItem(private val state: NextStepsState, private val listener: NextStepsClickListener) : AdapterItem<NextStepsView>() {

    fun interface NextStepsClickListener {
        fun onNextStepItemClick(state: NextStepsState, skip: Boolean)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NextStepsItem) return false

        // Comparing ordinals gives the same result as comparing the enum constants. The listener
        // is ignored, so items with the same state but different listeners are equal, and hashCode
        // hashes the same ordinal.
        return state.ordinal == other.state.ordinal
    }

    override fun getNewView(parent: ViewGroup): NextStepsView {
        return NextStepsView(parent.context)
    }

    override fun hashCode(): Int {
        return Objects.hash(state.ordinal)
    }

    override fun onViewBound(view: NextStepsView) {
        view.setupView(state, listener)
    }

    enum class NextStepsState {
        PROFILE, SCHEDULE_WORKOUTS, GOOGLE_FIT
    }
}
