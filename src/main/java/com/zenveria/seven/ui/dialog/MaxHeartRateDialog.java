/*
 * Asks the user for a maximum heart rate in a Material alert dialog and reports the chosen number
 * to an optional listener. newInstance stores the current and default values as arguments.
 * onCreateDialog reads them, prefills the text field and keeps the default in a field, and onClick
 * turns the three buttons into a result. The input field and the default are only set once
 * onCreateDialog has run, so onClick relies on that order.
 */
package com.zenveria.seven.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenveria.seven.R;

public class MaxHeartRateDialog extends DialogFragment implements DialogInterface.OnClickListener {

    private static final String ARG_MAX_HR = "MaxHeartRateDialog.ARG_MAX_HR";
    private static final String ARG_MAX_HR_DEFAULT = "MaxHeartRateDialog.ARG_MAX_HR_DEFAULT";

    public OnMaxHeartRateSelectedListener listener;

    public EditText maxHrInput;
    public int defaultMaxHr;

    public static MaxHeartRateDialog newInstance(int currentMaxHeartRate, int defaultMaxHeartRate) {
        MaxHeartRateDialog dialog = new MaxHeartRateDialog();

        Bundle args = new Bundle();
        args.putInt(ARG_MAX_HR, currentMaxHeartRate);
        args.putInt(ARG_MAX_HR_DEFAULT, defaultMaxHeartRate);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Empty text counts as 0 and a negative entry loses its sign, so "-180" becomes
                // 180 before the range check.
                int selectedValue = Math.abs(maxHrInput.getText().toString().isEmpty() ? 0 : Integer.valueOf(maxHrInput.getText().toString()));
                // Values outside 50 to 300 fall back to the default: 0 from empty input and 20
                // both become defaultMaxHr, while 180 passes through unchanged.
                if (selectedValue < 50 || selectedValue > 300) selectedValue = defaultMaxHr;
                if (listener != null) listener.onMaxHeartRateSelected(selectedValue);
                dismiss();
                break;
            // Reset reports the default without reading the field, so whatever was typed is
            // ignored.
            case DialogInterface.BUTTON_NEUTRAL:
                if (listener != null) listener.onMaxHeartRateSelected(defaultMaxHr);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dismiss();
                break;
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_max_hr, null, false);
        maxHrInput = (EditText)view.findViewById(R.id.max_hr);

        // A missing current value falls back to 50, and a missing default falls back to that
        // current value.
        final int maxHr = getArguments().getInt(ARG_MAX_HR, 50);
        defaultMaxHr = getArguments().getInt(ARG_MAX_HR_DEFAULT, maxHr);

        maxHrInput.setText(String.valueOf(maxHr));

        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setView(view);
        builder.setTitle(getString(R.string.max_heart_rate));
        builder.setPositiveButton(R.string.ok, this);
        builder.setNeutralButton(R.string.reset, this);
        builder.setNegativeButton(R.string.cancel, this);

        return builder.create();
    }

    public MaxHeartRateDialog withListener(OnMaxHeartRateSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnMaxHeartRateSelectedListener {
        void onMaxHeartRateSelected(int maxHeartRate);
    }
}
