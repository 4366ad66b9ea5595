/*
 * Shows two people side by side, each with a picture, a name and a trophy percentage label.
 * initViews inflates the layout and binds the views; setAchievementsData fills pictures and names,
 * and setPocalPercentage fills both labels through setTrophyLabel, one person at a time and
 * independently.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.viewutils.AchievementUtils;
import com.zenveria.seven.util.CommonUtils;

public class AchievementsCompareValuesView extends FrameLayout {

    public View person1Holder;
    public ImageView person1Image;
    public TextView person1Title;
    public TextView trophyLabel1;

    public View person2Holder;
    public ImageView person2Image;
    public TextView person2Title;
    public TextView trophyLabel2;

    public AchievementsCompareValuesView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public AchievementsCompareValuesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.achievements_compare_values_view, this);

        person1Holder = findViewById(R.id.person_1_holder);
        person1Image = findViewById(R.id.person_1_image);
        person1Title = findViewById(R.id.person_1_title_text);

        person2Holder = findViewById(R.id.person_2_holder);
        person2Image = findViewById(R.id.person_2_image);
        person2Title = findViewById(R.id.person_2_title_text);

        trophyLabel1 = findViewById(R.id.trophy_label_1);
        trophyLabel2 = findViewById(R.id.trophy_label_2);
    }

    /**
     * Drawables are always applied, while a null name leaves that title's current text.
     */
    public void setAchievementsData(Drawable person1Drawable, Drawable person2Drawable, String personName1, String personName2) {
        person1Image.setImageDrawable(person1Drawable);
        if (personName1 != null) person1Title.setText(personName1);
        person2Image.setImageDrawable(person2Drawable);
        if (personName2 != null) person2Title.setText(personName2);
    }

    public void setPocalPercentage(int pocalPercentage1, int pocalPercentage2) {
        setTrophyLabel(trophyLabel1, pocalPercentage1);
        setTrophyLabel(trophyLabel2, pocalPercentage2);
    }

    /**
     * Below 30 the label is hidden. From 30 it is shown with a margin from AchievementUtils
     * converted from dp to px; size 5 applies from 80 and size 3 from 90, the later check
     * overriding, so 85 shows "85%" at 5 and 95 shows "95%" at 3. Under 80 the size is not
     * touched, so a label that once got 85 keeps size 5.
     */
    public final void setTrophyLabel(TextView trophyLabel, int pocalPercentage) {
        if (pocalPercentage >= 30) {
            trophyLabel.setVisibility(View.VISIBLE);
            // The cast matches FrameLayout.LayoutParams, since this class extends FrameLayout.
            LayoutParams params = (LayoutParams) trophyLabel.getLayoutParams();

            int marginTopPx = CommonUtils.getPxFromDp(getContext(), AchievementUtils.getTrophyLabelMargin(pocalPercentage, true));

            if (pocalPercentage >= 80) {
                trophyLabel.setTextSize(5);
            }
            if (pocalPercentage >= 90) {
                trophyLabel.setTextSize(3);
            }

            // The computed value goes into the bottom margin; left, top and right are zeroed.
            params.setMargins(0, 0, 0, marginTopPx);
            trophyLabel.setText(String.valueOf(pocalPercentage) + "%");
        } else {
            trophyLabel.setVisibility(View.GONE);
        }
    }

    /**
     * The holders are exposed so callers can reach each person's whole block.
     */
    public View getPerson1Holder() {
        return person1Holder;
    }

    public View getPerson2Holder() {
        return person2Holder;
    }
}
