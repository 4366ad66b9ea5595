/*
 * Loads the participants of a live session, passing the given request state through to the use
 * case, and posts them to the view model as a Ready view state when the fetch succeeds.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersViewModel
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetLiveSessionParticipantsUseCase

class LiveSessionParticipantsLoader(
    val viewModel: FriendsFollowingFollowersViewModel,
    val liveSessionId: Long,
    val state: RequestGetLiveSessionProfiles.State
) {
    suspend operator fun invoke() {
        // The bare state here is this loader's constructor property, not viewModel.state, which is
        // the view state written below.
        when (val result = viewModel.getLiveSessionParticipantsUseCase.getLiveSessionParticipants(
            liveSessionId,
            state
        )) {
            is GetLiveSessionParticipantsUseCase.Result.SUCCESS -> {
                viewModel.state.postValue(
                    FriendsFollowingFollowersViewState.Ready(
                        profiles = result.profiles
                    )
                )
            }
            GetLiveSessionParticipantsUseCase.Result.FAILURE -> {}
        }
    }
}
