/*
 * A fixed two-text list row inflated from list_item_regular, with its start and end texts exposed
 * as fields and filled together by setTexts.
 */
package com.zenveria.seven.ui.view;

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

    /**
     * Both constructors run this, so the text fields are set before setTexts can be called.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.list_item_regular, this);

        mainText = findViewById(R.id.text_main);
        endText = findViewById(R.id.text_end);
    }

    public void setTexts(String mainText, String endText) {
        this.mainText.setText(mainText);
        this.endText.setText(endText);
    }

}
