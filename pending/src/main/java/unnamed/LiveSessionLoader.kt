/*
 * Fetches a live session's participants through the view model's use case and, on success, writes
 * the parsed start time and participant profiles into its state; a failure leaves the state
 * untouched.
 */
package unnamed

import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetLiveSessionParticipantsUseCase
import com.zenveria.seven.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant

internal suspend fun WorkoutCompleteLiveSessionViewModel.loadLiveSession(liveSessionId: Long) {
    when (val result = getLiveSessionParticipantsUseCase.getLiveSessionParticipants(
        liveSessionId,
        RequestGetLiveSessionProfiles.State.FEED_ITEM
    )) {
        is GetLiveSessionParticipantsUseCase.Result.SUCCESS -> {
            // The state update is switched to the main dispatcher, so callers may run this from a
            // background dispatcher.
            withContext(Dispatchers.Main) {
                mutableState.update {
                    // startedAt must be an ISO-8601 instant string, because Instant.parse throws
                    // on any other format and that exception escapes this function.
                    it.copy(
                        startTime = Instant.parse(result.successResult.startedAt).toJavaInstant(),
                        participantsModels = result.successResult.profiles
                    )
                }
            }
        }

        GetLiveSessionParticipantsUseCase.Result.FAILURE -> {
            // no-op
        }
    }
}
