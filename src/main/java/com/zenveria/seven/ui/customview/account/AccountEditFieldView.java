/*
 * A form field wraps a Material TextInputLayout around a TextInputEditText and configures
 * keyboard, IME action and length limits according to a Type. Errors and hints are shown on the
 * layout, while text, focus and enabled state go through the inner edit text. Only the USERNAME
 * type routes the keyboard's Done action to an OnUsernameDoneListener.
 */
package com.zenveria.seven.ui.customview.account;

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
    public TextInputEditText mainInput;
    public OnUsernameDoneListener usernameDoneListener;

    public enum Type {
        FIRST_NAME,
        LAST_NAME,
        USERNAME,
        EMAIL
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

        inputLayout = (TextInputLayout) findViewById(R.id.text_input);
        mainInput = (TextInputEditText) findViewById(R.id.edit_text);

        // Every field starts as FIRST_NAME, so its 50-character filter is in place before any
        // later setType call. EMAIL sets no filter, so a field switched to EMAIL keeps that 50
        // limit.
        setType(Type.FIRST_NAME);
        inputLayout.setError(null);
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done is consumed, and true is returned even when no listener is set. Other actions
        // return false so the default handling, such as moving focus on Next, still applies.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (usernameDoneListener != null) {
                usernameDoneListener.onUsernameDoneClicked();
            }
            return true;
        }
        return false;
    }

    public void clearMainTextFocus() {
        mainInput.clearFocus();
    }

    public TextInputEditText getInputMain() {
        return mainInput;
    }

    public String getMainText() {
        return getMainText(false);
    }

    /**
     * With trim set, surrounding whitespace is removed, so "  ann " becomes "ann".
     */
    public String getMainText(boolean trim) {
        return trim ? mainInput.getText().toString().trim() : mainInput.getText().toString();
    }

    public void requestMainTextFocus() {
        mainInput.requestFocus();
    }

    public void setErrorText(String errorText) {
        inputLayout.setError(errorText);
    }

    public void setHintText(String hintText) {
        inputLayout.setHint(hintText);
    }

    /**
     * Sets the text value directly.
     * The cursor is positioned at the beginning of the text by default by this method.
     * See {@link #setMainText(String, boolean)}
     */
    public void setMainText(String value) {
        setMainText(value, false);
    }

    /**
     * Sets the text value directly.
     * If moveCursor parameter is set to false, the cursor is positioned at the beginning of the
     * text by default by this method.
     */
    public void setMainText(String value, boolean moveCursor) {
        mainInput.setText(value);
        if (moveCursor) {
            // Placing the selection at the text length puts the cursor after the last character,
            // for example at index 3 for "abc".
            mainInput.setSelection(mainInput.getText().length());
        }
    }

    public void setMainTextEnabled(boolean enabled) {
        mainInput.setEnabled(enabled);
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        // Each call adds another watcher instead of replacing the previous one, so calling it
        // twice makes both watchers fire.
        mainInput.addTextChangedListener(textWatcher);
    }

    public void setType(Type type) {
        switch (type) {
            case FIRST_NAME:
                mainInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                mainInput.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(50) });
                // The class and variation are OR-ed with flags for word capitalisation and
                // auto-complete.
                mainInput.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_CLASS_TEXT);
                break;
            case LAST_NAME:
                mainInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                mainInput.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(50) });
                mainInput.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_CLASS_TEXT);
                break;
            case USERNAME:
                mainInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
                // This limits typed characters to ASCII letters, digits and underscore.
                mainInput.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_"));
                mainInput.setOnEditorActionListener(this::onEditorAction);
                mainInput.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(30) });
                // setRawInputType changes the input type without replacing the key listener
                // installed above; setInputType would swap that listener out.
                mainInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case EMAIL:
                mainInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                mainInput.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
        }
    }

    public void setUsernameDoneListener(OnUsernameDoneListener listener) {
        this.usernameDoneListener = listener;
    }

    /**
     * The error is cleared only while the edit text holds focus; an unfocused field keeps its
     * error.
     */
    public void textResetIfFocused() {
        if (mainInput.isFocused()) {
            inputLayout.setError(null);
        }
    }

    public interface OnUsernameDoneListener {
        void onUsernameDoneClicked();
    }
}
