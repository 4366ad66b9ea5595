/*
 * Fills a duration and distance summary, each shown as a value text plus a unit label, with its
 * layout inflated into itself at construction. The distance unit, kilometres or miles, comes from
 * the preference read through the context on every setupView call.
 */
package com.zenveria.seven.legacy.ui.customview.workoutsummary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.WorkoutSummaryExternalBinding
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.util.UnitLocale

class WorkoutSummaryExternalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    
    val binding: WorkoutSummaryExternalBinding
    
    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = WorkoutSummaryExternalBinding.inflate(layoutInflater, this, true)
    }
    
    /**
     * duration is in seconds. 0 shows a dash, anything below 3600 (negatives included) shows
     * minutes and seconds, and longer values are cut to whole minutes first, so 5430 becomes 90
     * before hour formatting.
     */
    fun setupView(duration: Int, distance: UnitLocale.Distance?) {
        // Set duration
        if (duration == 0) {
            binding.durationValue.text = "-"
            binding.durationUnit.text = context?.getText(R.string.short_minutes)
        } else if (duration < 3600) { // Display as minutes and seconds
            binding.durationValue.text = DateTimeUtils.getMinutesSecondsFromSeconds(duration)
            binding.durationUnit.text = context?.getText(R.string.short_minutes)
        } else {
            binding.durationValue.text = DateTimeUtils.getHoursMinutesFromMinutes(duration / 60)
            binding.durationUnit.text = context?.getText(R.string.short_hours)
        }
        // Set distance
        when (UnitLocale.getPreferredDistanceUnits(context)) {
            UnitLocale.Units.METRIC -> {
                // Formats to one decimal in the default locale, so 5.27 shows as 5.3 and the
                // separator may be a comma. A null distance shows a dash but still gets a unit
                // label.
                binding.distanceValue.text =
                    if (distance != null) String.format("%.1f", distance.getKm()) else "-"
                binding.distanceUnit.text = context.getString(R.string.short_unit_kilometers)
            }
            UnitLocale.Units.IMPERIAL -> {
                binding.distanceValue.text =
                    if (distance != null) String.format("%.1f", distance.getMi()) else "-"
                binding.distanceUnit.text = context.getString(R.string.short_unit_miles)
            }
        }
    }
}
