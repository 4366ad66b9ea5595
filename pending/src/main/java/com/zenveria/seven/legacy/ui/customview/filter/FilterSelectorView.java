/*
 * Builds a vertical, clickable card that holds a 64dp icon centered above a centered label, and
 * paints it as selected or unselected. The constructor creates both children in code and reads the
 * optional isSelected, icon and text XML attributes. It then calls setSelected so the first look
 * matches the attribute. setSelected is the one place that applies visuals: it combines the stored
 * selection with the inverted flag, then either swaps between two icons or, when no selected icon
 * is set, tints the normal icon and swaps backgrounds and text styles. The icon and inverted
 * setters only store values, so their effect appears on the next setSelected call.
 */
package com.zenveria.seven.legacy.ui.customview.filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

/**
 * Selectable filter item showing an icon above a label.
 */
public class FilterSelectorView extends LinearLayout {

    public final ImageView iconView;
    public final TextView textView;

    public Drawable iconNormal;
    public Drawable iconSelected;

    /**
     * Logical selection as last passed to setSelected; isSelected returns this value, not the
     * inverted visual state.
     */
    public boolean selected = false;
    /**
     * When true, setSelected shows the opposite look of the stored selection.
     */
    public boolean inverted = false;

    public FilterSelectorView(Context context) {
        this(context, null);
    }

    public FilterSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int px64 = CommonUtils.getPxFromDp(getContext(), 64);
        iconView = new ImageView(getContext());
        textView = new TextView(getContext());

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.card_item_bg);
        // Makes the card's drawable state include its children's pressed and focused states, so
        // the card background reacts along with them.
        setAddStatesFromChildren(true);
        setClickable(true);

        addView(iconView);
        addView(textView);

        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(px64, px64);
        iconLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        textLayoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.spacing_xs), 0, 0);

        iconView.setLayoutParams(iconLayoutParams);
        textView.setLayoutParams(textLayoutParams);

        textView.setTextAlignment(TEXT_ALIGNMENT_CENTER);

        // Without attributes, selected stays false and setSelected is not called here, so no icon,
        // background or text style is applied until a caller invokes setSelected.
        if(attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FilterSelectorView);

            selected = attributes.getBoolean(R.styleable.FilterSelectorView_isSelected, selected);

            iconNormal = attributes.getDrawable(R.styleable.FilterSelectorView_icon);
            iconView.setImageDrawable(iconNormal);
            textView.setText(attributes.getString(R.styleable.FilterSelectorView_text));

            attributes.recycle();

            // Runs after iconNormal is loaded because setSelected reads it; iconSelected is still
            // null at this point, so the tint-and-background branch is taken.
            setSelected(selected);
        }
    }

    public String getText(){ return textView.getText().toString(); }

    public boolean isInverted() { return inverted; }

    @Override
    public boolean isSelected(){ return selected; }

    public void setIconAlpha(float alpha){
        iconView.setAlpha(alpha);
    }

    public void setIconNormal(Drawable drawable){ iconNormal = drawable; }

    public void setIconSelected(Drawable drawable){ iconSelected = drawable; }

    public void setInverted(boolean inverted){ this.inverted = inverted; }

    @Override
    public void setSelected(boolean select) {
        this.selected = select;
        // The visual state is selection XOR inverted: selected true with inverted true shows the
        // unselected look, and selected false with inverted true shows the selected look.
        select ^= isInverted();

        // With a dedicated selected icon, only the drawable is swapped and the icon background is
        // cleared; the text appearance is left as it was.
        if (iconSelected != null) {
            iconView.setBackgroundResource(0);
            if(select){
                iconView.setImageDrawable(iconSelected);
            } else {
                iconView.setImageDrawable(iconNormal);
            }
        } else {
            iconView.setImageDrawable(iconNormal);
            if (select) {
                if (iconView.getDrawable() != null) {
                    // The white SRC_ATOP filter is set on the drawable object itself, which is why
                    // the unselected branch clears it from that same drawable.
                    iconView.getDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
                }
                iconView.setBackgroundResource(R.drawable.exercise_filter_bcg_selected);
                TextViewCompat.setTextAppearance(textView, R.style.TextAppearance_Seven_Body2_Accent);
            } else {
                if(iconView.getDrawable() != null) {
                    iconView.getDrawable().clearColorFilter();
                }
                iconView.setBackgroundResource(R.drawable.exercise_filter_bcg_normal);
                TextViewCompat.setTextAppearance(textView, R.style.TextAppearance_Seven_Body2_Secondary);
            }
        }
    }

    public void setText(String text) { textView.setText(text); }
}
