/*
 * Shows one arena challenge as a card in one of six states, drawing its children from a view
 * binding inflated into this FrameLayout. Callers assign arenaCardState, and its setter rewrites
 * visibility, colors, background and texts for that state, so the state value alone drives what
 * the card shows. Won and Lost show a day badge and a dismiss button that report the arena id
 * through onArenaCardDismissedListener. Won reports at once and Lost reports after a short
 * fade-out. Upcoming and Active show countdowns formatted by DateTimeUtils.
 */
package com.zenveria.seven.ui.screens.workouttab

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
import com.zenveria.seven.util.DateTimeUtils
import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

class ArenaCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the id carried by the Won or Lost state whose dismiss button was pressed.
     */
    fun interface OnArenaCardDismissedListener {
        fun onArenaCardDismissed(arenaId: Long)
    }

    /**
     * Each subclass maps to one branch of the arenaCardState setter; Won and Lost carry the arena
     * id handed to the dismiss listener, and their days value picks the badge.
     */
    sealed class ArenaCardState {
        object Loading : ArenaCardState()

        object Error : ArenaCardState()

        data class Upcoming(val timeUntilStart: Duration) : ArenaCardState()

        data class Active(
            val currentDay: Int,
            val remainingTime: Duration,
            val didDailyWorkout: Boolean,
        ) : ArenaCardState()

        data class Lost(
            val arenaId: Long,
            val eliminatedOn: Date,
            val days: Int,
        ) : ArenaCardState()

        data class Won(
            val arenaId: Long,
            val arenaEndedOn: Date,
            val days: Int,
        ) : ArenaCardState()
    }

    /**
     * Passing this with attachToParent true adds the inflated layout as this view's content at
     * construction time, so every binding field exists before the first state is applied.
     */
    private val binding = ViewArenaCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    val root: ViewGroup
        get() = binding.root

    /**
     * Read at click time, not when the state is set, so replacing the listener after a state
     * change still takes effect.
     */
    var onArenaCardDismissedListener: OnArenaCardDismissedListener? = null

    /**
     * Initial value is Loading, but the setter does not run for an initializer, so the inflated
     * layout's own defaults show until the first assignment.
     */
    var arenaCardState: ArenaCardState = ArenaCardState.Loading
        set(value) {
            // Stored before the UI update, so a getter call made during the update already returns
            // the new state.
            field = value
            when (value) {
                is ArenaCardState.Won -> {
                    // Every branch sets the error icon, progress bar and dismiss group explicitly,
                    // so leftovers from the previous state never stay visible.
                    binding.errorIcon.visibility = View.GONE
                    binding.arenaProgressBar.visibility = View.GONE
                    binding.arenaBottomText.visibility = View.VISIBLE
                    binding.groupDismiss.visibility = View.VISIBLE
                    // Reassigned on every Won state; the provider shapes the dismiss button as a
                    // circle whose diameter is the button's width.
                    binding.dismiss.outlineProvider = createCircularOutlineProvider()
                    // The lambda captures this exact Won value, so a later state change replaces
                    // the listener rather than reusing stale data.
                    binding.dismiss.setOnClickListener {
                        notifyWonDismissed(this, value, it)
                    }

                    binding.cardBackground.setBackgroundResource(R.drawable.arena_won_card_background)

                    binding.arenaTopText.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.arenaBottomText.setTextColor(ContextCompat.getColor(context, R.color.black))

                    binding.completedArenaImage.visibility = View.VISIBLE
                    binding.activeArenaImage.visibility = View.INVISIBLE
                    // Made visible before setArenaBadge because that call may hide it again for
                    // the top tier; the reverse order would leave a hidden label visible.
                    binding.arenaBadgeDay.visibility = View.VISIBLE
                    setArenaBadge(binding.completedArenaImage, binding.arenaBadgeDay, value.days)

                    binding.arenaTopText.visibility = View.VISIBLE
                    binding.arenaTopText.text = resources.getString(R.string.arena_won)
                    // The date label comes from the arena's end date, not from the day count.
                    binding.arenaBottomText.text =
                        DateTimeUtils.getJourneyDateLabel(context, value.arenaEndedOn)
                }
                is ArenaCardState.Active -> {
                    binding.errorIcon.visibility = View.GONE
                    binding.arenaProgressBar.visibility = View.GONE
                    binding.arenaBottomText.visibility = View.VISIBLE
                    // Active cards cannot be dismissed, so the dismiss group is hidden and the
                    // click listener from an earlier state is left unreachable.
                    binding.groupDismiss.visibility = View.GONE

                    binding.cardBackground.setBackgroundResource(R.drawable.gradient_arena_won_card)
                    binding.arenaTopText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.design_default_color_on_primary
                        )
                    )
                    binding.arenaBottomText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.design_default_color_on_primary
                        )
                    )

                    binding.completedArenaImage.visibility = View.GONE
                    binding.arenaBadgeDay.visibility = View.GONE
                    binding.activeArenaImage.visibility = View.VISIBLE

                    binding.arenaTopText.visibility = View.VISIBLE
                    binding.arenaTopText.text =
                        resources.getString(R.string.challenge_day, value.currentDay)
                    // Once today's workout is done, the countdown is replaced by a completed
                    // message.
                    if (value.didDailyWorkout) {
                        binding.arenaBottomText.text = resources.getString(R.string.completed_one)
                    } else {
                        // Whole seconds are raised to at least 1, so 0.4 s or an overdue negative
                        // duration shows a one-second countdown rather than zero or a negative
                        // value.
                        val countdownText = DateTimeUtils.getCountdownFromTimestamp(
                            context,
                            value.remainingTime.inWholeSeconds.toInt().coerceAtLeast(1)
                        )
                        binding.arenaBottomText.text =
                            resources.getString(R.string.time_left, countdownText)
                    }
                }

                is ArenaCardState.Lost -> {
                    binding.errorIcon.visibility = View.GONE
                    binding.arenaProgressBar.visibility = View.GONE
                    binding.arenaBottomText.visibility = View.VISIBLE
                    binding.groupDismiss.visibility = View.VISIBLE
                    binding.dismiss.outlineProvider = createCircularOutlineProvider()
                    binding.dismiss.setOnClickListener {
                        // Unlike Won, Lost fades the card out before notifying.
                        animateAndDismissLost(this, value, it)
                    }

                    binding.cardBackground.setBackgroundResource(R.drawable.arena_lost_card_background)

                    binding.arenaTopText.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.arenaBottomText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.black
                        )
                    )

                    binding.completedArenaImage.visibility = View.VISIBLE
                    binding.activeArenaImage.visibility = View.INVISIBLE
                    binding.arenaBadgeDay.visibility = View.VISIBLE
                    setArenaBadge(binding.completedArenaImage, binding.arenaBadgeDay, value.days)

                    binding.arenaTopText.visibility = View.VISIBLE
                    binding.arenaTopText.text = resources.getString(R.string.arena_lost)
                    // The bottom line repeats the day count that also appears on the badge.
                    binding.arenaBottomText.text = resources.getString(R.string.challenge_day, value.days)
                }

                is ArenaCardState.Upcoming -> {
                    binding.errorIcon.visibility = View.GONE
                    binding.arenaProgressBar.visibility = View.GONE
                    binding.arenaBottomText.visibility = View.VISIBLE
                    binding.groupDismiss.visibility = View.GONE

                    binding.cardBackground.setBackgroundResource(R.drawable.gradient_arena_won_card)
                    binding.arenaTopText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.design_default_color_on_primary
                        )
                    )
                    binding.arenaBottomText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.design_default_color_on_primary
                        )
                    )

                    binding.completedArenaImage.visibility = View.GONE
                    binding.arenaBadgeDay.visibility = View.GONE
                    binding.activeArenaImage.visibility = View.VISIBLE

                    binding.arenaTopText.visibility = View.VISIBLE
                    binding.arenaTopText.text = resources.getString(R.string.starting_in_simple)
                    // At one day or more the text is a plural day count; for example, 1 day 5 h
                    // gives inWholeDays 1, and 23 h falls through to the second-based countdown
                    // instead.
                    if (value.timeUntilStart >= 1.days) {
                        val days = value.timeUntilStart.inWholeDays.toInt()
                        binding.arenaBottomText.text = resources.getQuantityString(R.plurals.days, days, days)
                    } else {
                        binding.arenaBottomText.text =
                            DateTimeUtils.getCountdownFromTimestamp(
                                context,
                                value.timeUntilStart.inWholeSeconds.coerceAtLeast(1).toInt()
                            )
                    }
                }

                // Loading and Error touch only visibility, text color and text, so the background
                // and top-text color from the last full state remain.
                ArenaCardState.Loading -> {
                    binding.errorIcon.visibility = View.GONE
                    binding.arenaProgressBar.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the top text's space in the layout, so the
                    // card does not shift when content arrives.
                    binding.arenaTopText.visibility = View.INVISIBLE
                    binding.arenaBottomText.visibility = View.GONE
                    binding.groupDismiss.visibility = View.GONE
                    binding.completedArenaImage.visibility = View.GONE
                    binding.arenaBadgeDay.visibility = View.GONE
                    binding.activeArenaImage.visibility = View.INVISIBLE
                }

                ArenaCardState.Error -> {
                    binding.errorIcon.visibility = View.VISIBLE
                    binding.arenaProgressBar.visibility = View.GONE
                    binding.arenaTopText.visibility = View.INVISIBLE
                    // The error message reuses the bottom text view and forces the on-primary
                    // color, because Won or Lost may have left it black.
                    binding.arenaBottomText.visibility = View.VISIBLE
                    binding.arenaBottomText.setTextColor(
                        ContextCompat.getColor(context, R.color.design_default_color_on_primary)
                    )
                    binding.arenaBottomText.text = resources.getString(R.string.couldnt_load)
                    binding.groupDismiss.visibility = View.GONE
                    binding.completedArenaImage.visibility = View.GONE
                    binding.arenaBadgeDay.visibility = View.GONE
                    binding.activeArenaImage.visibility = View.VISIBLE
                }
            }

        }

    /**
     * Picks the badge tier by checking the day against three ascending thresholds in order; the
     * first one the day is below wins, and reaching daysCount or more selects the won artwork.
     */
    private fun setArenaBadge(background: ImageView, foreground: TextView, day: Int) {
        when {
            // With strict less-than, a day equal to daysForSilver already falls into the silver
            // tier.
            day < Arena.daysForSilver -> {
                background.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_journey_arena_bronze, null))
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
            else -> { // Won Arena
                background.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_journey_arena_won, null))
                // Only this tier hides the label; the others leave its visibility to the caller,
                // which sets it visible beforehand.
                foreground.visibility = View.GONE
            }
        }

        // The text is set in every tier, including the hidden won tier, so the label is current if
        // a later call shows it again.
        foreground.text = day.toString()
    }

    /**
     * A new provider instance is built for each Won or Lost assignment.
     */
    private fun createCircularOutlineProvider() = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            if (view != null) {
                // Width is used for both sides, so the outline is a circle of that diameter
                // regardless of the view's height.
                val size = view.width
                outline?.setOval(0, 0, size, size)
            }
        }
    }

    /**
     * Called from the Won dismiss click with the captured Won value, which is why the cast
     * succeeds.
     */
    private fun notifyWonDismissed(
        cardView: ArenaCardView,
        cardState: ArenaCardState,
        button: View
    ) {
        val wonState = cardState as ArenaCardState.Won
        cardView.onArenaCardDismissedListener?.onArenaCardDismissed(wonState.arenaId)
    }

    private fun animateAndDismissLost(
        cardView: ArenaCardView,
        cardState: ArenaCardState,
        button: View
    ) {
        // Fades the whole card to transparent over 150 ms, and only then notifies the listener
        // through the end action.
        cardView.animate()
            .alpha(0f)
            .setDuration(150L)
            .withEndAction {
                notifyLostDismissed(cardView, cardState)
            }
            .start()
    }

    /**
     * The cast relies on animateAndDismissLost being reached only from the Lost branch's click
     * listener.
     */
    private fun notifyLostDismissed(cardView: ArenaCardView, cardState: ArenaCardState) {
        val lostState = cardState as ArenaCardState.Lost
        cardView.onArenaCardDismissedListener?.onArenaCardDismissed(lostState.arenaId)
    }
}
