/*
 * Lets the user pick a weight or a height in metric or imperial units and reports the result back
 * in metric. The value is kept in metric, converted to the chosen unit to fill the pickers, and
 * converted back when the unit flips or Done is pressed. onCreateDialog reads type, unit and value
 * from the arguments, then setupUnitPicker binds the unit picker, title, value pickers and Done
 * button on the current content view. A result reaches the caller only after setOnValueSetListener
 * has been called.
 */
package com.zenveria.seven.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenveria.seven.R;

public class WeightHeightDialog extends android.app.DialogFragment implements View.OnClickListener{

    public static final int TYPE_WEIGHT = 1;
    public static final int TYPE_HEIGHT = 2;

    private NumberPicker valuePicker;
    private NumberPicker decimalPicker;
    private NumberPicker unitPicker;

    private int type;
    /**
     * Always metric: kilograms for weight, and metres for height, as the times-100 centimetre
     * picker shows.
     */
    private float value;
    /**
     * 0 means metric (kg or cm) and 1 means imperial (lb or ft), matching the unit picker's two
     * positions.
     */
    private int unit;

    private View contentView;

    /**
     * Weight always uses the whole-number layout; height uses it for cm and uses the layout with a
     * second, decimal picker for feet.
     */
    private View createContentView(){
        View view = null;
        if (type == TYPE_WEIGHT) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.spinner_picker_dialog_whole, null, false);
        } else {
            if(unit == 0) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.spinner_picker_dialog_whole, null, false);
            } else {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.spinner_picker_dialog_decimal, null, false);
            }
        }

        return view;
    }

    private void setupUnitPicker() {
        unitPicker = (NumberPicker) contentView.findViewById(R.id.unitPicker);
        unitPicker.setMinValue(0);
        unitPicker.setMaxValue(1);
        unitPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Switching unit can change the layout, so the whole content view is replaced and every
        // picker rebound. Pickers are filled again from value, which first takes the metric
        // value currently shown on the pickers.
        unitPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                value = currentMetricValue();
                unit = newVal;
                contentView = createContentView();
                getDialog().setContentView(contentView);
                setupUnitPicker();
            }
        });

        TextView title = (TextView) contentView.findViewById(R.id.title);
        title.setText(getArguments().getString("TITLE"));

        unitPicker.setValue(unit);

        if(type == TYPE_WEIGHT) {
            // Two labels, matching the picker's range of 0 to 1.
            unitPicker.setDisplayedValues(new String[]{getString(R.string.unit_kg), getString(R.string.unit_lb)});
            setupWeightPicker();
        } else if(type == TYPE_HEIGHT) {
            unitPicker.setDisplayedValues(new String[]{getString(R.string.unit_cm), getString(R.string.unit_ft)});
            setupHeightPicker();
        }

        View doneButton = contentView.findViewById(R.id.done_button);
        doneButton.setOnClickListener(this);
    }

    /**
     * Reads the pickers in the unit still in effect. For example, 5 and 7 in feet give (5 + 0.7) /
     * 3.2807999, about 1.737 m, and 154 lb gives 154 / 2.20462, about 69.85 kg. For an unknown
     * type it falls back to the stored value.
     */
    private float currentMetricValue() {
        if (type == TYPE_HEIGHT) {
            if (unit == 1) {
                return (valuePicker.getValue() + decimalPicker.getValue() / 10f) / 3.2807999f;
            }
            return valuePicker.getValue() / 100f;
        } else if (type == TYPE_WEIGHT) {
            if (unit == 1) {
                return valuePicker.getValue() / 2.20462f;
            }
            return valuePicker.getValue();
        }
        return value;
    }

    private void setupWeightPicker() {
        valuePicker = (NumberPicker) contentView.findViewById(R.id.valuePicker);
        valuePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // The picker covers 20–300 kg or 40–600 lb. The conversion truncates, so 70 kg becomes 154
        // lb from 154.32.
        if(unit == 0) {
            valuePicker.setMinValue(20);
            valuePicker.setMaxValue(300);
            valuePicker.setValue((int) value);
        } else {
            if(unit == 1) {
                valuePicker.setMinValue(40);
                valuePicker.setMaxValue(600);
                int val = (int) (value * 2.20462f);
                valuePicker.setValue(val);
            }
        }
    }

    private void setupHeightPicker() {
        // valuePicker - whole values; decimalPicker - decimal values
        if(unit == 0) {
            valuePicker = (NumberPicker) contentView.findViewById(R.id.valuePicker);
            valuePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            valuePicker.setMinValue(80);
            valuePicker.setMaxValue(240);

            // Converts metres to whole centimetres, so 1.75 becomes 175 on the 80–240 picker.
            int val = Math.round(value * 100);

            valuePicker.setValue(val);
        } else {
            if(unit == 1) {
                valuePicker = (NumberPicker) contentView.findViewById(R.id.valuePickerWhole);
                decimalPicker = (NumberPicker) contentView.findViewById(R.id.valuePickerDecimal);

                valuePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                decimalPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

                valuePicker.setMinValue(1);
                valuePicker.setMaxValue(9);

                decimalPicker.setMinValue(0);
                decimalPicker.setMaxValue(9);

                // Example: 1.75 m gives 175 × 0.032808 ≈ 5.741 ft. The whole part is 5, and the
                // remainder 0.741 rounds to 74 hundredths. Integer division by 10 keeps 7, so the
                // pickers show 5 and 7.
                float feet = (value * 100) * 0.032808f;
                int whole = (int) feet;
                int decimal = Math.round((feet % whole) * 100) / 10;

                valuePicker.setValue(whole);
                decimalPicker.setValue(decimal);
            }
        }
    }

    public static WeightHeightDialog newInstance(int type, String title, float value, int unit, String tag) {
        WeightHeightDialog dialog = new WeightHeightDialog();

        Bundle args = new Bundle();
        dialog.setArguments(args);

        args.putInt("TYPE", type);
        args.putString("TITLE", title);
        args.putString("TAG", tag);
        args.putFloat("VALUE", value);
        args.putInt("UNIT", unit);

        return dialog;
    }

    public interface OnValueSetListener {
        void onValueSet(int type, float value, int unit);
    }

    /**
     * Held only in this field; while it is null, Done just closes the dialog.
     */
    private OnValueSetListener listener;

    /**
     * Uses the same conversions as currentMetricValue to turn the picker state back into metric.
     * The reported unit comes from the unit picker, which the change listener keeps equal to unit.
     */
    @Override
    public void onClick(View view) {
        if(listener != null) {
            if(type == TYPE_HEIGHT) {
                float val;
                if(unit == 1) {
                    val = (valuePicker.getValue() + decimalPicker.getValue() / 10f) / 3.2807999f;
                } else {
                    val = valuePicker.getValue() / 100f;
                }
                listener.onValueSet(type, val, unitPicker.getValue());
            } else {
                if(type == TYPE_WEIGHT) {
                    float val;
                    if(unit == 0) {
                        val = valuePicker.getValue();
                    } else {
                        val = valuePicker.getValue() / 2.20462f;
                    }
                    listener.onValueSet(type, val, unitPicker.getValue());
                }
            }
        }
        dismiss();
    }

    public void setOnValueSetListener(OnValueSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // These must be read before createContentView, because the layout choice depends on type
        // and unit.
        type = getArguments().getInt("TYPE");
        unit = getArguments().getInt("UNIT");
        value = getArguments().getFloat("VALUE");
        contentView = createContentView();
        setupUnitPicker();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(contentView);

        return builder.create();
    }
}
