/*
 * Footer inflated from a layout whose single button is labelled with the continue string. A click
 * goes through onButtonTapped, which plays the tap sound and calls the registered
 * ButtonTapListener, so setButtonTapListener must be called for taps to have any effect.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;

public class ContinueFooterView extends FrameLayout {

    public ButtonTapListener buttonTapListener;

    public ContinueFooterView(@NonNull Context context) {
        this(context, null);
    }

    public ContinueFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        inflate(getContext(), R.layout.continue_footer, this);
        MaterialButton startTrialButton = findViewById(R.id.button_continue);
        startTrialButton.setText(this.getContext().getString(R.string.continue_title));
        // A method reference is used so the click is handled by this view's private method.
        startTrialButton.setOnClickListener(this::onButtonTapped);
    }

    public void setButtonTapListener(ButtonTapListener buttonTapListener) {
        this.buttonTapListener = buttonTapListener;
    }

    private void onButtonTapped(View view) {
        // With no listener, a tap does nothing at all, not even the sound.
        if (this.buttonTapListener != null) {
            SoundManager.getInstance().playTapSound();
            this.buttonTapListener.onStartTrialButtonTapped();
        }
    }

    public interface ButtonTapListener {
        void onStartTrialButtonTapped();
    }
}
