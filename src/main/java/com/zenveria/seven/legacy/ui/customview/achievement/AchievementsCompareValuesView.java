/*
 * Shows two people side by side, each with an image, a title and a percentage trophy label, all
 * inflated from one layout into this FrameLayout. Both constructors call initViews, which inflates
 * the layout with this view as parent and caches the child views in public fields.
 * setAchievementsData and setPocalPercentage then write into those cached views, so they depend on
 * initViews having run.
 */
package com.zenveria.seven.legacy.ui.customview.achievement;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.viewutils.AchievementUtils;
import com.zenveria.seven.util.CommonUtils;

public class AchievementsCompareValuesView extends FrameLayout {

    public View person1Holder;
    public ImageView person1Image;
    public TextView person1TitleText;
    public TextView trophyLabel1;

    public View person2Holder;
    public ImageView person2Image;
    public TextView person2TitleText;
    public TextView trophyLabel2;

    public AchievementsCompareValuesView(Context context) {
        super(context);
        initViews();
    }

    public AchievementsCompareValuesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.achievements_compare_values_view, this);

        person1Holder = findViewById(R.id.person_1_holder);
        person1Image = (ImageView) findViewById(R.id.person_1_image);
        person1TitleText = (TextView) findViewById(R.id.person_1_title_text);

        person2Holder = findViewById(R.id.person_2_holder);
        person2Image = (ImageView) findViewById(R.id.person_2_image);
        person2TitleText = (TextView) findViewById(R.id.person_2_title_text);

        trophyLabel1 = findViewById(R.id.trophy_label_1);
        trophyLabel2 = findViewById(R.id.trophy_label_2);
    }

    /**
     * Hides the label below 30. Otherwise it shows the value with a percent sign, sets a bottom
     * margin from a dp value converted to pixels, and shrinks the text for high values. For 20 the
     * label goes GONE and nothing else changes; for 45 it reads "45%" and its text size is left as
     * it was.
     */
    public final void setTrophyLabel(TextView trophyLabel, int pocalPercentage){
        if(pocalPercentage < 30){
            trophyLabel.setVisibility(GONE);
            return;
        }

        trophyLabel.setVisibility(VISIBLE);
        LayoutParams layoutParams = (LayoutParams) trophyLabel.getLayoutParams();
        float dpMargin = AchievementUtils.getTrophyLabelMargin(pocalPercentage, true);
        int pxMargin = CommonUtils.getPxFromDp(getContext(), dpMargin);

        // The two checks are not exclusive: 95 first sets size 5 and then 3, so 90 and above end
        // at 3 and 80 to 89 end at 5. Below 80 this method never sets the size.
        if(pocalPercentage >= 80) {
            trophyLabel.setTextSize(5);
        }
        if(pocalPercentage >= 90) {
            trophyLabel.setTextSize(3);
        }

        // Only the bottom margin is set, and left, top and right are overwritten with zero on the
        // params object in place.
        layoutParams.setMargins(0, 0, 0, pxMargin);
        trophyLabel.setText(String.valueOf(pocalPercentage).concat("%"));
    }

    public View getPerson1Holder() {
        return person1Holder;
    }

    public View getPerson2Holder() {
        return person2Holder;
    }

    public void setAchievementsData(Drawable person1image, Drawable person2image,
                                    String person1TitleString, String person2TitleString){
        person1Image.setImageDrawable(person1image);
        // A null title keeps the text already shown, while the image is always replaced, so a null
        // drawable clears it.
        if(person1TitleString != null) {
            person1TitleText.setText(person1TitleString);
        }

        person2Image.setImageDrawable(person2image);
        if(person2TitleString != null) {
            person2TitleText.setText(person2TitleString);
        }
    }

    public void setPocalPercentage(int pocalPercentage1, int pocalPercentage2){
        setTrophyLabel(trophyLabel1, pocalPercentage1);
        setTrophyLabel(trophyLabel2, pocalPercentage2);
    }

}
