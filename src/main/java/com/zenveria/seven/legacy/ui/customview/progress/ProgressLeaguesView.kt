/*
 * Shows a three-row excerpt of a league table around the current user, then animates how many
 * places the user climbed. The caller fills leagueParticipants, currentLeaguePosition,
 * previousLeaguePosition, leaguesTitle and leaguesIcon, calls setupView to bind the rows, then
 * calls animateView to show the rank change. Both methods pick the same window of consecutive
 * participants with the same three-way test on currentLeaguePosition (first, last of at least
 * three, otherwise middle), so row N refers to the same participant in both steps.
 */
package com.zenveria.seven.legacy.ui.customview.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewWorkoutCompleteProgressLeaguesBinding
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueParticipant
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

class ProgressLeaguesView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent and attached at construction, so every row view exists
     * before any property is set or any method runs.
     */
    val binding: ViewWorkoutCompleteProgressLeaguesBinding = ViewWorkoutCompleteProgressLeaguesBinding.inflate(LayoutInflater.from(context), this, true)

    var timeBeforeNextFade = 0

    var leaguesTitle: String = ""
    /**
     * Drawable resource id that setupView hands to setImageResource for the league icon.
     */
    var leaguesIcon: Int = 0

    /**
     * Ordered by rank, so index i is shown as place i + 1. setupView needs at least one entry and
     * a currentLeaguePosition that is a valid index, otherwise list access throws
     * IndexOutOfBoundsException.
     */
    var leagueParticipants: List<ROLeagueParticipant> = emptyList()

    //Animation
    var currentLeaguePosition: Int = 0
    /**
     * Index the user held before; if it is greater than currentLeaguePosition the user moved up
     * and the difference is shown, e.g. 5 before and 2 now displays 3.
     */
    var previousLeaguePosition: Int = 0

    /**
     * Animate all present views
     */
    fun animateView() {
        // Only the user's row gets animate=true and the real previous position; every other row
        // passes target -1, which can never exceed a valid position, so their change indicators
        // are hidden.
        if (currentLeaguePosition == 0) {
            //User is #1
            //update user 1
            updateUser1PositionChange(0, previousLeaguePosition, true)

            //update user 2 if needed
            if (leagueParticipants.size > 1) {
                updateUser2PositionChange(1, -1, false)
            }

            //update user 3 if needed
            if (leagueParticipants.size > 2) {
                updateUser3PositionChange(2, -1, false)
            }

        } else if (currentLeaguePosition == leagueParticipants.size - 1 && leagueParticipants.size >= 3)  {
            //User is last and there are minimum 3 participants
            //update user 1
            updateUser1PositionChange(leagueParticipants.size - 3, -1, false)

            //update user 2
            updateUser2PositionChange(leagueParticipants.size - 2, -1, false)

            //update user 3
            updateUser3PositionChange(currentLeaguePosition, previousLeaguePosition, true)

        } else {
            //User somewhere in the middle
            //update user 1
            updateUser1PositionChange(currentLeaguePosition - 1, -1, false)

            //update user 2
            updateUser2PositionChange(currentLeaguePosition, previousLeaguePosition, true)

            //update user 3
            if (leagueParticipants.size >= currentLeaguePosition + 2) {
                // Not reached when the user is last of two, a case where setupView has already
                // hidden the whole third row.
                updateUser3PositionChange(currentLeaguePosition + 1, -1, false)
            }
        }
    }

    /**
     * Update position of user 3
     */
    private fun updateUser3PositionChange(position: Int, target: Int, animate: Boolean) {
        // The indicator shows only when the user rose, meaning a smaller index now than before; an
        // unchanged or worse rank hides both views with GONE. Example: position 1 with target 4
        // animates the text "3".
        if (animate && position < target) {
            animatePositionChange(binding.leagueUser3PositionChangeIcon, binding.leagueUser3PositionChange, target - position)
        } else {
            binding.leagueUser3PositionChangeIcon.visibility = GONE
            binding.leagueUser3PositionChange.visibility = GONE
        }
    }

    /**
     * Update position of user 2
     */
    private fun updateUser2PositionChange(position: Int, target: Int, animate: Boolean) {
        // Same rule as the third row, applied to the second row's views.
        if (animate && position < target) {
            animatePositionChange(binding.leagueUser2PositionChangeIcon, binding.leagueUser2PositionChange, target - position)
        } else {
            binding.leagueUser2PositionChangeIcon.visibility = GONE
            binding.leagueUser2PositionChange.visibility = GONE
        }
    }

    /**
     * Update position of user 1
     */
    private fun updateUser1PositionChange(position: Int, target: Int, animate: Boolean) {
        // Same rule as the third row, applied to the first row's views.
        if (animate && position < target) {
            animatePositionChange(binding.leagueUser1PositionChangeIcon, binding.leagueUser1PositionChange, target - position)
        } else {
            binding.leagueUser1PositionChangeIcon.visibility = GONE
            binding.leagueUser1PositionChange.visibility = GONE
        }
    }

    /**
     * Resets both views to transparent and 20 px lower, then after a 200 ms delay fades them in
     * and slides them up over 200 ms on a decelerating curve. Visibility is not changed here, so
     * the views appear only if they are already visible.
     */
    private fun animatePositionChange(icon: ImageView, text: TextView, amount: Int) {
        with (icon) {
            alpha = 0f
            translationY = 20f
            animate().alpha(1f).setStartDelay(200).translationY(0f).setInterpolator(DecelerateInterpolator()).setDuration(200).start()
        }

        with (text) {
            // The number of places gained, shown as plain digits.
            setText(amount.toString())
            alpha = 0f
            translationY = 20f
            animate().alpha(1f).setStartDelay(200).translationY(0f).setInterpolator(DecelerateInterpolator()).setDuration(200).start()
        }
    }

    /**
     * Setup all present views
     */
    fun setupView() {
        binding.leaguesTitle.text = leaguesTitle
        binding.leaguesIcon.setImageResource(leaguesIcon)

        // The user is in the first row at rank 1, in the third row when last of at least three,
        // and otherwise in the second row between neighbours. Example: five participants and
        // currentLeaguePosition 4 show places 3, 4 and 5.
        if (currentLeaguePosition == 0) {
            //User is #1
            //setup league user 1, always user
            bindLeagueUser1(0, true, leagueParticipants[0].profile, leagueParticipants.size)

            //setup league user 2 if needed
            if (leagueParticipants.size > 1) {
                bindLeagueUser2(1, false, leagueParticipants[1].profile, leagueParticipants.size)
            } else {
                binding.leagueUser2.visibility = GONE
            }

            //setup league user 3 if needed
            if (leagueParticipants.size > 2) {
                bindLeagueUser3(2, false, leagueParticipants[2].profile)
            } else {
                binding.leagueUser3.visibility = GONE
            }

        } else if (currentLeaguePosition == leagueParticipants.size - 1 && leagueParticipants.size >= 3) {
            //User is last and there are minimum 3 participants
            //setup league user 1
            bindLeagueUser1(leagueParticipants.size - 3, false, leagueParticipants[leagueParticipants.size - 3].profile, leagueParticipants.size)

            //setup league user 2
            bindLeagueUser2(leagueParticipants.size - 2, false, leagueParticipants[leagueParticipants.size - 2].profile, leagueParticipants.size)

            //setup league user 3, always user
            bindLeagueUser3(currentLeaguePosition, true, leagueParticipants[currentLeaguePosition].profile)

        } else {
            //User somewhere in the middle
            //setup league user 1
            bindLeagueUser1(currentLeaguePosition - 1, false, leagueParticipants[currentLeaguePosition - 1].profile, leagueParticipants.size)

            //setup league user 2, always user
            bindLeagueUser2(currentLeaguePosition, true, leagueParticipants[currentLeaguePosition].profile, leagueParticipants.size)

            //setup league user 3
            if (leagueParticipants.size >= currentLeaguePosition + 2) {
                bindLeagueUser3(currentLeaguePosition + 1, false, leagueParticipants[currentLeaguePosition + 1].profile)
            } else {
                // Reached when the user is last of two: with current 1 and size 2 the test 2 >= 3
                // fails, because no third participant exists.
                binding.leagueUser3.visibility = GONE
            }
        }
    }

    /**
     * Attach data to contest user 1 in the preview list
     */
    private fun bindLeagueUser1(position: Int, isMe: Boolean, profile: ROProfile, participants: Int) {

        // Rank is shown 1-based.
        binding.leagueUser1Position.text = (position + 1).toString()

        // With no picture the image view keeps whatever it showed before.
        profile.profilePicture?.let {
            binding.leagueUser1ProfileImage.loadRemoteImage(it)
        }

        binding.leagueUser1Name.text = profile.fullName

        // A user alone in the league is both the top and the bottom row, so this case gets a
        // different background from the top-only one.
        if (isMe && participants == 1) {
            binding.leagueUser1.background = ContextCompat.getDrawable(context, R.drawable.wc_progress_plan_background)
        } else if (isMe) {
            binding.leagueUser1.background = ContextCompat.getDrawable(context, R.drawable.summary_league_background_top_me)
        } else {
            binding.leagueUser1.background = ContextCompat.getDrawable(context, R.drawable.summary_league_background_top)
        }

        binding.leagueUser1.visibility = VISIBLE
    }

    /**
     * Attach data to contest user 2 in the preview list
     */
    private fun bindLeagueUser2(position: Int, isMe: Boolean, profile: ROProfile, participants: Int) {
        binding.leagueUser2Position.text = (position + 1).toString()

        profile.profilePicture?.let {
            binding.leagueUser2ProfileImage.loadRemoteImage(it)
        }

        binding.leagueUser2Name.text = profile.fullName

        // With exactly two participants the second row is the last visible one (the third is
        // hidden then), so it takes the bottom shape; otherwise it sits between two rows and gets
        // a flat colour, blue for the user and grey for others.
        if (isMe && participants == 2) {
            binding.leagueUser2.background = ContextCompat.getDrawable(context, R.drawable.summary_league_background_bottom_me)
        } else if (isMe) {
            binding.leagueUser2.setBackgroundColor(ContextCompat.getColor(context, R.color.soft_blue))
        } else if (participants == 2) {
            binding.leagueUser2.background = ContextCompat.getDrawable(context, R.drawable.summary_league_background_bottom)
        } else {
            binding.leagueUser2.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray))
        }

        // Set explicitly so that a row hidden by an earlier setupView reappears when it is bound
        // again.
        binding.leagueUser2.visibility = VISIBLE
    }

    /**
     * Attach data to contest user 3 in the preview list
     */
    private fun bindLeagueUser3(position: Int, isMe: Boolean, profile: ROProfile) {
        binding.leagueUser3Position.text = (position + 1).toString()

        profile.profilePicture?.let {
            binding.leagueUser3ProfileImage.loadRemoteImage(it)
        }

        binding.leagueUser3Name.text = profile.fullName

        // The third row is always the bottom row, so only the user or non-user choice remains.
        if (isMe) {
            binding.leagueUser3.background = ContextCompat.getDrawable(context, R.drawable.summary_league_background_bottom_me)
        } else {
            binding.leagueUser3.background = ContextCompat.getDrawable(context, R.drawable.summary_league_background_bottom)
        }

        binding.leagueUser3.visibility = VISIBLE
    }
}
