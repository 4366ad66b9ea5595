/*
 * Stacks a title, a horizontal progress bar and a description vertically, all created in code, to
 * show progress through a level. initViews creates the three views and applies
 * setupSidePadding(0). Callers then fill text, style and visibility through the setters, while
 * setProgressForNumCompleted sets the bar and the "completed m of n" text together.
 * setupSidePadding replaces the layout params of all three children, so it can be called again to
 * change the insets.
 */
package com.zenveria.seven.ui.customview.plan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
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
    public TextView descriptionView;
    public ProgressBar progressBar;

    public PlanLevelProgressView(Context context) {
        this(context, null);
    }

    public PlanLevelProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public final void initViews() {
        setOrientation(VERTICAL);

        titleView = new TextView(getContext());
        // The horizontal style attribute makes this a determinate bar rather than a spinner.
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

    public void setDescriptionTextAppearance(@StyleRes int resId) {
        TextViewCompat.setTextAppearance(descriptionView, resId);
    }

    public void setDescriptionVisible(boolean visible) {
        descriptionView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setProgress(@IntRange(from = 0, to = 100) int progress) {
        // The bar's max is left at its default of 100, so the value is a percentage.
        progressBar.setProgress(progress);
    }

    public void setProgressBarAndDescriptionVisible(boolean visible) {
        progressBar.setVisibility(visible ? VISIBLE : GONE);
        descriptionView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setProgressForNumCompleted(int numCompleted, int total) {
        // Float division, so 3 of 4 gives 0.75 and progress 75. A total of 0 yields NaN or
        // infinity rather than throwing.
        float fraction = (float) numCompleted / total;

        // Show at least a sliver of progress once something is completed
        if (numCompleted != 0) {
            // For example, 1 of 30 is 0.033, raised here to 0.05, so the bar shows 5 instead of 3.
            fraction = Math.max(fraction, 0.05f);
        }

        // The cast truncates, so 2 of 3 gives 66.
        int progress = (int) (fraction * 100);

        setProgress(progress);

        setDescription(getContext().getString(
                R.string.completed_m_of_n,
                numCompleted,
                total));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleTextAppearance(@StyleRes int resId) {
        TextViewCompat.setTextAppearance(titleView, resId);
    }

    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setupSidePadding(int leftRightPadding) {
        // 4dp in pixels, subtracted only from the bar's side margins.
        int magicNumber = CommonUtils.getPxFromDp(getContext(), 4);

        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtils.getPxFromDp(getContext(), 16));
        // The margins become leftRightPadding minus 4dp, so at the initial 0 they are negative and
        // the bar reaches 4dp past both edges.
        lp.leftMargin = lp.rightMargin = leftRightPadding - magicNumber;
        progressBar.setLayoutParams(lp);
        // Clears the bar's own padding so that only the margins above place it.
        progressBar.setPadding(0, 0, 0, 0);

        titleView.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The title keeps its top padding and gets the subtitle-to-body clearance below it. The
        // description mirrors this with the clearance on top, spacing both texts from the bar.
        titleView.setPadding(
                leftRightPadding,
                titleView.getPaddingTop(),
                leftRightPadding,
                getContext().getResources().getDimensionPixelSize(R.dimen.clearance_between_subtitle_body));

        descriptionView.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        descriptionView.setPadding(
                leftRightPadding,
                getContext().getResources().getDimensionPixelSize(R.dimen.clearance_between_subtitle_body),
                leftRightPadding,
                descriptionView.getPaddingBottom());
    }
}
