/*
 * Holds the screen state for comparing achievements with a friend, and derives an error state from
 * the loading flag and the list.
 */
package com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.model

import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.AchievementDialogData

data class FriendsCompareAchievementsState(
    val isLoading: Boolean = true,
    val selectedAchievementDialogData: AchievementDialogData? = null,
    val achievementsData: List<CompareAchievementsData> = emptyList()
) {
    /**
     * An error means loading has finished but no rows arrived: isLoading=false with an empty list
     * gives true, while a still-loading state never counts as an error.
     */
    fun isError(): Boolean {
        return !isLoading && achievementsData.isEmpty()
    }
}
