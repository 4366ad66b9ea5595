/*
 * Combines a checkbox, a label that can carry links, and an error icon in one layout. Tapping the
 * label flips the box through setIsChecked, tapping the box reports its new state, and both paths
 * call the registered listener. Programmatic setIsChecked calls notify the listener too.
 */
package com.zenveria.seven.ui.view;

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
    public TextView checkboxText;
    public ImageView errorImage;

    public OnCheckedChangeListener changeListener;

    public AccountEditCheckboxView(@NonNull Context context) {
        this(context, null);
    }

    public AccountEditCheckboxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.account_edit_checkbox, this);
        checkBox = findViewById(R.id.checkbox);
        checkboxText = findViewById(R.id.checkbox_text);
        errorImage = findViewById(R.id.error_image);

        // The label acts as a second tap target; it sets the state directly, so the listener is
        // called from setIsChecked.
        checkboxText.setOnClickListener(this::toggleChecked);
        // By the time this click runs, the checkbox has already toggled itself, so isChecked()
        // gives the new state.
        checkBox.setOnClickListener(this::onCheckBoxClicked);

        setIsError(false);
    }

    public final void toggleChecked(View event) {
        setIsChecked(!checkBox.isChecked());
    }

    public final void onCheckBoxClicked(View event) {
        if (changeListener != null) {
            changeListener.onCheckChanged(checkBox.isChecked());
        }
    }

    public boolean getIsChecked() {
        return checkBox.isChecked();
    }

    public void setIsChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);

        if (changeListener != null) {
            changeListener.onCheckChanged(isChecked);
        }
    }

    public void setText(String text) {
        checkboxText.setText(text);
    }

    public void setText(Spannable text) {
        checkboxText.setText(text);
        // A link movement method lets clickable spans in the text respond to taps.
        checkboxText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setIsError(boolean value) {
        // Resource 0 clears the icon, so a false value shows no image.
        errorImage.setImageResource(value ? R.drawable.friends_entry_required : 0);
    }

    public void setListener (OnCheckedChangeListener listener) {
        changeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckChanged (boolean isChecked);
    }
}
