/*
 * Inflates the welcome layout into this FrameLayout and keeps no state or behaviour beyond that.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

public class Onboarding10WelcomeView extends FrameLayout {

    public Onboarding10WelcomeView(@NonNull Context context) {
        this(context, null);
    }

    public Onboarding10WelcomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root attaches the layout's views directly as children of this
        // FrameLayout.
        inflate(context, R.layout.view_onboarding_10_welcome, this);
    }
}
