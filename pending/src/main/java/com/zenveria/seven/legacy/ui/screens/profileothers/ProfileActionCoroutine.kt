/*
 * Carries out the action for one pressed profile button, with the branch chosen by the selector's
 * object or subtype. Friend and duel requests go to the model's profileRepository for profileId,
 * and the shown status is refreshed only when the result is not an ROGeneralResult.Error.
 * Navigation buttons emit an effect on model.events. The pending and friends cases only open a
 * confirmation dialog whose button holds an OthersProfileLaunchAction for the follow-up step.
 */
package com.zenveria.seven.legacy.ui.screens.profileothers

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.legacy.ui.dialog.DialogModel
import unnamed.OthersProfileLaunchAction

/**
 * A new instance is made for each button press; profileId is the user shown on the profile, used
 * by the repository calls, dialog actions and duel lookup.
 */
internal class ProfileActionCoroutine(
    private val selector: ProfileActionButtonSelector,
    private val model: OthersProfileViewModel,
    private val profileId: String
) {

    suspend fun run() {
        when (selector) {
            ProfileActionButtonSelector.Unblock -> {
                model.toggleBlockStatus()
            }
            ProfileActionButtonSelector.Blocked -> {
                // no op
            }
            is ProfileActionButtonSelector.AddFriend.Init -> {
                val result = model.profileRepository.sendFriendRequest(profileId)
                // Any result other than Error counts as success; on Error the displayed friend
                // status stays as it was.
                if (result !is ROGeneralResult.Error) {
                    // The pressed selector is handed over, and updateFriendStatus decides what the
                    // status becomes.
                    model.updateFriendStatus(ProfileActionButtonSelector.AddFriend.Init)
                }
            }
            is ProfileActionButtonSelector.AddFriend.Accept -> {
                val result = model.profileRepository.acceptFriendRequest(profileId)
                if (result !is ROGeneralResult.Error) {
                    model.updateFriendStatus(ProfileActionButtonSelector.AddFriend.Accept)
                }
            }
            ProfileActionButtonSelector.Notifications -> {
                model.events.emit(OthersProfileViewModel.Effect.NavigateToNotifications)
            }
            ProfileActionButtonSelector.FriendsList -> {
                model.events.emit(OthersProfileViewModel.Effect.NavigateToFriends)
            }
            is ProfileActionButtonSelector.AddFriend.Pending -> {
                // Nothing is withdrawn here; the dialog button holds an OthersProfileLaunchAction
                // for this profile built with the value 1.
                model.showDialog(
                    R.string.take_back_friend_request,
                    DialogModel.ButtonModel(
                        R.string.take_back,
                        OthersProfileLaunchAction(model, profileId, 1)
                    )
                )
            }
            is ProfileActionButtonSelector.AddFriend.Friends -> {
                // Same dialog pattern as Pending, with the value 0 for the action.
                model.showDialog(
                    R.string.remove_friend,
                    DialogModel.ButtonModel(
                        R.string.unfriend,
                        OthersProfileLaunchAction(model, profileId, 0)
                    )
                )
            }
            is ProfileActionButtonSelector.Duel.Accept -> {
                // Accept makes the same sentDuelRequest call as Init, and both refresh duel state
                // on any non-Error result.
                val result = model.profileRepository.sentDuelRequest(profileId)
                if (result !is ROGeneralResult.Error) {
                    model.updateDuelState()
                }
            }
            is ProfileActionButtonSelector.Duel.Init -> {
                val result = model.profileRepository.sentDuelRequest(profileId)
                if (result !is ROGeneralResult.Error) {
                    model.updateDuelState()
                }
            }
            is ProfileActionButtonSelector.Duel.Pending -> {
                model.showDialog(
                    R.string.remove_duel_request,
                    DialogModel.ButtonModel(
                        R.string.remove,
                        OthersProfileLaunchAction(model, profileId, 2)
                    )
                )
            }
            is ProfileActionButtonSelector.Duel.Dueling -> {
                // Duels are searched only in a Ready state; in any other state, or with no match,
                // duel is null and the press does nothing.
                val duel = (model.state.value as? OthersProfileState.Ready)?.let { state ->
                    model.findChallengeForUser(state.duels, profileId)
                }
                if (duel != null) {
                    model.onChallengeItemClicked(duel)
                }
            }
        }
    }

}
