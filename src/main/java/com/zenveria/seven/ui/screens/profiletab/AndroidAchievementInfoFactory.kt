/*
 * Builds AchievementInfo from an achievement, with the icon looked up by resource name through the
 * Android context.
 */
package com.zenveria.seven.ui.screens.profiletab

import android.content.Context
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.ui.customview.feeditem.compose.AchievementInfo
import com.zenveria.seven.util.CommonUtils

class AndroidAchievementInfoFactory(
    private val context: Context
) : AchievementInfoFactory {

    override fun create(achievement: Achievement?): AchievementInfo {
        // An icon lookup result of -1 is treated as missing and replaced by the unknown-item
        // drawable. A null achievement gets the update_seven text with that same icon and no
        // description.
        return achievement?.run {
            AchievementInfo(
                name = name,
                description = description,
                resource = CommonUtils
                    .getResourceIdentifier(context, iconNormalResName)
                    .takeIf { it != -1 }
                    ?: R.drawable.feed_unknownitem
            )
        } ?: AchievementInfo(
            name = context.getString(R.string.update_seven),
            resource = R.drawable.feed_unknownitem
        )
    }
}
