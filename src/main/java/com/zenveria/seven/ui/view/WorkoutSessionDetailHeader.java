/*
 * A detail header that inflates its layout once per construction. Callers then set a main image
 * with a title and subtitle, a device image, and up to three indicator labels. The indicators
 * start GONE, and each one appears only after its own setter is called, showing an icon above its
 * text; nothing in this class hides them again. setupHeader comes in a resource id form and a
 * Drawable form that otherwise do the same work.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;

public class WorkoutSessionDetailHeader extends FrameLayout {

    private ImageView mainImage, deviceImage;
    private TextView titleText, subtitleText,
                     textIndicator1, textIndicator2, textIndicator3;

    public WorkoutSessionDetailHeader(@NonNull Context context) {
        super(context);
        initViews();
    }

    public WorkoutSessionDetailHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.workout_session_detail_header, this);
        mainImage = (ImageView) findViewById(R.id.image1);
        deviceImage = (ImageView) findViewById(R.id.image2);
        titleText = (TextView) findViewById(R.id.text1);
        subtitleText = (TextView) findViewById(R.id.text2);
        textIndicator1 = (TextView) findViewById(R.id.tv_indicator_1);
        textIndicator2 = (TextView) findViewById(R.id.tv_indicator_2);
        textIndicator3 = (TextView) findViewById(R.id.tv_indicator_3);
        // Hidden by default, so indicators the caller never sets take no space in the layout.
        textIndicator1.setVisibility(GONE);
        textIndicator2.setVisibility(GONE);
        textIndicator3.setVisibility(GONE);
    }

    /**
     * Only replaces the image; the device image's visibility stays as the layout defines it.
     */
    public void setDeviceIndicator(@DrawableRes int drawableId) {
        deviceImage.setImageResource(drawableId);
    }

    public void setTextIndicator1(@DrawableRes int drawableRes, String text) {
        textIndicator1.setVisibility(VISIBLE);
        // Puts the drawable in the top slot at its intrinsic size; a drawableRes of 0 shows the
        // text with no icon.
        textIndicator1.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        textIndicator1.setText(text);
    }

    public void setTextIndicator2(@DrawableRes int drawableRes, String text) {
        textIndicator2.setVisibility(VISIBLE);
        textIndicator2.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        textIndicator2.setText(text);
    }

    public void setTextIndicator3(@DrawableRes int drawableRes, String text) {
        textIndicator3.setVisibility(VISIBLE);
        textIndicator3.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        textIndicator3.setText(text);
    }

    public void setupHeader(@DrawableRes int mainDrawable,
                               String title,
                               String subtitle) {
        mainImage.setImageResource(mainDrawable);
        titleText.setText(title);
        subtitleText.setText(subtitle);
    }

    /**
     * Same as the resource version, but takes a Drawable that is already loaded instead of a
     * resource id.
     */
    public void setupHeader(Drawable mainDrawable,
                             String title,
                             String subtitle) {
        mainImage.setImageDrawable(mainDrawable);
        titleText.setText(title);
        subtitleText.setText(subtitle);
    }
}
