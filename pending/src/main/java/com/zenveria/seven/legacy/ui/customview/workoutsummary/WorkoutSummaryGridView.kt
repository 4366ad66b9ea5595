/*
 * Fills a three-column summary of circuit count, duration and calories, each shown as a value and
 * a unit label, with its layout inflated into itself at construction.
 */
package com.zenveria.seven.legacy.ui.customview.workoutsummary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.WorkoutSummaryGridBinding
import com.zenveria.seven.legacy.util.DateTimeUtils
import java.util.Locale

class WorkoutSummaryGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    
    private val binding: WorkoutSummaryGridBinding
    
    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = WorkoutSummaryGridBinding.inflate(layoutInflater, this, true)
    }
    
    fun setupView(circuits: Int, duration: Int, calories: Int?) {
        // Set circuits
        binding.circuitsValue.text = circuits.toString()
        // Only exactly 1 takes the singular label, so 0 reads as plural. Lowercasing with
        // Locale.ROOT keeps the result independent of the device language's casing rules.
        val circuitsUnit = if (circuits == 1) context.getString(R.string.circuit)
        else context.getString(R.string.circuits)
        binding.circuitsUnit.text = circuitsUnit.lowercase(Locale.ROOT)
        
        // Set duration
        binding.durationValue.text = DateTimeUtils.getMinutesSecondsFromSeconds(duration)
        binding.durationUnit.text = context?.getText(R.string.short_minutes)
        
        // Set calories
        binding.caloriesValue.text = calories?.toString() ?: "-"
        binding.caloriesUnit.text = context?.getText(R.string.unit_short_calories)
    }
}
