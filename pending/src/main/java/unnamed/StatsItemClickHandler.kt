/*
 * Handles a stats item click by sending the matching analytics event, if there is one, through the
 * view model's controller and then emitting a navigation effect for that item.
 */
package unnamed

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.profile.ViewAchievementsTapped
import com.zenveria.seven.service.analytics.events.profile.ViewDuelsTapped
import com.zenveria.seven.service.analytics.events.profile.ViewStatisticsTapped
import com.zenveria.seven.legacy.ui.customview.profile.StatsItem
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileEffect

suspend fun handleStatsItemClick(item: StatsItem, viewModel: ProfileTabViewModel) {
    // The when has no else branch, so any new StatsItem value must get a branch here.
    val event: AnalyticsEvent? = when (item) {
        StatsItem.Achievements -> ViewAchievementsTapped()
        StatsItem.Duels -> ViewDuelsTapped()
        // No event is sent for this item, but navigation still happens.
        StatsItem.SevenMonthChallenge -> null
        StatsItem.Stats -> ViewStatisticsTapped()
    }
    if (event != null) {
        viewModel.analyticsController.sendEvent(event)
    }
    viewModel.mutableEffects.emit(ProfileEffect.NavigateToStats(item))
}
