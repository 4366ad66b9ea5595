/*
 * Shows an Arena workout session in the feed, as a compact row or a detail card chosen by the
 * constructor's type. Init inflates only the view binding for that type. updateWith fills it with
 * a day label, the formatted total duration and a medal that applyArenaBadge picks from the
 * session's arena day. Only after that does it hook the icon and day badge to onClick, which
 * passes taps on those views to the optional Listener.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat

import com.zenveria.seven.R
import com.zenveria.seven.databinding.FeedItemArenaContentBinding
import com.zenveria.seven.databinding.FeedItemArenaDetailContentBinding
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.model.entities.daysCount
import com.zenveria.seven.model.entities.daysForGold
import com.zenveria.seven.model.entities.daysForSilver
import com.zenveria.seven.legacy.util.DateTimeUtils

@StabilityInferred(parameters = 0)
class FeedItemArenaView @JvmOverloads constructor(
    context: Context,
    private val type: Type = Type.REGULAR
) : FrameLayout(context), View.OnClickListener {
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    enum class Type {
        REGULAR,
        DETAIL
    }

    /**
     * Init assigns only the binding for the constructor's type, and touching the other one throws
     * UninitializedPropertyAccessException. Each use is therefore guarded by the same when on
     * type.
     */
    private lateinit var feedBinding: FeedItemArenaContentBinding
    private lateinit var detailsBinding: FeedItemArenaDetailContentBinding

    init {
        when (type) {
            Type.REGULAR -> {
                feedBinding = FeedItemArenaContentBinding
                    .inflate(LayoutInflater.from(context), this, true)
            }

            Type.DETAIL -> {
                detailsBinding = FeedItemArenaDetailContentBinding
                    .inflate(LayoutInflater.from(context), this, true)
            }
        }
    }

    /**
     * Picks the medal drawable and badge styling by tier: below daysForSilver is bronze, below
     * daysForGold is silver and below daysCount is gold. A day of daysCount or more shows the
     * champion or won image and hides the badge. isDetail switches between the detail medal
     * drawables and the feed journey drawables.
     */
    private fun applyArenaBadge(
        iconView: ImageView,
        badgeDay: TextView,
        day: Int,
        isDetail: Boolean
    ) {

        // Set visible first so that a badge hidden by an earlier champion bind shows again; the
        // else branch hides it once more when needed.
        badgeDay.visibility = View.VISIBLE
        when {
            day < Arena.daysForSilver -> {
                iconView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        if (isDetail) R.drawable.ic_icon_arena_medal_bronze else R.drawable.ic_journey_arena_bronze,
                        null
                    )
                )
                badgeDay.setTextColor(Color.parseColor("#FFB45800"))
            }

            day < Arena.daysForGold -> {
                iconView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        if (isDetail) R.drawable.ic_icon_arena_medal_silver else R.drawable.ic_journey_arena_silver,
                        null
                    )
                )
                badgeDay.setTextColor(Color.parseColor("#FF8E90A6"))
            }

            day < Arena.daysCount -> {
                iconView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        if (isDetail) R.drawable.ic_icon_arena_medal_gold else R.drawable.ic_journey_arena_gold,
                        null
                    )
                )
                badgeDay.setTextColor(Color.parseColor("#FFE97E00"))
            }

            else -> {
                iconView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        if (isDetail) R.drawable.ic_icon_arena_medal_champion else R.drawable.ic_journey_arena_won,
                        null
                    )
                )
                badgeDay.visibility = View.GONE
            }
        }

        // The number is written even when the badge is hidden, so the text is current if a later
        // bind shows the badge.
        badgeDay.text = day.toString()
        // Only detail badges with a day above 10 get a 40dip size and no vertical offset. For
        // example, day 12 in DETAIL is enlarged, while day 10, or any REGULAR badge, keeps its
        // layout styling.
        if (day > 10) {
            if (isDetail) {
                badgeDay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40f)
                badgeDay.translationY = 0f
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.arena_badge_day ||
            v.id == R.id.imageViewArenaIcon ||
            v.id == R.id.imageViewArenaIconDetail
        ) {
            listener?.onArenaClicked()
        }
    }

    fun updateWith(roSevenWorkoutSession: ROSevenWorkoutSession) {
        when (type) {
            Type.REGULAR -> {
                // A day equal to daysCount shows the arena_completed text instead of the numbered
                // arena_day string.
                feedBinding.textViewArenaName.text =
                    if (roSevenWorkoutSession.arenaDay != Arena.daysCount) resources.getString(
                        R.string.arena_day,
                        roSevenWorkoutSession.arenaDay
                    )
                    else resources.getString(R.string.arena_completed)
                feedBinding.imageViewArenaIcon.setPadding(0, 0, 0, 0)
                // A missing arena day is passed as 0, which falls into the bronze tier and shows 0
                // on the badge.
                applyArenaBadge(
                    feedBinding.imageViewArenaIcon,
                    feedBinding.arenaBadgeDay,
                    roSevenWorkoutSession.arenaDay ?: 0,
                    false
                )

                feedBinding.textViewArenaDesc.text =
                    DateTimeUtils.getTimeForDuration(context, roSevenWorkoutSession.totalDuration)

                // Listeners are attached here rather than in init, so taps before the first
                // updateWith call do nothing.
                feedBinding.imageViewArenaIcon.setOnClickListener(this)
                feedBinding.arenaBadgeDay.setOnClickListener(this)
            }

            Type.DETAIL -> {
                detailsBinding.textViewArenaNameDetail.text =
                    if (roSevenWorkoutSession.arenaDay != Arena.daysCount) resources.getString(
                        R.string.arena_day,
                        roSevenWorkoutSession.arenaDay
                    )
                    else resources.getString(R.string.arena_completed)
                detailsBinding.imageViewArenaIconDetail.setPadding(0, 0, 0, 0)
                applyArenaBadge(
                    detailsBinding.imageViewArenaIconDetail,
                    detailsBinding.arenaBadgeDay,
                    roSevenWorkoutSession.arenaDay ?: 0,
                    true
                )

                detailsBinding.textViewArenaDescDetail.text =
                    DateTimeUtils.getTimeForDuration(context, roSevenWorkoutSession.totalDuration)

                detailsBinding.imageViewArenaIconDetail.setOnClickListener(this)
                detailsBinding.arenaBadgeDay.setOnClickListener(this)
            }
        }
    }

    interface Listener {
        fun onArenaClicked()
    }
}
