/*
 * Workout row with the workout's name and icon, an optional subtitle and an optional indicator
 * image. A null subtitle drops the subtitle slot and makes the row shorter. An indicator id of 0
 * hides the indicator. Taps send the workout to the listener after the tap sound. Equality and
 * hashing use only the workout's local id.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class WorkoutInListItem extends AdapterItem<ListViewItemMain> {

    public RealmWorkout workout;
    public int indicatorImageResId;
    /**
     * May be null, and that choice changes both the row's slots and its height.
     */
    public String subtitle;

    public OnWorkoutClickListener clickListener;

    public WorkoutInListItem(RealmWorkout workout, @Nullable String subtitle, int indicatorImageResId, OnWorkoutClickListener clickListener) {
        this.workout = workout;
        this.subtitle = subtitle;
        this.indicatorImageResId = indicatorImageResId;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ListViewItemMain getNewView(@NotNull ViewGroup root) {
        return new ListViewItemMain(root.getContext());
    }

    @Override
    public void onViewBound(@NotNull ListViewItemMain listViewItemMain) {

        // The slot set and the reduced height are chosen from subtitle before any content is set.
        if (subtitle != null) {
            listViewItemMain.addListOptions(ListViewItemMain.ListOptions.IMAGE, ListViewItemMain.ListOptions.TITLE,
                    ListViewItemMain.ListOptions.SUBTITLE, ListViewItemMain.ListOptions.INDICATOR_IMAGE);
        } else {
            listViewItemMain.addListOptions(ListViewItemMain.ListOptions.IMAGE, ListViewItemMain.ListOptions.TITLE,
                    ListViewItemMain.ListOptions.INDICATOR_IMAGE);
            listViewItemMain.setHasReducedHeight();
        }

        // handleClick checks for a listener, so an item without one accepts taps silently.
        listViewItemMain.setOnClickListener(this::handleClick);

        listViewItemMain.setTitle(workout.getName());
        if (subtitle != null) {
            listViewItemMain.setSubtitle(subtitle);
        }

        listViewItemMain.setMainImageDrawable(workout.getIcon(listViewItemMain.getContext(), WorkoutIconType.ICON_SMALL));

        listViewItemMain.setIndicatorImage(indicatorImageResId);
        // The id is passed even when it is 0, and visibility then decides: 0 gives GONE, and any
        // other id gives VISIBLE.
        listViewItemMain.getIndicatorImage().setVisibility(indicatorImageResId == 0? View.GONE : View.VISIBLE);
    }

    private void handleClick(View view) {
        // Without a listener, no sound is played.
        if (clickListener != null) {
            SoundManager.getInstance().playTapSound();
            clickListener.onWorkoutClicked(workout);
        }
    }

    public interface OnWorkoutClickListener {
        void onWorkoutClicked(RealmWorkout workout);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WorkoutInListItem that = (WorkoutInListItem) o;
        // Only local ids are compared, so two items for the same workout with different subtitles
        // or indicators are equal. Objects.equals copes with null ids, but workout itself must be
        // non-null.
        return Objects.equals(workout.getLocalId(), that.workout.getLocalId());
    }

    @Override
    public int hashCode() {
        // Hashes the same local id that equals compares, which keeps the two consistent.
        return Objects.hash(workout.getLocalId());
    }
}
