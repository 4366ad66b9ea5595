/*
 * Shows a horizontal row with a calories-burned icon followed by a text label, built in code
 * rather than inflated from a layout. Both constructors build the two children, and the label
 * starts at zero. Callers then update only the number through setCaloriesText.
 */
package com.zenveria.seven.ui.customview.workoutsession;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class WSCaloriesBurnedView extends LinearLayout {
    public ImageView caloriesIcon;
    public TextView caloriesText;

    public WSCaloriesBurnedView(Context context) {
        this(context, null);
    }

    public WSCaloriesBurnedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    /**
     * Children are added icon first, then text, so the icon sits to the left. Both fill the row's
     * height, and the icon's 8dp right padding separates it from the label.
     */
    public final void setupViews() {
        this.setOrientation(HORIZONTAL);
        caloriesIcon = new ImageView(this.getContext());
        caloriesIcon.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        caloriesIcon.setImageResource(R.drawable.icon_workoutsession_caloriesburned);
        caloriesIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        caloriesIcon.setPadding(0, 0, CommonUtils.getPxFromDp(this.getContext(), 8), 0);

        caloriesText = new TextView(this.getContext());
        caloriesText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        caloriesText.setGravity(Gravity.CENTER_VERTICAL);
        // The dimension is already in pixels, so the size is set with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        caloriesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_ws_subtitle));
        caloriesText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.ws_text_default));

        this.addView(caloriesIcon);
        this.addView(caloriesText);

        setCaloriesText(0);
    }

    @SuppressLint("SetTextI18n")
    public void setCaloriesText(int calories) {
        // Builds the label as the number, a space and the short unit string, so 250 gives "250 "
        // followed by the unit.
        caloriesText.setText(calories + " " + getResources().getString(R.string.unit_short_calories));
    }
}
