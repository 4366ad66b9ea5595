/*
 * Wraps a Material text input and configures it as a first name, last name, username or email
 * field through setType. Errors shown under the field come either from setErrorText or, through
 * setIsError(true), from the current helper text. For the username type, pressing Done on the
 * keyboard calls the username-done listener.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenveria.seven.R;

public class AccountEditFieldView extends FrameLayout {
    public TextInputLayout inputLayout;
    public TextInputEditText editText;
    public OnUsernameDoneListener usernameDoneListener;

    public enum Type {
        FIRST_NAME,
        LAST_NAME,
        USERNAME,
        EMAIL,
    }

    public AccountEditFieldView(@NonNull Context context) {
        this(context, null);
    }

    public AccountEditFieldView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.account_edit_text, this);
        inputLayout = findViewById(R.id.text_input);
        editText = findViewById(R.id.edit_text);
        // Starts as a first-name field, so filters set here stay in place unless a later type
        // replaces them.
        setType(Type.FIRST_NAME);
        inputLayout.setError(null);
    }

    public String getMainText(boolean trim) {
        if (trim) {
            // Example: "  anna " returns "anna" when trimmed and is returned unchanged otherwise.
            return editText.getText().toString().trim();
        } else {
            return editText.getText().toString();
        }
    }

    public String getMainText() {
        return getMainText(false);
    }

    /**
     * Consumes only the Done action. Other actions return false so the default keyboard handling,
     * such as moving to the next field, still runs.
     */
    public final boolean onEditorAction (TextView tv, int actionId, @Nullable KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Done clicked.
            if (usernameDoneListener != null) {
                usernameDoneListener.onUsernameDoneClicked();
            }
            return true;
        }

        return false;
    }

    public TextInputEditText getInputMain() {
        return editText;
    }

    public void requestMainTextFocus() {
        editText.requestFocus();
    }

    public void clearMainTextFocus() {
        editText.clearFocus();
    }

    public void setMainText(String text) {
        setMainText(text, false);
    }

    public void setMainText(String text, boolean moveCursorToEndOnSet) {
        editText.setText(text);

        if (moveCursorToEndOnSet) {
            // Uses the length of the stored text rather than of the argument, because the length
            // filter may have shortened it.
            editText.setSelection(editText.getText().length());
        }
    }

    public void setUsernameDoneListener (OnUsernameDoneListener listener) {
        usernameDoneListener = listener;
    }

    public void setMainTextEnabled(boolean isEnabled) {
        editText.setEnabled(isEnabled);
    }

    public void setErrorText(String errorText) {
        inputLayout.setError(errorText);
    }

    /** A message under the field; shown as an error while setIsError(true). */
    public void setStatusText(String statusText) {
        inputLayout.setHelperText(statusText);
    }

    public void setIsError(boolean isError) {
        // Copies the helper text at call time; a later setStatusText does not update a shown error
        // until this is called again.
        inputLayout.setError(isError ? inputLayout.getHelperText() : null);
    }

    public void setTextWatcher (TextWatcher watcher) {
        // Adds another watcher each time; earlier watchers stay attached.
        editText.addTextChangedListener(watcher);
    }

    public void setHintText(String text) {
        inputLayout.setHint(text);
    }

    public void setType (Type type) {
        switch (type) {
            case FIRST_NAME:
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                // Replaces any earlier filters with a 50-character limit.
                editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
                editText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PERSON_NAME |
                        InputType.TYPE_TEXT_FLAG_CAP_WORDS |
                        InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                break;
            case LAST_NAME:
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
                editText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PERSON_NAME |
                        InputType.TYPE_TEXT_FLAG_CAP_WORDS |
                        InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                break;
            case USERNAME:
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                editText.setKeyListener(
                        DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_"));
                editText.setOnEditorActionListener(this::onEditorAction);
                editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
                // setRawInputType changes the keyboard type without replacing the key listener set
                // above, so the allowed-character set remains in effect.
                editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case EMAIL:
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                // No filter is set here, so filters from an earlier type remain. After initViews,
                // that is the 50-character first-name limit.
                editText.setInputType(
                        InputType.TYPE_CLASS_TEXT |
                                InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE |
                                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
        }
    }

    public void textResetIfFocused() {
        // Clears the error only while the field has focus; an unfocused field keeps its error.
        if (editText.isFocused()) {
            inputLayout.setError(null);
        }
    }

    public interface OnUsernameDoneListener {
        void onUsernameDoneClicked();
    }
}
