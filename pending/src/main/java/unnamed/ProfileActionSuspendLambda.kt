/*
 * Turns a profile action button into an analytics event plus a navigation effect: the friends list
 * and notifications buttons each send their event and then emit the matching effect from the view
 * model, while every other button kind returns without doing either.
 */
package unnamed

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.profile.ViewFriendsTapped
import com.zenveria.seven.service.analytics.events.profile.ViewNotificationsTapped
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileEffect

import kotlinx.coroutines.CoroutineScope

class ProfileActionSuspendLambda(
    private val action: ProfileActionButtonSelector,
    private val viewModel: ProfileTabViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val event: Pair<AnalyticsEvent, ProfileEffect> = when (action) {
            ProfileActionButtonSelector.FriendsList -> ViewFriendsTapped to ProfileEffect.NavigateToFriends
            ProfileActionButtonSelector.Notifications -> ViewNotificationsTapped to ProfileEffect.NavigateToNotifications
            is ProfileActionButtonSelector.AddFriend,
            ProfileActionButtonSelector.Blocked,
            is ProfileActionButtonSelector.Duel,
            ProfileActionButtonSelector.Unblock -> return
        }
        val (analyticsEvent, effect) = event
        // The event is sent before the effect is emitted, and emit is a suspend call, so invoke
        // has to be suspending.
        viewModel.analyticsController.sendEvent(analyticsEvent)
        viewModel.effectFlow.emit(effect)
    }
}
