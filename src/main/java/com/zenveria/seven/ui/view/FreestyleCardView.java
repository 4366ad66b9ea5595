/*
 * A frame layout that fills itself with a card layout when built and exposes one text view, which
 * callers show or hide through a boolean.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

public class FreestyleCardView extends FrameLayout {
    public TextView freeText;

    public FreestyleCardView(@NonNull Context context) {
        // Passing null attributes routes through the two-argument constructor, so both
        // constructors inflate the layout.
        this(context, null);
    }

    public FreestyleCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        // Inflating with this view as the root attaches the layout as children, so the lookup
        // below can find the text view.
        inflate(getContext(), R.layout.view_freestyle_card, this);
        freeText = findViewById(R.id.free_text);
    }

    public void showFreeCard(boolean show) {
        // GONE frees the text view's space, so the card collapses when hidden.
        freeText.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
