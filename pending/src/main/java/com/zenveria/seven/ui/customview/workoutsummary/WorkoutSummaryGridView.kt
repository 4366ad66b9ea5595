/*
 * Fills a three-part workout summary grid of circuits, duration and calories, each with a value
 * and a unit label.
 */
package com.zenveria.seven.ui.customview.workoutsummary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.WorkoutSummaryGridBinding
import com.zenveria.seven.util.DateTimeUtils
import java.util.Locale

class WorkoutSummaryGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0) : LinearLayout(context, attrs, defStyleAttrs) {

    private var binding: WorkoutSummaryGridBinding = WorkoutSummaryGridBinding.inflate(LayoutInflater.from(context), this, true)

    fun setupView(circuits: Int, duration: Int, calories: Int?) {
        binding.circuitsValue.text = circuits.toString()

        // Only a count of exactly one uses the singular label, so zero circuits reads as plural.
        // The label is lowercased with the root locale so locale-specific case rules do not apply.
        val circuitsText = if (circuits == 1) context.getString(R.string.circuit) else context.getString(R.string.circuits)
        binding.circuitsUnit.text = circuitsText.lowercase(Locale.ROOT)

        binding.durationValue.text = DateTimeUtils.getMinutesSecondsFromSeconds(duration)
        binding.durationUnit.text = context?.getText(R.string.short_minutes)

        // Unknown calories show a dash, while zero still shows 0.
        binding.caloriesValue.text = if (calories == null) "-" else calories.toString()
        binding.caloriesUnit.text = context?.getText(R.string.unit_short_calories)
    }
}
