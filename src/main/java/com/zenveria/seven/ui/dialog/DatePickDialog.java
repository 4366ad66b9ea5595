/*
 * Shows a date picker dialog and reports the chosen date to another fragment. newInstance packs
 * the title, the target fragment's tag and the initial date into the arguments. onAttach looks up
 * that fragment by tag and uses it as the OnDateSetListener. onCreateDialog inflates the layout
 * and presets the picker. The close button sends the picked date to the listener and then
 * dismisses the dialog.
 */
package com.zenveria.seven.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.zenveria.seven.R;

public class DatePickDialog extends DialogFragment implements View.OnClickListener {

    private DatePicker datePicker;
    private DatePickerDialog.OnDateSetListener dateSetListener;

    public static DatePickDialog newInstance(String title, int year, int month, int day, String tag) {
        DatePickDialog dialog = new DatePickDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        args.putString("TITLE", title);
        args.putString("TAG", tag);
        args.putInt("YEAR", year);
        args.putInt("MONTH", month);
        args.putInt("DAY", day);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        String tag = getArguments().getString("TAG");
        // The fragment registered under the tag must implement OnDateSetListener, or this cast
        // throws. When no fragment has that tag, the listener stays null and onClick only
        // dismisses.
        dateSetListener = (DatePickerDialog.OnDateSetListener) activity.getFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_date, null, false);
        ((TextView) dialogView.findViewById(R.id.textDialogTitle)).setText(getArguments().getString("TITLE"));
        datePicker = (DatePicker) dialogView.findViewById(R.id.datePicker);
        // The MONTH argument is one-based (6 for June), while DatePicker.updateDate takes a
        // zero-based month, so one is subtracted (6 becomes 5).
        datePicker.updateDate(getArguments().getInt("YEAR"), getArguments().getInt("MONTH") - 1, getArguments().getInt("DAY"));
        datePicker.setCalendarViewShown(false);
        dialogView.findViewById(R.id.buttonDialogClose).setOnClickListener(this);

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setView(dialogView);

        return alert.create();
    }

    @Override
    public void onClick(View v) {
        if (dateSetListener != null)
            dateSetListener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        dismiss();
    }
}
