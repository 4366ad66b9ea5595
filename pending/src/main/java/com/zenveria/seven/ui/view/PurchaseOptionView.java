/*
 * Shows one purchase choice as a card with a title, subtitle and an offer badge, inflated from a
 * layout. The setters map plain values to visuals: a bold style, the badge visibility, a selection
 * frame and a "save" percentage.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class PurchaseOptionView extends FrameLayout {

    public TextView titleText;
    public TextView subtitleText;
    public TextView offerText;
    public MaterialCardView card;
    public ViewGroup contentHolder;

    public PurchaseOptionView(@NonNull Context context) {
        this(context, null);
    }

    public PurchaseOptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    /**
     * Child clipping is turned off so the raised offer badge can draw outside its own bounds. The
     * elevation given to offerText comes from CommonUtils.getPxFromDp for 3.
     */
    public final void setupViews() {
        setClipChildren(false);
        inflate(getContext(), R.layout.view_purchase_option, this);
        card = findViewById(R.id.card_base);
        contentHolder = findViewById(R.id.contentHolder);
        titleText = findViewById(R.id.title_text);
        subtitleText = findViewById(R.id.subtitle_text);
        offerText = findViewById(R.id.offer_text);

        ViewCompat.setElevation(offerText, CommonUtils.getPxFromDp(getContext(), 3));
    }

    public void setBoldTitle(boolean boldTitle) {
        @StyleRes int styleRes = boldTitle ? R.style.TextAppearance_Seven_Subtitle1_Medium
                : R.style.TextAppearance_Seven_Subtitle1;
        TextViewCompat.setTextAppearance(titleText, styleRes);
    }

    public void setIsBestOption(boolean isBest) {
        offerText.setVisibility(isBest ? VISIBLE : GONE);
    }

    public void setIsSelected(boolean isSelected) {
        // A resource id of 0 removes the selection frame.
        contentHolder.setBackgroundResource(isSelected ? R.drawable.choice_card_selected_frame : 0);
    }

    /**
     * saveAmount must not be null because it is unboxed. intValue truncates, so 33.9 is shown as
     * 33.
     */
    public void setSaveText(Double saveAmount) {
        offerText.setText(getResources().getString(R.string.save_percent, saveAmount.intValue()));
    }

    public void setSubtitleText(String subtitle) {
        subtitleText.setText(subtitle);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

}
