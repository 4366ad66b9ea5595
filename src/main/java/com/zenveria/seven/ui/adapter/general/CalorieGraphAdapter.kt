/*
 * Builds a calorie bar chart for the last seven challenge days, plus one extra bar for their
 * average, and serves it to two chart view types. The init walks the list from oldest to newest,
 * labels each day with a short weekday name and puts zero for days before the list starts. The
 * average is taken once, over all seven values. The accessors expose one more position than there
 * are days, and that last position returns the average, a short "average" label and a calculated
 * flag.
 */
package com.zenveria.seven.ui.adapter.general

import android.content.Context
import com.zenveria.seven.R
import com.zenveria.seven.domain.model.SevenMonthChallengeDay
import com.zenveria.seven.legacy.ui.customview.bar.BarGraphView
import com.zenveria.seven.ui.view.CaloriesGraphView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

class CalorieGraphAdapter(challengeDays : List<SevenMonthChallengeDay>, private val context: Context) : BarGraphView.ChartViewAdapter, CaloriesGraphView.ChartViewAdapter
{
    private val dateNames: List<String>
    private val calorieValues: List<Int>
    private val averageValue: Int

    init
    {
        val days: MutableList<Pair<String, Int>> = mutableListOf()
        // Index is size - 1 - daysAgo: with 10 days, daysAgo 6 reads index 3 and daysAgo 0 reads
        // index 9.
        for (daysAgo in 6 downTo 0)
        {
            val dataPosition = challengeDays.size - 1 - daysAgo
            // A list of three days gives four leading zeros.
            val dayCalories = if (dataPosition >= 0) {
                challengeDays[dataPosition].caloriesSeven
            } else {
                0
            }
            days.add(Pair(getDateNameForDay(context, daysAgo), dayCalories))
        }

        this.dateNames = days.map { it.first }
        this.calorieValues = days.map { it.second }
        // The padded zeros count toward the average, so 700 calories over three days still
        // averages to 100.
        this.averageValue = this.calorieValues.average().roundToInt()
    }

    override fun getNumValues(): Int
    {
        // Seven days plus the average slot gives eight positions.
        return this.calorieValues.size + 1
    }

    override fun getValue(position: Int): Int
    {
        if (position < this.calorieValues.size) {
            return this.calorieValues[position]
        }

        return this.averageValue
    }

    override fun getLabel(position: Int): String
    {
        if (position < this.calorieValues.size) {
            return this.dateNames[position]
        }

        return this.context.resources.getString(R.string.average_short)
    }

    override fun hasCompareValue(): Boolean
    {
        return false
    }

    override fun getCompareValue(position: Int): Int = 0

    override fun isCalculatedValue(position: Int): Boolean
    {
        // Only the trailing average slot, position 7, is marked as calculated.
        if (position == this.calorieValues.size) {
            return true
        }

        return false
    }

    companion object
    {
        fun getDateNameForDay(context: Context, daysAgo: Int) : String
        {
            // The localized "today" string is used only when it is shorter than six characters; a
            // longer one falls through to the weekday abbreviation for today's date.
            if (daysAgo == 0)
            {
                val string = context.getString(R.string.today)
                if (string.length < 6)
                {
                    return string
                }
            }

            val locale = Locale.getDefault()
            val cal = Calendar.getInstance()
            cal.timeInMillis = System.currentTimeMillis()
            // Negating the count moves the calendar back that many days from the current time.
            cal.add(Calendar.DAY_OF_MONTH, daysAgo * -1)

            val dateFormatter = SimpleDateFormat("EEE", locale)
            var dateFormatted : String = dateFormatter.format(cal.time)

            if (locale.toString() == "pt_PT") // Portugal Portuguese
            {
                // Cuts the abbreviation to three characters and adds a period, so each label in
                // this locale is four characters long.
                dateFormatted = dateFormatted.substring(0, 3)
                dateFormatted += "."
            }

            return dateFormatted
        }
    }
}
