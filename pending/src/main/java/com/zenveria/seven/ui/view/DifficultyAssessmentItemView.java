/*
 * Builds, in code rather than from a layout file, a vertical, centred item showing one difficulty
 * choice as an icon above a text label. Both constructors run initViews, which creates the two
 * child views, adds them and sets a ripple background. setupForType then fills in the icon and
 * label for one of three feedback values, and setSelected restyles the label each time the
 * selected state is set.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback;
import com.zenveria.seven.util.CommonUtils;

/**
 * Vertical item for one difficulty choice: a 64dp icon above a centred, full-width label.
 */
public class DifficultyAssessmentItemView extends LinearLayout {

    /**
     * Public, and assigned only in initViews, which both constructors call.
     */
    public ImageView iconView;
    public TextView labelView;

    public DifficultyAssessmentItemView(Context context) {
        this(context, null);
    }

    public DifficultyAssessmentItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public final void initViews() {
        setOrientation(LinearLayout.VERTICAL);

        setGravity(Gravity.CENTER);

        iconView = new ImageView(getContext());
        // 64dp is converted to pixels for the current screen density, so the icon is the same
        // physical size on every screen.
        int iconSize = CommonUtils.getPxFromDp(getContext(), 64f);
        iconView.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));

        labelView = new TextView(getContext());
        LinearLayout.LayoutParams labelLP = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelView.setLayoutParams(labelLP);
        // Only top padding, taken from the spacing_xs dimension, separates the label from the icon
        // above it.
        labelView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.spacing_xs), 0, 0);
        labelView.setGravity(Gravity.CENTER);

        // The order of the addView calls sets the vertical order: the icon first, then the label
        // below it.
        addView(iconView);
        addView(labelView);

        setBackgroundResource(R.drawable.ripple_round);
        // Runs after labelView exists, since the override below styles it.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        // super runs first, so the view's selected state is updated before the label is restyled.
        super.setSelected(selected);
        if (!selected) {
            TextViewCompat.setTextAppearance(labelView, R.style.TextAppearance_Seven_Body2);
        } else {
            TextViewCompat.setTextAppearance(labelView, R.style.TextAppearance_Seven_Body2);
        }
    }

    public void setupForType(@NonNull RODifficultyFeedback difficultyFeedback) {
        // Switching on a null enum throws NullPointerException, which the NonNull annotation warns
        // callers against.
        switch (difficultyFeedback) {
            case TOO_EASY:
                iconView.setImageResource(R.drawable.difficulty_assessment_tooeasy);
                labelView.setText(R.string.feedback_too_easy);
                break;
            case GOOD:
                iconView.setImageResource(R.drawable.difficulty_assessment_good);
                labelView.setText(R.string.feedback_good);
                break;
            case TOO_HARD:
                iconView.setImageResource(R.drawable.difficulty_assessment_toohard);
                labelView.setText(R.string.feedback_too_hard);
                break;
            // Any other value leaves the icon and label unchanged.
            default:
                break;
        }
    }
}
