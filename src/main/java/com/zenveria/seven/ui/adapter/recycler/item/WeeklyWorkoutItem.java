/*
 * One row in a weekly workout list. Binding turns on the image, title, subtitle, indicator and
 * checkbox slots of a ListViewItemMain and then fills them. When shouldShow is true, the row shows
 * the workout's own icon and name; otherwise it shows the freestyle icon and the teaser text. The
 * subtitle reads "tomorrow" or the workout's day. The checkbox is always hidden, and the indicator
 * shows only while downloading. Taps pass the RealmWorkout on only when both a listener and a
 * workout exist.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.resource.WeeklyWorkout;
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class WeeklyWorkoutItem extends AdapterItem<ListViewItemMain> implements View.OnClickListener {

    public WeeklyWorkout weeklyWorkout;
    public OnWeeklyWorkoutClickedListener clickListener;

    public boolean isTomorrow;
    public boolean isDownloading;

    public WeeklyWorkoutItem(WeeklyWorkout weeklyWorkout, OnWeeklyWorkoutClickedListener clickListener, boolean isTomorrow, boolean isDownloading) {
        this.weeklyWorkout = weeklyWorkout;
        this.isTomorrow = isTomorrow;
        this.isDownloading = isDownloading;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ListViewItemMain getNewView(@NotNull ViewGroup root) {
        return new ListViewItemMain(root.getContext());
    }

    @Override
    public void onViewBound(@NotNull ListViewItemMain listViewItemMain) {
        listViewItemMain.addListOptions(ListViewItemMain.ListOptions.IMAGE, ListViewItemMain.ListOptions.TITLE,
                ListViewItemMain.ListOptions.SUBTITLE, ListViewItemMain.ListOptions.INDICATOR_IMAGE, ListViewItemMain.ListOptions.CHECKABLE);

        listViewItemMain.setOnClickListener(this);

        // Read from the workout only in the shouldShow branch. The other branch does not touch it,
        // and onClick checks it for null.
        RealmWorkout workout = weeklyWorkout.getWorkout();

        int image;
        String text;
        if (weeklyWorkout.shouldShow()) {
            image = workout.getIconResId(listViewItemMain.getContext(), WorkoutIconType.ICON_SMALL);
            text = workout.getName();
        } else {
            image = R.drawable.icon_workout_freestyle;
            text = weeklyWorkout.getTeaser();
        }
        listViewItemMain.setTitle(text);
        // isTomorrow takes priority over the day text from the weekly workout.
        if (isTomorrow) {
            listViewItemMain.setSubtitle(listViewItemMain.getContext().getResources().getString(R.string.tomorrow));
        } else {
            listViewItemMain.setSubtitle(weeklyWorkout.getDay());
        }

        listViewItemMain.setMainImage(image);
        // Both extras are hidden first, so the indicator's visibility depends only on
        // isDownloading and not on an earlier bind of the same view.
        listViewItemMain.getCheckBox().setVisibility(View.GONE);
        listViewItemMain.getIndicatorImage().setVisibility(View.GONE);
        if (isDownloading) {
            listViewItemMain.getIndicatorImage().setVisibility(View.VISIBLE);
            listViewItemMain.setIndicatorImage(R.drawable.learn_downloading);
        }
    }

    /**
     * Receives the RealmWorkout, not the WeeklyWorkout wrapper.
     */
    public interface OnWeeklyWorkoutClickedListener {
        void onWorkoutClicked(RealmWorkout workout);
    }

    @Override
    public void onClick(View v) {
        // Both checks must pass. Otherwise the tap is silent and nothing is notified.
        if (clickListener != null && weeklyWorkout.getWorkout() != null) {
            SoundManager.getInstance().playTapSound();
            clickListener.onWorkoutClicked(weeklyWorkout.getWorkout());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WeeklyWorkoutItem that = (WeeklyWorkoutItem) o;
        // Compares all three displayed inputs. The listener is left out, so items that differ only
        // in their listener are equal.
        return isTomorrow == that.isTomorrow &&
                isDownloading == that.isDownloading &&
                Objects.equals(weeklyWorkout, that.weeklyWorkout);
    }

    @Override
    public int hashCode() {

        // Uses the same three fields as equals, which keeps equal items' hashes the same.
        return Objects.hash(weeklyWorkout, isTomorrow, isDownloading);
    }
}
