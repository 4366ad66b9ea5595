/*
 * Draws a divider from an inflated layout inside a frame whose left and right padding depends on a
 * PaddingOption, read from XML or set later. NONE gives no padding. SMALL and IMAGE each add their
 * own left dimension to basic_padding_horizontal for the left side and use
 * basic_padding_horizontal alone for the right side.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zenveria.seven.R;

public class ListDivider extends FrameLayout {
    public PaddingOption paddingOption;

    /**
     * An enum to indicate how large the start padding is, if any
     */
    public enum PaddingOption {
        NONE(1),
        SMALL(2),
        IMAGE(3);

        private int value;

        PaddingOption(int value) {
            this.value = value;
        }

        /**
         * Unmatched values, such as 0 or 4, fall back to NONE.
         */
        public static PaddingOption fromValue(int value) {
            for (PaddingOption option : PaddingOption.values()) {
                if (option.getValue() == value) return option;
            }
            return NONE;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * With only a Context, no divider layout is inflated and paddingOption stays null;
     * initAttributes runs only from the two-argument constructor.
     */
    public ListDivider(Context context) {
        super(context);
    }

    public ListDivider(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListDivider);

        paddingOption = PaddingOption.fromValue(
                a.getInt(0, PaddingOption.NONE.getValue()));

        a.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.list_divider, this, false);

        addView(view);

        setStartPaddingOption(paddingOption);
    }

    /**
     * true gives the same padding as IMAGE and false the same as NONE, but paddingOption is not
     * updated.
     */
    public void setHasStartPadding(boolean add) {
        int paddingResource = (int) getResources().getDimension(R.dimen.basic_padding_horizontal);

        // Each dimension is truncated to whole pixels before the two are added, so 10.5 and 16.5
        // px give 10 + 16 = 26, not 27.
        int paddingLeft = !add ? 0 : (int) getResources().getDimension(R.dimen.divider_image_left_padding_image) + paddingResource;
        int paddingRight = !add ? 0 : paddingResource;

        setPadding(paddingLeft, 0, paddingRight, 0);
    }

    public void setStartPaddingOption(PaddingOption paddingOption) {
        this.paddingOption = paddingOption;

        int paddingRight = 0;
        int paddingLeft = 0;
        int paddingResource = (int) getResources().getDimension(R.dimen.basic_padding_horizontal);


        switch (paddingOption) {
            case NONE:
                break;
            case SMALL:
                paddingLeft = (int) getResources().getDimension(R.dimen.divider_image_left_padding_small) + paddingResource;
                paddingRight = paddingResource;
                break;
            case IMAGE:
                paddingLeft = (int) getResources().getDimension(R.dimen.divider_image_left_padding_image) + paddingResource;
                paddingRight = paddingResource;
                break;
        }

        setPadding(paddingLeft, 0, paddingRight, 0);
    }
}
