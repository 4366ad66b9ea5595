/*
 * Lets the user pick a height either in centimetres or in feet and inches, and reports it together
 * with the chosen units. The preferred units decide the first layout. A spinner switches units,
 * and configurePickers then reads the current picker values back as a height and resets both
 * pickers' ranges, values and formatters for the new units. selectedUnits tracks which units the
 * pickers currently show. OK turns the picker values into a height for the callback, while Cancel
 * reports nothing.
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
import com.zenveria.seven.databinding.DialogHeightBinding
import com.zenveria.seven.util.UnitLocale

class HeightDialog(
    private val previousHeight: UnitLocale.Height?,
    private val onHeightSet: (UnitLocale.Height, UnitLocale.Units) -> Unit
) : DialogFragment() {

    // No previous height and a listener that ignores the result
    constructor() : this(null, { _, _ -> })

    /**
     * Set in onCreateDialog before any picker or button uses it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var selectedUnits: UnitLocale.Units

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(activity)
        val binding = DialogHeightBinding.inflate(inflater, null, false)


        selectedUnits = UnitLocale.getPreferredHeightUnits(requireContext())

        with(binding) {
            val numberPickerMin = integerPicker
            val numberPickerMax = decimalPicker

            // Old and new units are the same here, so the height is read from the pickers before
            // any range is set. A zero result falls back to previousHeight or to the defaults.
            configurePickers(numberPickerMin, numberPickerMax, selectedUnits, selectedUnits)

            if (selectedUnits === UnitLocale.Units.METRIC) {
                units.text = getString(R.string.short_unit_centimeters)
            } else {
                // Imperial mode shows its units through the feet and inch formatters, so the
                // separate label is hidden.
                units.visibility =   View.GONE
            }

            val spinner = unitsSpinner
            // The selection is set before the listener is attached. If the listener later reports
            // this same position, newUnits equals selectedUnits and nothing is reconfigured.
            if (selectedUnits === UnitLocale.Units.METRIC) {
                spinner.setSelection(0)
            } else {
                spinner.setSelection(1)
            }
            spinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        adapterView: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        val newUnits =
                            if (position == 0) UnitLocale.Units.METRIC else UnitLocale.Units.IMPERIAL
                        if (newUnits !== selectedUnits) {
                            configurePickers(
                                numberPickerMin, numberPickerMax,
                                selectedUnits, newUnits
                            )
                            if (newUnits === UnitLocale.Units.METRIC) {
                                // Made visible explicitly, since an earlier switch to imperial may
                                // have hidden the label.
                                units.visibility = View.VISIBLE
                                units.text = getString(R.string.short_unit_centimeters)
                            } else {
                                units.visibility =   View.GONE
                            }
                            // Updated only after configurePickers, which needs the old units to
                            // read the current picker values correctly.
                            selectedUnits = newUnits
                        }
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                }

            val alertDialogBuilder = MaterialAlertDialogBuilder(requireContext())
            with(alertDialogBuilder) {
                setView(root)
                setTitle(getString(R.string.height))
                setPositiveButton(R.string.ok) { di, i -> applyHeight(binding, di, i) }
                setNegativeButton(R.string.cancel) { di, i -> onCancelClick(di, i) }
            }
            return alertDialogBuilder.create()
        }
    }

    private fun applyHeight(
        binding: DialogHeightBinding,
        di: DialogInterface,
        i: Int
    ) {
        // Metric reads only the first picker, as centimetres. Imperial combines feet and inches,
        // so 5 ft 7 in gives 5 * 12 + 7 = 67 inches.
        if (selectedUnits === UnitLocale.Units.METRIC) {
            onHeightSet(UnitLocale.Height(binding.integerPicker.value), selectedUnits)
        } else {
            onHeightSet(
                UnitLocale.Height.fromInches(binding.integerPicker.value * 12 + binding.decimalPicker.value),
                selectedUnits
            )
        }
    }

    /**
     * The button still closes the dialog; no height is reported.
     */
    private fun onCancelClick(di: DialogInterface, i: Int) {
        // No-op
    }

    private fun formatFeet(i: Int): String {
        return i.toString() + " " + getString(R.string.short_unit_feet)
    }

    private fun formatInches(i: Int): String {
        return i.toString() + " " + getString(R.string.short_unit_inches)
    }

    private fun configurePickers(
        numberPickerMin: NumberPicker, numberPickerMax: NumberPicker,
        oldUnits: UnitLocale.Units, newUnits: UnitLocale.Units
    ) {
        // Reads the pickers under the old units, before their ranges and formatters change.
        val originalHeight = if (oldUnits === UnitLocale.Units.METRIC) {
            UnitLocale.Height(numberPickerMin.value)
        } else {
            UnitLocale.Height.fromInches(numberPickerMin.value * 12 + numberPickerMax.value)
        }
        if (newUnits === UnitLocale.Units.METRIC) {
            numberPickerMin.minValue = 30
            numberPickerMin.maxValue = 272
            // A zero means no usable height was read, so previousHeight is used instead, or 165 cm
            // when there is none.
            numberPickerMin.value = if (originalHeight.cm == 0) {
                previousHeight?.cm ?: 165
            } else {
                originalHeight.cm
            }
            // Clears any feet formatter left by an earlier imperial setup, so values show as plain
            // centimetres.
            numberPickerMin.setFormatter(null)
            // Centimetres need only one picker, so the inch picker is hidden.
            numberPickerMax.visibility = View.GONE
        } else {
            numberPickerMin.minValue = 1
            numberPickerMin.maxValue = 8
            numberPickerMin.value = if (originalHeight.inches == 0) {
                // Feet are whole inches divided by 12: a previous height of 67 inches gives 5.
                // With no previous height, the default is 5 ft.
                previousHeight?.let { it.inches / 12 } ?: 5
            } else {
                originalHeight.inches / 12
            }
            numberPickerMin.setFormatter { i -> formatFeet(i) }
            numberPickerMin.getChildAt(0).visibility = View.INVISIBLE

            numberPickerMax.visibility =   View.VISIBLE
            numberPickerMax.minValue = 0
            numberPickerMax.maxValue = 11
            numberPickerMax.value = if (originalHeight.inches == 0) {
                // The remainder gives the inches part: 67 inches gives 7. With no previous height,
                // the default is 0.
                previousHeight?.let { it.inches % 12 } ?: 0
            } else {
                originalHeight.inches % 12
            }
            numberPickerMax.setFormatter { i -> formatInches(i) }
            numberPickerMax.getChildAt(0).visibility = View.INVISIBLE
        }
    }
}
