/*
 * Configurable list row that inflates a fixed layout and hides every optional part at first;
 * callers turn parts on with addListOptions and then fill them through the setters or getters. The
 * text and image setters never change visibility, so content set on a part that was not added
 * stays hidden. Only the indicator and the divider also have their own visibility setters. setSize
 * and setSidePadding rewrite the main container's margins and padding, and the later call
 * overrides the earlier one.
 */
package com.zenveria.seven.legacy.ui.customview.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

import unnamed.ClickDispatcher2;

public class ListViewItemMain extends FrameLayout {

    /**
     * Takes the background set by setItemBackground and setBackgroundResourceForClicks.
     */
    public View itemHolder;
    public ListDivider divider;
    public ImageView imageView;
    public ImageView indicatorImageView;
    public ImageView additionalImageView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView additionalTitleView;
    public CheckBox checkBox;
    public MaterialButton additionalButton;

    /**
     * Same value as View.VISIBLE; GONE used below is the one inherited from View.
     */
    public static final int VISIBLE = View.VISIBLE;
    
    /**
     * Each value makes exactly one child visible in addListOptions.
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

    public enum Size {
        SMALL,
        MEDIUM,
        LARGE
    }
    
    public ListViewItemMain(Context context) {
        super(context);
        initViews();
    }

    public ListViewItemMain(Context context, AttributeSet attrs){
        super(context, attrs);
        initViews();
    }

    public ListViewItemMain(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initViews();
    }

    public final void initViews(){
        inflate(getContext(), R.layout.list_item_main, this);
        itemHolder = findViewById(R.id.item_holder);
        imageView = findViewById(R.id.image);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        additionalTitleView = findViewById(R.id.title_additional);
        checkBox = findViewById(R.id.check);
        indicatorImageView = findViewById(R.id.image_indicator);
        additionalImageView = findViewById(R.id.additional_image);
        additionalButton = findViewById(R.id.additional_button);
        divider = findViewById(R.id.divider);

        // Hidden until requested, so a new row shows nothing until options are added.
        imageView.setVisibility(GONE);
        titleView.setVisibility(GONE);
        subtitleView.setVisibility(GONE);
        additionalTitleView.setVisibility(GONE);
        checkBox.setVisibility(GONE);
        indicatorImageView.setVisibility(GONE);
        additionalImageView.setVisibility(GONE);
        additionalButton.setVisibility(GONE);

        // Clicks on the extra button go to ClickDispatcher2, built with this row and the code 24.
        additionalButton.setOnClickListener(new ClickDispatcher2(this, (byte) 24));

        divider.setVisibility(GONE);
    }
    
    /**
     * Options only turn parts on; repeating an option does nothing more, and none of them hides a
     * part.
     */
    public void addListOptions(ListOptions... listOptionsArray) {
        for (ListOptions listOptions : listOptionsArray) {
            switch (listOptions) {
                case IMAGE:
                    imageView.setVisibility(VISIBLE);
                    break;
                case TITLE:
                    titleView.setVisibility(VISIBLE);
                    break;
                case SUBTITLE:
                    subtitleView.setVisibility(VISIBLE);
                    break;
                case ADDITIONAL_TITLE_TEXT:
                    additionalTitleView.setVisibility(VISIBLE);
                    break;
                case CHECKABLE:
                    checkBox.setVisibility(VISIBLE);
                    break;
                case INDICATOR_IMAGE:
                    indicatorImageView.setVisibility(VISIBLE);
                    break;
                case ADDITIONAL_IMAGE:
                    additionalImageView.setVisibility(VISIBLE);
                    break;
                case ADDITIONAL_BUTTON:
                    additionalButton.setVisibility(VISIBLE);
                    break;
            }
        }

        // When the extra image is still hidden after the options are applied, the extra content
        // holder gets end padding instead; this method sets that padding but never clears it.
        if (additionalImageView.getVisibility() == GONE) {
            findViewById(R.id.additional_content_holder).setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list), 0);
        }
    }

    public TextView getAdditionalTitle() {
        return additionalTitleView;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public ImageView getImage() {
        return imageView;
    }

    public ImageView getIndicatorImage() {
        return indicatorImageView;
    }

    public TextView getSubtitle() {
        return subtitleView;
    }

    public TextView getTitle() {
        return titleView;
    }

    /**
     * None of the setters below changes visibility; the matching option must be added for their
     * content to show.
     */
    public void setAdditionalButtonText(String additionalButtonText) {
        additionalButton.setText(additionalButtonText);
    }

    public void setAdditionalImage(@DrawableRes int additionalImageResId) {
        additionalImageView.setImageResource(additionalImageResId);
    }

    public void setAdditionalTitle(String additionalTitle) {
        additionalTitleView.setText(additionalTitle);
    }

    public void setBackgroundResourceForClicks(@DrawableRes int backgroundResourceDrawable) {
        itemHolder.setBackgroundResource(backgroundResourceDrawable);
    }

    public void setCheckBoxChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    /**
     * The divider starts hidden in initViews, so it only shows after this is called with true.
     */
    public void setHasDivider(boolean hasDivider) {
        divider.setVisibility(hasDivider ? VISIBLE : GONE);
    }

    /**
     * Same as setSize(Size.SMALL): no vertical margin or padding.
     */
    public void setHasReducedHeight() {
        setSize(Size.SMALL);
    }

    public void setIndicatorImage(@DrawableRes int indicatorImageResId) {
        indicatorImageView.setImageResource(indicatorImageResId);
    }

    public void setIndicatorImageVisibility(boolean indicatorImageOnVisible) {
        indicatorImageView.setVisibility(indicatorImageOnVisible ? VISIBLE : GONE);
    }

    public void setItemBackground(@DrawableRes int backgroundResDrawable) {
        itemHolder.setBackgroundResource(backgroundResDrawable);
    }

    public void setMainImage(@DrawableRes int imageResId) {
        imageView.setImageResource(imageResId);
    }
    public void setMainImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * This overwrites the container's whole padding with 16dp top and bottom and no end padding,
     * so a later setSize replaces it and the reverse holds too.
     */
    public void setSidePadding(int sidePadding) {
        RelativeLayout mainContainer = findViewById(R.id.main_container);
        int topBottomPadding = CommonUtils.getPxFromDp(getContext(), 16f);
        findViewById(R.id.additional_content_holder).setPadding(0, 0, sidePadding, 0);
        mainContainer.setPadding(sidePadding, topBottomPadding, 0, topBottomPadding);
    }

    /**
     * @param size SMALL, MEDIUM or LARGE
     */
    public void setSize(Size size) {
        RelativeLayout mainContainer = findViewById(R.id.main_container);

        // The cast needs the main container's layout params to be FrameLayout params; any other
        // type throws ClassCastException.
        ViewGroup.MarginLayoutParams mainContainerLayoutParams = (FrameLayout.LayoutParams) mainContainer.getLayoutParams();
        int topBottomMargin = 0;
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list);
        int topBottomPadding = 0;

        // For example with LARGE at density 2 the container gets 10px margins and 16px padding
        // above and below; SMALL leaves both at 0, and the start padding is
        // basic_content_padding_list for every size.
        switch (size) {
            case SMALL:
                // this is the default, smallest size
                break;
            case MEDIUM:
                topBottomPadding = CommonUtils.getPxFromDp(getContext(), 8f);
                break;
            case LARGE:
                topBottomMargin = CommonUtils.getPxFromDp(getContext(), 5f);
                topBottomPadding = CommonUtils.getPxFromDp(getContext(), 8f);
                break;
        }
        mainContainerLayoutParams.setMargins(0, topBottomMargin, 0, topBottomMargin);
        mainContainer.setLayoutParams(mainContainerLayoutParams);
        mainContainer.setPadding(horizontalPadding, topBottomPadding, 0, topBottomPadding);
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
