/*
 * Builds in code a vertical pair of full-width texts: a 20sp title over a 14sp description. The
 * two text views are public fields, so callers can style them directly as well as through the
 * setters.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A header of a title above a description. The alignment is a View.TEXT_ALIGNMENT_* value and
 * applies to both texts.
 */
public class TitleSubtitleHeaderView extends LinearLayout {

    public TextView titleView;
    public TextView descriptionView;

    public TitleSubtitleHeaderView(@NonNull Context context) {
        // Passes no attributes, so both constructors build the same two texts.
        this(context, null);
    }

    public TitleSubtitleHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        titleView = new TextView(context);
        // The sizes are in sp, so they follow the user's font scale setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // MATCH_PARENT gives each text the full header width, which setAlignment needs: a text
        // view that only wraps its content has no spare room to align within.
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        descriptionView = new TextView(context);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(descriptionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public void setAlignment(int alignment) {
        titleView.setTextAlignment(alignment);
        descriptionView.setTextAlignment(alignment);
    }
}
