/*
 * Comparison row with three text cells: a middle label between a left value and a right value. The
 * constructor inflates the layout and caches the cells, and setTexts fills all three at once.
 */
package com.zenveria.seven.legacy.ui.customview.friendscompare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenveria.seven.R;

public class FriendsCompareStatisticItem extends FrameLayout {
    public final TextView textLeft;
    public final TextView textRight;
    public final TextView textMiddle;

    public FriendsCompareStatisticItem(Context context) {
        this(context, null);
    }

    public FriendsCompareStatisticItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(getContext(), R.layout.friends_compare_statistic_item, this);

        textLeft = findViewById(R.id.text_left);
        textMiddle = findViewById(R.id.textMiddle);
        textRight = findViewById(R.id.text_right);
    }

    /**
     * Arguments come in the order middle, left, right, which differs from the field order.
     * Swapping them puts the texts in the wrong cells.
     */
    public void setTexts(String middle, String left, String right) {
        textMiddle.setText(middle);
        textLeft.setText(left);
        textRight.setText(right);
    }
}
