/*
 * Lets the user pick an integer from min to max in fixed steps with a seek bar, shows the
 * formatted value live and reports it on OK. newInstance puts the settings into the fragment
 * arguments. onCreateDialog reads them into the min, step and format fields and maps the range
 * onto seek bar positions 0 to (max - min) / step. onProgressChanged, updateProgressText and
 * onClick each turn a position back into a value as min + progress * step. They report to a
 * listener that comes from the setter or, on attach, from the fragment found under the tag.
 */
package com.zenveria.seven.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.preference.SevenSliderPreference;

import org.jetbrains.annotations.NotNull;

/**
 * Dialog for choosing values. User defines minimum allowed value, maximum and step. Between maximum
 * and minimum points are chosen equidistantly according to the step parameter.
 */
public class SeekBarDialog
    extends DialogFragment
    implements SeekBar.OnSeekBarChangeListener,
        DialogInterface.OnClickListener {


    public SeekBar seekBar;
    public TextView progressText;

    public int min;
    public int step;
    public String format;

    /**
     * Receives onSeekBarChanged on every position change and onSeekBarSet only when OK is pressed.
     */
    public OnSeekBarDialogListener seekBarListener;

    public interface OnSeekBarDialogListener {
        void onSeekBarSet(int value);
        void onSeekBarChanged(int value);
    }

    /**
     * tag is stored only as the key that onAttach looks up; it plays no part in how the dialog
     * itself is shown.
     */
    @NonNull
    public static SeekBarDialog newInstance(@NonNull String title, int min, int max, int step, int value, String format, String tag) {
        SeekBarDialog retVal = new SeekBarDialog();
        Bundle args = new Bundle();
        args.putInt("MIN", min);
        args.putInt("MAX", max);
        args.putInt("STEP", step);
        args.putInt("VAL", value);
        args.putString("FORMAT", format);
        args.putString("TITLE", title);
        args.putString("TAG", tag);
        retVal.setArguments(args);
        return retVal;
    }

    /**
     * The earlier form: the range, format and value come from the slider item; the listener is the
     * fragment held under tag by the activity's (framework) fragment manager, found on attach.
     */
    @NonNull
    public static SeekBarDialog newInstance(@NonNull String title, SevenSliderPreference preference, String tag) {
        // The step is always 1 here, so every integer in the item's range is a stop.
        return newInstance(title, preference.getMinValue(), preference.getMaxValue(), 1, preference.getValue(), preference.getFormat(), tag);
    }

    public SeekBarDialog() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a fragment under the tag that listens replaces a listener set with the setter.
        Object tagged = requireActivity().getFragmentManager().findFragmentByTag(getArguments().getString("TAG"));
        if (tagged instanceof OnSeekBarDialogListener) seekBarListener = (OnSeekBarDialogListener) tagged;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        // Cancel also ends here: both buttons dismiss, but only the positive one passes the value
        // on.
        final int value = min + (seekBar.getProgress() * step);
        switch (which) {
            case AlertDialog.BUTTON_POSITIVE:
                if (seekBarListener != null) seekBarListener.onSeekBarSet(value);
        }
        dismiss();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This fires for user drags and programmatic changes alike, because fromUser is not
        // checked.
        final int value = min + (seekBar.getProgress() * step);

        if (seekBarListener != null) {
            seekBarListener.onSeekBarChanged(value);
        }

        updateProgressText();
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public final void updateProgressText() {
        StringBuilder sb = new StringBuilder();

        final int value = min + (seekBar.getProgress() * step);

        // format needs exactly one integer conversion, for example "%d%%" turns 25 into "25%", and
        // it is applied with the default locale.
        sb.append(String.format(format, value));

        progressText.setText(sb.toString());
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity())
            .inflate(R.layout.dialog_slider, null, false);

        seekBar = (SeekBar) view.findViewById(R.id.seekBar);
        progressText = (TextView) view.findViewById(R.id.textProgress);

        min = getArguments().getInt("MIN");
        step = getArguments().getInt("STEP");

        final int max = getArguments().getInt("MAX");
        final int val = getArguments().getInt("VAL");
        format = getArguments().getString("FORMAT");

        // Worked example: min 10, max 50 and step 5 give positions 0 to 8, and a value of 25 maps
        // to position 3 and back to 10 + 3 * 5 = 25. Integer division drops remainders, so an
        // off-step value of 27 also lands on 3 and shows 25.
        seekBar.setMax((max - min) / step);
        seekBar.setProgress((val - min) /  step);

        // The listener is attached after setProgress, so setting the start position reports
        // nothing, and updateProgressText then shows the start value directly.
        seekBar.setOnSeekBarChangeListener(this);

        updateProgressText();

        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(requireContext());
        dialogBuilder.setView(view);
        dialogBuilder.setTitle(getArguments().getString("TITLE"));
        dialogBuilder.setPositiveButton(R.string.ok, this);
        dialogBuilder.setNegativeButton(R.string.cancel, this);

        AlertDialog dialog = dialogBuilder.create();
        // Plays the dialog sound each time the dialog appears.
        dialog.setOnShowListener((d) -> {
            SoundManager.getInstance().playDialogSound();
        });

        return dialog;
    }

    public void setOnSeekBarDialogListener(OnSeekBarDialogListener listener) {
        this.seekBarListener = listener;
    }
}
