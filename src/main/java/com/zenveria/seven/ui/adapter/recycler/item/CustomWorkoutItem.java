/*
 * Shows one custom workout as a list row on FriendsListItemView, with the workout's icon, its name
 * and an exercise-count subtitle. getNewView creates a bare row, and onViewBound adds the image,
 * title and subtitle slots, fills them, and wires both the row and its image to tap handlers.
 * Either tap plays the tap sound and reports the workout to the listener, passing the highlighted
 * flag as the editWorkout argument.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.friends.FriendsListItemView;

import org.jetbrains.annotations.NotNull;

public class CustomWorkoutItem extends AdapterItem<FriendsListItemView> {
    public interface OnCustomWorkoutClickListener {
        void onCustomWorkoutClicked(STWorkout workout, boolean editWorkout);
    }

    /**
     * Required, because onViewBound reads its icon, name and exercise list without any null check.
     */
    @NonNull
    public STWorkout workout;
    public OnCustomWorkoutClickListener clickListener;
    /**
     * Passed as the editWorkout argument on every tap, so the listener gets true for editing only
     * when this row is highlighted.
     */
    public boolean highlighted;

    public CustomWorkoutItem(@NonNull STWorkout workout, boolean highlighted, OnCustomWorkoutClickListener clickListener) {
        this.workout = workout;
        this.highlighted = highlighted;
        this.clickListener = clickListener;
    }

    /**
     * With no listener a tap does nothing, and the tap sound is not played either.
     */
    private void onWorkoutClicked(View view) {
        if (clickListener != null) {
            SoundManager.getInstance().playTapSound();
            clickListener.onCustomWorkoutClicked(workout, highlighted);
        }
    }

    /**
     * Handles taps on the workout image and reports exactly what a tap on the row reports.
     */
    private void onWorkoutImageClicked(View view) {
        if (clickListener != null) {
            SoundManager.getInstance().playTapSound();
            clickListener.onCustomWorkoutClicked(workout, highlighted);
        }
    }



    @NonNull
    @Override
    public FriendsListItemView getNewView(@NotNull ViewGroup parent) {
        return new FriendsListItemView(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull FriendsListItemView view) {
        view.addListOptions(FriendsListItemView.ListOptions.CUSTOM_WORKOUT_IMAGE,
                FriendsListItemView.ListOptions.TITLE,
                FriendsListItemView.ListOptions.SUBTITLE);
        // The row spans the parent's full width, wraps its height and is centered in the parent
        // LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);

        view.setOnClickListener(this::onWorkoutClicked);
        view.setClickListenerOnWorkoutImage(this::onWorkoutImageClicked);

        view.setWorkoutImage(workout.getCustomIcon());
        view.setTitle(workout.getName());
        // The subtitle is the num_exercises string formatted with the exercise count, so a workout
        // with five exercises passes 5.
        view.setSubtitle(view.getContext().getString(R.string.num_exercises, workout.getExercises().size()));
    }
}
