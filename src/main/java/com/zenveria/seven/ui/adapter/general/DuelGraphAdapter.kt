/*
 * Feeds a bar chart that compares two accounts' workout counts day by day. The first array gives
 * the main bars and the second gives the compare bars, read at the same position. Labels are seven
 * weekday names counted forward from the start date.
 */
package com.zenveria.seven.ui.adapter.general

import com.zenveria.seven.legacy.ui.customview.bar.BarGraphView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DuelGraphAdapter(private val fromAccountWorkoutCounts: IntArray, private val toAccountWorkoutCounts: IntArray, startDate: Long) : BarGraphView.ChartViewAdapter
{
    private val dayLabels : List<String>

    init
    {
        // getWeekdayName adds the offset to startDate, so a start on a Monday gives labels for
        // Monday through Sunday.
        dayLabels = (0..6).map { getWeekdayName(it, startDate) }
    }

    override fun getNumValues(): Int = this.fromAccountWorkoutCounts.size

    override fun getValue(position: Int): Int = this.fromAccountWorkoutCounts[position]

    override fun getLabel(position: Int): String= this.dayLabels[position]

    override fun hasCompareValue(): Boolean = true

    override fun getCompareValue(position: Int): Int = this.toAccountWorkoutCounts[position]

    override fun isCalculatedValue(position: Int): Boolean = false

    companion object
    {
        fun getWeekdayName(daysAgo: Int, startDate : Long) : String
        {
            // The five-letter "EEEEE" pattern gives the narrow weekday form, usually a single
            // letter.
            val formatter = SimpleDateFormat("EEEEE", Locale.getDefault())
            val cal = Calendar.getInstance()
            cal.timeInMillis = startDate
            cal.add(Calendar.DATE, daysAgo)
            return formatter.format(cal.time)
        }
    }
}
