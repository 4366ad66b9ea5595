/*
 * Inflates a layout with a title, a body text and cancel and confirm buttons into this frame, and
 * exposes those four views as fields. setContent fills the two texts. setListener labels both
 * buttons and, when given a listener, sends their clicks through DecisionBoxButtonClickListener.
 */
package com.zenveria.seven.legacy.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

import unnamed.DecisionBoxButtonClickListener;

public class InlineDecisionBoxView extends FrameLayout {
    public static final int DEFAULT_VALUE;
    public final TextView titleText;
    public final TextView contentText;
    public final MaterialButton cancelButton;
    public final MaterialButton confirmButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public InlineDecisionBoxView(Context context) {
        this(context, null);
    }

    public InlineDecisionBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation must come first, because the findViewById lookups below search the children it
        // has just attached to this view.
        inflate(getContext(), R.layout.view_inline_decision_box, this);
        titleText = findViewById(R.id.title_text);
        contentText = findViewById(R.id.content_text);
        cancelButton = findViewById(R.id.button_cancel);
        confirmButton = findViewById(R.id.button_confirm);
    }

    public void setContent(String title, String description) {
        titleText.setText(title);
        contentText.setText(description);
    }

    public void setListener(String confString, String cancelConf, ItemsClickListener listener) {
        MaterialButton cancel = cancelButton;
        MaterialButton confirm = confirmButton;
        // With a null listener, the buttons keep any click listener set earlier and only their
        // labels change.
        if (listener != null) {
            // Both buttons use the same listener class and differ only in the byte tag passed to
            // it: 0 for cancel and 1 for confirm.
            cancel.setOnClickListener(new DecisionBoxButtonClickListener(listener, (byte) 0));
            confirm.setOnClickListener(new DecisionBoxButtonClickListener(listener, (byte) 1));
        }
        confirm.setText(confString);
        cancel.setText(cancelConf);
    }

    public interface ItemsClickListener {
        void onCancelClicked();
        void onConfirmClicked();
    }
}
