/*
 * Handles the button click of four picker dialogs, chosen by dialogType: 0 is distance, 1 is
 * duration, 2 is height and anything else is weight. Each branch reads the integer and decimal
 * pickers from a view binding. It turns their values into a measurement in the dialog's selected
 * units and passes that back to the dialog or to its listener. The dialog and binding are held as
 * Any and cast in each branch, so a mismatched pair throws ClassCastException on click.
 */
package unnamed

import android.content.DialogInterface
import com.zenveria.seven.databinding.DialogDistanceBinding
import com.zenveria.seven.databinding.DialogDurationBinding
import com.zenveria.seven.databinding.DialogHeightBinding
import com.zenveria.seven.databinding.DialogWeightBinding
import com.zenveria.seven.legacy.ui.dialog.DistanceDialog
import com.zenveria.seven.ui.dialog.DurationDialog
import com.zenveria.seven.ui.dialog.HeightDialog
import com.zenveria.seven.ui.dialog.WeightDialog
import com.zenveria.seven.util.UnitLocale

class PickerDialogClickListener(
    val dialog: Any,
    val binding: Any,
    val dialogType: Byte
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (dialogType.toInt()) {
            0 -> {
                val d = this.dialog as DistanceDialog
                val b = binding as DialogDistanceBinding
                val selectedUnits: UnitLocale.Units = d.selectedUnits
                // The decimal picker counts tenths: an integer picker at 5 and a decimal picker at
                // 3 give 5.3. The Distance constructor takes this number when the units are
                // metric; otherwise it goes to fromMiles.
                if (selectedUnits == UnitLocale.Units.METRIC) {
                    d.onDistanceSet(
                        UnitLocale.Distance(
                            b.integerPicker.value.toFloat() + b.decimalPicker.value / 10f
                        ), selectedUnits
                    )
                } else {
                    d.onDistanceSet(
                        UnitLocale.Distance.fromMiles(
                            b.integerPicker.value.toFloat() + b.decimalPicker.value / 10f
                        ), selectedUnits
                    )
                }
            }

            1 -> {
                // In this branch the dialog field holds the duration binding and the binding field
                // holds the dialog, the reverse of the other branches.
                val b = this.dialog as DialogDurationBinding
                val d = binding as DurationDialog

                var minutes = 0
                val h = b.hourPicker.value
                if (h == 0 && b.minutePicker.value != 0) {
                    minutes = b.minutePicker.value + 6
                } else {
                    minutes = b.minutePicker.value
                }
                d.listener.onDurationSet(h, minutes)
            }

            2 -> {
                val d = this.dialog as HeightDialog
                val b = binding as DialogHeightBinding
                val selectedUnits: UnitLocale.Units = d.selectedUnits
                // Metric height uses the integer picker alone. The imperial path counts the
                // integer picker as twelve units each, so values 5 and 10 give 12*5+10 = 70 for
                // fromInches.
                if (selectedUnits == UnitLocale.Units.METRIC) {
                    d.onHeightSet(UnitLocale.Height(b.integerPicker.value), selectedUnits)
                } else {
                    d.onHeightSet(
                        UnitLocale.Height.fromInches(
                            12 * b.integerPicker.value +
                                    b.decimalPicker.value
                        ), selectedUnits
                    )
                }
            }

            else -> {
                // Any dialogType other than 0, 1 or 2 lands here, so the pair is always cast as a
                // weight dialog and its binding.
                val d = this.dialog as WeightDialog
                val b = binding as DialogWeightBinding
                val selectedUnits: UnitLocale.Units = d.selectedUnits
                // Uses the same tenths arithmetic as distance: 72 and 5 give 72.5. The Weight
                // constructor takes this value when the units are metric, and fromPounds takes it
                // otherwise.
                if (selectedUnits == UnitLocale.Units.METRIC) {
                    d.onWeightSet(
                        UnitLocale.Weight(
                            b.integerPicker.value.toFloat() + b.decimalPicker.value / 10f
                        ), selectedUnits
                    )
                } else {
                    d.onWeightSet(
                        UnitLocale.Weight.fromPounds(
                            b.integerPicker.value.toFloat() + b.decimalPicker.value / 10f
                        ), selectedUnits
                    )
                }
            }
        }
    }
}
