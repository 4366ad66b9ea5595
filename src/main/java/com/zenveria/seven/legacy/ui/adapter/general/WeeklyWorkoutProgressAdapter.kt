/*
 * Turns a list of daily challenge records into seven weekly bar-chart entries, counting back from
 * the last day, and serves them to BarGraphView through the ChartViewAdapter calls. All values and
 * labels are fixed once they are built in init.
 */
package com.zenveria.seven.legacy.ui.adapter.general

import android.content.Context
import com.zenveria.seven.R
import com.zenveria.seven.domain.model.SevenMonthChallengeDay
import com.zenveria.seven.legacy.ui.customview.bar.BarGraphView

class WeeklyWorkoutProgressAdapter(context: Context, challengeDays: ArrayList<SevenMonthChallengeDay>) :
    BarGraphView.ChartViewAdapter {
    private val values: ArrayList<Int>
    private val labels: ArrayList<String>

    init {
        val numberOfWeeks = 7
        val values = ArrayList<Pair<String, Int>>()
        // Weeks are built from oldest (i = 6) to newest (i = 0), so chart position 0 is the
        // earliest week and the last position is the current week.
        var i = numberOfWeeks - 1
        while (i >= 0) {
            val dayIndexes: ArrayList<Int> = ArrayList()
            for (n in 0..6) {
                // Week i covers the seven days ending 7*i days before the last entry. With 10 days
                // and i = 1 this gives indexes 2 down to -4, and the filter below keeps only 0, 1
                // and 2, so a short history leaves older weeks partly or fully at zero.
                dayIndexes.add(challengeDays.size - 1 - i * 7 - n)
            }
            var totalWorkouts = 0
            dayIndexes.filter { it >= 0 }.forEach {
                totalWorkouts += challengeDays[it].numSevenWorkouts + challengeDays[it].numExternalWorkouts
            }
            var label: String
            if (i == 0) {
                // The current week's label has its spaces turned into line breaks so that it
                // stacks under the bar.
                label = context.getString(R.string.this_week).let { it -> it.replace(" ", "\n") }
            } else {
                label = String.format("W %d", i + 1)
            }
            values.add(Pair(label, totalWorkouts))
            i--
        }

        this.labels = ArrayList(values.map { it.first })
        this.values = ArrayList(values.map { it.second })
    }

    override fun getNumValues(): Int {
        return values.size
    }

    override fun getValue(position: Int): Int {
        return values[position]
    }

    override fun getLabel(position: Int): String {
        return labels[position]
    }

    override fun hasCompareValue(): Boolean {
        return false
    }

    override fun getCompareValue(position: Int): Int {
        return 0
    }

    override fun isCalculatedValue(position: Int): Boolean {
        return false
    }

    /**
     * True when at least one of the seven weeks has a workout.
     */
    fun hasAnyWorkouts(): Boolean {
        return values.any { it > 0 }
    }
}
