/*
 * Shows a row with an optional image, title, secondary title and description inflated from one
 * layout. Each setter both fills a part and shows it only when given a value. Passing null text or
 * a zero resource hides that part, so one row type can serve rows that have fewer parts.
 */
package com.zenveria.seven.ui.customview.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class RowRoundedButtonView extends FrameLayout {

    public LinearLayout contentHolder;
    public ImageView image;
    public TextView title;
    public TextView titleSecondary;
    public TextView description;

    public RowRoundedButtonView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public RowRoundedButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Both constructors call this, so the fields are set before any setter runs. Until a setter is
     * called, each part's visibility is whatever the layout defines.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.view_row_rounded_button, this);
        contentHolder = findViewById(R.id.contentHolder);
        image = findViewById(R.id.image);
        title = findViewById(R.id.title);
        titleSecondary = findViewById(R.id.title_secondary);
        description = findViewById(R.id.description);
    }

    public void setDescription(String descriptionText) {
        description.setVisibility((descriptionText != null) ? VISIBLE : GONE);
        description.setText(descriptionText);
    }

    public void setImage(@DrawableRes int imageRes) {
        // A resource id of 0 hides the image; the id is still handed to the image view either way.
        image.setVisibility((imageRes != 0) ? VISIBLE : GONE);
        image.setImageResource(imageRes);
    }

    public void setImage(Drawable imageDrawable) {
        image.setVisibility((imageDrawable != null) ? VISIBLE : GONE);
        image.setImageDrawable(imageDrawable);
    }

    /**
     * Width and height are in pixels. The new params replace any earlier ones, so the image ends
     * up with only a 16dp end margin.
     */
    public void setImageSize(int width, int height) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMarginEnd(CommonUtils.getPxFromDp(getContext(), 16));
        image.setLayoutParams(layoutParams);
    }

    public void setTitle(String titleText) {
        title.setVisibility((titleText != null) ? VISIBLE : GONE);
        title.setText(titleText);
    }

    public void setTitleSecondary(String titleSecondaryText) {
        titleSecondary.setVisibility((titleSecondaryText != null) ? VISIBLE : GONE);
        titleSecondary.setText(titleSecondaryText);
    }
}
