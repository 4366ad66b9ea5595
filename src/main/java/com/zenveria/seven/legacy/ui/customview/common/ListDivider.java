/*
 * Inflates a divider layout into a frame and sets the frame's horizontal padding from a padding
 * option, read from XML attributes or set in code. The two-argument constructor reads the integer
 * attribute, maps it to an option, inflates the child and applies the padding. The one-argument
 * constructor does none of this, so paddingOption stays null and no child is added. For SMALL and
 * IMAGE, start padding is a per-option inset plus the basic horizontal padding and end padding is
 * the basic padding; NONE clears both.
 */
package com.zenveria.seven.legacy.ui.customview.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenveria.seven.R;

public class ListDivider extends FrameLayout {

    public enum PaddingOption {
        NONE(1),
        SMALL(2),
        IMAGE(3);

        private int value;

        PaddingOption(int value) {
            this.value = value;
        }

        /**
         * Finds the option with a linear search over the stored values; any unknown value, such as
         * 0 or 7, falls back to NONE instead of failing.
         */
        public static PaddingOption fromValue(int value) {
            for (PaddingOption type : values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return NONE;
        }

        public int getValue() {
            return value;
        }
    }

    public PaddingOption paddingOption;

    public ListDivider(Context context) {
        super(context);
    }

    public ListDivider(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attributes) {
        TypedArray typedArray = context.obtainStyledAttributes(attributes, R.styleable.ListDivider);
        // Index 0 is the first entry of the ListDivider styleable. When the attribute is absent,
        // the default 1 maps to NONE.
        paddingOption = PaddingOption.fromValue(typedArray.getInt(0, PaddingOption.NONE.getValue()));
        typedArray.recycle();

        // inflate is told not to attach, so the view is added here explicitly. Calling
        // readAttributes a second time would add a second copy.
        addView(LayoutInflater.from(context).inflate(R.layout.list_divider, this, false));
        setStartPaddingOption(paddingOption);
    }

    /**
     * Gives IMAGE padding when true and zero padding when false, but leaves paddingOption
     * untouched, so that field can disagree with the padding actually shown.
     */
    public void setHasStartPadding(boolean hasPadding) {
        int basicPadding = (int) getResources().getDimension(R.dimen.basic_padding_horizontal);
        int startPadding = 0;
        if (hasPadding) {
            startPadding = (int) getResources().getDimension(R.dimen.divider_image_left_padding_image) + basicPadding;
        }
        int endPadding = 0;
        if (hasPadding) {
            endPadding = basicPadding;
        }
        setPadding(startPadding, 0, endPadding, 0);
    }

    public void setStartPaddingOption(PaddingOption paddingOption) {
        this.paddingOption = paddingOption;
        int basicPadding = (int) getResources().getDimension(R.dimen.basic_padding_horizontal);
        int startPadding = 0;
        int endPadding = 0;
        // A null option throws NullPointerException at this switch.
        switch (paddingOption) {
            case SMALL:
                startPadding = (int) getResources().getDimension(R.dimen.divider_image_left_padding_small) + basicPadding;
                endPadding = basicPadding;
                break;
            case IMAGE:
                startPadding = (int) getResources().getDimension(R.dimen.divider_image_left_padding_image) + basicPadding;
                endPadding = basicPadding;
                break;
            case NONE:
                break;
        }
        setPadding(startPadding, 0, endPadding, 0);
    }
}
