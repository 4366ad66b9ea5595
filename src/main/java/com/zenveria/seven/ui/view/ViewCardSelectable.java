/*
 * CardView subclass whose constructors both end by calling initialize, which has an empty body.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

public class ViewCardSelectable extends CardView {

    public ViewCardSelectable(@NonNull Context context) {
        this(context, null);
    }

    public ViewCardSelectable(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * Being final, it cannot be overridden, and it runs before any subclass constructor body.
     */
    public final void initialize() {
    }

}
