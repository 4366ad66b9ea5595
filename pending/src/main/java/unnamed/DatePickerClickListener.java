/*
 * Click handler whose byte type picks the action on the held picker. 0 forwards the click to the
 * picker's positive-button handler and 1 to its negative one. Any other value runs the toggle
 * sequence below on the picker's own members.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;

public final class DatePickerClickListener implements View.OnClickListener {
    public final byte type;
    public final MaterialDatePicker picker;

    public DatePickerClickListener(MaterialDatePicker materialDatePicker, byte type) {
        this.type = type;
        this.picker = materialDatePicker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int inputMode = 0;
        switch (this.type) {
            case 0:
                this.picker.onPositiveButtonClick(view);
                return;
            case 1:
                this.picker.onNegativeButtonClick(view);
                return;
            default:
                MaterialDatePicker materialDatePicker = this.picker;
                materialDatePicker.G.setEnabled(materialDatePicker.j().isSelectionComplete());
                materialDatePicker.E.toggle();
                // Flips t: 0 becomes 1, 1 becomes 0, and any other value also becomes 1.
                if (materialDatePicker.t != 1) {
                    inputMode = 1;
                }
                materialDatePicker.t = inputMode;
                // n, o and m run after t is updated, so they see the new value.
                materialDatePicker.n(materialDatePicker.E);
                materialDatePicker.o(materialDatePicker.E);
                materialDatePicker.m();
                return;
        }
    }
}
