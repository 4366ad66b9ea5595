/*
 * Shows a dialog where the user picks a distance as a whole number from 0 to 999 plus one tenths
 * digit, in kilometres or miles chosen with a spinner. onCreateDialog inflates the layout, reads
 * the preferred units, fills the pickers through updatePickers and wires the spinner so that
 * switching units converts the shown value into the new units. selectedUnits holds the units the
 * pickers currently express. On OK, the companion's onConfirm reads the pickers, builds a Distance
 * in those units and passes it, with the units, to onDistanceSet.
 */
package com.zenveria.seven.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenveria.seven.R
import com.zenveria.seven.databinding.DialogDistanceBinding
import com.zenveria.seven.util.UnitLocale
import com.zenveria.seven.util.UnitLocale.Distance
import com.zenveria.seven.util.UnitLocale.Units
import kotlin.math.floor
import kotlin.math.round

class DistanceDialog(
    private val previousDistance: Distance? = null,
    private val onDistanceSet: (Distance, Units) -> Unit = { _, _ -> }
) : DialogFragment() {
    // Units the picker values are currently expressed in. It is set in onCreateDialog before any
    // listener can read it, and it changes only after the pickers have been converted.
    private lateinit var selectedUnits: Units

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogDistanceBinding.inflate(LayoutInflater.from(activity), null, false)

        selectedUnits = UnitLocale.getPreferredDistanceUnits(requireContext())

        val integer = binding.integerPicker
        val decimal = binding.decimalPicker

        // Passing the same units twice makes updatePickers read the untouched pickers as a
        // distance in those units. When that reads zero, the pickers take previousDistance or the
        // 5.0 default.
        updatePickers(integer, decimal, selectedUnits, selectedUnits)

        binding.units.text = if (selectedUnits == Units.METRIC)
            getString(R.string.short_unit_kilometers)
        else
            getString(R.string.short_unit_miles)
        val unitsSpinner = binding.unitsSpinner
        // Spinner index 0 stands for metric and any other index for imperial, the same mapping
        // onItemSelected uses.
        if (selectedUnits == Units.METRIC) {
            unitsSpinner.setSelection(0)
        } else {
            unitsSpinner.setSelection(1)
        }
        unitsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedUnitsSystem = if (position == 0) Units.METRIC else Units.IMPERIAL
                // The spinner can report the position it already shows, such as the one set above.
                // Comparing with selectedUnits keeps such calls from converting the pickers a
                // second time.
                if (selectedUnitsSystem != selectedUnits) {
                    // selectedUnits must still hold the old units here so that updatePickers reads
                    // the current values in them. It is reassigned only afterwards.
                    updatePickers(integer, decimal, selectedUnits, selectedUnitsSystem)
                    binding.units.text = if (selectedUnitsSystem == Units.METRIC)
                        getString(R.string.short_unit_kilometers)
                    else
                        getString(R.string.short_unit_miles)
                    selectedUnits = selectedUnitsSystem
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        return MaterialAlertDialogBuilder(requireContext()).apply {
            setView(binding.root)
            setTitle(getString(R.string.other_activity_distance))
            // The companion handler receives this dialog instance so that it can read
            // selectedUnits and call onDistanceSet.
            setPositiveButton(R.string.ok) { dialog, _ -> onConfirm(this@DistanceDialog, binding, dialog) }
            setNegativeButton(R.string.cancel) { dialog, _ -> onCancel(dialog) }
        }.create()
    }

    // Reads integer + decimal/10 as a distance in oldUnits, then sets both pickers to that
    // distance expressed in currentUnits. For example, pickers at 12 and 5 read as 12.5, and on a
    // switch to imperial they become the whole part and tenths of that distance's mi value.
    private fun updatePickers(integer: NumberPicker, decimal: NumberPicker, oldUnits: Units, currentUnits: Units) {
        // Get value in old units and convert to current units (metric/imperial)
        val oldDistance = if (oldUnits == Units.METRIC) {
            Distance(integer.value + (decimal.value / 10f))
        } else {
            Distance.fromMiles(integer.value + (decimal.value / 10f))
        }

        // A zero on either picker is shown as the dash.
        integer.setFormatter { if (it == 0) FORMATTED_DISTANCE_WHEN_0 else it.toString() }
        decimal.setFormatter { if (it == 0) FORMATTED_DISTANCE_WHEN_0 else it.toString() }

        integer.getChildAt(0).visibility = View.INVISIBLE
        decimal.getChildAt(0).visibility = View.INVISIBLE

        // Without a current value, fall back to the previous distance, or 5.0 if there is none
        if (currentUnits == Units.METRIC) {
            integer.minValue = 0
            integer.maxValue = 999
            // A distance of exactly zero, whether the user chose 0.0 or the pickers are not yet
            // filled, falls back to previousDistance, or else to 5 with a tenths digit of 0.
            integer.value = if (oldDistance.km == 0f) {
                previousDistance?.km?.getWholePart() ?: 5
            } else {
                oldDistance.km.getWholePart()
            }

            decimal.minValue = 0
            decimal.maxValue = 9
            decimal.value = if (oldDistance.km == 0f) {
                previousDistance?.km?.getDecimalPart() ?: 0
            } else {
                oldDistance.km.getDecimalPart()
            }
        } else {
            integer.minValue = 0
            integer.maxValue = 999
            integer.value = if (oldDistance.mi == 0f) {
                previousDistance?.mi?.getWholePart() ?: 5
            } else {
                oldDistance.mi.getWholePart()
            }

            decimal.minValue = 0
            decimal.maxValue = 9
            decimal.value = if (oldDistance.mi == 0f) {
                previousDistance?.mi?.getDecimalPart() ?: 0
            } else {
                oldDistance.mi.getDecimalPart()
            }
        }
    }

    // Rounds the fraction to tenths and caps the result at 9, because rounding can reach 10. For
    // example, 3.24 gives 2, while 2.96 gives round(9.6) = 10, capped to 9. Together with
    // getWholePart, the pickers then show 2.9.
    private fun Float.getDecimalPart(): Int = round(this.minus(floor(this)).times(10)).toInt()
        .takeUnless { it > 9} ?: 9
    private fun Float.getWholePart(): Int = floor(this).toInt()

    companion object {
        private const val FORMATTED_DISTANCE_WHEN_0 = "-"

        private fun onConfirm(dialog: DistanceDialog, binding: DialogDistanceBinding, dialogInterface: DialogInterface) {
            val selectedUnits = dialog.selectedUnits
            // The decimal picker holds tenths, so 12 and 5 give 12.5. That value goes to the
            // Distance constructor when metric and to fromMiles otherwise.
            val value = binding.integerPicker.value + (binding.decimalPicker.value / 10f)
            val distance = if (selectedUnits == Units.METRIC) {
                Distance(value)
            } else {
                Distance.fromMiles(value)
            }
            dialog.onDistanceSet(distance, selectedUnits)
        }

        private fun onCancel(dialogInterface: DialogInterface) { }
    }
}
