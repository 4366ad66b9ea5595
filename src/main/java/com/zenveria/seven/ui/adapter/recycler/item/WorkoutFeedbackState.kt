/*
 * Models feedback as either nothing chosen, or a chosen chip plus a note.
 */
package com.zenveria.seven.ui.adapter.recycler.item

sealed class WorkoutFeedbackState {
    object Unselected: WorkoutFeedbackState()
    data class Selected(val selectedChip: FeedbackChip, val note: String): WorkoutFeedbackState()
}
