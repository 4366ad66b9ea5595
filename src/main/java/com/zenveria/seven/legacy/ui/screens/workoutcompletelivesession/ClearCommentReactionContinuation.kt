/*
 * Removes the user's reaction from the matching comment in the Ready state by lowering that
 * reaction type's count by one, then publishes the state again.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewModel

internal fun ClearCommentReactionContinuation(viewModel: WorkoutCompleteLiveSessionViewModel, viewState: WorkoutCompleteLiveSessionViewState, comment: ROComment) = with((viewState as WorkoutCompleteLiveSessionViewState.Ready)) {
    comments.firstOrNull { it.id == comment.id }?.apply {
        val newMap = comment.reactionsGroupedByType.toMutableMap()
        // Counts come from the passed comment. For example, {A=3} with reaction A gives {A=2}, and
        // a type missing from the map ends at 0.
        comment.userReactionType?.let { newMap[it] = newMap.getOrDefault(it, 1) - 1 }

        reactionsGroupedByType = HashMap(newMap)
        userReactionType = null
    }

    viewModel.mutableViewState.value = copy(comments = comments)
}
