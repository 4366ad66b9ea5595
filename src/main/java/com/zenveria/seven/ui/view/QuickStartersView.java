/*
 * Inflates a fixed layout with two ListItemRowButton rows and hands them out through getters, so
 * callers fill in and wire up each row; both descriptions are fixed at two lines.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenveria.seven.R;

public class QuickStartersView extends FrameLayout {

    private ListItemRowButton item1, item2;

    public QuickStartersView(@NonNull Context context) {
        // Passes a null attribute set so the inflation in initViews runs on both construction
        // paths.
        this(context, null);
    }

    public QuickStartersView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_quick_starters, this);
        item1 = (ListItemRowButton) findViewById(R.id.item_1);
        item2 = (ListItemRowButton) findViewById(R.id.item_2);
        // setLines makes each description exactly two lines tall, so short and long texts take the
        // same space.
        item1.descriptionView.setLines(2);
        item2.descriptionView.setLines(2);
    }

    public ListItemRowButton getItem1() {
        return item1;
    }

    public ListItemRowButton getItem2() {
        return item2;
    }
}
