/*
 * Fills a three-cell grid with a circuit count, a duration and a calorie count, each paired with a
 * localized unit label.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.WorkoutSummaryGridBinding
import com.zenveria.seven.util.DateTimeUtils
import java.util.Locale

class WorkoutSummaryGridView @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: WorkoutSummaryGridBinding

    init {
        binding = WorkoutSummaryGridBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setupView(circuits: Int, duration: Int, calories: Int?) {

        binding.circuitsValue.text = circuits.toString()
        // Only exactly 1 takes the singular label; 0 and larger counts use the plural, lowercased
        // with the default locale.
        binding.circuitsUnit.text = (if(circuits == 1) context.getString(R.string.circuit) else context.getString(R.string.circuits)).lowercase(Locale.getDefault())

        // Always minutes and seconds, even past an hour.
        binding.durationValue.text = DateTimeUtils.getMinutesSecondsFromSeconds(duration)
        binding.durationUnit.text = getContext()?.getText(R.string.short_minutes)

        // A null calorie count is shown as "-".
        binding.caloriesValue.text = if(calories == null) "-" else calories.toString()
        binding.caloriesUnit.text = getContext()?.getText(R.string.unit_short_calories)
    }
}
