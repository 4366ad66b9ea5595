/*
 * Stacks a title, a horizontal progress bar and a description vertically, all created in code. The
 * constructor adds the three views in that order and lays them out through setupSidePadding(0).
 * Callers can call setupSidePadding again with their own base to realign them.
 * setProgressForNumCompleted derives both the bar percentage and the "m of n" description from two
 * counts, while the other setters change the text, visibility or text appearance of a single
 * child.
 */
package com.zenveria.seven.legacy.ui.customview.plan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class PlanLevelProgressView extends LinearLayout {
    public PlanLevelProgressView(@NonNull Context context) {
        this(context, null);
    }

    public PlanLevelProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        titleView = new TextView(getContext());
        // The horizontal style gives a determinate bar whose default maximum is 100, which the
        // percentages from setProgressForNumCompleted rely on.
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.plan_level_progress));
        progressBar.setBackgroundResource(R.drawable.plan_level_progress_passive);
        descriptionView = new TextView(getContext());

        addView(titleView);
        addView(progressBar);
        addView(descriptionView);

        setupSidePadding(0);
    }


    public final TextView titleView, descriptionView;
    public final ProgressBar progressBar;
    public void setTitle(String title) {
        titleView.setText(title);
    }
    public void setTitleVisible(boolean isVisible) {
        titleView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    public void setTitleTextAppearance(int textAppearance) {
        TextViewCompat.setTextAppearance(titleView, textAppearance);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Hides or shows the bar and the description together and leaves the title as it is.
     */
    public void setProgressBarAndDescriptionVisible(boolean isVisible) {
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        descriptionView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setDescription(String desc) {
        descriptionView.setText(desc);
    }
    public void setDescriptionVisible(boolean isVisible) {
        descriptionView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    public void setDescriptionTextAppearance(int textAppearance) {
        TextViewCompat.setTextAppearance(descriptionView, textAppearance);
    }

    public void setProgressForNumCompleted(int numCompleted, int numTotal) {
        // This is float division; 0 of 0 gives NaN, which the int cast below turns into 0.
        float percentage = (float)numCompleted / (float)numTotal;
        // Any nonzero count is shown as at least 5%; e.g. 1 of 30 is 3.3%, which is raised to 5,
        // so a first completion stays visible on the bar.
        if (numCompleted != 0)
            percentage = Math.max(percentage, 0.05f);
        setProgress((int) (percentage * 100f));
        // The description shows the raw counts through the completed_m_of_n string, unaffected by
        // the 5% floor.
        setDescription(getContext().getString(R.string.completed_m_of_n, numCompleted, numTotal));
    }



    /**
     * Each call replaces the layout params of all three children, so any margins or params set on
     * them elsewhere are lost.
     */
    public void setupSidePadding(int marginBase) {
        // The bar's side margins are the base minus 4dp, so with the constructor's base of 0 the
        // bar reaches 4dp past each side of the view.
        final int progressBarSideMargin = CommonUtils.getPxFromDp(getContext(), 4);

        LayoutParams progressLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                CommonUtils.getPxFromDp(getContext(), 16));
        progressLayoutParams.setMargins(marginBase - progressBarSideMargin,0, marginBase - progressBarSideMargin,0);
        progressBar.setLayoutParams(progressLayoutParams);
        progressBar.setPadding(0, 0, 0, 0);

        LayoutParams titleLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(titleLayoutParams);
        // Keeps the current top padding and sets the bottom to the subtitle-body clearance, the
        // same gap the description uses as its top padding.
        titleView.setPadding(
                marginBase,
                titleView.getPaddingTop(),
                marginBase,
                getContext().getResources().getDimensionPixelSize(R.dimen.clearance_between_subtitle_body));

        LayoutParams descriptionLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        descriptionView.setLayoutParams(descriptionLayoutParams);
        descriptionView.setPadding(
                marginBase,
                getContext().getResources().getDimensionPixelSize(R.dimen.clearance_between_subtitle_body),
                marginBase,
                descriptionView.getPaddingBottom());
    }
}
