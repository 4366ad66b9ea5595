/*
 * Shows one arena workout session as either a compact feed card or a detail card, chosen once by
 * the constructor's type. The init block inflates only the matching binding, and updateWith later
 * reads only that binding, so both depend on the same type value. updateWith fills the title,
 * duration and badge, hands the medal image and day-number styling to updateBadge, and registers
 * this view as click handler on the icon and badge. Taps on those views reach onClick, which
 * forwards them to the optional listener.
 */
package com.zenveria.seven.legacy.ui.customview.feeditem

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FeedItemArenaContentBinding
import com.zenveria.seven.databinding.FeedItemArenaDetailContentBinding
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.legacy.model.entities.getDaysCount
import com.zenveria.seven.legacy.model.entities.getDaysForGold
import com.zenveria.seven.legacy.model.entities.getDaysForSilver
import com.zenveria.seven.model.entities.daysCount
import com.zenveria.seven.model.entities.daysForGold
import com.zenveria.seven.model.entities.daysForSilver
import com.zenveria.seven.legacy.util.DateTimeUtils

class FeedItemArenaView @JvmOverloads constructor(context: Context, val type: Type = Type.REGULAR) : FrameLayout(context), View.OnClickListener {

    /**
     * Set only when type is REGULAR; reading it on a DETAIL view would throw, because it is
     * lateinit and never initialised there.
     */
    private lateinit var feedBinding: FeedItemArenaContentBinding
    private lateinit var detailsBinding: FeedItemArenaDetailContentBinding
    /**
     * Receives arena taps from onClick; while null, taps do nothing.
     */
    var listener: Listener? = null

    /**
     * REGULAR selects the feed layout and the journey badge images; DETAIL selects the detail
     * layout and the medal images.
     */
    enum class Type { REGULAR, DETAIL }

    /**
     * The when covers both enum values, so exactly one layout is inflated and attached to this
     * FrameLayout.
     */
    init {
        when(type) {
            Type.REGULAR -> feedBinding = FeedItemArenaContentBinding.inflate(LayoutInflater.from(context), this, true)
            Type.DETAIL -> detailsBinding = FeedItemArenaDetailContentBinding.inflate(LayoutInflater.from(context), this, true)

        }
    }

    /**
     * Picks a tier with strict less-than tests against three Arena thresholds in rising order:
     * below silver gives bronze, below gold gives silver, below the total day count gives gold,
     * and anything else gives champion. A day equal to getDaysForSilver() therefore already gets
     * silver. Each tier sets its own badge image and text colour, and isDetailed only chooses
     * between the medal and journey image sets.
     */
    private fun updateBadge(imageView: AppCompatImageView, textView: TextView, dayIncrement: Int, isDetailed: Boolean) {
        // Made visible first because the champion branch hides it, and a later call for a lower
        // tier must show the number again.
        textView.visibility = View.VISIBLE
        if (dayIncrement < Arena.getDaysForSilver()) {
            if (isDetailed)
                imageView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        getResources(),
                        R.drawable.ic_icon_arena_medal_bronze,
                        null
                    )
                )
            else imageView.setImageDrawable(
                ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.ic_journey_arena_bronze,
                    null
                )
            )
            textView.setTextColor(Color.parseColor("#FFB45800"))
        } else if (dayIncrement < Arena.getDaysForGold()) {
            if (isDetailed)
                imageView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        getResources(),
                        R.drawable.ic_icon_arena_medal_silver,
                        null
                    )
                )
            else imageView.setImageDrawable(
                ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.ic_journey_arena_silver,
                    null
                )
            )
            textView.setTextColor(Color.parseColor("#FF8E90A6"))
        } else if (dayIncrement < Arena.getDaysCount()) {
            if (isDetailed)
                imageView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        getResources(),
                        R.drawable.ic_icon_arena_medal_gold,
                        null
                    )
                )
            else imageView.setImageDrawable(
                ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.ic_journey_arena_gold,
                    null
                )
            )
            textView.setTextColor(Color.parseColor("#FFE97E00"))
        } else {
            if (isDetailed)
                imageView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        getResources(),
                        R.drawable.ic_icon_arena_medal_champion,
                        null
                    )
                )
            else imageView.setImageDrawable(
                ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.ic_journey_arena_won,
                    null
                )
            )
            // The champion state shows only the image; the day number is still written below but
            // stays hidden.
            textView.visibility = View.GONE
        }

        textView.text = dayIncrement.toString()

        // Only detail badges above ten days get 40dp text and no vertical offset; day 11
        // qualifies, while day 10 keeps the layout's own size.
        if (dayIncrement > 10 && isDetailed) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40f)
            textView.translationY = 0f
        }
    }

    /**
     * Does nothing while no listener is set; only the icon, badge and detail icon ids count as
     * arena clicks.
     */
    override fun onClick(v: View) {
        if (listener != null) {
            when (v.id) {
                R.id.imageViewArenaIcon, R.id.arena_badge_day, R.id.imageViewArenaIconDetail -> listener!!.onArenaClicked()
                else -> {}
            }
        }
    }

    interface Listener {
        fun onArenaClicked()
    }

    /**
     * Each call rewrites title, badge and duration and registers the click handlers again.
     */
    fun updateWith(session: ROSevenWorkoutSession) {
        when(type) {
            Type.REGULAR -> {
                feedBinding.run {
                    // The completed text is used only when arenaDay equals the arena's total day
                    // count; otherwise the day number is formatted into the day string.
                    textViewArenaName.setText(
                        if (session.arenaDay == Arena.getDaysCount()) {
                            getResources().getString(R.string.arena_completed)
                        } else {
                            getResources().getString(R.string.arena_day, session.arenaDay)
                        }
                    )
                    imageViewArenaIcon.setPadding(0,0,0,0)
                    // A missing arenaDay is passed as 0, so the badge takes the first tier whose
                    // threshold is above 0.
                    updateBadge(
                        imageView = imageViewArenaIcon,
                        textView = arenaBadgeDay,
                        dayIncrement = session.arenaDay ?: 0,
                        isDetailed = false
                    )
                    textViewArenaDesc.setText(
                        DateTimeUtils.getTimeForDuration(
                            context,
                            session.totalDuration
                        )
                    )
                    // Both the icon and the day badge route taps to onClick, which maps their ids
                    // to onArenaClicked.
                    imageViewArenaIcon.setOnClickListener(this@FeedItemArenaView)
                    arenaBadgeDay.setOnClickListener(this@FeedItemArenaView)
                }
            }
            // Same steps as the regular branch, but on the detail binding and with the medal image
            // set.
            Type.DETAIL -> {
                detailsBinding.run {
                    textViewArenaNameDetail.setText(
                        if (session.arenaDay == Arena.getDaysCount()) {
                            getResources().getString(R.string.arena_completed)
                        } else {
                            getResources().getString(R.string.arena_day, session.arenaDay)
                        }
                    )
                    imageViewArenaIconDetail.setPadding(0,0,0,0)
                    updateBadge(
                        imageView = imageViewArenaIconDetail,
                        textView = arenaBadgeDay,
                        dayIncrement = session.arenaDay ?: 0,
                        isDetailed = true
                    )
                    textViewArenaDescDetail.setText(
                        DateTimeUtils.getTimeForDuration(
                            context,
                            session.totalDuration
                        )
                    )
                    imageViewArenaIconDetail.setOnClickListener(this@FeedItemArenaView)
                    arenaBadgeDay.setOnClickListener(this@FeedItemArenaView)
                }
            }
        }
    }
}
