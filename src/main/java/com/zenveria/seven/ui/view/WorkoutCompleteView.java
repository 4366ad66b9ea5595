/*
 * Horizontal row built in code, with an icon on the left and a vertical column holding a title, a
 * description and a SevenButton. initViews creates and lays out the children. readAttributes then
 * fills them from XML attributes, so it must run after initViews. The setters let an adapter item
 * set the same values at bind time, and setButtonClickListener forwards clicks to a
 * ButtonClickListener.
 */
package com.zenveria.seven.ui.view;


import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;

public class WorkoutCompleteView extends LinearLayout {

    public ImageView iconView;
    public TextView titleView;
    public TextView descriptionView;
    public SevenButton button;

    public WorkoutCompleteView(Context context) {
        this(context, null);
    }

    public WorkoutCompleteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        // With the one-argument constructor the attributes are null and this step is skipped, so
        // the texts stay empty and the button keeps its default visibility until the setters run.
        if(attrs != null) {
            readAttributes(attrs);
        }
    }


    public final void initViews() {
        setOrientation(HORIZONTAL);
        // Each side's padding is the sum of the list content padding and the basic horizontal
        // padding; top and bottom padding are zero.
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list)
                + getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal);
        setPadding(horizontalPadding, 0, horizontalPadding, 0);

        iconView = new ImageView(getContext());
        titleView = new TextView(getContext());
        descriptionView = new TextView(getContext());
        button = new SevenButton(getContext());

        LinearLayout textContainer = new LinearLayout(getContext());
        textContainer.setOrientation(VERTICAL);
        LayoutParams textContainerLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textContainer.setLayoutParams(textContainerLP);

        addView(iconView);
        addView(textContainer);
        textContainer.addView(titleView);
        textContainer.addView(descriptionView);
        textContainer.addView(button);

        // layout parameters of the child views
        LayoutParams iconLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The icon's end margin is the only gap between the icon and the text column; title and
        // description add their own start margin on top of it.
        iconLP.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.spacing_xs), 0);
        iconView.setLayoutParams(iconLP);

        LayoutParams titleLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Title and description share this start margin, and the button below gets none.
        titleLP.setMargins(getResources().getDimensionPixelSize(R.dimen.button_shadow_side_margin), 0, 0, 0);
        titleView.setLayoutParams(titleLP);
        TextViewCompat.setTextAppearance(titleView, R.style.TextAppearanceBodySemiBold);

        LayoutParams descriptionLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        descriptionLP.setMargins(getResources().getDimensionPixelSize(R.dimen.button_shadow_side_margin),
                getResources().getDimensionPixelSize(R.dimen.clearance_between_subtitle_body), 0, 0);
        descriptionView.setLayoutParams(descriptionLP);
        TextViewCompat.setTextAppearance(descriptionView, R.style.TextAppearanceSubheadSecondary);

        LayoutParams buttonLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonLP.setMargins(0, getResources().getDimensionPixelSize(R.dimen.spacing_s), 0, 0);
        button.setLayoutParams(buttonLP);
        // The button's size and mode are fixed here for every instance and are never read from XML
        // attributes.
        button.setButtonSize(2);
        button.setButtonMode(1);

    }

    public final void readAttributes(@NonNull AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WorkoutCompleteView);
        // Indexes into R.styleable.WorkoutCompleteView are used as raw numbers: 0 button text, 1
        // description, 2 icon, 3 button visibility, 4 title, so any change to that styleable's
        // attributes must be matched here.
        int iconId = a.getResourceId(2, 0);
        String titleText = a.getString(4);
        String descriptionText = a.getString(1);
        boolean buttonVisible = a.getBoolean(3, false);
        String buttonText = a.getString(0);
        // All values are read before recycle, because the TypedArray must not be used once it has
        // been recycled.
        a.recycle();

        // A missing icon attribute yields 0, which leaves the ImageView with no image.
        iconView.setImageResource(iconId);
        titleView.setText(titleText);
        descriptionView.setText(descriptionText);
        // When the attribute is absent, visibility defaults to GONE here, unlike the one-argument
        // constructor, where the button stays visible.
        button.setVisibility(buttonVisible ? VISIBLE : GONE);
        // A null button text leaves the button's current text in place.
        if(buttonText != null) {
            button.setText(buttonText);
        }
    }

    public void setButtonClickListener(ButtonClickListener listener) {
        // The listener is captured by the lambda and checked at click time, so passing null
        // installs a click handler that does nothing.
        button.setOnClickListener(v -> {
            if(listener != null) {
                listener.onButtonClicked();
            }
        });
    }

    public void setButtonText(String text) {
        button.setText(text);
    }

    public void setButtonVisible(boolean visible) {
        button.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDescription(String text) {
        descriptionView.setText(text);
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    public interface ButtonClickListener{
        void onButtonClicked();
    }

}
