/*
 * Material card holding an image and a text label, inflated into the card, where selection shows
 * as a frame drawable on the inner layout. init styles the card (elevation, radius, compat
 * padding, transparent ripple) and caches the inner views, and the setters forward sizes, padding
 * and content to them. setText breaks most labels onto two lines after the first word.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

public class ChoiceCardView extends MaterialCardView {
    public ImageView choiceImageView;
    public LinearLayout choiceLayout;
    public TextView choiceTextView;
    /**
     * Backs the overridden isSelected and setSelected; setSelected does not call super, so View's
     * own selected state is left unchanged.
     */
    public boolean selected;

    public ChoiceCardView(@NonNull Context context) {
        this(context, null);
    }

    public ChoiceCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        this.setCardElevation(getResources().getDimensionPixelSize(R.dimen.workout_tab_card_elevation));
        this.setClipToPadding(true);
        this.setUseCompatPadding(true);
        this.setRadius(getResources().getDimensionPixelSize(R.dimen.cardview_corner_radius));
        this.setRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));

        // With attachToRoot true, inflate returns this card, so the lookup searches the newly
        // added children.
        this.choiceLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_onboarding_14_choice_card, this, true).findViewById(R.id.choice_layout);
        this.choiceImageView = choiceLayout.findViewById(R.id.choice_image_view);
        this.choiceTextView = choiceLayout.findViewById(R.id.choice_text_view);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setImageDrawable(Drawable drawable) {
        choiceImageView.setImageDrawable(drawable);
    }

    public void setImagePadding(int left, int top, int right, int bottom) {
        choiceImageView.setPadding(left, top, right, bottom);
    }

    /**
     * Edits the existing layout params in place, so the image must already have params;
     * requestLayout makes the new size take effect.
     */
    public void setImageDimensions(int width, int height) {
        choiceImageView.getLayoutParams().width = width;
        choiceImageView.getLayoutParams().height = height;
        choiceImageView.requestLayout();
    }

    public void setTextLines(int lines) {
        choiceTextView.setLines(lines);
    }

    public void setTextPadding(int left, int top, int right, int bottom) {
        choiceTextView.setPadding(left, top, right, bottom);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        // A resource id of 0 removes the frame background.
        this.choiceLayout.setBackgroundResource(selected ? R.drawable.choice_card_selected_frame: 0);
    }

    /**
     * text must be non-null. "Build Muscle" becomes "Build \nMuscle" (the space stays before the
     * break), while text whose first word is exactly "Get" or "Lose" is left on one line;
     * single-word text has no space to replace and is unchanged.
     */
    public void setText(String text) {
        String newString = text;
        String[] sArr = text.split(" ");

        if (sArr[0] != null && !sArr[0].equals("Get") && !sArr[0].equals("Lose")) {
            newString = newString.replaceFirst(" ", " \n");
        }

        choiceTextView.setText(newString);
    }
}
