/*
 * Maps a profile action button selector to an analytics event and a navigation effect. handle()
 * builds a pair of the two, then sends the event through the view model's analytics controller and
 * emits the effect on its effect flow, in that order; for the four remaining selectors it returns
 * early and neither happens.
 */
package com.zenveria.seven.ui.screens.profiletab

import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileEffect
import com.zenveria.seven.service.analytics.events.profile.ViewFriendsTapped
import com.zenveria.seven.service.analytics.events.profile.ViewNotificationsTapped
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector

/**
 * Sends the analytics event for [selector] and emits the matching
 * [ProfileEffect]; the other selectors do nothing.
 */
internal class ProfileActionHandler(
    selector: ProfileActionButtonSelector,
    viewModel: ProfileTabViewModel
) {
    private val selector = selector
    private val viewModel = viewModel

    suspend fun handle() {
        // With no else branch, this when must name every selector to compile.
        val action = when (selector) {
            ProfileActionButtonSelector.FriendsList -> {
                ViewFriendsTapped to ProfileEffect.NavigateToFriends
            }
            ProfileActionButtonSelector.Notifications -> {
                ViewNotificationsTapped to ProfileEffect.NavigateToNotifications
            }
            is ProfileActionButtonSelector.AddFriend,
            ProfileActionButtonSelector.Blocked,
            is ProfileActionButtonSelector.Duel,
            ProfileActionButtonSelector.Unblock -> return
        }

        viewModel.analyticsController.sendEvent(action.first)
        viewModel.effectFlow.emit(action.second)
    }
}
