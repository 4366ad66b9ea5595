/*
 * Card-style FrameLayout that inflates view_simple_card_holder into itself and exposes the
 * inflated children as public fields. Both constructors run initViews, so every setter can rely on
 * the fields being bound. The icon, title and description setters make their view visible before
 * filling it.
 */
package com.zenveria.seven.ui.customview.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;

public class SimpleCardHolderView extends FrameLayout {

    public ImageView backgroundHolder, cardIcon;
    public TextView titleView, descriptionView;
    public RelativeLayout cardContainer;

    public SimpleCardHolderView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleCardHolderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Final because the constructor calls it. The card_item_bg background goes on this view, not
     * on the inflated container.
     */
    public final void initViews(){
        View.inflate(getContext(), R.layout.view_simple_card_holder, this);
        cardContainer   = findViewById(R.id.card_container);
        backgroundHolder = findViewById(R.id.background_holder);
        cardIcon        = findViewById(R.id.card_icon);
        titleView       = findViewById(R.id.title);
        descriptionView = findViewById(R.id.description);

        setBackgroundResource(R.drawable.card_item_bg);

    }

    public void setCardHeight(int heightInPx){
        // Replaces the container's layout params with new FrameLayout params, dropping any margins
        // or gravity set in the layout file.
        cardContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightInPx));
    }

    public void setFullWidth(int heightInPx){
        // Gives the background image full width at the given height. The new RelativeLayout params
        // drop any rules it had.
        backgroundHolder.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightInPx));
    }

    public void centreImage(){
        // Edits the existing params in place, so other RelativeLayout rules stay. The cast
        // requires cardIcon to sit in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardIcon.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        cardIcon.setLayoutParams(layoutParams);
    }

    public void setCardBackground(@DrawableRes int resource){
        backgroundHolder.setImageResource(resource);
    }

    public void setCardIcon(@DrawableRes int resource){
        setCardIcon(ContextCompat.getDrawable(getContext(), resource));
    }

    public void setCardContainerPadding(int horizontallyPx, int verticallyPx){
        // Pads cardIcon symmetrically: (8, 4) gives 8 px left and right and 4 px top and bottom.
        cardIcon.setPadding(horizontallyPx, verticallyPx, horizontallyPx, verticallyPx);
    }

    public void setCardIcon(Drawable drawable){
        cardIcon.setVisibility(VISIBLE);
        cardIcon.setImageDrawable(drawable);
    }

    public void setTitle(@StringRes int resource){
        setTitle(getContext().getString(resource));
    }
    public void setTitle(String title){
        titleView.setVisibility(VISIBLE);
        // Setting a title clears all padding on the description view, including any set earlier.
        descriptionView.setPadding(0,0,0,0);
        titleView.setText(title);
    }


    public void setDescription(@StringRes int resource){
        setDescription(getContext().getString(resource));
    }

    public void setDescription(String description){
        descriptionView.setVisibility(VISIBLE);
        descriptionView.setText(description);
    }

    public void setTitleAppearance(@StyleRes int style){
        TextViewCompat.setTextAppearance(titleView, style);
    }
}
