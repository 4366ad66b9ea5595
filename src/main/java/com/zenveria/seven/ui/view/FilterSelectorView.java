/*
 * A clickable card that shows an icon above a centred label and serves as a filter option that can
 * be selected. The card keeps its selection in its own field, which is read from XML attributes at
 * construction and drawn by setSelected. When a selected icon is set, setSelected swaps between
 * the two drawables. Otherwise it tints the normal icon white over a selected background and
 * changes the text style. setIconNormal, setIconSelected and setInverted only store values, so
 * call setSelected afterwards to redraw.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

public class FilterSelectorView extends LinearLayout {
    public ImageView iconView;
    public TextView textView;
    public Drawable iconNormal, iconSelected;

    public boolean selected = false;
    public boolean inverted = false;

    public FilterSelectorView(Context context) {
        this(context, null);
    }

    public FilterSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // The icon is a square 64dp on each side, converted to pixels.
        int side = CommonUtils.getPxFromDp(getContext(), 64f);
        int margin = getResources().getDimensionPixelSize(R.dimen.spacing_xs);

        iconView = new ImageView(getContext());
        textView = new TextView(getContext());

        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.card_item_bg);
        // The card's background also shows the pressed and focused states of the icon and the
        // label.
        setAddStatesFromChildren(true);
        setClickable(true);

        addView(iconView);
        addView(textView);

        LayoutParams iconParams = new LayoutParams(side, side);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;

        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER_HORIZONTAL;
        textParams.setMargins(0, margin, 0, 0);

        iconView.setLayoutParams(iconParams);
        textView.setLayoutParams(textParams);
        textView.setTextAlignment(TEXT_ALIGNMENT_CENTER);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterSelectorView);
            // These indexes are positions in R.styleable.FilterSelectorView: 0 is the icon, 1 the
            // selected flag, 2 the text.
            selected = typedArray.getBoolean(1, selected);
            iconNormal = typedArray.getDrawable(0);
            iconView.setImageDrawable(iconNormal);
            textView.setText(typedArray.getString(2));
            typedArray.recycle();
            // A card built without attributes is never drawn here, so its icon and styles stay
            // unset until the caller calls setSelected.
            setSelected(selected);
        }
    }

    public String getText() {
        return textView.getText().toString();
    }

    public boolean isInverted() {
        return inverted;
    }

    /**
     * The answer comes from the stored field, because setSelected below never passes the state to
     * View.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setIconAlpha(float alpha) {
        iconView.setAlpha(alpha);
    }

    public void setIconNormal(Drawable iconNormal) {
        this.iconNormal = iconNormal;
    }

    public void setIconSelected(Drawable iconSelected) {
        this.iconSelected = iconSelected;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;

        // Only the local copy is flipped, so the stored state keeps what the caller passed. For
        // example, when inverted, setSelected(true) draws the normal look but isSelected() still
        // returns true.
        if (isInverted())
            selected = !selected;

        if (iconSelected != null) {
            // In swap mode the icon has no background, so any background left from tint mode is
            // removed.
            iconView.setBackgroundResource(0);

            if (selected)
                iconView.setImageDrawable(iconSelected);
            else
                iconView.setImageDrawable(iconNormal);
        } else {
            iconView.setImageDrawable(iconNormal);

            if (selected) {
                if (iconView.getDrawable() != null) {
                    // SRC_ATOP in white paints every visible pixel of the icon white and keeps its
                    // transparency.
                    iconView.getDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                }
                iconView.setBackgroundResource(R.drawable.exercise_filter_bcg_selected);
                TextViewCompat.setTextAppearance(textView, R.style.TextAppearance_Seven_Body2_Accent);
            } else {
                if (iconView.getDrawable() != null) {
                    iconView.getDrawable().clearColorFilter();
                }
                iconView.setBackgroundResource(R.drawable.exercise_filter_bcg_normal);
                TextViewCompat.setTextAppearance(textView, R.style.TextAppearance_Seven_Body2_Secondary);
            }
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
