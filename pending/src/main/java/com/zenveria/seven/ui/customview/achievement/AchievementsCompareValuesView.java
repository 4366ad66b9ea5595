/*
 * Compound FrameLayout that inflates a two-person comparison layout and keeps references to each
 * person's holder, image, title and trophy percentage label. Both constructors inflate and look up
 * the children first, so the setters can be called right after construction. setAchievementsData
 * fills the images and titles, and setPocalPercentage passes each person's percentage through
 * setTrophyLabel.
 */
package com.zenveria.seven.ui.customview.achievement;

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
    public View person2Holder;
    public ImageView person1Image;
    public TextView person1Title;
    public ImageView person2Image;
    public TextView person2Title;
    public TextView trophyLabel1;
    public TextView trophyLabel2;

    public AchievementsCompareValuesView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public AchievementsCompareValuesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflates into this view itself, so the looked-up children are descendants of this
     * FrameLayout; an id missing from the layout leaves its field null.
     */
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
     * Percentages below 30 hide the label; otherwise it is shown with text such as "85%" and a
     * bottom margin taken from AchievementUtils in dp and converted to px. For 85 the text size
     * becomes 5, and for 95 it becomes 5 and then 3; below 80 the size is left as it was,
     * including a size set by an earlier call.
     */
    public final void setTrophyLabel(TextView label, int percentage){
        if(percentage < 30) {
            label.setVisibility(GONE);
        } else {
            label.setVisibility(VISIBLE);
            // The cast assumes the label sits directly in a FrameLayout; the margin is changed on
            // this params object in place.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) label.getLayoutParams();
            int margin = CommonUtils.getPxFromDp(getContext(), AchievementUtils.getTrophyLabelMargin(percentage, true));
            if(percentage >= 80) label.setTextSize(5);
            if(percentage >= 90) label.setTextSize(3);
            lp.setMargins(0,0,0, margin);
            label.setText(String.valueOf(percentage).concat("%"));
        }
    }

    public View getPerson1Holder(){
        return person1Holder;
    }

    public View getPerson2Holder(){
        return person2Holder;
    }


    public void setAchievementsData(Drawable drawableImage1, Drawable drawableImage2, String title1, String title2){
        person1Image.setImageDrawable(drawableImage1);
        // A null title leaves whatever text the TextView already shows.
        if(title1 != null) {
            person1Title.setText(title1);
        }

        person2Image.setImageDrawable(drawableImage2);
        if(title2 != null) {
            person2Title.setText(title2);
        }
    }

    public void setPocalPercentage(int poc1, int poc2){
        setTrophyLabel(trophyLabel1, poc1);
        setTrophyLabel(trophyLabel2, poc2);
    }
}
