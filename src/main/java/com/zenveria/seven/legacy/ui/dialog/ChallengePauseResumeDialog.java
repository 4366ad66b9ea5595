/*
 * Asks the user to pause or resume a challenge, in one of three variants set by the factory
 * arguments. newInstance builds a pause or a resume prompt that shows a day count, and
 * newInstanceStartedWorkout builds a resume prompt without it. onCreateDialog copies the arguments
 * into public fields, then picks the image, texts and button labels. onClick uses the paused field
 * to choose which listener method to call, then dismisses the dialog.
 */
package com.zenveria.seven.legacy.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenveria.seven.R;

public class ChallengePauseResumeDialog extends DialogFragment implements DialogInterface.OnClickListener {
    /**
     * Argument keys read back in onCreateDialog.
     */
    private static final String ARG_IS_PAUSED = "ARG_IS_PAUSED";
    private static final String ARG_STARTED_WORKOUT = "ARG_STARTED_WORKOUT";
    private static final String ARG_NUM_DAYS = "ARG_NUM_DAYS";

    public static ChallengePauseResumeDialog newInstance(boolean isPaused, int numDays) {
        ChallengePauseResumeDialog fragment = new ChallengePauseResumeDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_PAUSED, isPaused);
        args.putBoolean(ARG_STARTED_WORKOUT, false);
        args.putInt(ARG_NUM_DAYS, numDays);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No day count is stored; getInt then yields 0, but this variant hides the day-count views, so
     * the value is never shown.
     */
    public static ChallengePauseResumeDialog newInstanceStartedWorkout() {
        ChallengePauseResumeDialog fragment = new ChallengePauseResumeDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_PAUSED, true);
        args.putBoolean(ARG_STARTED_WORKOUT, true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set through setOnPauseClickedListener and not stored in the arguments, so it is not restored
     * with them; while it is null, a button press only dismisses the dialog.
     */
    public OnPauseClickedListener listener;
    /**
     * Filled from the arguments in onCreateDialog, and onClick depends on paused having been set
     * there.
     */
    public boolean paused;
    public boolean startedWorkout;
    public int numDays;

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The positive button pauses when not paused and resumes when paused; the started-workout
        // variant is always paused, so its positive button always resumes.
        if(which == DialogInterface.BUTTON_POSITIVE && listener != null) {
            if(!paused) {
                listener.onPauseClicked();
            } else {
                listener.onResumeClicked();
            }
        } else if(which == DialogInterface.BUTTON_NEGATIVE) {
            if (listener != null) {
                listener.onNegativeButtonClicked();
            }
        }

        // Every button press ends in dismissal; allowing state loss keeps a press that comes after
        // the state is saved from throwing.
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The arguments must come from one of the two factories.
        paused = getArguments().getBoolean(ARG_IS_PAUSED);
        startedWorkout = getArguments().getBoolean(ARG_STARTED_WORKOUT);
        numDays = getArguments().getInt(ARG_NUM_DAYS);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pause_resume_challenge, null, false);
        ImageView imageView = (ImageView)view.findViewById(R.id.image);
        TextView textView1 = (TextView)view.findViewById(R.id.text1);
        TextView textView2 = (TextView)view.findViewById(R.id.text2);
        final LinearLayout pauseDaysHolder = (LinearLayout)view.findViewById(R.id.pause_days_holder);
        final TextView pauseDaysNum = (TextView)view.findViewById(R.id.pause_days_num);
        final TextView pauseDaysDays = (TextView)view.findViewById(R.id.pause_days_days);

        // Only newInstanceStartedWorkout sets startedWorkout, and it always sets paused as well.
        if(startedWorkout && paused) {
            pauseDaysHolder.setVisibility(View.GONE);

            imageView.setImageResource(R.drawable.alert_challenge_revive);
            textView1.setText(R.string.resume_challenge_question);
            textView2.setText(R.string.challenge_paused_desc);
            builder.setPositiveButton(R.string.resume, this);
            builder.setNegativeButton(R.string.later, this);

        } else {
            pauseDaysHolder.setVisibility(View.VISIBLE);
            pauseDaysNum.setText(String.valueOf(numDays));
            // Any %d placeholder is removed from the plural text, leaving only the unit word
            // beside the number shown in pauseDaysNum; numDays still picks the singular or plural
            // form.
            pauseDaysDays.setText(getResources().getQuantityString(R.plurals.days, numDays).replace("%d", ""));

            if (paused) {
                imageView.setImageResource(R.drawable.alert_challenge_revive);
                textView1.setText(R.string.ready_to_move_on);
                textView2.setText(R.string.next_time_you_pause);
                builder.setPositiveButton(R.string.resume, this);
                builder.setNegativeButton(R.string.cancel, this);
            } else {
                imageView.setImageResource(R.drawable.alert_challenge_pause);
                textView1.setText(R.string.need_a_break);
                textView2.setText(R.string.you_can_pause);
                builder.setPositiveButton(R.string.pause, this);
                builder.setNegativeButton(R.string.not_now, this);
            }
        }
        builder.setView(view);
        return builder.create();
    }

    public void setOnPauseClickedListener(OnPauseClickedListener listener) {
        this.listener = listener;
    }

    public interface OnPauseClickedListener {
        public void onPauseClicked();
        public void onResumeClicked();
        public void onNegativeButtonClicked();
    }
}
