/*
 * One-off effects for the comparison screen; the only case, a share request, carries the
 * achievement dialog data.
 */
package com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.model

import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.AchievementDialogData

sealed interface FriendsCompareAchievementsEffect {
    data class ShareAchievement(val data: AchievementDialogData) : FriendsCompareAchievementsEffect
}
