/*
 * A 24-hour time picker dialog that sends the chosen hour and minute to a fragment found by tag
 * when its save button is pressed. The tag, title and starting time travel in the fragment
 * arguments. onAttach resolves the listener from the tag, onCreateDialog builds the picker from
 * the arguments, and onClick reports the picker's values and closes the dialog.
 */
package com.zenveria.seven.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zenveria.seven.R;

public class TimePickDialog extends DialogFragment implements View.OnClickListener {

    private TimePicker timePicker;
    private TimePickerDialog.OnTimeSetListener timeSetListener;

    /**
     * The bundle is attached before it is filled, which works because the fragment holds this same
     * Bundle object.
     */
    public static TimePickDialog newInstance(String title, int hh, int mm, String listenerTag) {
        TimePickDialog fragment = new TimePickDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putString("TITLE", title);
        args.putString("TAG", listenerTag);
        args.putInt("HOUR", hh);
        args.putInt("MINUTE", mm);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        String tag = getArguments().getString("TAG");
        // If no fragment has the tag, this is null and onClick skips the callback. A fragment that
        // does not implement OnTimeSetListener makes the cast throw.
        timeSetListener = (TimePickerDialog.OnTimeSetListener) activity.getFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_dialog_time, null, false);
        ((TextView) view.findViewById(R.id.textview_title)).setText(getArguments().getString("TITLE"));
        timePicker = (TimePicker) view.findViewById(R.id.timePicker);
        // In 24-hour view the HOUR argument is read as 0 to 23, so 18 shows as 18:00 and not 6 PM.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(getArguments().getInt("HOUR"));
        timePicker.setCurrentMinute(getArguments().getInt("MINUTE"));

        view.findViewById(R.id.button_save_time).setOnClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        return builder.create();
    }

    @Override
    public void onClick(View view) {
        if (timeSetListener != null) {
            // The picker itself is passed as the view argument, as TimePickerDialog's listener
            // contract expects.
            timeSetListener.onTimeSet(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        }
        // Closes whether or not a listener was found.
        dismiss();
    }
}
