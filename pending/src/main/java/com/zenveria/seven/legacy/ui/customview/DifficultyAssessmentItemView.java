/*
 * Builds a vertical, centered tile with a 64dp square icon above a full-width caption, and fills
 * both from a difficulty feedback value. The constructor creates the two child views in code, adds
 * them and sets a ripple background. It then calls setSelected(false), which also applies the
 * caption's text appearance. setupForType picks the icon and caption text for one of three
 * feedback values.
 */
package com.zenveria.seven.legacy.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback;
import com.zenveria.seven.util.CommonUtils;

public class DifficultyAssessmentItemView extends LinearLayout {
    public final ImageView image;
    public final TextView label;

    public DifficultyAssessmentItemView(Context context) {
        this(context, null);
    }

    public DifficultyAssessmentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        image = new ImageView(getContext());
        // The size is given as 64 dp and converted to pixels, so the icon keeps the same physical
        // size at every screen density.
        int size = CommonUtils.getPxFromDp(getContext(), 64);
        image.setLayoutParams(new LayoutParams(size, size));

        label = new TextView(getContext());
        label.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        label.setPadding(0, getResources().getDimensionPixelSize(R.dimen.spacing_xs), 0, 0);
        label.setGravity(Gravity.CENTER);

        addView(image);
        addView(label);

        setBackgroundResource(R.drawable.ripple_round);
        // This runs after label is assigned, so the overridden setSelected can style the caption
        // during construction.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The same text appearance is applied whether selected is true or false, so selection
        // never changes the caption style.
        TextViewCompat.setTextAppearance(label, R.style.TextAppearance_Seven_Body2);
    }

    public void setupForType(RODifficultyFeedback type) {
        // A value outside these three cases leaves the image and text as they were, and a null
        // type throws when the switch reads it.
        switch (type) {
            case TOO_EASY:
                image.setImageResource(R.drawable.difficulty_assessment_tooeasy);
                label.setText(R.string.feedback_too_easy);
                break;
            case GOOD:
                image.setImageResource(R.drawable.difficulty_assessment_good);
                label.setText(R.string.feedback_good);
                break;
            case TOO_HARD:
                image.setImageResource(R.drawable.difficulty_assessment_toohard);
                label.setText(R.string.feedback_too_hard);
                break;
        }
    }
}
