/*
 * Recycler item that shows the current streak and the all-time streak. Each one gets a flame icon
 * chosen by range and a pluralized day count. It reuses the workout-complete stats layout and
 * replaces that layout's second description with the all-time streak label.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.zenveria.seven.R
import com.zenveria.seven.ui.adapter.recycler.AdapterItem

@StabilityInferred(parameters = 0)
class ProfileStatStreakItem(private val currentStreak: Int, private val totalStreak: Int) :
    AdapterItem<View>() {

    override fun getNewView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.view_workout_complete_stats, parent, false)
    }

    override fun onViewBound(view: View) {
        val streakImage = view.findViewById<ImageView>(R.id.streakImage)
        // The ranges are 0 for passive, 1–6 for orange, 7–29 for blue and anything else for
        // purple. For example, 12 gives blue and 30 gives purple, and a negative value also falls
        // through to purple.
        if (currentStreak == 0) {
            streakImage.setImageResource(R.drawable.icon_flame_passive_orange)
        } else if (currentStreak in 1..6) {
            streakImage.setImageResource(R.drawable.icon_flame_current_orange)
        } else if (currentStreak in 7..29) {
            streakImage.setImageResource(R.drawable.icon_flame_current_blue)
        } else {
            streakImage.setImageResource(R.drawable.icon_flame_current_purple)
        }

        val timeImage = view.findViewById<ImageView>(R.id.timeImage)
        // The total uses the same ranges with the total-style icons, but a total of 0 shows the
        // same passive icon as the current streak.
        if (totalStreak == 0) {
            timeImage.setImageResource(R.drawable.icon_flame_passive_orange)
        } else if (totalStreak in 1..6) {
            timeImage.setImageResource(R.drawable.icon_flame_total_orange)
        } else if (totalStreak in 7..29) {
            timeImage.setImageResource(R.drawable.icon_flame_total_blue)
        } else {
            timeImage.setImageResource(R.drawable.icon_flame_total_purple)
        }

        val timeDescription = view.findViewById<TextView>(R.id.timeTextDescription)
        timeDescription.setText(R.string.all_time_streak)

        val streakText = view.findViewById<TextView>(R.id.streakTextView)
        // The count both selects the plural form and fills the number placeholder.
        streakText.text = view.resources.getQuantityString(R.plurals.days_c, currentStreak, currentStreak)

        val timeText = view.findViewById<TextView>(R.id.timeTextView)
        timeText.text = view.resources.getQuantityString(R.plurals.days_c, totalStreak, totalStreak)
    }
}
