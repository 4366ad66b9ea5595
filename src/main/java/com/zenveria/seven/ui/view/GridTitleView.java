/*
 * Grid section header with a title, optional start and end texts, and a divider line. All three
 * texts start INVISIBLE, and each setter shows its text when it fills it, so unset texts keep
 * their space but show nothing. Values can come from XML attributes at inflation or from the
 * setters later.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenveria.seven.R;

/**
 * Layout that is displayed as a grid title, with optional additional text at its start and end.
 */
public class GridTitleView extends FrameLayout {

    private TextView text, textStart, textEnd;
    private ListDivider divider;

    public GridTitleView(@NonNull Context context) {
        // Delegates to the second constructor so both share one init path; the null attribute set
        // skips XML parsing.
        this(context, null);
    }

    public GridTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        inflate(context, R.layout.grid_title, this);

        text = (TextView) findViewById(R.id.text);
        textStart = (TextView) findViewById(R.id.text_start);
        textEnd = (TextView) findViewById(R.id.text_end);
        divider = (ListDivider) findViewById(R.id.divider);

        text.setVisibility(INVISIBLE);
        textEnd.setVisibility(INVISIBLE);
        textStart.setVisibility(INVISIBLE);

        // Attributes are read by styleable index: 3 for the title, 2 for the start text, 1 for the
        // end text and 0 for the divider. A missing string leaves its text invisible. A missing
        // divider flag defaults to true, so the divider shows. recycle returns the TypedArray for
        // reuse, so it must come after the last read.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridTitleView);

            String text = typedArray.getString(3);
            if (text != null) {
                setTitle(text);
            }

            String textStart = typedArray.getString(2);
            if (textStart != null) {
                setAdditionalTextStart(textStart);
            }

            String textEnd = typedArray.getString(1);
            if (textEnd != null) {
                setAdditionalTextEnd(textEnd);
            }

            setDividerVisible(typedArray.getBoolean(0, true));
            typedArray.recycle();
        }
    }

    public void setAdditionalTextEnd(String additional) {
        textEnd.setVisibility(VISIBLE);
        textEnd.setText(additional);
    }

    public void setAdditionalTextStart(String additional) {
        textStart.setVisibility(VISIBLE);
        textStart.setText(additional);
    }

    /**
     * Uses GONE, unlike the initially invisible texts, so a hidden divider takes no space.
     */
    public void setDividerVisible(boolean isVisible) {
        divider.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        text.setVisibility(VISIBLE);
        text.setText(title);
    }
}
