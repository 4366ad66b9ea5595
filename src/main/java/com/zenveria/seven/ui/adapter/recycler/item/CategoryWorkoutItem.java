/*
 * Binds one workout of a category as a small list row with its small icon, its name and, for
 * locked workouts, a lock indicator. Every row is clickable whatever its lock state. A tap plays
 * the tap sound and passes the workout to the listener, which must handle locked workouts itself.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;

import org.jetbrains.annotations.NotNull;

public class CategoryWorkoutItem extends AdapterItem<ListViewItemMain> implements View.OnClickListener {

    public interface OnItemClickListener {
        void onWorkoutClicked(RealmWorkout workouts);
    }

    public RealmWorkout workout;
    public OnItemClickListener clickListener;
    public boolean locked;

    /**
     * Parameter order is workout, locked, listener, while the fields are assigned in a different
     * order.
     */
    public CategoryWorkoutItem(RealmWorkout workouts, boolean locked, OnItemClickListener clickListener) {
        this.workout = workouts;
        this.clickListener = clickListener;
        this.locked = locked;
    }

    @NonNull
    @Override
    public ListViewItemMain getNewView(@NotNull ViewGroup parent) {
        return new ListViewItemMain(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull ListViewItemMain view) {
        view.addListOptions(ListViewItemMain.ListOptions.IMAGE, ListViewItemMain.ListOptions.TITLE,
                ListViewItemMain.ListOptions.INDICATOR_IMAGE);

        view.setOnClickListener(this);

        view.setSize(ListViewItemMain.Size.SMALL);
        view.getImage().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setMainImageDrawable(workout.getIcon(view.getContext(), WorkoutIconType.ICON_SMALL));
        view.setTitle(workout.getName());

        // Both branches set the visibility, so the indicator follows locked on every bind.
        // Unlocked rows get GONE, so the indicator takes no space; locked rows get VISIBLE with
        // the small lock icon.
        if (!locked) {
            view.getIndicatorImage().setVisibility(View.GONE);
        } else {
            view.getIndicatorImage().setVisibility(View.VISIBLE);
            view.setIndicatorImage(R.drawable.icon_lock_small);
        }
    }

    @Override
    public void onClick(View v) {
        // A null listener makes the tap a no-op, and no sound plays.
        if (clickListener != null) {
            SoundManager.getInstance().playTapSound();
            clickListener.onWorkoutClicked(workout);
        }
    }
}
