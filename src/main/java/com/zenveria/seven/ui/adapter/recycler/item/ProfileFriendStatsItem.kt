/*
 * Builds a recycler row that shows four stats for a friend: challenge percent, streak days,
 * achievements percent and total time. getNewView inflates the layout, and onViewBound fills the
 * four sub-rows through bindStatRow and gives each one a click handler. Every click plays the tap
 * sound before it calls the listener. The achievements row calls onCompareAchievementsClicked, and
 * the other three rows call onCompareStatsClicked.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.ui.adapter.recycler.AdapterItem

@StabilityInferred(parameters = 0)
class ProfileFriendStatsItem(
    private val challengePercent: Int,
    private val achievementsPercent: Int,
    private val streakDays: Int,
    private val timeInSeconds: Long,
    private val listener: OnItemSelectedListener
) : AdapterItem<View>() {

    /**
     * The caller implements this to react to taps. Three of the four rows share
     * onCompareStatsClicked.
     */
    interface OnItemSelectedListener {
        fun onCompareStatsClicked()
        fun onCompareAchievementsClicked()
    }

    override fun getNewView(parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        // The parent is passed only for layout params, and attachToRoot is false so that the
        // recycler can attach the view itself.
        return inflater.inflate(R.layout.view_profile_friend_stats, parent, false)
    }

    /**
     * String.format here uses the default locale, so the digits follow the device locale.
     */
    @SuppressLint("DefaultLocale")
    override fun onViewBound(view: View) {
        // The value goes in the row's title and the label goes in its description, so a
        // challengePercent of 75 shows "75%" above the short challenge label.
        bindStatRow(
            view.findViewById(R.id.profileItemChallenge),
            R.drawable.icon_stats_seven_month,
            String.format("%d%%", challengePercent),
            view.context.getString(R.string.challenge_short)
        )
        view.findViewById<View>(R.id.profileItemChallenge)
            .setOnClickListener { onChallengeClick(this, it) }

        // streakDays picks the plural form and also fills the number, so 1 and 5 can get different
        // wording.
        bindStatRow(
            view.findViewById(R.id.profileItemStreak),
            R.drawable.icon_post_workout_streak,
            view.resources.getQuantityString(R.plurals.days_c, streakDays, streakDays),
            view.context.getString(R.string.streak)
        )
        view.findViewById<View>(R.id.profileItemStreak)
            .setOnClickListener { onStreakClick(this, it) }

        bindStatRow(
            view.findViewById(R.id.profileItemAchievements),
            R.drawable.icon_trophy,
            String.format("%d%%", achievementsPercent),
            view.context.getString(R.string.achievements)
        )
        view.findViewById<View>(R.id.profileItemAchievements)
            .setOnClickListener { onAchievementsClick(this, it) }

        // Integer division truncates at both steps. For example, 3599 s gives 59 min and shows
        // "59" minutes, while 7300 s gives 121 min and shows "2" hours. Anything under 60 s shows
        // 0 minutes.
        val minutes = timeInSeconds / 60
        val timeText: String = if (minutes < 60) {
            String.format("%d %s", minutes, view.context.getString(R.string.short_minutes))
        } else {
            val hours = minutes / 60
            String.format("%d %s", hours, view.context.getString(R.string.short_hours))
        }
        bindStatRow(
            view.findViewById(R.id.profileItemTime),
            R.drawable.icon_stats_total_time,
            timeText,
            view.context.getString(R.string.total_time)
        )
        view.findViewById<View>(R.id.profileItemTime)
            .setOnClickListener { onTimeClick(this, it) }
    }

    /**
     * Each sub-row view must contain children with the ids image, title and description, or
     * findViewById returns null and the assignment fails.
     */
    private fun bindStatRow(view: View, @DrawableRes iconRes: Int, title: String, description: String) {
        view.findViewById<ImageView>(R.id.image).setImageResource(iconRes)
        view.findViewById<TextView>(R.id.title).text = title
        view.findViewById<TextView>(R.id.description).text = description
    }

    /**
     * The streak and time handlers below make the same listener call as this one. The view
     * argument is passed through but is not read.
     */
    private fun onChallengeClick(item: ProfileFriendStatsItem, view: View) {
        SoundManager.getInstance().playTapSound()
        item.listener.onCompareStatsClicked()
    }

    private fun onStreakClick(item: ProfileFriendStatsItem, view: View) {
        SoundManager.getInstance().playTapSound()
        item.listener.onCompareStatsClicked()
    }

    private fun onAchievementsClick(item: ProfileFriendStatsItem, view: View) {
        SoundManager.getInstance().playTapSound()
        item.listener.onCompareAchievementsClicked()
    }

    private fun onTimeClick(item: ProfileFriendStatsItem, view: View) {
        SoundManager.getInstance().playTapSound()
        item.listener.onCompareStatsClicked()
    }
}
