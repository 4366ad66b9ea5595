/*
 * Turns each profile effect into a UI action. Navigation effects call onNavigate with the matching
 * Screen, and ResetScrollPosition scrolls the list back to the top. The handler is a suspend
 * function, so the scroll can be awaited.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileEffect

internal class ProfileEffectCollector(
    val listState: LazyListState,
    val onNavigate: (Screen) -> Unit
) : suspend (com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileEffect) -> Unit {
    override suspend fun invoke(effect: ProfileEffect) {
        when (effect) {
            is ProfileEffect.NavigateToFriends -> onNavigate(Screen.Friends)
            is ProfileEffect.NavigateToStats -> onNavigate(Screen.ProfileStats(effect))
            is ProfileEffect.NavigateToSettings -> onNavigate(Screen.Settings)
            is ProfileEffect.NavigateToPrompt -> onNavigate(Screen.ProfilePrompt(effect.prompt))
            is ProfileEffect.NavigateToNotifications -> onNavigate(Screen.Notifications)
            is ProfileEffect.NavigateToReactions -> onNavigate(Screen.ProfileReactions(effect.reactions))
            is ProfileEffect.NavigateToAddActivity -> onNavigate(Screen.ProfileAddActivity)
            // Suspends until the animated scroll to item 0 finishes; unlike the other branches it
            // does not navigate.
            ProfileEffect.ResetScrollPosition -> listState.animateScrollToItem(0)
        }
    }
}
