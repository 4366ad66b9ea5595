/*
 * User events on the comparison screen: a tap on either person's achievement carries that row, a
 * share request carries the dialog data, and dismissing the dialog carries nothing.
 */
package com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.model

import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.AchievementDialogData

sealed interface FriendsCompareAchievementsAction {

    data class OnFriendAchievementClick(val achievement: CompareAchievementsData.AchievementCompare) :
        FriendsCompareAchievementsAction

    data class OnMyAchievementClick(val achievement: CompareAchievementsData.AchievementCompare) :
        FriendsCompareAchievementsAction

    data class OnShareAchievementClick(val data: AchievementDialogData): FriendsCompareAchievementsAction

    data object OnDismissDialogRequest: FriendsCompareAchievementsAction
}
