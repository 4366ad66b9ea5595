/*
 * Drops every comment whose id matches the given one from the Ready state and publishes the
 * filtered list as the new state.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewModel

internal fun RemoveCommentContinuation(viewModel: WorkoutCompleteLiveSessionViewModel, viewState: WorkoutCompleteLiveSessionViewState, comment: ROComment) = with((viewState as  WorkoutCompleteLiveSessionViewState.Ready)) {
    // If no comment matches, the list stays the same.
    val newComments = comments.filter { it.id != comment.id }

    viewModel.mutableViewState.value = copy(comments = newComments)
}
