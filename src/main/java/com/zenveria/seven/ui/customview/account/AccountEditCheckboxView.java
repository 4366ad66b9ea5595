/*
 * Wraps an inflated checkbox, a text label and an error icon. Tapping either the box or the label
 * reports the new checked state to one OnCheckedChangeListener. The label accepts plain or
 * spannable text, and setIsError shows or clears the required-field marker.
 */
package com.zenveria.seven.ui.customview.account;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.zenveria.seven.R;

public class AccountEditCheckboxView extends FrameLayout {

    public AppCompatCheckBox checkBox;
    public TextView checkBoxText;
    public ImageView errorImage;

    public OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckChanged(boolean isChecked);
    }

    public AccountEditCheckboxView(@NonNull Context context) {
        this(context, null);
    }

    public AccountEditCheckboxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        View.inflate(getContext(), R.layout.account_edit_checkbox, this);

        checkBox = findViewById(R.id.checkbox);
        checkBoxText  = findViewById(R.id.checkbox_text);
        errorImage = findViewById(R.id.error_image);

        // A tap on the label goes through setIsChecked, which flips the box and notifies the
        // listener. A tap on the box itself is toggled by the platform before its click listener
        // runs, so isChecked() already returns the new state.
        checkBoxText.setOnClickListener(this::onCheckBoxTextClicked);
        checkBox.setOnClickListener(this::onCheckBoxClicked);

        // Clears the error icon, so the view starts without the required marker.
        setIsError(false);
    }

    public final void onCheckBoxTextClicked(View view) {
        setIsChecked(!checkBox.isChecked());
    }

    public final void onCheckBoxClicked(View view) {
        if (listener != null) {
            listener.onCheckChanged(checkBox.isChecked());
        }
    }

    public boolean getIsChecked() {
        return checkBox.isChecked();
    }

    /**
     * The listener is notified on every call, including calls made from code and calls that do not
     * change the value.
     */
    public void setIsChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);

        if (listener != null) {
            listener.onCheckChanged(isChecked);
        }
    }

    public void setText(String text){
        checkBoxText.setText(text);
    }

    public void setText(Spannable text) {
        checkBoxText.setText(text);
        // LinkMovementMethod makes clickable spans inside the label respond to taps and lets the
        // text move focus between links.
        checkBoxText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setIsError(boolean isError) {
        // Resource id 0 clears the drawable, so the icon is hidden when there is no error.
        errorImage.setImageResource(isError ? R.drawable.friends_entry_required : 0);
    }

    public void setListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
