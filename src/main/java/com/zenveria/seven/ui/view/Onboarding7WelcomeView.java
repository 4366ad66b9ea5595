/*
 * Onboarding welcome step as a FrameLayout whose whole content comes from one layout resource
 * inflated during construction.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

public class Onboarding7WelcomeView extends FrameLayout {

    public Onboarding7WelcomeView(@NonNull Context context) {
        // Passing null makes code-created instances go through the same setup as XML-inflated
        // ones.
        this(context, null);
    }

    public Onboarding7WelcomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_onboarding_7_welcome, this);
    }
}
