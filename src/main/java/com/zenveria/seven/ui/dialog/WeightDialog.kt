/*
 * Lets the user choose a weight as a whole number plus one decimal digit, in kilograms or pounds,
 * and passes the result to onWeightSet when OK is pressed. onCreateDialog starts in the preferred
 * units from UnitLocale and fills both pickers through updatePickers. Changing the units spinner
 * reads the current picker values as a Weight in the old units and writes them back in the new
 * units. selectedUnits always names the units the pickers currently show, and the OK handler
 * relies on it to interpret them.
 */
package com.zenveria.seven.ui.dialog

import android.annotation.SuppressLint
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
import com.zenveria.seven.databinding.DialogWeightBinding
import com.zenveria.seven.util.UnitLocale
import com.zenveria.seven.util.UnitLocale.Units
import com.zenveria.seven.util.UnitLocale.Weight
import kotlin.math.floor
import kotlin.math.round

/**
 * previousWeight seeds the pickers only when the weight read from them is zero; onWeightSet gets
 * the chosen Weight and the units it was entered in.
 */
class WeightDialog(
        private val previousWeight : Weight? = null,
        private val onWeightSet: (weight: Weight, units: Units) -> Unit = { _, _ -> }
) : DialogFragment() {

    // Set at the start of onCreateDialog, before any listener that reads it can run.
    internal lateinit var selectedUnits: Units

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(activity)
        val b = DialogWeightBinding.inflate(inflater,null,false)

        selectedUnits = UnitLocale.getPreferredWeightUnits(requireContext());

        // Rounds the fractional part to tenths and caps it at 9 to fit the decimal picker's range.
        // For example, 72.96 gives round(9.6) = 10, capped to 9, so the result is 72.9 rather than
        // an out-of-range digit.
        fun getDecimalTenths(value: Float) : Int = round((value - floor(value))*10).toInt().coerceAtMost(9)

        fun getWholePart(value: Float) : Int = floor(value).toInt()

        fun updatePickers(integerPicker: NumberPicker,
                          decimalPicker: NumberPicker,
                          oldUnits: Units,
                          currentUnits: Units) {
            // The current picker values are read in oldUnits before any range changes. When the
            // result is zero, as with pickers that were never set, the branches below fall back to
            // previousWeight or to the defaults of 80 kg or 176 lb.
            val weight: Weight = if (oldUnits == Units.METRIC)
                Weight(integerPicker.value + decimalPicker.value / 10f)
            else
                Weight.fromPounds(integerPicker.value + decimalPicker.value / 10f)

            if (currentUnits == Units.METRIC) {
                // The range is set before the value, so the new value is checked against the range
                // of the new units.
                integerPicker.minValue = 1
                integerPicker.maxValue = 450
                integerPicker.value = if (weight.kg == 0f) { previousWeight?.let { getWholePart(it.kg) } ?: 80 } else getWholePart(weight.kg)
                decimalPicker.minValue = 0
                decimalPicker.maxValue = 9
                decimalPicker.value = if (weight.kg != 0f) getDecimalTenths(weight.kg) else { previousWeight?.let { getDecimalTenths(it.kg) } ?: 0  }
            } else {
                integerPicker.minValue = 1
                integerPicker.maxValue = 1000
                integerPicker.value = if (weight.lb == 0f) { previousWeight?.let { getWholePart(it.lb) } ?: 176 } else getWholePart(weight.lb)
                decimalPicker.minValue = 0
                decimalPicker.maxValue = 9
                decimalPicker.value = if (weight.lb != 0f) getDecimalTenths(weight.lb) else { previousWeight?.let { getDecimalTenths(it.lb) } ?: 0  }
            }
        }

        val integerPicker = b.integerPicker
        val decimalPicker = b.decimalPicker

        // Passing the same units twice only initializes the pickers; nothing is converted.
        updatePickers(integerPicker, decimalPicker, selectedUnits, selectedUnits)

        b.units.text = if (selectedUnits == Units.METRIC) getString(R.string.short_unit_kilograms) else getString(R.string.short_unit_pounds)

        // Position 0 means metric and 1 means imperial, matching the mapping in onItemSelected.
        b.unitsSpinner.setSelection(if (selectedUnits == Units.METRIC) 0 else 1)
        b.unitsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long ) {
                val selected = if (position == 0) Units.METRIC else Units.IMPERIAL
                // Selecting the units already shown, including a spinner's initial selection
                // callback, is ignored, so the pickers are not rewritten.
                if (selected != selectedUnits) {
                    updatePickers(b.integerPicker, b.decimalPicker, selectedUnits, selected)
                    b.units.text = if (selected == Units.METRIC) getString(R.string.short_unit_kilograms) else getString(R.string.short_unit_pounds)
                    // Updated only after updatePickers, which still needs the old units to read
                    // the current values.
                    selectedUnits = selected
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        return MaterialAlertDialogBuilder(requireContext()).apply {
            setView(b.root)
            setTitle(getString(R.string.weight))
            // The pickers are interpreted in whichever units are shown when OK is pressed.
            setPositiveButton(R.string.ok) { _: DialogInterface, _: Int ->
                val weight = if (selectedUnits == Units.METRIC) Weight(b.integerPicker.value + b.decimalPicker.value/10f)
                else Weight.fromPounds(b.integerPicker.value + b.decimalPicker.value/10f)
                onWeightSet.invoke(weight, selectedUnits)
            }
            // Cancel closes the dialog without calling onWeightSet.
            setNegativeButton(R.string.cancel) { _: DialogInterface, _: Int -> }
        }.create()

    }

}
