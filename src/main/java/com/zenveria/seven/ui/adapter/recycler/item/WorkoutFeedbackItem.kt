/*
 * Holds a feedback state, defaulting to Unselected, and two callbacks for chip toggles and entered
 * text, and passes them to WorkoutFeedbackItemView on each bind.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutFeedbackItemView
import java.util.Objects

class WorkoutFeedbackItem(
    private val workoutFeedbackState: WorkoutFeedbackState = WorkoutFeedbackState.Unselected,
    private val chipSelected: (FeedbackChip, isChecked: Boolean) -> Unit,
    private val textInserted: (text: String?) -> Unit
) : AdapterItem<WorkoutFeedbackItemView>() {

    override fun getNewView(parent: ViewGroup): WorkoutFeedbackItemView {
        return WorkoutFeedbackItemView(parent.context)
    }

    override fun onViewBound(view: WorkoutFeedbackItemView) {
        view.setupView(workoutFeedbackState, chipSelected, textInserted)
    }

    fun clearEditTextFocus() {
        // Does nothing when the item currently holds no view.
        view?.clearEditTextFocus()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is WorkoutFeedbackItem) return false
        // Only the state counts for equality and hashCode, so an item rebuilt with new callbacks
        // but the same state compares equal.
        return other.workoutFeedbackState == this.workoutFeedbackState
    }

    override fun hashCode(): Int {
        return Objects.hash(workoutFeedbackState)
    }

}
