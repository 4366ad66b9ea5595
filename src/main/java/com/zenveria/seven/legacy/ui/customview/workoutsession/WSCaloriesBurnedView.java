/*
 * Builds in code a horizontal row holding a calorie icon and a text label, and setCaloriesText
 * updates the number. Both children fill the row's height: the icon is scaled to fit with 8 dp to
 * its right, and the text is centred vertically.
 */
package com.zenveria.seven.legacy.ui.customview.workoutsession;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class WSCaloriesBurnedView extends LinearLayout {


    public final ImageView iconView;
    public final TextView caloriesTextView;


    public WSCaloriesBurnedView(Context context) {
        this(context, null);
    }

    public WSCaloriesBurnedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);

        iconView = new ImageView(getContext());
        iconView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iconView.setImageResource(R.drawable.icon_workoutsession_caloriesburned);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iconView.setPadding(0, 0, CommonUtils.getPxFromDp(getContext(), 8), 0);

        caloriesTextView = new TextView(getContext());
        caloriesTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        caloriesTextView.setGravity(Gravity.CENTER_VERTICAL);
        // getDimension already returns pixels, so the size is applied as pixels to avoid scaling
        // it twice.
        caloriesTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_ws_subtitle));
        caloriesTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.ws_text_default));

        addView(iconView);
        addView(caloriesTextView);

        // Starts at zero so the label is never blank before the first update.
        setCaloriesText(0);
    }

    public void setCaloriesText(int calories) {
        // One space joins number and unit, so 250 becomes "250 " followed by the unit string; the
        // number gets no locale grouping.
        String text = calories + " " + getResources().getString(R.string.unit_short_calories);
        caloriesTextView.setText(text);
    }


}
