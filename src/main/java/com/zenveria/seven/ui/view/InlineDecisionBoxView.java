/*
 * Shows an inline prompt with a title, a description, a cancel button and a confirm button.
 * setContent fills the two texts. setListener sets both button labels and, when a listener is
 * given, wires each button to play the tap sound and then call onCancelClicked or
 * onConfirmClicked.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;

public class InlineDecisionBoxView extends FrameLayout {

    public TextView titleTextView;

    public TextView contentTextView;

    public MaterialButton cancelButton;

    public MaterialButton confirmButton;

    public InlineDecisionBoxView(@NonNull Context context) {
        this(context, null);
    }

    public InlineDecisionBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Runs from the constructor, so all four view fields are set before setContent or setListener
     * can be called.
     */
    public final void initViews() {
        View.inflate(getContext(), R.layout.view_inline_decision_box, this);
        titleTextView = findViewById(R.id.title_text);
        contentTextView = findViewById(R.id.content_text);
        cancelButton = findViewById(R.id.button_cancel);
        confirmButton = findViewById(R.id.button_confirm);
    }

    public void setContent(String title, String description) {
        titleTextView.setText(title);
        contentTextView.setText(description);
    }

    /**
     * A null listener leaves any click listeners from an earlier call in place, while the button
     * labels are always updated.
     */
    public void setListener(String confirmButtonText, String cancelButtonText, ItemsClickListener itemsClickListener) {
        if (itemsClickListener != null) {
            cancelButton.setOnClickListener(view -> {
                SoundManager.getInstance().playTapSound();
                itemsClickListener.onCancelClicked();
            });
            confirmButton.setOnClickListener(view -> {
                SoundManager.getInstance().playTapSound();
                itemsClickListener.onConfirmClicked();
            });
        }

        confirmButton.setText(confirmButtonText);
        cancelButton.setText(cancelButtonText);
    }

    public interface ItemsClickListener {
        void onCancelClicked();
        void onConfirmClicked();
    }
}
