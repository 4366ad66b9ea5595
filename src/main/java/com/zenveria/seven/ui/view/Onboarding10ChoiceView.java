/*
 * A selectable tile made of an image, a label and a checkmark. Its selected state lives in its own
 * field and is shown by swapping the holder background and toggling the checkmark. Both
 * constructors inflate the layout and look up the child views, so the setters can be called right
 * after construction.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenveria.seven.R;

public class Onboarding10ChoiceView extends FrameLayout {

    public ImageView imageView;
    public ImageView checkmarkView;
    public TextView textView;
    /**
     * Backing field for isSelected; setSelected writes it and the framework's own selected state
     * is not used.
     */
    public boolean selected;
    public RelativeLayout holderLayout;

    public Onboarding10ChoiceView(Context context) {
        this(context, null);
    }

    public Onboarding10ChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_onboarding_10_choice, this);

        holderLayout = findViewById(R.id.holder);
        imageView = findViewById(R.id.image);
        textView = findViewById(R.id.text);
        checkmarkView = findViewById(R.id.checkmark);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * This override does not call super, so View's own selected flag stays unchanged and
     * isSelected reports this class's field instead.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            holderLayout.setBackgroundResource(R.drawable.onboarding_selection_box_bg_selected);
        } else {
            holderLayout.setBackgroundResource(R.drawable.onboarding_selection_box_bg);
        }
        this.selected = selected;
		// INVISIBLE rather than GONE keeps the checkmark's space reserved, so the tile's layout
		// does not shift when selection changes.
		checkmarkView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
