/*
 * Builds in code one selectable feedback option: a vertical, centred column with a 64 dp image
 * above a centred label and a rounded ripple background. setupForType fills the image and the text
 * for one RODifficultyFeedback value, and setSelected also reapplies the label's text appearance
 * whenever the selected state changes.
 */
package com.zenveria.seven.ui.customview;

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

public class DifficultyAssessmentItemView extends LinearLayout {

    public ImageView imageView;
    public TextView label;

    public DifficultyAssessmentItemView(Context context) {
        this(context, null);
    }

    public DifficultyAssessmentItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public final void setupViews() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        imageView = new ImageView(getContext());
        // The size is converted from dp to pixels, so the image keeps the same physical size on
        // screens of any density.
        int imageSize = CommonUtils.getPxFromDp(getContext(), 64);
        imageView.setLayoutParams(new LayoutParams(imageSize, imageSize));

        label = new TextView(getContext());
        label.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Only top padding is set, which separates the label from the image above it.
        label.setPadding(0, getResources().getDimensionPixelSize(R.dimen.spacing_xs), 0, 0);
        label.setGravity(Gravity.CENTER);

        addView(imageView);
        addView(label);

        setBackgroundResource(R.drawable.ripple_round);
        // This call reaches the overridden setSelected, which styles the label, so it has to come
        // after the label is created.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        TextViewCompat.setTextAppearance(label, selected ? R.style.TextAppearance_Seven_Body2 : R.style.TextAppearance_Seven_Body2);
    }

    /**
     * Only TOO_EASY, GOOD and TOO_HARD are handled. Any other constant leaves the image and the
     * text as they were, and a null argument makes the switch throw a NullPointerException.
     */
    public void setupForType(@NonNull RODifficultyFeedback d) {
        switch (d) {
            case TOO_EASY:
                imageView.setImageResource(R.drawable.difficulty_assessment_tooeasy);
                label.setText(R.string.feedback_too_easy);
                break;
            case GOOD:
                imageView.setImageResource(R.drawable.difficulty_assessment_good);
                label.setText(R.string.feedback_good);
                break;
            case TOO_HARD:
                imageView.setImageResource(R.drawable.difficulty_assessment_toohard);
                label.setText(R.string.feedback_too_hard);
                break;
        }
    }
}
