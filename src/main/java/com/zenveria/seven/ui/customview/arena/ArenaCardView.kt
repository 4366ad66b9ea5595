/*
 * A card view that inflates its own layout and redraws it whenever arenaCardState is assigned.
 * Callers push one of six sealed states, and the setter's branch for that state sets the
 * visibility, colours and texts of the bound child views. In the Lost and Won states the card also
 * wires its dismiss button, which reports the state's arenaId through
 * onArenaCardDismissedListener. The Lost and Won branches also call applyDayBadge, which chooses a
 * medal image and badge colour by comparing the day count with the Arena thresholds.
 */
package com.zenveria.seven.ui.customview.arena

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewArenaCardBinding
import com.zenveria.seven.model.entities.Arena
import com.zenveria.seven.model.entities.daysCount
import com.zenveria.seven.model.entities.daysForGold
import com.zenveria.seven.model.entities.daysForSilver
import com.zenveria.seven.legacy.util.DateTimeUtils
import java.util.Date
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ArenaCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with attachToParent set to true adds the layout's children to this FrameLayout at
     * construction, so the binding's views exist before any state is set.
     */
    private val binding = ViewArenaCardBinding.inflate(LayoutInflater.from(context), this, true)

    val root: ViewGroup
        get() = binding.root

    /**
     * Each subtype carries just the data its branch in the arenaCardState setter needs to fill the
     * texts and badge.
     */
    sealed class ArenaCardState {
        data class Upcoming(val timeUntilStart: Duration) : ArenaCardState()
        data class Active(val currentDay: Int, val remainingTime: Duration, val didDailyWorkout: Boolean) : ArenaCardState()
        object Loading : ArenaCardState()
        object Error : ArenaCardState()
        /**
         * arenaId is handed to the dismiss listener, and days drives both the medal chosen by
         * applyDayBadge and the day label.
         */
        data class Lost(val arenaId: Long, val eliminatedOn: Date, val days: Int) : ArenaCardState()
        data class Won(val arenaId: Long, val arenaEndedOn: Date, val days: Int) : ArenaCardState()
    }

    /**
     * Being a fun interface, the listener can be assigned as a Kotlin lambda.
     */
    fun interface OnArenaCardDismissedListener {
        fun onArenaCardDismissed(arenaId: Long)
    }
    /**
     * When this is null, a dismiss click still runs any fade animation but notifies no one.
     */
    var onArenaCardDismissedListener: OnArenaCardDismissedListener? = null

    /**
     * The initializer stores Loading without running the custom setter, so the views keep their
     * inflated layout defaults until the first assignment.
     */
    var arenaCardState: ArenaCardState = ArenaCardState.Loading
        set(newState) {
            // The value is stored before any views change, so a read of arenaCardState from code
            // the branch triggers already sees the new state.
            field = newState
            when (newState) {
                // The top text and active image are made INVISIBLE rather than GONE, so they keep
                // their space in the layout while the progress bar shows.
                ArenaCardState.Loading -> {
                    binding.errorIcon.visibility = GONE
                    binding.arenaProgressBar.visibility = VISIBLE
                    binding.arenaTopText.visibility = INVISIBLE
                    binding.arenaBottomText.visibility = GONE
                    binding.groupDismiss.visibility = GONE
                    binding.completedArenaImage.visibility = GONE
                    binding.arenaBadgeDay.visibility = GONE
                    binding.activeArenaImage.visibility = INVISIBLE
                }

                // This branch leaves cardBackground unchanged, so whichever background the
                // previous state set stays behind the error icon.
                ArenaCardState.Error -> {
                    binding.errorIcon.visibility = VISIBLE
                    binding.arenaProgressBar.visibility = GONE
                    binding.arenaTopText.visibility = INVISIBLE
                    binding.arenaBottomText.visibility = VISIBLE
                    binding.arenaBottomText.setTextColor(ContextCompat.getColor(context, R.color.design_default_color_on_primary))
                    binding.arenaBottomText.text = resources.getString(R.string.couldnt_load)
                    binding.groupDismiss.visibility = GONE
                    binding.completedArenaImage.visibility = GONE
                    binding.arenaBadgeDay.visibility = GONE
                    binding.activeArenaImage.visibility = VISIBLE
                }

                is ArenaCardState.Upcoming -> {
                    binding.errorIcon.visibility = GONE
                    binding.arenaProgressBar.visibility = GONE
                    binding.arenaBottomText.visibility = VISIBLE
                    binding.groupDismiss.visibility = GONE
                    binding.cardBackground.setBackgroundResource(R.drawable.gradient_arena_won_card)
                    binding.arenaTopText.setTextColor(ContextCompat.getColor(context, R.color.design_default_color_on_primary))
                    binding.arenaBottomText.setTextColor(ContextCompat.getColor(context, R.color.design_default_color_on_primary))
                    binding.completedArenaImage.visibility = GONE
                    binding.arenaBadgeDay.visibility = GONE
                    binding.activeArenaImage.visibility = VISIBLE
                    binding.arenaTopText.visibility = VISIBLE
                    binding.arenaTopText.text = resources.getString(R.string.starting_in_simple)
                    val timeUntilStart = newState.timeUntilStart
                    // For one day or more only whole days are shown: a start 2 days 5 hours away
                    // gives inWholeDays 2 and the plural days string for 2.
                    if (timeUntilStart >= 1.toDuration(DurationUnit.DAYS)) {
                        val numDays = newState.timeUntilStart.inWholeDays.toInt()
                        binding.arenaBottomText.text = resources.getQuantityString(R.plurals.days, numDays, numDays)
                    } else {
                        val totalSeconds = timeUntilStart.inWholeSeconds
                        // Under a day, a countdown is shown in seconds, for example 3 hours gives
                        // 10800. Zero or negative remaining time is clamped to 1 second.
                        binding.arenaBottomText.text = DateTimeUtils.getCountdownFromTimestamp(context, totalSeconds.coerceAtLeast(1L).toInt())
                    }
                }

                is ArenaCardState.Active -> {
                    binding.errorIcon.visibility = GONE
                    binding.arenaProgressBar.visibility = GONE
                    binding.arenaBottomText.visibility = VISIBLE
                    binding.groupDismiss.visibility = GONE
                    binding.cardBackground.setBackgroundResource(R.drawable.gradient_arena_won_card)
                    binding.arenaTopText.setTextColor(ContextCompat.getColor(context, R.color.design_default_color_on_primary))
                    binding.arenaBottomText.setTextColor(ContextCompat.getColor(context, R.color.design_default_color_on_primary))
                    binding.completedArenaImage.visibility = GONE
                    binding.arenaBadgeDay.visibility = GONE
                    binding.activeArenaImage.visibility = VISIBLE
                    binding.arenaTopText.visibility = VISIBLE
                    // The top line shows the current day number, and the bottom line shows either
                    // the completed text or the remaining time.
                    binding.arenaTopText.text = resources.getString(R.string.challenge_day, newState.currentDay)
                    // A finished daily workout replaces the countdown with the completed text.
                    if (newState.didDailyWorkout) {
                        binding.arenaBottomText.text = resources.getString(R.string.completed_one)
                    } else {
                        val totalSeconds = newState.remainingTime.inWholeSeconds
                        // As with Upcoming, remaining time of zero or less is clamped to 1 second
                        // before formatting.
                        binding.arenaBottomText.text = resources.getString(R.string.time_left, DateTimeUtils.getCountdownFromTimestamp(context, totalSeconds.toInt().coerceAtLeast(1)))
                    }
                }

                is ArenaCardState.Lost -> {
                    binding.errorIcon.visibility = GONE
                    binding.arenaProgressBar.visibility = GONE
                    binding.arenaBottomText.visibility = VISIBLE
                    binding.groupDismiss.visibility = VISIBLE
                    // The outline is an oval whose width and height both come from the view's
                    // width, so the dismiss button is clipped to a circle when the view is square.
                    binding.dismiss.outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View?, outline: Outline?) {
                            if (view != null) {
                                val size = view.width
                                outline?.setOval(0, 0, size, size)
                            }
                        }
                    }
                    // In the Lost state the whole card fades to alpha 0 over 150 ms, and the
                    // listener is called only from the end action, after the fade completes.
                    binding.dismiss.setOnClickListener { view ->
                        val duration = 150L
                        animate().alpha(0f).setDuration(duration).withEndAction {
                            onArenaCardDismissedListener?.onArenaCardDismissed(newState.arenaId)
                        }.start()
                    }
                    // Lost and Won use their own backgrounds with black text, in place of the
                    // gradient and on-primary colour of the in-progress states.
                    binding.cardBackground.setBackgroundResource(R.drawable.arena_lost_card_background)
                    binding.arenaTopText.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.arenaBottomText.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.completedArenaImage.visibility = VISIBLE
                    binding.arenaBadgeDay.visibility = VISIBLE
                    // The badge is made VISIBLE before applyDayBadge runs, so that method's else
                    // branch can hide it again for a full run.
                    applyDayBadge(binding.completedArenaImage, binding.arenaBadgeDay, newState.days)
                    binding.activeArenaImage.visibility = INVISIBLE
                    binding.arenaTopText.visibility = VISIBLE
                    binding.arenaTopText.text = resources.getString(R.string.arena_lost)
                    // The bottom line reuses the day label with the number of days reached before
                    // elimination.
                    binding.arenaBottomText.text = resources.getString(R.string.challenge_day, newState.days)
                }

                is ArenaCardState.Won -> {
                    binding.errorIcon.visibility = GONE
                    binding.arenaProgressBar.visibility = GONE
                    binding.arenaBottomText.visibility = VISIBLE
                    binding.groupDismiss.visibility = VISIBLE
                    binding.dismiss.outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View?, outline: Outline?) {
                            if (view != null) {
                                val size = view.width
                                outline?.setOval(0, 0, size, size)
                            }
                        }
                    }
                    // In the Won state the listener is called at once, with no fade.
                    binding.dismiss.setOnClickListener { view ->
                        onArenaCardDismissedListener?.onArenaCardDismissed(newState.arenaId)
                    }
                    binding.cardBackground.setBackgroundResource(R.drawable.arena_won_card_background)
                    binding.arenaTopText.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.arenaBottomText.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.completedArenaImage.visibility = VISIBLE
                    binding.activeArenaImage.visibility = INVISIBLE
                    binding.arenaBadgeDay.visibility = VISIBLE
                    applyDayBadge(binding.completedArenaImage, binding.arenaBadgeDay, newState.days)
                    binding.arenaTopText.visibility = VISIBLE
                    binding.arenaTopText.text = resources.getString(R.string.arena_won)
                    // The bottom line shows a date label for the day the arena ended.
                    binding.arenaBottomText.text = DateTimeUtils.getJourneyDateLabel(context, newState.arenaEndedOn)
                }
            }
        }

    // Picks the medal image for the reached day and tints the day badge to match.
    private fun applyDayBadge(background: ImageView, foreground: TextView, day: Int) {
        // The thresholds are checked in ascending order and the first match wins. A day equal to
        // daysForSilver skips bronze and gets silver, and a day of daysCount or more falls to the
        // else branch.
        when {
            day < Arena.daysForSilver -> {
                background.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_journey_arena_bronze, null))
                // Each colour is an ARGB hex string parsed at run time.
                foreground.setTextColor(Color.parseColor("#FFB45800"))
            }

            day < Arena.daysForGold -> {
                background.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_journey_arena_silver, null))
                foreground.setTextColor(Color.parseColor("#FF8E90A6"))
            }

            day < Arena.daysCount -> {
                background.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_journey_arena_gold, null))
                foreground.setTextColor(Color.parseColor("#FFE97E00"))
            }

            else -> {
                background.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_journey_arena_won, null))
                // For a full run only the won image shows, and the badge is hidden.
                foreground.visibility = GONE
            }
        }
        // The day number is written even when the badge was hidden, so showing the badge again
        // later shows a current value.
        foreground.text = day.toString()
    }
}
