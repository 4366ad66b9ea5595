package com.zenveria.seven.ui.adapter.general

import android.content.Context
import com.zenveria.seven.R
import com.zenveria.seven.model.challenge.SevenMonthChallengeDay
import com.zenveria.seven.ui.customview.bar.BarGraphView

/**
 * Seven bars of weekly workout totals, oldest week first.
 */
class WeeklyWorkoutProgressAdapter(context: Context, challengeDays: ArrayList<SevenMonthChallengeDay>) : BarGraphView.ChartViewAdapter
{
    private val labels: List<String>
    private val values: List<Int>

    init
    {

        val weekTuples = mutableListOf<Pair<String, Int>>()

        // With 20 days, i = 0 sums indices 19 to 13, i = 2 sums 5 to 0, and weeks from i = 3 back
        // are 0.
        for (i in 6 downTo 0)
        {
            //This generates the 7 day indices of the week that lies i weeks back, counting back from the last index of challengeDays.
            val weekIndices = List(7) { day ->
                challengeDays.size - 1 - (i * 7) - day
            }

            //Here, we remove the indices that are negative. This may happen if there are fewer than 7 weeks of challenge days.
            val weekValues = weekIndices.filter { it >= 0 }

            //And finally, this counts up all the workouts in the weekIndices list.
            val totalWorkouts = weekValues.sumOf { index ->
                challengeDays[index].numSevenWorkouts + challengeDays[index].numExternalWorkouts
            }

            //If this is the current week, simply return "This Week." Otherwise, return the week number (2-7).
            val label = if (i == 0) {
                val thisWeek = context.getString(R.string.this_week)
                // Each word goes on its own line under the bar.
                thisWeek.replace(" ", "\n")
            } else {
                // i = 6 gives "W 7". Formats with the default locale, so the digits follow that
                // locale.
                String.format("W %d", i + 1)
            }

            weekTuples.add(label to totalWorkouts)
        }

        labels = weekTuples.map { it.first }
        values = weekTuples.map { it.second }
    }

    override fun getNumValues(): Int = values.size

    override fun getValue(position: Int): Int = values[position]

    override fun getLabel(position: Int): String = labels[position]

    override fun hasCompareValue(): Boolean = false

    override fun getCompareValue(position: Int): Int = 0

    override fun isCalculatedValue(position: Int): Boolean = false

    // False when every week totals zero, including when challengeDays is empty.
    fun hasAnyWorkouts() = values.any { it > 0 }
}
