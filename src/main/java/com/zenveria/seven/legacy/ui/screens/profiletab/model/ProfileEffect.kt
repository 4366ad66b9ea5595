/*
 * Defines a closed set of profile effects: five payload-free singletons and three data classes
 * carrying a prompt type, a stats item or a string id, letting a when over them be exhaustive.
 */
package com.zenveria.seven.legacy.ui.screens.profiletab.model

import com.zenveria.seven.ui.customview.profile.StatsItem
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType

sealed interface ProfileEffect {
    data object NavigateToSettings : ProfileEffect
    data object NavigateToAddActivity : ProfileEffect
    data object NavigateToFriends : ProfileEffect
    data object NavigateToNotifications : ProfileEffect
    data object ResetScrollPosition : ProfileEffect
    data class NavigateToPrompt(val promptType: PromotionCardType) : ProfileEffect
    data class NavigateToStats(val statsItem: StatsItem) : ProfileEffect
    data class NavigateToReactions(val id: String) : ProfileEffect
}
