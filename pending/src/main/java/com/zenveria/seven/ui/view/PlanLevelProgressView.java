/*
 * Builds a vertical stack of a title, a horizontal progress bar and a description entirely in
 * code, without inflating a layout. setupViews creates and adds the three children, and it must
 * run before any setter, because every setter uses these fields directly. setupSidePadding sets
 * the layout params and padding of all three children together, so calling it again replaces the
 * earlier sizing. setProgressForNumCompleted turns a day count into a bar percentage and a
 * "completed m of n" description in one call.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class PlanLevelProgressView extends LinearLayout {

    public TextView titleView;
    public ProgressBar progressBar;
    public TextView descriptionView;

    public PlanLevelProgressView(Context context) {
        this(context, null);
    }

    public PlanLevelProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    /**
     * Order matters: the children are added top to bottom in the vertical orientation. The closing
     * setupSidePadding(0) gives the bar its fixed height and negative side margins before any
     * caller picks a padding.
     */
    public final void setupViews() {
        setOrientation(VERTICAL);

        titleView = new TextView(getContext());
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.plan_level_progress));
        progressBar.setBackgroundResource(R.drawable.plan_level_progress_passive);
        descriptionView = new TextView(getContext());

        addView(titleView);
        addView(progressBar);
        addView(descriptionView);

        setupSidePadding(0);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public void setDescriptionTextAppearance(@StyleRes int style) {
        TextViewCompat.setTextAppearance(descriptionView, style);
    }

    public void setDescriptionVisible(boolean visible) {
        descriptionView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Assumes the bar's default maximum of 100, so the value reads as a percentage. ProgressBar
     * clamps values outside its range.
     */
    public void setProgress(@IntRange(from=0, to=100) int progress) {
        progressBar.setProgress(progress);
    }

    public void setProgressBarAndDescriptionVisible(boolean visible) {
        progressBar.setVisibility(visible ? VISIBLE : GONE);
        descriptionView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Example: 1 of 30 gives 0.033, which is raised to 0.05, so the bar shows 5. For 2 of 3, 66.67
     * is truncated by the int cast to 66. For 0 of 30 the bar shows 0. If totalDays is 0, the
     * float division gives NaN or Infinity rather than an exception.
     */
    public void setProgressForNumCompleted(int completedDays, int totalDays) {
        float progressPercent = (float) completedDays / totalDays;

        //Show minimum progress for started workout plan
        if (completedDays != 0) {
            progressPercent = Math.max(progressPercent, 0.05f);
        }

        setProgress((int) (progressPercent * 100));
        setDescription(getContext().getString(R.string.completed_m_of_n, completedDays, totalDays));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleTextAppearance(@StyleRes int style) {
        TextViewCompat.setTextAppearance(titleView, style);
    }

    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Sets the bar's side margins to pad minus the shadow width, so only the visible track lines
     * up with the text. For example, if getPxFromDp returns 8 for 4, then a pad of 16 gives
     * margins of 8, and a pad of 0 gives -8. The title's bottom padding and the description's top
     * padding both use the same clearance dimension, which spaces the text evenly around the bar.
     * The title's top padding and the description's bottom padding are kept as they were.
     */
    public void setupSidePadding(int pad) {
        //Progress bar accounts for 4dp left/right shadow
        float shadowPx = 4f;
        int shadowWidthPx = CommonUtils.getPxFromDp(getContext(), shadowPx);

        //Setup layout params to look ok with shadow
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, CommonUtils.getPxFromDp(getContext(), 16));
        params.leftMargin = pad - shadowWidthPx;
        params.rightMargin = pad - shadowWidthPx;
        progressBar.setLayoutParams(params);
        // Clears the bar's own padding so only the margins position it.
        progressBar.setPadding(0, 0, 0, 0);

        //Set up sizing/padding of the title and description manually
        titleView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleView.setPadding(pad, titleView.getPaddingTop(), pad, getContext().getResources().getDimensionPixelSize(R.dimen.clearance_between_subtitle_body));

        descriptionView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        descriptionView.setPadding(pad, getContext().getResources().getDimensionPixelSize(R.dimen.clearance_between_subtitle_body), pad, descriptionView.getPaddingBottom());
    }

}
