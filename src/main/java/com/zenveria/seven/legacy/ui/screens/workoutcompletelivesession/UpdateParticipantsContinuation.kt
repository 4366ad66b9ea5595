/*
 * Stores the live session participants in the view state and records their count on the view
 * model.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession

import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetLiveSessionParticipantsUseCase
import com.zenveria.seven.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewModel

fun UpdateParticipantsContinuation(viewModel: WorkoutCompleteLiveSessionViewModel, participantsResult: GetLiveSessionParticipantsUseCase.Result.SUCCESS) {
    val oldValue = viewModel.workoutCompleteLiveSessionViewState.value
    viewModel.mutableViewState.value = when (oldValue) {
        is WorkoutCompleteLiveSessionViewState.Ready -> {
            oldValue.copy(liveSessionProfiles = participantsResult.profiles)
        }
        else -> {
            // Without a Ready state, this starts one holding the profiles, no feed item and no
            // comments.
            WorkoutCompleteLiveSessionViewState.Ready(participantsResult.profiles, null, emptyList())
        }
    }

    // The count is set after the state is published, and an empty result sets it to 0.
    viewModel.numberOfParticipants = participantsResult.profiles.size
}
