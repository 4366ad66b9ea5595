/*
 * Builds a list row by inflating one layout and keeping references to its parts: a main image,
 * title, subtitle, secondary title, check box, indicator image, trailing image, trailing button
 * and divider. Construction hides every optional part, and callers then reveal the parts they need
 * through addListOptions before filling them with the setters. The size and padding setters
 * rewrite the padding of the same inner containers, so for each container the last of setSize,
 * setSidePadding or addListOptions to run decides its padding. A tap on the trailing button is
 * routed into the row's own click handling.
 */
package com.zenveria.seven.ui.customview.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.ui.customview.common.ListDivider;
import com.zenveria.seven.util.CommonUtils;

public class ListViewItemMain extends FrameLayout {

    /**
     * Inner view that receives the background drawables set by setItemBackground and
     * setBackgroundResourceForClicks.
     */
    public View itemHolder;

    public ImageView image;
    public TextView title;
    public TextView subtitle;
    public TextView additionalTitle;
    public CheckBox checkBox;
    public ImageView indicatorImage;
    public ImageView additionalImage;
    public MaterialButton additionalButton;
    public ListDivider divider;


    public ListViewItemMain(Context context) {
        super(context);
        initViews();
    }

    public ListViewItemMain(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ListViewItemMain(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Only makes parts visible and never hides any, so options from an earlier call stay on, and
     * repeated options are harmless. Passing no options leaves everything hidden but still applies
     * the end padding below.
     */
    public void addListOptions(ListOptions ...listOptions) {
        for (ListOptions listOption : listOptions) {
            switch (listOption) {
                case CHECKABLE:
                    checkBox.setVisibility(VISIBLE);
                    break;
                case IMAGE:
                    image.setVisibility(VISIBLE);
                    break;
                case INDICATOR_IMAGE:
                    indicatorImage.setVisibility(VISIBLE);
                    break;
                case SUBTITLE:
                    subtitle.setVisibility(VISIBLE);
                    break;
                case ADDITIONAL_IMAGE:
                    additionalImage.setVisibility(VISIBLE);
                    break;
                case ADDITIONAL_BUTTON:
                    additionalButton.setVisibility(VISIBLE);
                    break;
                case TITLE:
                    title.setVisibility(VISIBLE);
                    break;
                case ADDITIONAL_TITLE_TEXT:
                    additionalTitle.setVisibility(VISIBLE);
                    break;
            }
        }

        // When the trailing image stays hidden, the additional content holder gets the standard
        // list padding at its end. The check reads visibility at the moment of this call, so
        // revealing the image later does not undo the padding.
        if(additionalImage.getVisibility() == GONE) {
            int endPadding = getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list);
            findViewById(R.id.additional_content_holder).setPadding(0, 0, endPadding, 0);
        }
    }

    /**
     * Each constructor calls this once, and every setter relies on the fields assigned here.
     * Because every part starts hidden, a row shows only what addListOptions, setHasDivider or
     * setIndicatorImageVisibility turn on.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.list_item_main, this);
        itemHolder = findViewById(R.id.item_holder);
        image = findViewById(R.id.image);
        title = findViewById(R.id.title);
        subtitle = findViewById(R.id.subtitle);
        additionalTitle = findViewById(R.id.title_additional);
        checkBox = findViewById(R.id.check);
        indicatorImage = findViewById(R.id.image_indicator);
        additionalImage = findViewById(R.id.additional_image);
        additionalButton = findViewById(R.id.additional_button);
        divider = findViewById(R.id.divider);
        image.setVisibility(GONE);
        title.setVisibility(GONE);
        subtitle.setVisibility(GONE);
        additionalTitle.setVisibility(GONE);
        checkBox.setVisibility(GONE);
        indicatorImage.setVisibility(GONE);
        additionalImage.setVisibility(GONE);
        additionalButton.setVisibility(GONE);
        // Button taps are forwarded to onAdditionalButtonClick rather than handled here.
        additionalButton.setOnClickListener(button -> onAdditionalButtonClick(button));
        divider.setVisibility(View.GONE);
    }


    /**
     * Plays the tap sound, then performClick fires the row's own click listener, so a listener set
     * on the row also handles the trailing button.
     */
    public final void onAdditionalButtonClick(View button) {
        SoundManager.getInstance().playTapSound();
        performClick();
    }


    public TextView getAdditionalTitle() {
        return additionalTitle;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public ImageView getImage() {
        return image;
    }

    public ImageView getIndicatorImage() {
        return indicatorImage;
    }

    public TextView getSubtitle() {
        return subtitle;
    }

    public TextView getTitle() {
        return title;
    }

    public void setAdditionalButtonText(String additionalButtonText) {
        additionalButton.setText(additionalButtonText);
    }

    public void setAdditionalImage(@DrawableRes int resource) {
        additionalImage.setImageResource(resource);
    }

    public void setAdditionalTitle(String additionalTitleText) {
        additionalTitle.setText(additionalTitleText);
    }

    public void setBackgroundResourceForClicks(int resource) {
        itemHolder.setBackgroundResource(resource);
    }

    public void setCheckBoxChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    public void setHasDivider(boolean hasDivider) {
        divider.setVisibility(hasDivider ? View.VISIBLE : View.GONE);
    }

    /**
     * Reduced height is the SMALL size, which has no vertical padding and no vertical margin.
     */
    public void setHasReducedHeight() {
        setSize(Size.SMALL);
    }

    public void setIndicatorImage(@DrawableRes int resource) {
        indicatorImage.setImageResource(resource);
    }

    public void setIndicatorImageVisibility(boolean isVisible) {
        indicatorImage.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setItemBackground(@DrawableRes int resourceId) {
        itemHolder.setBackgroundResource(resourceId);
    }

    public void setMainImage(@DrawableRes int resId) {
        image.setImageResource(resId);
    }

    public void setMainImageDrawable(Drawable resId) {
        image.setImageDrawable(resId);
    }

    /**
     * Replaces the end padding that addListOptions set with the given pixel value. The main
     * container gets the same value as start padding plus a fixed 16dp top and bottom; for
     * example, 24px at density 2 gives padding 24, 32, 0, 32.
     */
    public void setSidePadding(int padding) {
        RelativeLayout container = findViewById(R.id.main_container);
        int verticalPadding = CommonUtils.getPxFromDp(getContext(), 16);
        findViewById(R.id.additional_content_holder).setPadding(0, 0, padding, 0);
        container.setPadding(padding, verticalPadding, 0, verticalPadding);
    }

    /**
     * Rebuilds the main container's vertical margin and padding from zero while keeping the
     * standard list padding at the start and none at the end. SMALL gives zero for both, MEDIUM
     * gives 8dp padding, and LARGE gives 8dp padding plus a 5dp margin above and below. This
     * replaces any padding setSidePadding put on that container, and the cast expects the
     * container to carry FrameLayout params.
     */
    public void setSize(Size size) {
        RelativeLayout container = findViewById(R.id.main_container);
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list);
        int verticalMargin = 0;
        int verticalPadding = 0;

        switch (size) {
            case SMALL:
                break;
            case MEDIUM:
                verticalPadding = CommonUtils.getPxFromDp(getContext(), 8);
                break;
            case LARGE:
                verticalMargin = CommonUtils.getPxFromDp(getContext(), 5);
                verticalPadding = CommonUtils.getPxFromDp(getContext(), 8);
                break;
        }

        containerParams.setMargins(0,verticalMargin,0,verticalMargin);
        container.setLayoutParams(containerParams);
        container.setPadding(horizontalPadding, verticalPadding, 0, verticalPadding);
    }

    public void setSubtitle(String subtitleText) {
        subtitle.setText(subtitleText);
    }

    public void setTitle(String titleText) {
        title.setText(titleText);
    }


    /**
     * Parts that addListOptions can reveal. The divider is not among them and is controlled by
     * setHasDivider.
     */
    public enum ListOptions {
        IMAGE,
        TITLE,
        SUBTITLE,
        ADDITIONAL_TITLE_TEXT,
        CHECKABLE,
        INDICATOR_IMAGE,
        ADDITIONAL_IMAGE,
        ADDITIONAL_BUTTON
    }

    /**
     * Height presets applied by setSize.
     */
    public enum Size {
        SMALL,
        MEDIUM,
        LARGE
    }

}
