/*
 * Recycler item for the calories graph on the workout-complete screen. At bind time the overlay
 * flag picks between two modes. In the overlay mode the graph shows sample values behind a
 * clickable overlay. Otherwise the graph is fed the stored challenge days.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.domain.model.SevenMonthChallengeDay;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.WorkoutCompleteCaloriesView;

import java.util.ArrayList;
import java.util.Objects;

public class WorkoutCompleteCaloriesItem extends AdapterItem<WorkoutCompleteCaloriesView> {

    public boolean overlay;
    public ArrayList<SevenMonthChallengeDay> challengeDays;
    public WorkoutCompleteCaloriesView.CaloriesGraphOverlayClickListener overlayClickListener;

    public WorkoutCompleteCaloriesItem(boolean overlay, ArrayList<SevenMonthChallengeDay> challengeDays,
                                       WorkoutCompleteCaloriesView.CaloriesGraphOverlayClickListener overlayClickListener) {
        this.overlay = overlay;
        this.challengeDays = challengeDays;
        this.overlayClickListener = overlayClickListener;
    }

    @NonNull
    @Override
    public WorkoutCompleteCaloriesView getNewView(ViewGroup parent) {
        return new WorkoutCompleteCaloriesView(parent.getContext());
    }

    @Override
    public void onViewBound(WorkoutCompleteCaloriesView view) {
        // When overlay is true, challengeDays is not used. When it is false, overlayClickListener
        // is not used.
        if (overlay) {
            view.setupGraphOverlay(overlayClickListener);
        } else {
            view.setupGraphWithData(challengeDays);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WorkoutCompleteCaloriesItem item = (WorkoutCompleteCaloriesItem) o;
        // Only overlay is compared. Two items with the same flag but different challengeDays or
        // different listeners compare equal.
        return overlay == item.overlay;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field as equals, so equal items always share a hash code.
        return Objects.hash(overlay);
    }
}
