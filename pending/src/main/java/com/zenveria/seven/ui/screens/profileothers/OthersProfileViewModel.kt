package com.zenveria.seven.ui.screens.profileothers

import androidx.lifecycle.viewModelScope
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.ui.dialog.DialogModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class OthersProfileViewModel(
) {
    class ProfileActionHandler(
        private val selector: ProfileActionButtonSelector,
        private val model: OthersProfileViewModel,
        private val userId: String,
    ) {
        /**
         * Each branch either calls the repository and reacts only to ROGeneralResult.Success, or
         * asks for confirmation first. A failed response changes no state and shows nothing.
         */
        suspend fun handle() {
            when (selector) {
                ProfileActionButtonSelector.AddFriend.Init -> {
                    val response = model.profileRepository.sendFriendRequest(userId)
                    if (response is ROGeneralResult.Success) {
                        // updateFriendStatus gets the selector the button showed before the
                        // action, not the resulting state. The launch helpers below follow the
                        // same rule.
                        model.updateFriendStatus(ProfileActionButtonSelector.AddFriend.Init)
                    }
                }
                ProfileActionButtonSelector.AddFriend.Accept -> {
                    val response = model.profileRepository.acceptFriendRequest(userId)
                    if (response is ROGeneralResult.Success) {
                        model.updateFriendStatus(ProfileActionButtonSelector.AddFriend.Accept)
                    }
                }
                ProfileActionButtonSelector.AddFriend.Friends -> {
                    // Removing a friend needs confirmation. The request runs only from the dialog
                    // button's callback, which is not suspending, so it starts its own coroutine.
                    model.showErrorDialog(
                        R.string.remove_friend,
                        DialogModel.ButtonModel(R.string.unfriend) { launchUnfriend(model, userId) }
                    )
                }
                ProfileActionButtonSelector.AddFriend.Pending -> {
                    model.showErrorDialog(
                        R.string.take_back_friend_request,
                        DialogModel.ButtonModel(R.string.take_back) { launchCancelFriendRequest(model, userId) }
                    )
                }
                ProfileActionButtonSelector.Duel.Init -> {
                    val response = model.profileRepository.sentDuelRequest(userId)
                    if (response is ROGeneralResult.Success) {
                        model.refreshDuelStatus()
                    }
                }
                ProfileActionButtonSelector.Duel.Accept -> {
                    val response = model.profileRepository.sentDuelRequest(userId)
                    if (response is ROGeneralResult.Success) {
                        model.refreshDuelStatus()
                    }
                }
                ProfileActionButtonSelector.Duel.Pending -> {
                    model.showErrorDialog(
                        R.string.remove_duel_request,
                        DialogModel.ButtonModel(R.string.remove) { launchRemoveDuelRequest(model, userId) }
                    )
                }
                ProfileActionButtonSelector.Duel.Dueling -> {
                    (model.stateFlow.value as? OthersProfileState.Ready)?.let { readyState ->
                        val challengeItem = model.findChallengeForProfile(readyState.duels, userId)
                        // This return exits handle() entirely, so a missing challenge is a silent
                        // no-op.
                        model.onChallengeItemClicked(challengeItem ?: return)
                    }
                }
                ProfileActionButtonSelector.Unblock -> model.toggleBlockStatus()
                // A blocked profile offers no action.
                ProfileActionButtonSelector.Blocked -> {}
                ProfileActionButtonSelector.FriendsList -> { model.effectFlow.emit(Effect.NavigateToFriends) }
                ProfileActionButtonSelector.Notifications -> { model.effectFlow.emit(Effect.NavigateToNotifications) }
            }
        }

        // Actions run when the user confirms the corresponding dialog.
        companion object {
            private fun launchUnfriend(model: OthersProfileViewModel, userId: String) {
                // Runs in the model's viewModelScope on IO because the dialog has closed and there
                // is no caller coroutine.
                model.viewModelScope.launch(Dispatchers.IO) {
                    val response = model.profileRepository.unfriendRequest(userId)
                    if (response is ROGeneralResult.Success) {
                        model.updateFriendStatus(ProfileActionButtonSelector.AddFriend.Friends)
                    }
                }
            }

            private fun launchCancelFriendRequest(
                model: OthersProfileViewModel,
                userId: String
            ) {
                model.viewModelScope.launch(Dispatchers.IO) {
                    val response = model.profileRepository.removeFriendRequest(userId)
                    if (response is ROGeneralResult.Success) {
                        model.updateFriendStatus(ProfileActionButtonSelector.AddFriend.Pending)
                    }
                }
            }

            private fun launchRemoveDuelRequest(
                model: OthersProfileViewModel,
                userId: String
            ) {
                model.viewModelScope.launch(Dispatchers.IO)
                {
                    // Own challenges are fetched fresh instead of read from the Ready state's
                    // duels, which may be stale.
                    val challengeItem =
                        model.findChallengeForProfile(model.fetchOwnChallenges(), userId)
                    // If no pending challenge matches, the duel status is refreshed so the button
                    // reflects the server, and no removal is sent.
                    challengeItem ?: run {
                        Timber.w("Failed to find pending challenge for profile $userId")
                        Timber.d((model.stateFlow.value as? OthersProfileState.Ready)?.duels?.joinToString())
                        model.refreshDuelStatus()
                        return@launch
                    }

                    val response =
                        model.profileRepository.removeDuelRequest(challengeItem.challengeId)
                    if (response is ROGeneralResult.Success) {
                        model.refreshDuelStatus()
                    }
                }
            }
        }
    }
}
