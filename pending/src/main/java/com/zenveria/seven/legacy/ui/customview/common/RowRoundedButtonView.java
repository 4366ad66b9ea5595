/*
 * Inflates a fixed row layout into itself and keeps its title, secondary title, description and
 * image children as public fields. Each text or image setter shows its child when given a value
 * and sets it to GONE otherwise, so unused slots take no space. Both constructors run initViews
 * before returning, so the setters can rely on the fields being set.
 */
package com.zenveria.seven.legacy.ui.customview.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class RowRoundedButtonView extends FrameLayout{

    public TextView titleView;
    public TextView titleSecondaryView;
    public TextView descriptionView;
    public ImageView imageView;

    public RowRoundedButtonView(Context context){
        super(context);
        initViews();
    }

    public RowRoundedButtonView(Context context, AttributeSet attrs){
        super(context, attrs);
        initViews();
    }

    public final void initViews(){
        // Passing this as the root attaches the inflated views as children of this FrameLayout,
        // which is why the findViewById calls below can find them.
        inflate(getContext(), R.layout.view_row_rounded_button, this);
        LinearLayout contentHolder = findViewById(R.id.contentHolder);
        imageView = findViewById(R.id.image);
        titleView = findViewById(R.id.title);
        titleSecondaryView = findViewById(R.id.title_secondary);
        descriptionView = findViewById(R.id.description);
    }

    public void setDescription(String description){
        // Only null hides the description; an empty string leaves it visible with no text.
        descriptionView.setVisibility(description != null ? View.VISIBLE : View.GONE);
        descriptionView.setText(description);
    }

    public void setImage(@DrawableRes int imageRes){
        // Resource id 0 means no image, so the view is set to GONE.
        imageView.setVisibility(imageRes != 0 ? View.VISIBLE : View.GONE);
        imageView.setImageResource(imageRes);
    }

    public void setImage(Drawable drawable){
        // A null drawable hides the image and also clears any image shown before.
        imageView.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
        imageView.setImageDrawable(drawable);
    }

    public void setImageSize(int width, int height){
        // These new params replace the image's existing layout params entirely, so any margins
        // from the layout are dropped and only the 16dp end margin set here remains.
        LinearLayout.LayoutParams rowButtonParams = new LinearLayout.LayoutParams(width, height);
        rowButtonParams.setMarginEnd(CommonUtils.getPxFromDp(getContext(), 16f));
        imageView.setLayoutParams(rowButtonParams);
    }

    public void setTitle(String title){
        titleView.setVisibility(title != null ? View.VISIBLE : View.GONE);
        titleView.setText(title);
    }

    public void setTitleSecondary(String titleSecondary){
        titleSecondaryView.setVisibility(titleSecondary != null ? View.VISIBLE : View.GONE);
        titleSecondaryView.setText(titleSecondary);
    }
}
