/*
 * Shows an achievement feed entry in one of two layouts, chosen once by the constructor's type and
 * kept as a single binding. Clicks on the icon in either layout reach onClick, which passes them
 * to the optional listener. updateWith uses a newly created AchievementManager to look up the
 * local achievement by the backend id of the given ROAchievement. It fills the name, icon and
 * description from that achievement, or shows an update prompt with a padded alert icon when none
 * is found, and it closes the manager's Realm instance at the end.
 */
package com.zenveria.seven.legacy.ui.customview.feeditem

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.zenveria.seven.R
import com.zenveria.seven.databinding.FeedItemAchievementContentBinding
import com.zenveria.seven.databinding.FeedItemAchievementDetailContentBinding
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement
import com.zenveria.seven.util.CommonUtils

class FeedItemAchievementView @JvmOverloads constructor(
    context: Context,
    val type: Type = Type.REGULAR
) : FrameLayout(context), View.OnClickListener {

    enum class Type {
        REGULAR, DETAIL
    }

    interface Listener {
        fun onAchievementClicked()
    }

    /**
     * The binding class follows type, and updateWith casts the binding back based on the same
     * type, so the two when blocks must stay in step.
     */
    private val binding: ViewBinding = when (type) {
        Type.REGULAR -> {
            FeedItemAchievementContentBinding.inflate(LayoutInflater.from(context), this, true).apply {
                imageViewAchievementIcon.setOnClickListener(this@FeedItemAchievementView)
            }
        }
        Type.DETAIL -> {
            FeedItemAchievementDetailContentBinding.inflate(LayoutInflater.from(context), this, true).apply {
                imageViewAchievementIconDetail.setOnClickListener(this@FeedItemAchievementView)
            }
        }

    }

    var listener: Listener? = null

    /**
     * Matches both icon ids so one handler serves either layout, and any other view routed here is
     * ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.imageViewAchievementIcon, R.id.imageViewAchievementIconDetail -> {
                listener?.onAchievementClicked()
            }
        }
    }

    /**
     * Every call opens its own AchievementManager and must reach closeRealmInstance below, so any
     * new early return needs to close it as well.
     */
    fun updateWith(roAchievement: ROAchievement) {
        val achievementManager = AchievementManager.newInstance()
        val achievement = achievementManager.getAchievementByBackendId(roAchievement.backendId)

        if (achievement != null) {
            when (type) {
                Type.REGULAR -> {
                    val regularBinding = binding as FeedItemAchievementContentBinding
                    regularBinding.apply {
                        textViewAchievementName.text = resources.getString(R.string.new_achievement)
                        // Padding is reset to zero so an icon padded by an earlier fallback call
                        // shows at full size.
                        imageViewAchievementIcon.setPadding(0, 0, 0, 0)
                        imageViewAchievementIcon.setImageDrawable(achievement.iconNormal)
                        textViewAchievementDesc.text = achievement.getName()
                    }
                }
                // The detail layout uses the achievement name as its title, together with the
                // large icon and the full description.
                Type.DETAIL -> {
                    val detailBinding = binding as FeedItemAchievementDetailContentBinding
                    detailBinding.apply {
                        textViewAchievementNameDetail.text = achievement.getName()
                        imageViewAchievementIconDetail.setPadding(0, 0, 0, 0)
                        imageViewAchievementIconDetail.setImageDrawable(achievement.iconLarge)
                        textViewAchievementDescDetail.text = achievement.description
                    }
                }
            }
        } else {
            // Fallback: achievement not locally found
            val duplicityCheckerPadding = CommonUtils.getPxFromDp(context, 8f)

            // This branch changes only the description, the icon and its padding, so the name view
            // keeps whatever it showed before. The 8 dp value, converted to pixels, shrinks the
            // alert icon inside its bounds.
            when (type) {
                Type.REGULAR -> {
                    val regularBinding = binding as FeedItemAchievementContentBinding
                    regularBinding.apply {
                        textViewAchievementDesc.text = context.getString(R.string.update_seven)
                        imageViewAchievementIcon.setPadding(duplicityCheckerPadding, duplicityCheckerPadding,
                            duplicityCheckerPadding, duplicityCheckerPadding)

                        imageViewAchievementIcon.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.alert_unknownfeeditem))
                    }
                }
                Type.DETAIL -> {
                    val detailBinding = binding as FeedItemAchievementDetailContentBinding
                    detailBinding.apply {
                        textViewAchievementDescDetail.text = context.getString(R.string.update_seven)
                        imageViewAchievementIconDetail.setPadding(duplicityCheckerPadding, duplicityCheckerPadding,
                            duplicityCheckerPadding, duplicityCheckerPadding)

                        imageViewAchievementIconDetail.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.alert_unknownfeeditem))
                    }
                }
            }
        }
        // Closes the Realm instance opened by the manager created at the start of this call.
        achievementManager.closeRealmInstance()
    }
}
