/*
 * Shows a plain list row with a main text and an end text, inflated from a layout and filled in
 * through setTexts.
 */
package com.zenveria.seven.ui.customview.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

public class ListItemRegular extends FrameLayout {

    public TextView mainText;
    public TextView endText;

    public ListItemRegular(@NonNull Context context) {
        this(context, null);
    }

    public ListItemRegular(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.list_item_regular, this);
        mainText = findViewById(R.id.text_main);
        endText = findViewById(R.id.text_end);

    }

    /**
     * Both texts are replaced on every call, and both strings are marked non-null.
     */
    public void setTexts(@NonNull String mainTextValue, @NonNull String endTextValue) {
        mainText.setText(mainTextValue);
        endText.setText(endTextValue);

    }

}
