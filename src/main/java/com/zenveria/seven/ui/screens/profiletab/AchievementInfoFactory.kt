/*
 * Maps a possibly null achievement to the AchievementInfo shown for it.
 */
package com.zenveria.seven.ui.screens.profiletab

import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.ui.customview.feeditem.compose.AchievementInfo

interface AchievementInfoFactory {
    fun create(achievement: Achievement?): AchievementInfo
}
