/*
 * Binds a calories bar graph row that has two states chosen by showOverlay. With the overlay, the
 * graph gets an edit-mode adapter but is hidden, the overlay text and image show, and a row tap
 * goes through onOverlayClick to the optional listener. Without it, the graph is fed the latest
 * challenge days and shown, and the row click is cleared so a reused view keeps no old handler.
 * Equality looks only at showOverlay.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.widget.TextView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.domain.model.SevenMonthChallengeDay
import com.zenveria.seven.ui.adapter.general.CalorieGraphAdapter
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.bar.BarGraphView

class WorkoutCaloriesGraphItem(private val showOverlay: Boolean, private val challengeDays: ArrayList<SevenMonthChallengeDay>,
                               private val overlayClickListener: CaloriesGraphOverlayClickListener?) : AdapterItem<View>() {
    override fun getNewView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.view_calories_graph, parent, false)
    }

    override fun onViewBound(view: View) {

        val caloriesChartView: BarGraphView = view.findViewById(R.id.calories_chart_view)
        val overlayTextView: TextView = view.findViewById(R.id.progressTitleTextView)
        val descriptionTextView: View = view.findViewById(R.id.thisWeekTextView)
        val fitImageView: View = view.findViewById(R.id.fitImageView)

        val spanText = view.context.getString(R.string.enter_body_details_or, view.resources.getString(R.string.google_fit))
        val string = SpannableString(spanText)
        val textSpan = TextAppearanceSpan(view.context, R.style.TextAppearance_Seven_Body2_Medium)
        // The span covers the final characters of the text, as many as the google_fit string has:
        // for a 40-character text and a 10-character name it spans indexes 30 to 40, so only a
        // name at the very end of the formatted string gets the style.
        string.setSpan(textSpan, string.length - view.resources.getString(R.string.google_fit).length, string.length , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        overlayTextView.text = string

        if (showOverlay) {
            caloriesChartView.adapter = BarGraphView.EditModeAdapter(view.context)
            overlayTextView.visibility = View.VISIBLE
            fitImageView.visibility = View.VISIBLE
            caloriesChartView.visibility = View.GONE
            descriptionTextView.visibility = View.GONE
            view.setOnClickListener {onOverlayClick(view)}
        } else {
            // Takes the last seven entries, oldest first, as the adapter reads them: ten entries
            // give entries 4 to 10. Fewer than seven entries keeps them all.
            val last7Days = challengeDays.takeLast(7)
            caloriesChartView.adapter = CalorieGraphAdapter(last7Days, view.context)
            overlayTextView.visibility = View.GONE
            fitImageView.visibility = View.GONE
            caloriesChartView.visibility = View.VISIBLE
            descriptionTextView.visibility = View.VISIBLE
            view.setOnClickListener(null)
        }
        // Requests a redraw after the adapter and visibility changes above.
        caloriesChartView.invalidate()
    }

    private fun onOverlayClick(view: View) {
        // With a null listener a tap does nothing, not even the sound.
        if (overlayClickListener != null) {
            SoundManager.getInstance().playTapSound()
            overlayClickListener.onCaloriesGraphOverlayClicked()
        }
    }

    /**
     * Only showOverlay is compared, so two items with different challenge days count as equal;
     * hashCode uses the same field to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WorkoutCaloriesGraphItem

        if (showOverlay != other.showOverlay) return false

        return true
    }

    override fun hashCode(): Int {
        return showOverlay.hashCode()
    }

    interface CaloriesGraphOverlayClickListener {
        fun onCaloriesGraphOverlayClicked()
    }
}
