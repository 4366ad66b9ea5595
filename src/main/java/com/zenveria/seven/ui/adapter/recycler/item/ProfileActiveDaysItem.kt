/*
 * Builds a horizontal row of seven day cells, with today on the right and the six days before it
 * to the left. A cell whose matching SevenMonthChallengeDay has workouts gets the selected
 * background and a blank date; the others show the two-digit day of month.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.annotation.SuppressLint
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.zenveria.seven.R
import com.zenveria.seven.domain.model.SevenMonthChallengeDay
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.util.getDayOfWeekIndex
import java.util.Calendar

class ProfileActiveDaysItem(private val days: List<SevenMonthChallengeDay>) : AdapterItem<LinearLayout>() {

    override fun equals(other: Any?): Boolean {
        // Every ProfileActiveDaysItem equals every other, whatever its days, which matches the
        // constant hashCode of 1.
        return this === other || (other != null && other.javaClass == ProfileActiveDaysItem::class.java)
    }

    override fun getNewView(parent: ViewGroup): LinearLayout {
        return LinearLayout(parent.context).apply {

            setPadding(
                parent.resources.getDimensionPixelSize(R.dimen.basic_content_padding_list), 0,
                parent.resources.getDimensionPixelSize(R.dimen.basic_content_padding_list), 0
            )
        }
    }

    override fun hashCode(): Int {
        return 1
    }

    @SuppressLint("SetTextI18n")
    override fun onViewBound(view: LinearLayout) {
        // Clears cells from an earlier bind so the row never grows past seven.
        view.removeAllViews()

        for (i in 6 downTo 0) {
            // Inflated with no root, so the layout's own params are dropped and are set below
            // instead.
            val dayView = View.inflate(view.context, R.layout.view_single_day, null)

            // the last entry of days is today, i counts days back from it
            val daysRelativeIndex =
                if (days.size-1 < i) -1 else days.size-1 - i
            // For example, with four days, i = 6 gives -1 and so no workouts, while i = 2 gives
            // index 1.
            var hasWorkouts = daysRelativeIndex >= 0 && days[daysRelativeIndex].hasAnyWorkouts()

            val calendar = Calendar.getInstance()
            // A day number below 1 rolls back into the previous month, because the default
            // Calendar is lenient.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - i)
            dayView.findViewById<TextView>(R.id.textDay).text = DateTimeUtils.getDayNameFirstLetter(calendar.getDayOfWeekIndex())
            dayView.findViewById<TextView>(R.id.textDate).text = if (hasWorkouts) "" else DateFormat.format("dd", calendar)


            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Zero width and equal weights on all seven cells split the row into equal widths.
            params.weight = 0.1f
            dayView.layoutParams = params

            val dayContainer = dayView.findViewById<FrameLayout>(R.id.dayContainer)
            dayContainer.setBackgroundResource(
                if (hasWorkouts) R.drawable.day_selected else R.drawable.day_deselected
            )

            view.addView(dayView)
        }
    }
}
