/*
 * List row with a main text and an end text. The constructor inflates the row layout into this
 * view and caches both text views, and setTexts fills them together.
 */
package com.zenveria.seven.legacy.ui.customview.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenveria.seven.R;

public class ListItemRegular extends FrameLayout {
    public final TextView mainText;
    public final TextView endText;

    public ListItemRegular(Context context) {
        this(context, null);
    }

    public ListItemRegular(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(getContext(), R.layout.list_item_regular, this);

        mainText = findViewById(R.id.text_main);
        endText = findViewById(R.id.text_end);
    }

    /**
     * Both texts are replaced on each call, so pass the current value for any text that should
     * stay the same.
     */
    public void setTexts(String mainTexts, String endTexts) {
        mainText.setText(mainTexts);
        endText.setText(endTexts);
    }
}
