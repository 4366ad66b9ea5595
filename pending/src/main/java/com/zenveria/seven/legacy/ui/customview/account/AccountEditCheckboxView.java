/*
 * Combines a checkbox, its caption and an error icon, all inflated from a layout, into one frame.
 * Clicks on the caption and on the box both go to AccountCheckboxClickListener together with this
 * view. setIsChecked updates the box and notifies the registered OnCheckedChangeListener.
 * setIsError shows or clears the error icon, which starts cleared.
 */
package com.zenveria.seven.legacy.ui.customview.account;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zenveria.seven.R;

import unnamed.AccountCheckboxClickListener;

public class AccountEditCheckboxView extends FrameLayout {
    public static final int DEFAULT_VALUE;
    public final AppCompatCheckBox checkbox;
    public final TextView checkboxText;
    public final ImageView errorImage;
    public OnCheckedChangeListener listener;

    static {
        DEFAULT_VALUE = 0;
    }

    public AccountEditCheckboxView(Context context) {
        this(context, null);
    }

    public AccountEditCheckboxView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.account_edit_checkbox, this);
        checkbox = findViewById(R.id.checkbox);
        checkboxText = findViewById(R.id.checkbox_text);
        errorImage = findViewById(R.id.error_image);

        // The caption and the box share this listener class and are told apart only by the byte
        // tag: 0 for the caption and 1 for the box.
        checkboxText.setOnClickListener(new AccountCheckboxClickListener(this, (byte) 0));
        checkbox.setOnClickListener(new AccountCheckboxClickListener(this, (byte) 1));

        // The error icon starts cleared. No listener is registered yet, so nothing is notified
        // here.
        setIsError(false);
    }

    public boolean getIsChecked() {
        return checkbox.isChecked();
    }

    public void setIsChecked(boolean isChecked) {
        checkbox.setChecked(isChecked);
        // The listener is notified on every call, even when isChecked already matches the box's
        // current state.
        if (listener != null) listener.onCheckChanged(isChecked);
    }

    public void setText(String text) {
        checkboxText.setText(text);
    }

    public void setText(Spannable text) {
        checkboxText.setText(text);
        // LinkMovementMethod makes clickable spans in the text respond to taps. The String
        // overload does not set a movement method, so one set by an earlier call to this overload
        // stays in place.
        checkboxText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setIsError(boolean isError) {
        // Resource id 0 removes the drawable, which hides the error icon.
        int resId = isError ? R.drawable.friends_entry_required : 0;
        errorImage.setImageResource(resId);
    }

    public void setListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckChanged(boolean isChecked);
    }

}
