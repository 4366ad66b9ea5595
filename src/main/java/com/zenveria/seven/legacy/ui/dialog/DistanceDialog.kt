/*
 * Shows a distance picker with an integer wheel (0–999), a tenths wheel (0–9) and a spinner for
 * kilometres or miles. updatePickers reads the wheels in the old units and rewrites them in the
 * new ones, so switching units keeps the same distance. On OK the wheel values become a Distance,
 * always sent in kilometres with the chosen units name. selectedUnits must be set before
 * updatePickers or the OK handler runs; onCreateDialog sets it first.
 */
package com.zenveria.seven.legacy.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.NumberPicker

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenveria.seven.R
import com.zenveria.seven.databinding.DialogDistanceBinding
import com.zenveria.seven.util.UnitLocale

import java.util.Locale

/**
 * previousDistance lives in the arguments and the chosen distance is sent as a fragment result
 * under REQUEST_KEY, so a dialog recreated by the system keeps both.
 */
class DistanceDialog : DialogFragment() {

    companion object {
        const val REQUEST_KEY = "DistanceDialogResultKey"
        const val RESULT_KM = "RESULT_KM"
        const val RESULT_UNITS = "RESULT_UNITS"
        private const val ARG_PREVIOUS_KM = "ARG_PREVIOUS_KM"

        @JvmStatic
        fun newInstance(previousDistance: UnitLocale.Distance?) = DistanceDialog().apply {
            // A null distance still gets an empty Bundle, so requireArguments in the getter never
            // throws.
            arguments = if (previousDistance != null) bundleOf(ARG_PREVIOUS_KM to previousDistance.km) else Bundle()
        }
    }

    private val previousDistance: UnitLocale.Distance?
        get() = if (requireArguments().containsKey(ARG_PREVIOUS_KM)) UnitLocale.Distance(requireArguments().getFloat(ARG_PREVIOUS_KM)) else null

    /**
     * Units the wheels are currently shown in; set from the stored preference in onCreateDialog,
     * then updated by the spinner.
     */
    internal lateinit var selectedUnits: UnitLocale.Units

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogDistanceBinding.inflate(LayoutInflater.from(activity), null, false)

        selectedUnits = UnitLocale.getPreferredDistanceUnits(requireContext())

        val integerPicker = binding.integerPicker
        val decimalPicker = binding.decimalPicker
        // Same old and new units here, so this call only sets ranges, formatters and starting
        // values.
        updatePickers(integerPicker, decimalPicker, selectedUnits, selectedUnits)

        with(binding.units) {
            text = if (selectedUnits == UnitLocale.Units.METRIC) {
                getString(R.string.short_unit_kilometers)
            } else {
                getString(R.string.short_unit_miles)
            }
        }

        val unitsSpinner = binding.unitsSpinner
        // Spinner position 0 is metric and 1 is imperial, matching the mapping in onItemSelected.
        if (selectedUnits == UnitLocale.Units.METRIC) {
            unitsSpinner.setSelection(0)
        } else {
            unitsSpinner.setSelection(1)
        }
        unitsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val units = if (position == 0) UnitLocale.Units.METRIC else UnitLocale.Units.IMPERIAL
                // The guard makes a callback for the units already shown do nothing, so the wheels
                // are not reset.
                if (units != selectedUnits) {
                    // Runs before selectedUnits changes, because updatePickers must read the
                    // wheels in the old units.
                    updatePickers(binding.integerPicker, binding.decimalPicker, selectedUnits, units)
                    binding.units.text = if (units == UnitLocale.Units.METRIC) getString(
                        R.string.short_unit_kilometers
                    ) else getString(R.string.short_unit_miles)
                    selectedUnits = units
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // nothing
            }

        }

        val dialog = MaterialAlertDialogBuilder(requireContext()).apply {
            setView(binding.root)
            setTitle(getString(R.string.other_activity_distance))
            setPositiveButton(R.string.ok) { _, _ ->
                var distance: UnitLocale.Distance
                if (selectedUnits == UnitLocale.Units.METRIC) {
                    val intPart = binding.integerPicker.value.toFloat()
                    // The tenths wheel adds value/10, so integer 12 and tenths 3 give 12.3 km, or
                    // 12.3 miles converted via fromMiles.
                    val decimalPart = binding.decimalPicker.value.toFloat() / 10
                    distance = UnitLocale.Distance(intPart + decimalPart)
                } else {
                    val intPart = binding.integerPicker.value.toFloat()
                    val decimalPart = binding.decimalPicker.value.toFloat() / 10
                    distance = UnitLocale.Distance.fromMiles(intPart + decimalPart)
                }
                // The result always carries kilometres; RESULT_UNITS holds the Units enum name for
                // the units chosen.
                parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KM to distance.km, RESULT_UNITS to selectedUnits.name))
            }
            setNegativeButton(R.string.cancel) { _, _ ->  }
        }.create()

        return dialog
    }

    private fun updatePickers(integerPicker: NumberPicker, decimalPicker: NumberPicker, prevUnits: UnitLocale.Units, newUnits: UnitLocale.Units) {
        // Reads the wheels as a distance in the old units; a zero reading, as before any value is
        // set, falls back to previousDistance or to 5.0.
        var currentDistance: UnitLocale.Distance = if (prevUnits == UnitLocale.Units.METRIC) {
            UnitLocale.Distance(integerPicker.value.toFloat() + decimalPicker.value / 10f)
        } else {
            UnitLocale.Distance.fromMiles(integerPicker.value.toFloat() + decimalPicker.value / 10f)
        }
        // Integer labels are zero-padded to three digits, so 5 shows as 005.
        integerPicker.setFormatter { i -> String.format(Locale.ENGLISH, "%03d", i) }
        decimalPicker.setFormatter { i -> String.format("%d", i) }

        integerPicker.getChildAt(0).visibility = View.INVISIBLE
        decimalPicker.getChildAt(0).visibility = View.INVISIBLE

        if (newUnits == UnitLocale.Units.METRIC) {
            integerPicker.minValue = 0
            integerPicker.maxValue = 999
            // Example: 12.34 km gives integer 12; a zero reading with no previous distance gives
            // 5.
            integerPicker.value = if (currentDistance.km != 0f) currentDistance.km.floor() else previousDistance?.km?.floor() ?: 5
            decimalPicker.minValue = 0
            decimalPicker.maxValue = 9
            // Tenths of 12.34 round to 3; with a zero reading and no previous distance the tenths
            // start at 0.
            decimalPicker.value = if (currentDistance.km != 0f) currentDistance.km.extractTenths() else previousDistance?.km?.extractTenths() ?: 0
        } else {
            integerPicker.minValue = 0
            integerPicker.maxValue = 999
            integerPicker.value = if (currentDistance.mi != 0f) currentDistance.mi.floor() else previousDistance?.mi?.floor() ?: 5
            decimalPicker.minValue = 0
            decimalPicker.maxValue = 9
            decimalPicker.value = if (currentDistance.mi != 0f) currentDistance.mi.extractTenths() else previousDistance?.mi?.extractTenths() ?: 0
        }
    }

    private fun Float.floor() : Int {
        return kotlin.math.floor(this).toInt()
    }

    private fun Float.extractTenths() : Int {
        val x = this - this.floor()
        // Rounding can reach 10, e.g. 3.96 gives round(9.6) = 10, so the value is capped at 9 and
        // shows as 3.9.
        return kotlin.math.round(x * 10f).toInt().coerceAtMost(9)
    }
}
