/*
 * Fills an external-workout summary row with a duration and a distance, choosing the formats and
 * unit labels. Duration is read as seconds and shown as minutes and seconds below one hour, or as
 * hours and minutes from one hour up. Distance follows the user's preferred metric or imperial
 * units.
 */
package com.zenveria.seven.ui.customview.workoutsummary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.WorkoutSummaryExternalBinding
import com.zenveria.seven.util.DateTimeUtils
import com.zenveria.seven.util.UnitLocale

class WorkoutSummaryExternalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0) : LinearLayout(context, attrs, defStyleAttrs) {

    val binding: WorkoutSummaryExternalBinding = WorkoutSummaryExternalBinding.inflate(LayoutInflater.from(context), this, true)

    fun setupView(duration: Int, distance: UnitLocale.Distance?) {
        when {
            duration == 0 -> {
                binding.durationValue.text = "-"
                binding.durationUnit.text = context?.getText(R.string.short_minutes)
            }
            duration < 3600 -> {
                binding.durationValue.text = DateTimeUtils.getMinutesSecondsFromSeconds(duration)
                binding.durationUnit.text = context?.getText(R.string.short_minutes)
            }
            else -> {
                // Only whole minutes are passed on and the leftover seconds are dropped, so 4530
                // seconds gives 75 minutes.
                binding.durationValue.text = DateTimeUtils.getHoursMinutesFromMinutes(duration / 60)
                binding.durationUnit.text = context?.getText(R.string.short_hours)
            }
        }
        when(UnitLocale.getPreferredDistanceUnits(context)) {
            UnitLocale.Units.METRIC -> {
                // A null distance, or a null value for the chosen unit, shows a dash. Otherwise
                // the value has one decimal place, so 5.26 shows as 5.3.
                binding.distanceValue.text = distance?.km?.let { String.format("%.1f", it) } ?: "-"
                binding.distanceUnit.text  = context.getString(R.string.short_unit_kilometers)
            }
            UnitLocale.Units.IMPERIAL -> {
                binding.distanceValue.text = distance?.mi?.let { String.format("%.1f", it) } ?: "-"
                binding.distanceUnit.text = context.getString(R.string.short_unit_miles)
            }
        }
    }
}
