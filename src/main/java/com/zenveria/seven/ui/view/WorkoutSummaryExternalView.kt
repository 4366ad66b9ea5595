/*
 * Shows a workout's duration and distance. The duration format and unit depend on length, and the
 * distance unit follows the user's preferred unit system read from the context on each call.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.WorkoutSummaryExternalBinding
import com.zenveria.seven.util.DateTimeUtils
import com.zenveria.seven.util.UnitLocale

class WorkoutSummaryExternalView @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: WorkoutSummaryExternalBinding

    init {
        binding = WorkoutSummaryExternalBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Duration is in seconds, as its use with getMinutesSecondsFromSeconds and the division by 60
     * show.
     */
    fun setupView(duration: Int, distance : UnitLocale.Distance?) {

        // Zero is treated as no data and shows "-" with the minutes unit.
        if(duration == 0) {
            binding.durationValue.text = "-"
            binding.durationUnit.text = getContext()?.getText(R.string.short_minutes)
        }
        else if (duration < 3600) {
            binding.durationValue.text = DateTimeUtils.getMinutesSecondsFromSeconds(duration)
            binding.durationUnit.text = getContext()?.getText(R.string.short_minutes)
        }
        else {
            binding.durationValue.text = DateTimeUtils.getHoursMinutesFromMinutes(duration / 60)
            binding.durationUnit.text = getContext()?.getText(R.string.short_hours)
        }

        val context = getContext()

        // For any unit value other than these two, the distance fields keep their previous text.
        when (UnitLocale.getPreferredDistanceUnits(context)) {
            UnitLocale.Units.METRIC -> {
                // One decimal in the default locale, so 5.24 km shows "5.2" and the separator may
                // be a comma.
                binding.distanceValue.text = if (distance != null) String.format("%.1f", distance.km) else "-"
                binding.distanceUnit.text = context.getString(R.string.short_unit_kilometers)
            }
            UnitLocale.Units.IMPERIAL -> {
                binding.distanceValue.text = if (distance != null) String.format("%.1f", distance.mi) else "-"
                binding.distanceUnit.text = context.getString(R.string.short_unit_miles)
            }
            else -> {}
        }
    }
}
