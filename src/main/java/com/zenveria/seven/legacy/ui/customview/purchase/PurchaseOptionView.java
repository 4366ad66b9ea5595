/*
 * A selectable purchase option card: the constructor inflates a layout into this frame and keeps
 * references to the card, its content holder and three text views. Setters change the title text
 * and weight, the subtitle, whether the offer badge shows and its savings text, the selected frame
 * and the click listener, which goes on the card rather than on this view.
 */
package com.zenveria.seven.legacy.ui.customview.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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

  public final ViewGroup contentHolder;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView offerText;
  public final MaterialCardView cardView;

  public PurchaseOptionView(@NonNull final Context context) {
    this(context, null);
  }

  public PurchaseOptionView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
    super(context, attrs);
    // With clipping off, children such as the elevated offer label may draw past their parent's
    // bounds, shadow included.
    setClipChildren(false);
    View.inflate(getContext(), R.layout.view_purchase_option, this);
    cardView = (MaterialCardView) findViewById(R.id.card_base);
    contentHolder = (ViewGroup) findViewById(R.id.contentHolder);
    titleText = (TextView) findViewById(R.id.title_text);
    subtitleText = (TextView) findViewById(R.id.subtitle_text);
    offerText = (TextView) findViewById(R.id.offer_text);
    // Elevation takes pixels, so 3 dp is converted with CommonUtils.getPxFromDp first.
    ViewCompat.setElevation(offerText, CommonUtils.getPxFromDp(getContext(), 3f));
  }

  public void setBoldTitle(boolean isBold) {
    @StyleRes int textAppearance;
    if (isBold) {
      textAppearance = R.style.TextAppearance_Seven_Subtitle1_Medium;
    } else {
      textAppearance = R.style.TextAppearance_Seven_Subtitle1;
    }
    TextViewCompat.setTextAppearance(titleText, textAppearance);
  }

  public void setIsBestOption(boolean isBestOption) {
    // GONE rather than INVISIBLE so the hidden badge takes no layout space.
    final int visibility = isBestOption ? VISIBLE : GONE;
    offerText.setVisibility(visibility);
  }

  public void setOnOptionClick(final OnClickListener listener) {
    cardView.setOnClickListener(listener);
  }

  public void setOptionSelected(final boolean isSelected) {
    // Resource id 0 removes the background, so deselecting clears the selected frame.
    final int background = isSelected ? R.drawable.choice_card_selected_frame : 0;
    contentHolder.setBackgroundResource(background);
  }

  public void setSaveText(final Double percent) {
    final String saveText =
        getResources().getString(R.string.save_percent, percent.intValue());
    offerText.setText(saveText);
  }

  public void setSubtitleText(final String text) {
    subtitleText.setText(text);
  }

  public void setTitleText(final String text) {
    titleText.setText(text);
  }


}
