/*
 * Shows a three-row excerpt of a league ranking around the current user. Each row gets a position
 * number, profile picture, name and a background that depends on whether it is the user and
 * whether it ends the visible list. It can also animate how many places the user climbed. Callers
 * fill the public properties, call setupView to pick and bind the rows, then call animateView to
 * play the climb indicator. Both methods pick the same window from currentLeaguePosition and
 * leagueParticipants, so a change to one branch has to be copied to the other.
 */
package com.zenveria.seven.ui.customview.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewWorkoutCompleteProgressLeaguesBinding
import com.zenveria.seven.model.data.remotemodel.objects.ROLeagueParticipant
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile

/**
 * The layout has three fixed row slots that are reused for whichever three participants fall
 * inside the window.
 */
class ProgressLeaguesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewWorkoutCompleteProgressLeaguesBinding =
        ViewWorkoutCompleteProgressLeaguesBinding.inflate(LayoutInflater.from(context), this, true)

    var leaguesTitle = ""
    var timeBeforeNextFade = 0

    @DrawableRes
    var leaguesIcon = 0

    /**
     * Zero-based index of the user in leagueParticipants; both setupView and animateView read the
     * list at this index and its neighbours, so it must lie inside the list or the read throws.
     */
    var currentLeaguePosition = 0
    /**
     * Zero-based index the user held before, on the same scale as currentLeaguePosition; the climb
     * indicator appears only when the current index is smaller than this.
     */
    var previousLeaguePosition = 0
    /**
     * Ordered by rank, with index i shown as position i + 1. An empty list makes setupView and
     * animateView throw whatever currentLeaguePosition is.
     */
    var leagueParticipants = emptyList<ROLeagueParticipant>()

    /**
     * Binds the top slot: the user alone in a one-entry list gets the plan background, the user in
     * a longer list gets the highlighted top drawable, and anyone else gets the plain top
     * drawable.
     */
    private fun bindUser1(
        position: Int,
        oldPosition: Int,
        isMe: Boolean,
        profile: ROProfile,
        countItems: Int
    ) {
        binding.leagueUser1Position.text = (position + 1).toString()
        // The image loads only when a picture is present; otherwise the view keeps whatever image
        // it already shows, which matters if the view is bound again.
        profile.profilePicture?.apply {
            binding.leagueUser1ProfileImage.loadRemoteImage(this)
        }
        binding.leagueUser1Name.text = profile.fullName
        if (isMe && countItems == 1) {
            binding.leagueUser1.background =
                ContextCompat.getDrawable(context, R.drawable.wc_progress_plan_background)
        } else if (isMe) {
            binding.leagueUser1.background = ContextCompat.getDrawable(
                context,
                R.drawable.summary_league_background_top_me
            )
        } else {
            binding.leagueUser1.background =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.summary_league_background_top
                )
        }
        binding.leagueUser1.visibility = View.VISIBLE
    }

    /**
     * Shows the indicator only for the user and only after a move to a smaller index; other rows
     * pass oldPosition -1, which no index is below, so they always hide it. Example: old index 5,
     * new index 2 animates the label to 3.
     */
    private fun updateUser1PositionChange(
        position: Int,
        oldPosition: Int,
        isMe: Boolean,
        profile: ROProfile,
        countItems: Int
    ) {
        if (isMe && position < oldPosition) {
            animatePositionChange(
                binding.leagueUser1PositionChangeIcon,
                binding.leagueUser1PositionChange,
                oldPosition - position
            )
        } else {
            // GONE hides the indicator and frees its space when the user moved down, stayed put or
            // this row is not the user.
            binding.leagueUser1PositionChangeIcon.visibility = View.GONE
            binding.leagueUser1PositionChange.visibility = View.GONE
        }
    }

    /**
     * Middle slot. The shown windows make this the last visible row exactly when countItems is 2,
     * so it then gets a bottom drawable; with more entries it sits between two rows and gets a
     * flat colour, soft blue for the user and light grey otherwise. Example: the user at index 1
     * of 2 gets summary_league_background_bottom_me.
     */
    private fun bindUser2(
        position: Int,
        oldPosition: Int,
        isMe: Boolean,
        profile: ROProfile,
        countItems: Int
    ) {

        binding.leagueUser2Position.text = (position + 1).toString()
        profile.profilePicture?.apply {
            binding.leagueUser2ProfileImage.loadRemoteImage(this)
        }
        binding.leagueUser2Name.text = profile.fullName

        if (isMe && countItems == 2) {
            binding.leagueUser2.background =
                ContextCompat.getDrawable(context, R.drawable.summary_league_background_bottom_me)
        } else if (isMe) {
            binding.leagueUser2.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.soft_blue
                )
            )
        } else if (countItems == 2) {
            binding.leagueUser2.background =
                ContextCompat.getDrawable(context, R.drawable.summary_league_background_bottom)
        } else {
            binding.leagueUser2.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.light_gray
                )
            )
        }

        binding.leagueUser2.visibility = View.VISIBLE
    }

    private fun updateUser2PositionChange(
        position: Int,
        oldPosition: Int,
        isMe: Boolean,
        profile: ROProfile,
        countItems: Int
    ) {
        if (isMe && position < oldPosition) {
            animatePositionChange(
                binding.leagueUser2PositionChangeIcon,
                binding.leagueUser2PositionChange,
                oldPosition - position
            )
        } else {
            binding.leagueUser2PositionChangeIcon.visibility = View.GONE
            binding.leagueUser2PositionChange.visibility = View.GONE
        }
    }

    /**
     * Bottom slot, always the last visible row, and shown only when there are at least three
     * participants, so it needs no countItems and only switches on isMe.
     */
    private fun bindUser3(position: Int, oldPosition: Int, isMe: Boolean, profile: ROProfile) {
        binding.leagueUser3Position.text = (position + 1).toString()
        profile.profilePicture?.apply {
            binding.leagueUser3ProfileImage.loadRemoteImage(this)
        }
        binding.leagueUser3Name.text = profile.fullName
        if (isMe) {
            binding.leagueUser3.background =
                ContextCompat.getDrawable(context, R.drawable.summary_league_background_bottom_me)
        } else {
            binding.leagueUser3.background = ContextCompat.getDrawable(
                context,
                R.drawable.summary_league_background_bottom
            )
        }
        binding.leagueUser3.visibility = View.VISIBLE
    }

    private fun updateUser3PositionChange(
        position: Int,
        oldPosition: Int,
        isMe: Boolean,
        profile: ROProfile
    ) {
        if (isMe && position < oldPosition) {
            animatePositionChange(
                binding.leagueUser3PositionChangeIcon,
                binding.leagueUser3PositionChange,
                oldPosition - position
            )
        } else {
            binding.leagueUser3PositionChangeIcon.visibility = View.GONE
            binding.leagueUser3PositionChange.visibility = View.GONE
        }
    }

    /**
     * Keeps the user visible by choosing the window: first place goes in the top slot, last place
     * (with three or more entries) goes in the bottom slot, and anyone else goes in the middle
     * with one neighbour on each side.
     */
    fun setupView() {
        binding.leaguesTitle.text = leaguesTitle
        binding.leaguesIcon.setImageResource(leaguesIcon)

        when {
            // Example: with 2 participants it shows indices 0 and 1 and hides slot 3; with 1
            // participant it hides slots 2 and 3.
            currentLeaguePosition == 0 -> {
                bindUser1(
                    0,
                    previousLeaguePosition,
                    true,
                    leagueParticipants[0].profile,
                    leagueParticipants.size
                )

                if (leagueParticipants.size > 1) {
                    bindUser2(1, -1, false, leagueParticipants[1].profile, leagueParticipants.size)
                } else {
                    binding.leagueUser2.visibility = View.GONE
                }
                if (leagueParticipants.size > 2) {
                    bindUser3(2, -1, false, leagueParticipants[2].profile)
                } else {
                    binding.leagueUser3.visibility = View.GONE
                }
            }
            // Example: size 6 and current 5 show indices 3, 4 and 5, with the user in slot 3; last
            // of only two falls through to the else branch.
            currentLeaguePosition == leagueParticipants.size - 1 && leagueParticipants.size >= 3 -> {
                bindUser1(
                    leagueParticipants.size - 3,
                    -1,
                    false,
                    leagueParticipants[leagueParticipants.size - 3].profile,
                    leagueParticipants.size
                )
                bindUser2(
                    leagueParticipants.size - 2,
                    -1,
                    false,
                    leagueParticipants[leagueParticipants.size - 2].profile,
                    leagueParticipants.size
                )
                bindUser3(
                    currentLeaguePosition,
                    previousLeaguePosition,
                    true,
                    leagueParticipants[currentLeaguePosition].profile
                )
            }
            else -> {
                // Example: current 2 of 5 shows indices 1, 2 and 3.
                bindUser1(
                    currentLeaguePosition - 1,
                    -1,
                    false,
                    leagueParticipants[currentLeaguePosition - 1].profile,
                    leagueParticipants.size
                )
                bindUser2(
                    currentLeaguePosition,
                    previousLeaguePosition,
                    true,
                    leagueParticipants[currentLeaguePosition].profile,
                    leagueParticipants.size
                )
                // Equivalent to current + 1 < size, so slot 3 appears only when someone ranks
                // below the user; it is hidden when the user is last of two.
                if (leagueParticipants.size >= currentLeaguePosition + 2) {
                    bindUser3(
                        currentLeaguePosition + 1,
                        -1,
                        false,
                        leagueParticipants[currentLeaguePosition + 1].profile
                    )
                } else {
                    binding.leagueUser3.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Repeats setupView's window choice through the update functions, so only the user's slot can
     * show the climb indicator; call it after setupView so that the rows it animates are already
     * bound.
     */
    fun animateView() {
        when {
            currentLeaguePosition == 0 -> {
                updateUser1PositionChange(
                    0,
                    previousLeaguePosition,
                    true,
                    leagueParticipants[0].profile,
                    leagueParticipants.size
                )
                if (leagueParticipants.size > 1) {
                    updateUser2PositionChange(
                        1,
                        -1,
                        false,
                        leagueParticipants[1].profile,
                        leagueParticipants.size
                    )
                }
                if (leagueParticipants.size > 2) {
                    updateUser3PositionChange(2, -1, false, leagueParticipants[2].profile)
                }
            }
            currentLeaguePosition == leagueParticipants.size - 1 && leagueParticipants.size >= 3 -> {
                updateUser1PositionChange(
                    leagueParticipants.size - 3,
                    -1,
                    false,
                    leagueParticipants[leagueParticipants.size - 3].profile,
                    leagueParticipants.size
                )
                updateUser2PositionChange(
                    leagueParticipants.size - 2,
                    -1,
                    false,
                    leagueParticipants[leagueParticipants.size - 2].profile,
                    leagueParticipants.size
                )
                updateUser3PositionChange(
                    currentLeaguePosition,
                    previousLeaguePosition,
                    true,
                    leagueParticipants[currentLeaguePosition].profile
                )
            }
            else -> {
                updateUser1PositionChange(
                    currentLeaguePosition - 1,
                    -1,
                    false,
                    leagueParticipants[currentLeaguePosition - 1].profile,
                    leagueParticipants.size
                )
                updateUser2PositionChange(
                    currentLeaguePosition,
                    previousLeaguePosition,
                    true,
                    leagueParticipants[currentLeaguePosition].profile,
                    leagueParticipants.size
                )
                if (leagueParticipants.size >= currentLeaguePosition + 2) {
                    updateUser3PositionChange(
                        currentLeaguePosition + 1,
                        -1,
                        false,
                        leagueParticipants[currentLeaguePosition + 1].profile
                    )
                }
            }
        }
    }

    /**
     * Both views wait 200 ms, then take 200 ms to go from transparent and 20 px down to opaque at
     * their laid-out position, slowing near the end. The offset is in pixels, so it looks smaller
     * on denser screens.
     */
    private fun animatePositionChange(changeIcon: ImageView, changeLabel: TextView, changeInPosition: Int) {
        changeIcon.alpha = 0f
        changeIcon.translationY = 20f // Start below the target position
        changeIcon.animate()
            .alpha(1f)
            .setStartDelay(200L)
            .translationY(0f) // Move to the target position
            .setInterpolator(DecelerateInterpolator())
            .setDuration(200L)
            .start()

        changeLabel.text = changeInPosition.toString()
        changeLabel.alpha = 0f
        changeLabel.translationY = 20f // Start below the target position
        changeLabel.animate()
            .alpha(1f)
            .setStartDelay(200L)
            .translationY(0f) // Move to the target position
            .setInterpolator(DecelerateInterpolator())
            .setDuration(200L)
            .start()
    }
}
