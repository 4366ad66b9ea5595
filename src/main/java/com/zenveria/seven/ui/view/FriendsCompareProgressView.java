/*
 * Two round progress rings side by side, one per person, for comparing progress. Each setter
 * colors the main arc by whether that person is active, uses a fixed ghost color for the secondary
 * arc, and then applies both progress values to that person's ring.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenveria.seven.R;

public class FriendsCompareProgressView extends FrameLayout {

    private RoundProgressView person1Progress;
    private RoundProgressView person2Progress;

    public FriendsCompareProgressView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public FriendsCompareProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Active maps to the progress color and inactive to the dead color.
     */
    private int getProgressColor(boolean isActive) {
        return ContextCompat.getColor(getContext(), isActive ? R.color.progress : R.color.progress_dead);
    }

    private void initViews() {
        inflate(getContext(), R.layout.friends_compare_progress, this);
        person1Progress = (RoundProgressView) findViewById(R.id.person_1_progress_view);
        person2Progress = (RoundProgressView) findViewById(R.id.person_2_progress_view);
    }

    private int getColorForSecondaryProgress() {
        return ContextCompat.getColor(getContext(), R.color.progress_ghost);
    }

    /**
     * Colors are applied on every call, so the same ring can switch between active and inactive
     * looks. Touch events are turned off for the ring.
     */
    public void setPerson1Progress(int mainProgress, int secondaryProgress, int goal, boolean isActive) {
        person1Progress.setProgressColor(getProgressColor(isActive));
        person1Progress.setSecondaryProgressColor(getColorForSecondaryProgress());
        person1Progress.setProgress(mainProgress, secondaryProgress, false);
        person1Progress.setAllowTouchEvents(false);
    }

    /**
     * Mirrors setPerson1Progress for the second ring.
     */
    public void setPerson2Progress(int mainProgress, int secondaryProgress, int goal, boolean isActive) {
        person2Progress.setProgressColor(getProgressColor(isActive));
        person2Progress.setSecondaryProgressColor(getColorForSecondaryProgress());
        person2Progress.setProgress(mainProgress, secondaryProgress, false);
        person2Progress.setAllowTouchEvents(false);
    }
}
