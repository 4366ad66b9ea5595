/*
 * Switches the user's reaction on the matching comment in the Ready state to a new type by moving
 * one count from the old type to the new one, then publishes the state again.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewModel

internal fun SetCommentReactionContinuation(viewModel: WorkoutCompleteLiveSessionViewModel, viewState: WorkoutCompleteLiveSessionViewState, comment: ROComment, reactionType: ROReactionType) = with((viewState as WorkoutCompleteLiveSessionViewState.Ready)) {
    comments.firstOrNull { it.id == comment.id }?.let { vsComment ->
        val newMap = comment.reactionsGroupedByType.toMutableMap()
        // For example, counts {A=3, B=1} with old reaction A and new reaction B give {A=2, B=2}.
        // With no old reaction, only the new type's count rises, and a missing type starts from 0.
        comment.userReactionType?.let { newMap[it] = newMap.getOrDefault(it, 1) - 1 }
        newMap[reactionType] = newMap.getOrDefault(reactionType, 0) + 1

        vsComment.reactionsGroupedByType = HashMap(newMap)
        vsComment.userReactionType = reactionType
    }

    viewModel.mutableViewState.value = copy(comments = comments)
}
