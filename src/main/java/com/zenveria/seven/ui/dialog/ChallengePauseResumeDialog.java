package com.zenveria.seven.ui.dialog;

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

/**
 * Has three modes: pause a live challenge, resume a paused one, or offer to resume after a workout
 * was started while paused. The positive button picks pause or resume from isPaused.
 */
public class ChallengePauseResumeDialog extends DialogFragment implements DialogInterface.OnClickListener {
    // An interface to send info about the button clicked from the dialog back to the view
    // we attach the click listener to
    public interface OnPauseClickedListener {
        void onPauseClicked();
        void onResumeClicked();
        void onNegativeButtonClicked();
    }

    // The click listener being implemented when we attach
    public OnPauseClickedListener pauseClickedListener;

    private static final String ARG_IS_PAUSED = "ARG_IS_PAUSED";
    private static final String ARG_STARTED_WORKOUT = "ARG_STARTED_WORKOUT";
    private static final String ARG_NUM_DAYS = "ARG_NUM_DAYS";

    public static ChallengePauseResumeDialog newInstance(boolean isPaused, int numDays) {
        ChallengePauseResumeDialog pauseResumeDialog = new ChallengePauseResumeDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_PAUSED, isPaused);
        args.putBoolean(ARG_STARTED_WORKOUT, false);
        args.putInt(ARG_NUM_DAYS, numDays);
        pauseResumeDialog.setArguments(args);
        return pauseResumeDialog;
    }

    /**
     * ARG_NUM_DAYS is not set, so numDays reads as 0. That is harmless here because the days
     * holder is hidden in this mode.
     */
    public static ChallengePauseResumeDialog newInstanceStartedWorkout() {
        ChallengePauseResumeDialog pauseResumeDialog = new ChallengePauseResumeDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_PAUSED, true);
        args.putBoolean(ARG_STARTED_WORKOUT, true);
        pauseResumeDialog.setArguments(args);
        return pauseResumeDialog;
    }

    /**
     * These fields are filled from the arguments in onCreateDialog, and onClick reads them.
     */
    public boolean isPaused;
    public boolean startedWorkout;

    public int numDays;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && pauseClickedListener != null) {
            // They clicked positive, so update the challenge status
            if (!isPaused) {
                // The challenge is currently live, and they want to pause it
                pauseClickedListener.onPauseClicked();
            } else {
                // The challenge is paused, and they want to un-pause it
                pauseClickedListener.onResumeClicked();
            }

        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            // They clicked negative so let's dismiss and return
            if (pauseClickedListener != null) {
                pauseClickedListener.onNegativeButtonClicked();
            }
        }
        // Every button path ends here. Allowing state loss keeps a late click from throwing after
        // the host's state is saved.
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        isPaused = getArguments().getBoolean(ARG_IS_PAUSED);
        startedWorkout = getArguments().getBoolean(ARG_STARTED_WORKOUT);
        numDays = getArguments().getInt(ARG_NUM_DAYS);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pause_resume_challenge, null, false);

        ImageView thinker = view.findViewById(R.id.image);
        TextView headerText = view.findViewById(R.id.text1);
        TextView restOfText = view.findViewById(R.id.text2);
        LinearLayout holder = view.findViewById(R.id.pause_days_holder);
        TextView numDaysText = view.findViewById(R.id.pause_days_num);
        TextView daysSuffix = view.findViewById(R.id.pause_days_days);


        if (startedWorkout && isPaused) {
            // A workout was started while the challenge is paused, ask whether to resume it
            // Hide the days holder
            holder.setVisibility(View.GONE);

            thinker.setImageResource(R.drawable.alert_challenge_revive);
            headerText.setText(R.string.resume_challenge_question);
            restOfText.setText(R.string.challenge_paused_desc);

            builder.setPositiveButton(R.string.resume, this);
            builder.setNegativeButton(R.string.later, this);
        } else {
            holder.setVisibility(View.VISIBLE);
            // Update the holder with the correct number of days
            numDaysText.setText(String.valueOf(numDays));
            // The plural string carries a %d placeholder, which is removed because the count
            // already shows in numDaysText. For 3 days, numDaysText shows "3" and this view keeps
            // only the rest of the plural text.
            daysSuffix.setText(getResources().getQuantityString(R.plurals.days, numDays).replace("%d", ""));

            if (!isPaused) {
                // The challenge is not paused (so it's live) and they are trying to pause it
                thinker.setImageResource(R.drawable.alert_challenge_pause);
                headerText.setText(R.string.need_a_break);
                restOfText.setText(R.string.you_can_pause);

                builder.setPositiveButton(R.string.pause, this);
                builder.setNegativeButton(R.string.not_now, this);
            } else {
                // The challenge is paused, and the user is trying to "resume" it
                thinker.setImageResource(R.drawable.alert_challenge_revive);
                headerText.setText(R.string.ready_to_move_on);
                restOfText.setText(R.string.next_time_you_pause);

                builder.setPositiveButton(R.string.resume, this);
                builder.setNegativeButton(R.string.cancel, this);
            }
        }

        builder.setView(view);

        return builder.create();
    }

    /**
     * The listener is not kept in the arguments. After the fragment is recreated it stays null
     * until it is set again, and the buttons then only dismiss.
     */
    public void setOnPauseClickedListener(OnPauseClickedListener listener) {
        pauseClickedListener = listener;
    }
}
