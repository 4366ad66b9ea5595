/*
 * Handles a stats item tap by mapping the item to an analytics event, sending it when one exists,
 * then emitting a navigation effect for that item.
 */
package com.zenveria.seven.ui.screens.profiletab

import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileEffect
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.profile.ViewAchievementsTapped
import com.zenveria.seven.service.analytics.events.profile.ViewDuelsTapped
import com.zenveria.seven.service.analytics.events.profile.ViewStatisticsTapped
import com.zenveria.seven.ui.customview.profile.StatsItem

internal suspend fun statsItemClickHandler(model: ProfileTabViewModel, item: StatsItem) {
    val event: AnalyticsEvent? = when (item) {
        StatsItem.Duels -> ViewDuelsTapped()
        StatsItem.Achievements -> ViewAchievementsTapped()
        StatsItem.Stats -> ViewStatisticsTapped()
        // No analytics event exists for this item, so only navigation happens.
        StatsItem.SevenMonthChallenge -> null
    }
    event?.let { model.analyticsController.sendEvent(it) }
    // Runs for every item, whether or not an event was sent.
    model.effects.emit(ProfileEffect.NavigateToStats(item))
}
