/*
 * A configurable list row built from the list_item_main layout; its optional parts all start
 * hidden. Callers reveal parts with addListOptions, fill them through the setters or the public
 * fields and getters, and adjust spacing with setSize or setSidePadding. setSidePadding writes the
 * same containers' padding that addListOptions and setSize write, so whichever of these runs last
 * decides it. A press on the additional button is forwarded to the whole row's click handling.
 */
package com.zenveria.seven.ui.view;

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
import com.zenveria.seven.util.CommonUtils;

public class ListViewItemMain extends FrameLayout {

    public ImageView mainImage;
    public TextView title;
    public TextView subtitle;
    public TextView additionalTitle;
    public CheckBox checkBox;
    public ImageView indicatorImage;
    public ImageView additionalImage;
    public MaterialButton additionalButton;
    public ListDivider divider;

    /**
     * Receives the background from both setItemBackground and setBackgroundResourceForClicks.
     */
    public View itemHolder;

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
     * Hides every optional part right after inflating, so a fresh row shows nothing until
     * addListOptions turns parts on. The divider is shown only through setHasDivider.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.list_item_main, this);

        itemHolder = findViewById(R.id.item_holder);
        mainImage = findViewById(R.id.image);
        title = findViewById(R.id.title);
        subtitle = findViewById(R.id.subtitle);
        additionalTitle = findViewById(R.id.title_additional);
        checkBox = findViewById(R.id.check);
        indicatorImage = findViewById(R.id.image_indicator);
        additionalImage = findViewById(R.id.additional_image);
        additionalButton = findViewById(R.id.additional_button);
        divider = findViewById(R.id.divider);

        mainImage.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        subtitle.setVisibility(View.GONE);
        additionalTitle.setVisibility(View.GONE);
        checkBox.setVisibility(View.GONE);
        indicatorImage.setVisibility(View.GONE);
        additionalImage.setVisibility(View.GONE);
        additionalButton.setVisibility(View.GONE);
        additionalButton.setOnClickListener(this::onItemClicked);
        divider.setVisibility(View.GONE);
    }

    /**
     * Plays the tap sound, then forwards the press to the row through performClick, so the button
     * triggers whatever click listener is set on the row itself.
     */
    private void onItemClicked(View view) {
        SoundManager.getInstance().playTapSound();
        performClick();
    }

    /**
     * Only ever turns parts on, so options accumulate across calls. Duplicates, or an empty
     * argument list, change no visibility; only the padding step below runs.
     */
    public void addListOptions(ListOptions... options) {
        for(ListOptions option : options) {
            switch (option) {
                case IMAGE:
                    mainImage.setVisibility(View.VISIBLE);
                    break;
                case TITLE:
                    title.setVisibility(View.VISIBLE);
                    break;
                case SUBTITLE:
                    subtitle.setVisibility(View.VISIBLE);
                    break;
                case ADDITIONAL_TITLE_TEXT:
                    additionalTitle.setVisibility(View.VISIBLE);
                    break;
                case CHECKABLE:
                    checkBox.setVisibility(View.VISIBLE);
                    break;
                case INDICATOR_IMAGE:
                    indicatorImage.setVisibility(View.VISIBLE);
                    break;
                case ADDITIONAL_IMAGE:
                    additionalImage.setVisibility(View.VISIBLE);
                    break;
                case ADDITIONAL_BUTTON:
                    additionalButton.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // While no additional image is visible, the end content holder gets right padding of
        // basic_content_padding_list so its content is not flush with the edge. Padding applied by
        // an earlier call stays even if the image is revealed later.
        if (additionalImage.getVisibility() == View.GONE) {
            int sidePadding = getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list);
            View holder = findViewById(R.id.additional_content_holder);
            holder.setPadding(0, 0, sidePadding, 0);
        }
    }

    public TextView getAdditionalTitle() {
        return additionalTitle;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public ImageView getImage() {
        return mainImage;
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

    public void setAdditionalButtonText(String text) {
        additionalButton.setText(text);
    }

    public void setAdditionalImage(@DrawableRes int drawable) {
        additionalImage.setImageResource(drawable);
    }

    public void setAdditionalTitle(String title) {
        additionalTitle.setText(title);
    }

    public void setBackgroundResourceForClicks(int backgroundResource) {
        itemHolder.setBackgroundResource(backgroundResource);
    }

    public void setCheckBoxChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    public void setHasDivider(boolean hasDivider) {
        divider.setVisibility(hasDivider ? View.VISIBLE : View.GONE);
    }

    /**
     * Same as setSize(Size.SMALL): zero vertical margin and zero vertical padding on the main
     * container.
     */
    public void setHasReducedHeight() {
        setSize(Size.SMALL);
    }

    public void setIndicatorImage(@DrawableRes int drawable) {
        indicatorImage.setImageResource(drawable);
    }

    /**
     * Uses GONE rather than INVISIBLE, so hiding the indicator also frees its space.
     */
    public void setIndicatorImageVisibility(boolean isVisible) {
        indicatorImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setItemBackground(@DrawableRes int backgroundRes) {
        itemHolder.setBackgroundResource(backgroundRes);
    }

    public void setMainImage(@DrawableRes int drawable) {
        mainImage.setImageResource(drawable);
    }

    public void setMainImageDrawable(Drawable drawable) {
        mainImage.setImageDrawable(drawable);
    }

    /**
     * Sets the main container's left padding and the content holder's right padding to the same
     * value, with a fixed 16 dp top and bottom, replacing padding from setSize or addListOptions.
     * For example, padding 24 px gives the main container (24, 16dp, 0, 16dp) and the content
     * holder (0, 0, 24, 0).
     */
    public void setSidePadding(int padding) {
        RelativeLayout holder = findViewById(R.id.main_container);
        int verticalPadding = CommonUtils.getPxFromDp(getContext(), 16.0F);
        View contentHolder = findViewById(R.id.additional_content_holder);
        contentHolder.setPadding(0, 0, padding, 0);
        holder.setPadding(padding, verticalPadding, 0, verticalPadding);
    }

    /**
     * The cast requires main_container's layout params to be FrameLayout.LayoutParams; otherwise
     * it throws ClassCastException.
     */
    public void setSize(Size size) {
        RelativeLayout holder = findViewById(R.id.main_container);
        LayoutParams params = (LayoutParams) holder.getLayoutParams();

        int sidePadding = getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list);
        int verticalPadding;
        int verticalMargin;
        // SMALL gives 0 margin and 0 padding, MEDIUM gives 0 margin and 8 dp padding, and LARGE
        // gives 5 dp margin and 8 dp padding, all top and bottom. The default label shares SMALL's
        // branch.
        switch (size) {
            default:
            case SMALL:
                verticalMargin = 0;
                verticalPadding = 0;
                break;
            case LARGE:
                verticalMargin = CommonUtils.getPxFromDp(getContext(), 5.0F);
                verticalPadding = CommonUtils.getPxFromDp(getContext(), 8.0F);
                break;
            case MEDIUM:
                verticalMargin = 0;
                verticalPadding = CommonUtils.getPxFromDp(getContext(), 8.0F);
                break;

        }
        // Reassigning the params through setLayoutParams is what makes the changed margins take
        // effect.
        params.setMargins(0, verticalMargin, 0, verticalMargin);
        holder.setLayoutParams(params);
        // Left padding is always basic_content_padding_list and right padding is always 0,
        // whatever the size.
        holder.setPadding(sidePadding, verticalPadding, 0, verticalPadding);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle.setText(subtitle);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public enum ListOptions {
        IMAGE,
        TITLE,
        SUBTITLE,
        ADDITIONAL_TITLE_TEXT,
        CHECKABLE,
        INDICATOR_IMAGE,
        ADDITIONAL_IMAGE,
        ADDITIONAL_BUTTON,
    }

    public enum Size {
        SMALL,
        MEDIUM,
        LARGE
    }
}
