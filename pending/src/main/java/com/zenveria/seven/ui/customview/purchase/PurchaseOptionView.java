/*
 * Builds one selectable purchase choice from an inflated card layout with a title, a subtitle and
 * an offer badge. Callers drive its look through setters: title weight, badge visibility, a
 * selected frame around the content, and a "save" percentage shown in the badge.
 */
package com.zenveria.seven.ui.customview.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class PurchaseOptionView extends FrameLayout {
    public MaterialCardView card;
    public TextView titleText;
    public TextView subtitleText;
    public TextView offerText;
    public ViewGroup contentHolder;

    public PurchaseOptionView(@NonNull Context context) {
        this(context, null);
    }

    public PurchaseOptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        // Lets children such as the elevated offer badge draw outside this frame's bounds instead
        // of being clipped.
        setClipChildren(false);
        inflate(getContext(), R.layout.view_purchase_option, this);

        card = findViewById(R.id.card_base);
        contentHolder = findViewById(R.id.contentHolder);
        titleText = findViewById(R.id.title_text);
        subtitleText = findViewById(R.id.subtitle_text);
        offerText = findViewById(R.id.offer_text);
        // Converts 3 dp to pixels for the badge elevation, so it sits above the card at any screen
        // density.
        ViewCompat.setElevation(offerText, CommonUtils.getPxFromDp(getContext(), 3.0F));
    }

    public void setBoldTitle(boolean bold) {
        TextViewCompat.setTextAppearance(titleText, bold ? R.style.TextAppearance_Seven_Subtitle1_Medium
                : R.style.TextAppearance_Seven_Subtitle1);
    }

    public void setIsBestOption(boolean isBest) {
        offerText.setVisibility(isBest ? VISIBLE : GONE);
    }

    public void setIsSelected(boolean isSelected) {
        // Resource 0 removes the background, so deselecting clears the selected frame.
        contentHolder.setBackgroundResource(isSelected ? R.drawable.choice_card_selected_frame : 0);
    }

    public void setSaveText(Double value) {
        // Truncates to a whole percentage, so 24.9 is shown as 24; a null value throws when it is
        // unboxed.
        offerText.setText(getResources().getString(R.string.save_percent, value.intValue()));
    }

    public void setSubtitleText(String text) {
        subtitleText.setText(text);
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }
}
