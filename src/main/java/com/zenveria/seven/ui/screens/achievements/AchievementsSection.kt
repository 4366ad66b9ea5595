/*
 * Holds one category's achievements and their rewarded and total counts, which the fragment shows
 * as a title, a count line and tiles.
 */
package com.zenveria.seven.ui.screens.achievements

import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.model.achievement.AchievementCategory

data class AchievementsSection(
    val category: AchievementCategory,
    val achievements: List<Achievement>,
    val rewardedAchievements: Int,
    val totalAchievements: Int
)
