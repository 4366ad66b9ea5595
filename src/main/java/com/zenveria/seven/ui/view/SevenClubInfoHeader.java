/*
 * Adds no behavior to RelativeLayout; the three constructors only call the superclass, so the view
 * can be inflated from XML as its own header type.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SevenClubInfoHeader extends RelativeLayout{

    public SevenClubInfoHeader(Context context) {
        super(context);
    }

    public SevenClubInfoHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SevenClubInfoHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
