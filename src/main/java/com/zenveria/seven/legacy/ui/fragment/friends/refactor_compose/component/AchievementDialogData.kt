/*
 * Holds what an achievement dialog displays: an icon resource, a title, a description and whether
 * a share button appears.
 */
package com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component

import androidx.annotation.DrawableRes
import com.zenveria.seven.R

data class AchievementDialogData(
    @DrawableRes val achievementIconRes: Int,
    val title: String,
    val description: String,
    val showShareButton: Boolean,
) {
    companion object {
        /**
         * Returns fixed sample values, for use in previews only.
         */
        fun forPreview(): AchievementDialogData {
            return AchievementDialogData(
                achievementIconRes = R.drawable.achievements_anewbeginning,
                title = "A New Beginning",
                description = "Pick your goal in the introduction",
                showShareButton = true,
            )
        }
    }
}
