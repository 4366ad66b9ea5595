/*
 * Displays an arena workout session as a medal badge with the day number, a title and a duration,
 * in either a compact feed layout or a larger detail layout. The Type passed to the constructor
 * decides which of the two bindings is inflated, and updateWith branches on the same Type to fill
 * only that binding. updateWith also routes badge clicks through onClick to the optional listener,
 * while bindArenaBadge picks the medal artwork and label style from the day.
 */
package com.zenveria.seven.ui.customview.feeditem

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.zenveria.seven.R
import com.zenveria.seven.databinding.FeedItemArenaContentBinding
import com.zenveria.seven.databinding.FeedItemArenaDetailContentBinding
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.model.entities.Arena
import com.zenveria.seven.model.entities.daysCount
import com.zenveria.seven.model.entities.daysForGold
import com.zenveria.seven.model.entities.daysForSilver
import com.zenveria.seven.legacy.util.DateTimeUtils

class FeedItemArenaView @JvmOverloads constructor(
    context: Context, val type: Type = Type.REGULAR
) : FrameLayout(context), View.OnClickListener {

    /**
     * Only the binding that matches type is ever initialised; reading the other one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feedBinding: FeedItemArenaContentBinding
    lateinit var detailsBinding: FeedItemArenaDetailContentBinding

    init {
        when (type) {
            Type.REGULAR -> {
                feedBinding = FeedItemArenaContentBinding.inflate(LayoutInflater.from(context), this, true)
            }
            Type.DETAIL -> {
                detailsBinding = FeedItemArenaDetailContentBinding.inflate(LayoutInflater.from(context), this, true)
            }
        }
    }

    /**
     * Stays null unless a caller sets it, and while it is null badge clicks do nothing.
     */
    var listener: Listener? = null

    interface Listener {
        fun onArenaClicked()
    }

    /**
     * Tiers are checked in ascending order: a day below daysForSilver gets bronze, below
     * daysForGold silver, below daysCount gold, and anything from daysCount upward the champion
     * art. isBig chooses the large medal drawables over the small journey ones.
     */
    fun bindArenaBadge(background: ImageView, foreground: TextView, day: Int, isBig: Boolean) {
        foreground.visibility = VISIBLE
        if (day < Arena.daysForSilver) {
            if (isBig) {
                background.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_icon_arena_medal_bronze, null))
            } else {
                background.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_journey_arena_bronze, null))
            }
            foreground.setTextColor(Color.parseColor("#FFB45800"))
        } else if (day < Arena.daysForGold) {
            if (isBig) {
                background.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_icon_arena_medal_silver, null))
            } else {
                background.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_journey_arena_silver, null))
            }
            foreground.setTextColor(Color.parseColor("#FF8E90A6"))
        } else if (day < Arena.daysCount) {
            if (isBig) {
                background.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_icon_arena_medal_gold, null))
            } else {
                background.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_journey_arena_gold, null))
            }
            foreground.setTextColor(Color.parseColor("#FFE97E00"))
        } else {
            if (isBig) {
                background.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_icon_arena_medal_champion, null))
            } else {
                background.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_journey_arena_won, null))
            }
            // The champion tier hides the day label. It is made visible again at the start of
            // each bind, so a reused view shows it for later lower days.
            foreground.visibility = GONE
        }
        // The number is set even for the champion tier, where the label is hidden.
        foreground.text = day.toString()

        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so a big badge for day 12 gets 40dp text with no
        // vertical shift. Nothing here resets these values for days of 10 or less, so a reused
        // view keeps them.
        if (day > 10 && isBig) {
            foreground.setTextSize(1, 40f)
            foreground.translationY = 0f
        }
    }

    /**
     * The listed ids are the badge image and day label of both layouts; clicks on any other view
     * are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.imageViewArenaIcon,
            R.id.arena_badge_day,
            R.id.imageViewArenaIconDetail,
            -> {
                this.listener?.onArenaClicked()
            }
        }
    }

    /**
     * Click listeners are attached here, so onClick is reached only after the first call.
     */
    fun updateWith(roSevenWorkoutSession: ROSevenWorkoutSession) {
        when (type) {
            Type.REGULAR -> {
                feedBinding.textViewArenaName.text =
                    if (roSevenWorkoutSession.arenaDay == Arena.daysCount) {
                        resources.getString(R.string.arena_completed)
                    } else {
                        resources.getString(R.string.arena_day, roSevenWorkoutSession.arenaDay)
                    }
                feedBinding.imageViewArenaIcon.setPadding(0, 0, 0, 0)
                bindArenaBadge(feedBinding.imageViewArenaIcon, feedBinding.arenaBadgeDay, roSevenWorkoutSession.arenaDay ?: 0, false)
                feedBinding.textViewArenaDesc.text =
                    DateTimeUtils.getTimeForDuration(context, roSevenWorkoutSession.totalDuration)
                feedBinding.imageViewArenaIcon.setOnClickListener(this)
                feedBinding.arenaBadgeDay.setOnClickListener(this)
            }
            Type.DETAIL -> {
                // Mirrors the REGULAR branch against the detail binding and passes isBig as true,
                // so the large medal art and the sizing for days above 10 apply.
                detailsBinding.textViewArenaNameDetail.text =
                    if (roSevenWorkoutSession.arenaDay == Arena.daysCount) {
                        resources.getString(R.string.arena_completed)
                    } else {
                        resources.getString(R.string.arena_day, roSevenWorkoutSession.arenaDay)
                    }
                detailsBinding.imageViewArenaIconDetail.setPadding(0, 0, 0, 0)
                bindArenaBadge(detailsBinding.imageViewArenaIconDetail, detailsBinding.arenaBadgeDay, roSevenWorkoutSession.arenaDay ?: 0, true)
                detailsBinding.textViewArenaDescDetail.text =
                    DateTimeUtils.getTimeForDuration(context, roSevenWorkoutSession.totalDuration)
                detailsBinding.imageViewArenaIconDetail.setOnClickListener(this)
                detailsBinding.arenaBadgeDay.setOnClickListener(this)
            }
        }
    }

    /**
     * REGULAR inflates the feed layout, DETAIL the detail layout with the larger badge art.
     */
    enum class Type { REGULAR, DETAIL }
}
