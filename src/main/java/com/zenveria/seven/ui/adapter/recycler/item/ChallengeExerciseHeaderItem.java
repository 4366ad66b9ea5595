/*
 * Holds a challenge's exercise and rest lengths plus a total length in minutes, which the
 * constructor works out once. All three are passed to the header view when bound.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.ChallengeExerciseHeader;

import org.jetbrains.annotations.NotNull;

public class ChallengeExerciseHeaderItem extends AdapterItem<ChallengeExerciseHeader> {

    public int totalMinutes;
    public int exerciseSeconds;
    public int restSeconds;

    public ChallengeExerciseHeaderItem(int exerciseSeconds, int restSeconds, int exerciseCount) {
        this.exerciseSeconds = exerciseSeconds;
        this.restSeconds = restSeconds;
        // Rest falls only between exercises, hence count minus one. For example, 12 exercises of
        // 30 s with 10 s rest give 360 + 110 = 470 s. Integer division then gives 7 minutes,
        // dropping the remaining 50 s.
        int sessionSeconds = (exerciseSeconds * exerciseCount) + ((exerciseCount - 1) * restSeconds);
        this.totalMinutes = sessionSeconds / 60;
    }

    @NonNull
    @Override
    public ChallengeExerciseHeader getNewView(@NotNull ViewGroup parent) {
        return new ChallengeExerciseHeader(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull ChallengeExerciseHeader view) {
        view.setTimes(totalMinutes, exerciseSeconds, restSeconds);
    }
}
