/*
 * Shows an instructor's name, description and picture with a play button that cycles through three
 * demo sounds and three indicator views marking the current one. newInstance stores only the
 * instructor id, and onCreateDialog looks the instructor up again through InstructorManager before
 * binding the layout. Each play press advances soundStep, plays that sample and reselects the
 * indicators.
 */
package com.zenveria.seven.ui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.model.instructor.InstructorManager;
import com.zenveria.seven.model.instructor.InstructorVoiceEngine;

import kotlin.Unit;

public class InstructorInfoDialog
        extends DialogFragment
        implements View.OnClickListener {
    // region Member Fields
    private Instructor instructor;

    /**
     * At 0 nothing has played yet, so no indicator is selected when the dialog opens; the first
     * press moves it to 1.
     */
    private int soundStep = 0;//begin from the 0

    private View indicator1, indicator2, indicator3;
    // endregion

    // region Private Methods
    private void playNextSound() {
        // Step 3 wraps to 1. The step is the instructor's demo sound, 1 to 3.
        soundStep++;
        if (soundStep > 3) {
            soundStep = 1;
        }

        // The indicators still advance when the sample is missing and nothing plays.
        new InstructorVoiceEngine(getActivity(), instructor, false).playDemoSound(soundStep, () -> Unit.INSTANCE);

        // A new InstructorVoiceEngine is made on each press with a callback that only returns
        // Unit.INSTANCE, so the indicators are updated here without waiting on it.
        updateIndicators();
    }

    /**
     * Exactly one indicator is selected for steps 1 to 3, and none for step 0.
     */
    private void updateIndicators() {
        indicator1.setSelected(soundStep == 1);
        indicator2.setSelected(soundStep == 2);
        indicator3.setSelected(soundStep == 3);
    }

    public static InstructorInfoDialog newInstance(Instructor instructor) {
        InstructorInfoDialog dialog = new InstructorInfoDialog();

        Bundle args = new Bundle();
        // Only the id goes in the arguments, so the instructor is looked up again in
        // onCreateDialog, also after recreation.
        args.putInt("ARG_INSTRUCTOR", instructor.id);
        dialog.setArguments(args);

        return dialog;
    }
    // endregion

    // region Interface Implementations Of:  View.OnClickListener
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.done_button:
                dismiss();
                break;
            case R.id.button_play:
                playNextSound();
                break;
        }
    }
    // endregion

    // region Overrides Of:  DialogFragment
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Loaded here rather than in onCreate, so instructor is null until the dialog is built;
        // playNextSound can only run from the play button wired below.
        instructor = InstructorManager.getInstance(getActivity()).getInstructorById(getArguments().getInt("ARG_INSTRUCTOR"));

        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_instructor_info, null, false);

        // updateIndicators dereferences these fields, so it must not run before they are assigned
        // here.
        indicator1 = view.findViewById(R.id.image_inficator1);
        indicator2 = view.findViewById(R.id.image_inficator2);
        indicator3 = view.findViewById(R.id.image_inficator3);

        ((TextView) view.findViewById(R.id.title)).setText(instructor.getName());
        ((TextView) view.findViewById(R.id.text_description)).setText(instructor.getDescription());
        ((ImageView) view.findViewById(R.id.image)).setImageResource(instructor.getIconResId());

        view.findViewById(R.id.button_play).setOnClickListener(this);
        view.findViewById(R.id.done_button).setOnClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        // Draws the initial state; after recreation that is step 0 again because soundStep is not
        // saved.
        updateIndicators();

        return builder.create();
    }
    // endregion
}
