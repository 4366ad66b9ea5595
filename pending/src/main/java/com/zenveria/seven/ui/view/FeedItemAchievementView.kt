/*
 * Shows one achievement feed entry as either a compact row or a detail card, chosen once by the
 * constructor's type. Init inflates the matching layout and hooks its icon to onClick, which
 * passes icon taps to the optional Listener. updateWith creates a new AchievementManager and looks
 * up the achievement by backend id. It fills that type's views from the result, or shows an update
 * prompt with a padded alert icon when the lookup returns null, and then closes the manager.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager
import com.zenveria.seven.util.CommonUtils

@StabilityInferred(parameters = 0)
class FeedItemAchievementView @JvmOverloads constructor(
    context: Context,
    private val type: Type = Type.REGULAR
) : FrameLayout(context), View.OnClickListener {
    /**
     * Null until setListener is called; until then the safe call in onClick ignores taps.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    enum class Type {
        REGULAR,
        DETAIL
    }

    init {
        when (type) {
            Type.REGULAR -> {
                inflate(context, R.layout.feed_item_achievement_content, this)
                findViewById<ImageView>(R.id.imageViewAchievementIcon).setOnClickListener(this)
            }

            Type.DETAIL -> {
                inflate(context, R.layout.feed_item_achievement_detail_content, this)
                findViewById<ImageView>(R.id.imageViewAchievementIconDetail).setOnClickListener(this)
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.imageViewAchievementIcon || v.id == R.id.imageViewAchievementIconDetail) {
            listener?.onAchievementClicked()
        }
    }

    interface Listener {
        fun onAchievementClicked()
    }

    fun updateWith(roAchievement: ROAchievement) {
        val manager = AchievementManager.newInstance()
        val achievement = manager.getAchievementByBackendId(roAchievement.backendId)
        // A null lookup takes the else branch, which shows the update_seven text instead of
        // achievement data.
        if (achievement != null) {
            when (type) {
                Type.REGULAR -> {
                    findViewById<TextView>(R.id.textViewAchievementName).text =
                        resources.getString(R.string.new_achievement)
                    // Padding is reset to 0 because a fallback bind on this same view sets 8dp of
                    // padding, which would otherwise stay.
                    findViewById<ImageView>(R.id.imageViewAchievementIcon).setPadding(0, 0, 0, 0)
                    findViewById<ImageView>(R.id.imageViewAchievementIcon).setImageDrawable(achievement.iconNormal)
                    findViewById<TextView>(R.id.textViewAchievementDesc).text = achievement.name
                }

                Type.DETAIL -> {
                    findViewById<TextView>(R.id.textViewAchievementNameDetail).text = achievement.name
                    findViewById<ImageView>(R.id.imageViewAchievementIconDetail).setPadding(0, 0, 0, 0)
                    findViewById<ImageView>(R.id.imageViewAchievementIconDetail).setImageDrawable(achievement.iconLarge)
                    findViewById<TextView>(R.id.textViewAchievementDescDetail).text = achievement.description
                }
            }
        } else {
            // 8dp converted to pixels for this device's density and applied to all four sides of
            // the alert icon.
            val px8 = CommonUtils.getPxFromDp(context, 8f)
            when (type) {
                Type.REGULAR -> {
                    // Only the description changes here; the name text keeps whatever the layout
                    // or an earlier bind put there.
                    findViewById<TextView>(R.id.textViewAchievementDesc).text =
                        context.getString(R.string.update_seven)
                    findViewById<ImageView>(R.id.imageViewAchievementIcon).setPadding(px8, px8, px8, px8)
                    findViewById<ImageView>(R.id.imageViewAchievementIcon).setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.alert_unknownfeeditem)
                    )
                }

                Type.DETAIL -> {
                    findViewById<TextView>(R.id.textViewAchievementDescDetail).text =
                        context.getString(R.string.update_seven)
                    findViewById<ImageView>(R.id.imageViewAchievementIconDetail).setPadding(px8, px8, px8, px8)
                    findViewById<ImageView>(R.id.imageViewAchievementIconDetail).setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.alert_unknownfeeditem)
                    )
                }
            }
        }
        // Runs after both branches, once every field needed from the achievement has been copied
        // into the views.
        manager.closeRealmInstance()
    }
}
