/*
 * Shows a row with an optional image, title, secondary title and description inflated from a
 * layout. Each setter shows its view only when given a value and sets it to GONE otherwise, so
 * passing null, or 0 for an image resource, collapses that part of the row. setImageSize swaps in
 * new layout params for the image.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class ListItemRowButton extends FrameLayout {

    public ImageView imageView;
    public TextView titleView;
    public TextView titleSecondaryView;
    public TextView descriptionView;
    public LinearLayout contentHolder;

    public ListItemRowButton(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ListItemRowButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Run by both constructors; the fields are filled only here.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.list_item_row_button, this);

        contentHolder = (LinearLayout) findViewById(R.id.content_holder);
        imageView = (ImageView) findViewById(R.id.image);
        titleView = (TextView) findViewById(R.id.title);
        titleSecondaryView = (TextView) findViewById(R.id.title_secondary);
        descriptionView = (TextView) findViewById(R.id.description);
    }


    /**
     * Replaces the image's layout params entirely, so margins or weights from the XML are dropped
     * and only a 16dp end margin, converted to pixels, is applied again.
     */
    public void setImageSize(int width, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMarginEnd(CommonUtils.getPxFromDp(getContext(), 16));
        imageView.setLayoutParams(params);
    }

    /**
     * Only null hides the view; an empty string keeps it visible with no text.
     */
    public void setDescription(String text) {
        descriptionView.setVisibility(text != null ? View.VISIBLE : View.GONE);
        descriptionView.setText(text);
    }

    /**
     * Resource id 0 counts as no image and hides the view.
     */
    public void setImage(@DrawableRes int resId) {
        imageView.setVisibility(resId != 0 ? View.VISIBLE : View.GONE);
        imageView.setImageResource(resId);
    }

    public void setImage(Drawable drawable) {
        imageView.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
        imageView.setImageDrawable(drawable);
    }

    public void setTitle(String text) {
        titleView.setVisibility(text != null ? View.VISIBLE : View.GONE);
        titleView.setText(text);
    }

    public void setTitleSecondary(String text) {
        titleSecondaryView.setVisibility(text != null ? View.VISIBLE : View.GONE);
        titleSecondaryView.setText(text);
    }
}
