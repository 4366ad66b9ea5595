/*
 * Inflates a three-column row and fills it with a left value, a middle title and a right value
 * through setTexts. initViews runs from both constructors, so the text fields are ready before
 * setTexts is called.
 */
package com.zenveria.seven.ui.customview.friendscompare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

/**
 * View representing a comparison item in friends compare statistics
 */
public class FriendsCompareStatisticItem extends FrameLayout {
    public TextView textLeft, textMiddle, textRight;
    
    public FriendsCompareStatisticItem(@NonNull Context context) {
        this(context, null);
    }

    public FriendsCompareStatisticItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        View.inflate(getContext(), R.layout.friends_compare_statistic_item, this);

        textLeft = findViewById(R.id.text_left);
        textMiddle = findViewById(R.id.textMiddle);
        textRight = findViewById(R.id.text_right);
    }

    /**
     * The middle argument is the row title, and the outer two are the values for the left and
     * right sides.
     */
    public void setTexts(String leftText, String titleText, String rightText) {
        textLeft.setText(leftText);
        textMiddle.setText(titleText);
        textRight.setText(rightText);
    }
}
