/*
 * Inflates a decision box holding a title, a body text and a cancel and a confirm button, and
 * keeps references to them in public fields. Callers fill the texts with setContent and then call
 * setListener, which labels both buttons and routes each tap to one ItemsClickListener after
 * playing the tap sound.
 */
package com.zenveria.seven.ui.customview;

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

    public InlineDecisionBoxView(@NonNull Context context) {
        this(context, null);
    }

    public InlineDecisionBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating inside the constructor means the four view fields are already filled before
        // any caller can reach setContent or setListener.
        initViews();
    }

    public MaterialButton cancelButton;
    public MaterialButton confirmButton;
    public TextView titleText;
    public TextView contentText;

    public interface ItemsClickListener {
        void onCancelClicked();
        void onConfirmClicked();
    }

    public final void initViews() {
        View.inflate(getContext(), R.layout.view_inline_decision_box, this);

        titleText = findViewById(R.id.title_text);
        contentText = findViewById(R.id.content_text);

        cancelButton = findViewById(R.id.button_cancel);
        confirmButton = findViewById(R.id.button_confirm);
    }

    /**
     * Both arguments are plain strings despite the parameter names, and they are shown exactly as
     * given rather than looked up as resources.
     */
    public void setContent(String titleStringRes, String contentString) {
        titleText.setText(titleStringRes);
        contentText.setText(contentString);
    }

    /**
     * The labels are set even when listener is null, but in that case no click handler is attached
     * or replaced, so handlers from an earlier call stay in place.
     */
    public void setListener(String confirmStringRes, String cancelStringRes, ItemsClickListener listener) {
        if (listener != null) {
            cancelButton.setOnClickListener(v -> {
                SoundManager.getInstance().playTapSound();
                listener.onCancelClicked();
            });

            confirmButton.setOnClickListener(v -> {
                SoundManager.getInstance().playTapSound();
                listener.onConfirmClicked();
            });
        }
        confirmButton.setText(confirmStringRes);
        cancelButton.setText(cancelStringRes);
    }

}
