/*
 * Removes a deleted comment from the Ready view state, matching it by id, and publishes the
 * filtered copy.
 */
package com.zenveria.seven.ui.screens.workoutcompletelivesession

import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewState
import com.zenveria.seven.model.data.remotemodel.objects.ROComment

fun RemoveDeletedComment(
    model: WorkoutCompleteLiveSessionViewModel,
    state: WorkoutCompleteLiveSessionViewState,
    comment: ROComment
) {
    model.mutableViewState.value = with(state as WorkoutCompleteLiveSessionViewState.Ready) {
        // Every comment with a matching id is dropped, duplicates included; an id that is not in
        // the list leaves it unchanged.
        copy(comments = comments.filter { it.id != comment.id })
    }
}
