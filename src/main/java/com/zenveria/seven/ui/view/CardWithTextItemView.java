/*
 * Maps the card's image onto the holder's card icon and can add the standard start padding.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.zenveria.seven.R;

/**
 * Card with an image and a title and description beside it.
 */
public class CardWithTextItemView extends SimpleCardHolderView {

    public CardWithTextItemView(Context context) {
        super(context);
    }

    public void setImage(@DrawableRes int resId) {
        setCardIcon(resId);
    }

    public void addPaddingStartRegular() {
        // Only the start padding changes; the other three keep their values. Start is the right
        // side in right-to-left layouts.
        setPaddingRelative(getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal), getPaddingTop(),
                getPaddingEnd(), getPaddingBottom());
    }
}
