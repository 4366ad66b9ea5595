/*
 * Shows one achievement feed entry in a compact or a detailed layout, chosen once by the
 * constructor's type. The init block inflates the matching binding into this frame and sends taps
 * on its icon to onClick, which passes them to the optional listener. updateWith looks the
 * achievement up by backend id through a new AchievementManager. It fills the layout from the
 * result, or shows an update prompt with a placeholder icon when none is found, and then closes
 * the manager's Realm instance.
 */
package com.zenveria.seven.ui.customview.feeditem

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FeedItemAchievementContentBinding
import com.zenveria.seven.databinding.FeedItemAchievementDetailContentBinding
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager
import com.zenveria.seven.util.CommonUtils

@StabilityInferred(parameters = 0)
class FeedItemAchievementView @JvmOverloads constructor(
    context: Context,
    private val type: Type = Type.REGULAR
) : FrameLayout(context), View.OnClickListener {

    /**
     * Holds the inflated binding as the base ViewBinding type. updateWith casts it back to the
     * concrete class that matches type, so the two must stay paired or the cast throws.
     */
    lateinit var binding: ViewBinding

    init {
        when (type) {
            // Passing this with attachToParent set to true adds the inflated content as a child of
            // this frame.
            Type.REGULAR -> FeedItemAchievementContentBinding.inflate(LayoutInflater.from(context), this, true).apply {
                binding = this
                imageViewAchievementIcon.setOnClickListener(this@FeedItemAchievementView)
            }
            Type.DETAIL -> FeedItemAchievementDetailContentBinding.inflate(LayoutInflater.from(context), this, true).apply {
                binding = this
                imageViewAchievementIconDetail.setOnClickListener(this@FeedItemAchievementView)
            }
        }
    }

    var listener: Listener? = null

    /**
     * Both icon ids lead to the same callback, and a tap with no listener set is dropped.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.imageViewAchievementIcon, R.id.imageViewAchievementIconDetail -> listener?.onAchievementClicked()
        }
    }

    fun updateWith(roAchievement: ROAchievement) {
        AchievementManager.newInstance().let { achievementManager ->
            val achievement = achievementManager.getAchievementByBackendId(roAchievement.backendId)
            if (achievement != null) {

                when (type) {
                    Type.REGULAR -> (binding as FeedItemAchievementContentBinding).apply {
                        textViewAchievementName.setText(resources.getString(R.string.new_achievement))
                        // Resets the padding because an earlier call on this same view may have
                        // left the 8dp fallback padding in place.
                        imageViewAchievementIcon.setPadding(0, 0, 0, 0)
                        imageViewAchievementIcon.setImageDrawable(achievement.iconNormal)
                        textViewAchievementDesc.setText(achievement.name)
                    }
                    Type.DETAIL -> (binding as FeedItemAchievementDetailContentBinding).apply {
                        textViewAchievementNameDetail.setText(achievement.name)
                        imageViewAchievementIconDetail.setPadding(0, 0, 0, 0)
                        imageViewAchievementIconDetail.setImageDrawable(achievement.iconLarge)
                        textViewAchievementDescDetail.setText(achievement.description)
                    }
                }

            } else {
                // Converts 8dp to pixels for the current display, so the placeholder icon sits
                // inset within its frame.
                val defaultImagePadding = CommonUtils.getPxFromDp(context, 8f)
                when (type) {
                    Type.REGULAR -> (binding as FeedItemAchievementContentBinding).apply {
                        // An achievement missing from the local store shows the update prompt as
                        // its text. The name views are not touched on this path and keep whatever
                        // they held before.
                        textViewAchievementDesc.setText(context.getString(R.string.update_seven))
                        imageViewAchievementIcon.setPadding(defaultImagePadding, defaultImagePadding, defaultImagePadding, defaultImagePadding)
                        imageViewAchievementIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.alert_unknownfeeditem))
                    }
                    Type.DETAIL -> (binding as FeedItemAchievementDetailContentBinding).apply {
                        textViewAchievementDescDetail.setText(context.getString(R.string.update_seven))
                        imageViewAchievementIconDetail.setPadding(defaultImagePadding, defaultImagePadding, defaultImagePadding, defaultImagePadding)
                        imageViewAchievementIconDetail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.alert_unknownfeeditem))
                    }
                }
            }
            // Runs after either branch, so each call closes the manager's Realm instance once.
            achievementManager.closeRealmInstance()
        }
    }

    interface Listener {
        fun onAchievementClicked()
    }

    enum class Type {
        REGULAR,
        DETAIL
    }
}
