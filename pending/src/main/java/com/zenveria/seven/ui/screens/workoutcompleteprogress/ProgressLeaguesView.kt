/*
 * Shows up to three consecutive rows of a league ranking around the current user and animates how
 * far that user climbed. Callers set the public properties (title, icon, participant list, current
 * and previous index) and then call setupView. setupView picks a window of participants and binds
 * each row's rank, name, picture and background. animateView picks the same window and reveals a
 * rise indicator, but only for the user's row. Both methods recompute the window from the same
 * fields, so changing those fields between the two calls leaves the rows and the indicators out of
 * step.
 */
package com.zenveria.seven.ui.screens.workoutcompleteprogress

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
import com.zenveria.seven.model.data.remotemodel.objects.ROLeagueParticipant
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile

class ProgressLeaguesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot set to true, the inflated layout becomes this FrameLayout's child, so
     * every row lives inside this view.
     */
    private val binding: ViewWorkoutCompleteProgressLeaguesBinding =
        ViewWorkoutCompleteProgressLeaguesBinding.inflate(LayoutInflater.from(context), this, true)

    var timeBeforeNextFade: Int = 0

    var leaguesTitle = ""
    /**
     * Drawable resource id that setupView passes to setImageResource.
     */
    var leaguesIcon: Int = 0

    /**
     * Ranked list, where index 0 is first place. With the default currentLeaguePosition of 0, an
     * empty list makes either method throw IndexOutOfBoundsException when it reads entry 0.
     */
    var leagueParticipants: List<ROLeagueParticipant> = emptyList()

    /**
     * Index of the current user in leagueParticipants. It must lie inside the list, because both
     * methods read that entry.
     */
    var currentLeaguePosition = 0
    /**
     * The user's index before this update. A larger value than currentLeaguePosition counts as a
     * climb and the difference is shown, e.g. 5 then 2 shows 3.
     */
    var previousLeaguePosition = 0

    /**
     * Chooses the same three-row window as setupView. The user's row gets its real old index and
     * the other rows get -1, so only the user's row can show an indicator.
     */
    fun animateView() {
        if (currentLeaguePosition == 0) {
            showUser1PositionChange(
                0, previousLeaguePosition, true, leagueParticipants[0].profile, leagueParticipants.size)
            if (leagueParticipants.size > 1) {
                showUser2PositionChange(
                    1, -1, false, leagueParticipants[1].profile, leagueParticipants.size)
            }
            if (leagueParticipants.size > 2) {
                showUser3PositionChange(2, -1, false, leagueParticipants[2].profile)
            }
        } else {
            // The user is last in a list of three or more, so the final three are shown with the
            // user in row 3.
            if (currentLeaguePosition == leagueParticipants.size - 1 && leagueParticipants.size >= 3) {
                showUser1PositionChange(
                    leagueParticipants.size - 3,
                    -1,
                    false,
                    leagueParticipants[leagueParticipants.size - 3].profile, leagueParticipants.size)
                showUser2PositionChange(
                    leagueParticipants.size - 2,
                    -1,
                    false,
                    leagueParticipants[leagueParticipants.size - 2].profile, leagueParticipants.size)
                showUser3PositionChange(
                    currentLeaguePosition,
                    previousLeaguePosition,
                    true,
                    leagueParticipants[currentLeaguePosition].profile)
            } else {
                showUser1PositionChange(
                    (currentLeaguePosition - 1), -1, false, leagueParticipants[currentLeaguePosition - 1].profile, leagueParticipants.size)
                showUser2PositionChange(
                    currentLeaguePosition,
                    previousLeaguePosition,
                    true,
                    leagueParticipants[currentLeaguePosition].profile, leagueParticipants.size)
                // True when index currentLeaguePosition + 1 exists, e.g. size 4 and index 2 gives
                // 4 >= 4.
                if (leagueParticipants.size >= (currentLeaguePosition + 2)) {
                    showUser3PositionChange(
                        (currentLeaguePosition + 1),
                        -1,
                        false,
                        leagueParticipants[currentLeaguePosition + 1].profile)
                }
            }
        }
    }

    private fun showUser1PositionChange(
        position: Int,
        oldPosition: Int,
        isMe: Boolean,
        profile: ROProfile,
        countItems: Int
    ) {
        // A climb means the user's row with a smaller new index. A drop, no change, or a row that
        // isn't the user hides both the icon and the label.
        if (isMe && position < oldPosition) {
            animateChangeIndicator(
                binding.leagueUser1PositionChangeIcon,
                binding.leagueUser1PositionChange,
                oldPosition - position)
        } else {
            binding.leagueUser1PositionChangeIcon.visibility = GONE
            binding.leagueUser1PositionChange.visibility = GONE
        }
    }

    private fun showUser2PositionChange(
        position: Int,
        oldPosition: Int,
        isMe: Boolean,
        profile: ROProfile,
        countItems: Int
    ) {
        // Same rule as row 1, applied to the second row's indicator views.
        if (isMe && position < oldPosition) {
            animateChangeIndicator(
                binding.leagueUser2PositionChangeIcon,
                binding.leagueUser2PositionChange,
                oldPosition - position)
        } else {
            binding.leagueUser2PositionChangeIcon.visibility = GONE
            binding.leagueUser2PositionChange.visibility = GONE
        }
    }

    private fun showUser3PositionChange(
        position: Int,
        oldPosition: Int,
        isMe: Boolean,
        profile: ROProfile
    ) {
        // Same rule as row 1, applied to the third row's indicator views.
        if (isMe && position < oldPosition) {
            animateChangeIndicator(
                binding.leagueUser3PositionChangeIcon,
                binding.leagueUser3PositionChange,
                oldPosition - position)
        } else {
            binding.leagueUser3PositionChangeIcon.visibility = GONE
            binding.leagueUser3PositionChange.visibility = GONE
        }
    }

    /**
     * Writes the rank change into the label. Both views then start transparent and 20 px lower,
     * and after a 200 ms delay they fade in and slide up over 200 ms on a decelerating curve, so
     * the icon and label move together.
     */
    private fun animateChangeIndicator(
        changeIcon: ImageView,
        changeLabel: TextView,
        changeInPosition: Int) {
        changeIcon.alpha = 0f
        changeIcon.translationY = 20f
        changeIcon
            .animate()
            .alpha(1f)
            .setStartDelay(200)
            .translationY(0f)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(200)
            .start()

        changeLabel.text = changeInPosition.toString()
        changeLabel.alpha = 0f
        changeLabel.translationY = 20f
        changeLabel
            .animate()
            .alpha(1f)
            .setStartDelay(200)
            .translationY(0f)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(200)
            .start()
    }

    private fun bindUser1(
        position: Int,
        oldPosition: Int,
        isMe: Boolean,
        profile: ROProfile,
        countItems: Int
    ) {
        // Shows the 0-based index as a 1-based rank, e.g. index 0 is shown as 1.
        binding.leagueUser1Position.text = (position + 1).toString()
        val profilePicture = profile.profilePicture
        // A null picture leaves the image view showing whatever it held before.
        if (profilePicture != null) {
            binding.leagueUser1ProfileImage.loadRemoteImage(profilePicture)
        }
        binding.leagueUser1Name.text = profile.fullName
        // When the user is the whole list, the single row takes the plan background instead of the
        // top-row drawable.
        if (isMe && countItems == 1) {
            // the only row, me
            binding.leagueUser1.background =
                ContextCompat.getDrawable(context, R.drawable.wc_progress_plan_background)
        } else if (isMe) {
            // me
            binding.leagueUser1.background =
                ContextCompat.getDrawable(context, R.drawable.summary_league_background_top_me)
        } else {
            binding.leagueUser1.background =
                ContextCompat.getDrawable(context, R.drawable.summary_league_background_top)
        }

        binding.leagueUser1.visibility = VISIBLE
    }

    private fun bindUser2(
        position: Int,
        oldPosition: Int,
        isMe: Boolean,
        profile: ROProfile,
        countItems: Int
    ) {
        binding.leagueUser2Position.text = (position + 1).toString()
        val profilePicture = profile.profilePicture
        if (profilePicture != null) {
            binding.leagueUser2ProfileImage.loadRemoteImage(profilePicture)
        }
        binding.leagueUser2Name.text = profile.fullName
        // With exactly two entries, row 2 is the last visible row and takes a bottom drawable.
        // Otherwise it is a middle row and gets a flat colour: soft blue for the user, light grey
        // for anyone else.
        if (isMe && countItems == 2) {
            // the last row, me
            binding.leagueUser2.background =
                ContextCompat.getDrawable(context, R.drawable.summary_league_background_bottom_me)
        } else if (isMe) {
            binding.leagueUser2.setBackgroundColor(ContextCompat.getColor(context, R.color.soft_blue))
        } else {
            if (countItems == 2) {
                binding.leagueUser2.background =
                    ContextCompat.getDrawable(context, R.drawable.summary_league_background_bottom)
            } else {
                binding.leagueUser2.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray))
            }
        }

        binding.leagueUser2.visibility = VISIBLE
    }

    private fun bindUser3(position: Int, oldPosition: Int, isMe: Boolean, profile: ROProfile) {
        binding.leagueUser3Position.text = (position + 1).toString()
        val profilePicture = profile.profilePicture
        if (profilePicture != null) {
            binding.leagueUser3ProfileImage.loadRemoteImage(profilePicture)
        }
        binding.leagueUser3Name.text = profile.fullName
        // Whenever row 3 is shown it is the last row, so it always takes a bottom drawable.
        if (isMe) {
            binding.leagueUser3.background =
                ContextCompat.getDrawable(context, R.drawable.summary_league_background_bottom_me)
        } else {
            binding.leagueUser3.background =
                ContextCompat.getDrawable(context, R.drawable.summary_league_background_bottom)
        }

        binding.leagueUser3.visibility = VISIBLE
    }

    /**
     * Must run after the properties are set. With three or more entries all three rows end up
     * visible. With two entries row 3 is hidden, and with one entry rows 2 and 3 are hidden.
     */
    fun setupView() {
        binding.leaguesTitle.text = leaguesTitle
        binding.leaguesIcon.setImageResource(leaguesIcon)
        // The user leads, so indices 0, 1 and 2 are bound with the user in row 1.
        if (currentLeaguePosition == 0) {
            bindUser1(0, previousLeaguePosition, true, leagueParticipants[0].profile, leagueParticipants.size)

            if (leagueParticipants.size > 1) {
                bindUser2(1, -1, false, leagueParticipants[1].profile, leagueParticipants.size)
            } else {
                binding.leagueUser2.visibility = GONE
            }

            if (leagueParticipants.size > 2) {
                bindUser3(2, -1, false, leagueParticipants[2].profile)
            } else {
                binding.leagueUser3.visibility = GONE
            }

        } else {
            // The user is last in a list of three or more, so the final three are bound, e.g. size
            // 5 and index 4 binds indices 2, 3 and 4 with the user in row 3.
            if (currentLeaguePosition == leagueParticipants.size - 1 && leagueParticipants.size >= 3) {
                bindUser1(
                    leagueParticipants.size - 3,
                    -1,
                    false,
                    leagueParticipants[leagueParticipants.size - 3].profile, leagueParticipants.size)
                bindUser2(
                    leagueParticipants.size - 2,
                    -1,
                    false,
                    leagueParticipants[leagueParticipants.size - 2].profile, leagueParticipants.size)
                bindUser3(
                    currentLeaguePosition,
                    previousLeaguePosition,
                    true,
                    leagueParticipants[currentLeaguePosition].profile)
            } else {
                // Otherwise the window is centred on the user, e.g. size 5 and index 2 binds 1, 2
                // and 3. With size 2 and index 1 it binds 0 and 1 and hides row 3.
                bindUser1(
                    currentLeaguePosition - 1,
                    -1,
                    false,
                    leagueParticipants[currentLeaguePosition - 1].profile, leagueParticipants.size)
                bindUser2(
                    currentLeaguePosition,
                    previousLeaguePosition,
                    true,
                    leagueParticipants[currentLeaguePosition].profile, leagueParticipants.size)
                if (leagueParticipants.size >= (currentLeaguePosition + 2)) {
                    bindUser3(
                        currentLeaguePosition + 1,
                        -1,
                        false,
                        leagueParticipants[currentLeaguePosition + 1].profile)
                } else {
                    binding.leagueUser3.visibility = GONE
                }
            }
        }
    }
}
