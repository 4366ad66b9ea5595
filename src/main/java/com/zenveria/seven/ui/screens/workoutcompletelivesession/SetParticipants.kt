/*
 * Stores the fetched live session participant profiles in the view state and records their count
 * on the model.
 */
package com.zenveria.seven.ui.screens.workoutcompletelivesession

import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewState
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetLiveSessionParticipantsUseCase

fun SetParticipants(
    model: WorkoutCompleteLiveSessionViewModel,
    result: GetLiveSessionParticipantsUseCase.Result
) {
    // When the state is not yet Ready, a new Ready starts with a null feed item and no comments;
    // otherwise only the profiles are replaced.
    model.mutableViewState.value =
        when (val it = model.workoutCompleteLiveSessionViewState.value) {
            is WorkoutCompleteLiveSessionViewState.Ready -> with(it) {
                copy(
                    liveSessionProfiles = (result as GetLiveSessionParticipantsUseCase.Result.SUCCESS).profiles
                )
            }
            else -> WorkoutCompleteLiveSessionViewState.Ready(
                (result as GetLiveSessionParticipantsUseCase.Result.SUCCESS).profiles,
                null,
                emptyList()
            )
        }

    // Set after the state update from the same list; for example, three profiles give a count of
    // 3.
    model.numberOfParticipants = (result as GetLiveSessionParticipantsUseCase.Result.SUCCESS).profiles.size
}
