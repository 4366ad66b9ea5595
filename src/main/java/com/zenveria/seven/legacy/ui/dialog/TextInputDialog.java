/*
 * Single-line text entry dialog fragment: Builder packs every option into the fragment's argument
 * Bundle, and onCreateDialog reads them back to configure the inflated view. Each edit passes
 * through afterTextChanged, which checks the trimmed text against the regex and the empty-text
 * rule, enables or disables the done button, and informs the change listener. Pressing done hands
 * the text to the set listener, and any handled click dismisses the dialog. The view fields are
 * only set once onCreateDialog has run.
 */
package com.zenveria.seven.legacy.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenveria.seven.R;

import unnamed.DeferredActionRunnable;
import unnamed.EditorActionListener;

public class TextInputDialog extends DialogFragment implements View.OnClickListener, TextWatcher {

    public EditText editText;
    public TextView infoText;
    public Button doneBtn;
    /**
     * Validation pattern, filled in by onCreateDialog; it is null until then, so afterTextChanged
     * depends on the dialog having been created.
     */
    public String regex;
    public OnTextSetListener textSetListener;
    public boolean allowEmpty;
    public OnTextChangedListener textChangedListener;

    public interface OnTextSetListener {
        void onTextSet(TextInputDialog dialog, String text);
    }

    public interface OnTextChangedListener {
        void onTextChanged(TextInputDialog dialog, String text);
        void onTextInvalid(TextInputDialog dialog);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Validation uses the trimmed text, so surrounding spaces never decide whether the input
        // is accepted.
        String currentText = s.toString().trim();
        // String.matches must match the whole string, so with the default ".+" the text "ab"
        // passes and an empty string fails.
        boolean validInput = currentText.matches(regex);
        // Empty text is accepted even when the pattern rejects it, for example "" against ".+"
        // with allowEmpty set.
        if(currentText.isEmpty() && allowEmpty) validInput = true;
        doneBtn.setEnabled(validInput);
        if(textChangedListener != null) {
            if(validInput) textChangedListener.onTextChanged(this, currentText);
            else textChangedListener.onTextInvalid(this);
        }
    }

    /**
     * Collects options with chained setters; build() copies them into arguments, which
     * DialogFragment keeps across recreation of the fragment.
     */
    public static class Builder {

        public String title = null,
                       editTextText = null,
                       editTextInfo = null,
                       editTextPlaceholder = null;

        public boolean cancelButton = false,
                        allowEmptyText = false;

        public String regex = null;

        /**
         * Default length cap of 256 characters, applied through an InputFilter unless the value is
         * -1.
         */
        public int charLimit = 256;

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setEditTextText(String text) {
            editTextText = text;
            return this;
        }

        public Builder setEditTextInfo(String info) {
            editTextInfo = info;
            return this;
        }

        public Builder setHasCancelButton() {
            this.cancelButton = true;
            return this;
        }

        public Builder setAllowEmptyText() {
            this.allowEmptyText = true;
            return this;
        }

        public Builder setEditTextPlaceholder(String placeholder) {
            this.editTextPlaceholder = placeholder;
            return this;
        }

        public Builder setRegex(String regex) {
            this.regex = regex;
            return this;
        }

        public Builder setCharLimit(int charLimit) {
            this.charLimit = charLimit;
            return this;
        }

        public TextInputDialog build() {
            TextInputDialog dialog = new TextInputDialog();

            Bundle args = new Bundle();
            // These key names must match the getString and getBoolean calls in onCreateDialog, or
            // the option is silently read as null or false.
            args.putString("TITLE", this.getTitle());
            args.putString("EDIT_TEXT_TEXT", this.getEditTextText());
            args.putString("EDIT_TEXT_INFO", this.getEditTextInfo());
            args.putBoolean("CANCEL",this.hasCancelButton());
            args.putBoolean("ALLOW_EMPTY", this.allowEmptyText());
            args.putString("EDIT_TEXT_PLACEHOLDER", this.getEditTextPlaceholder());
            args.putString("REGEX", this.getRegex());
            args.putInt("CHAR_LIMIT", this.getCharLimit());

            dialog.setArguments(args);

            return dialog;
        }

        public String getTitle() {
            return title;
        }

        public String getEditTextText() {
            return editTextText;
        }

        public String getEditTextInfo() {
            return editTextInfo;
        }

        public boolean hasCancelButton() {
            return cancelButton;
        }

        public boolean allowEmptyText() {
            return allowEmptyText;
        }

        public String getEditTextPlaceholder() {
            return editTextPlaceholder;
        }

        public String getRegex() {
            return regex;
        }

        public int getCharLimit() {
            return charLimit;
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.dialog_text_input, null, false);
        editText = dialogView.findViewById(R.id.edit);
        infoText = dialogView.findViewById(R.id.info_text);
        doneBtn = dialogView.findViewById(R.id.done_button);
        Button cancelButton = dialogView.findViewById(R.id.cancel_button);

        // The watcher is added only further down, so this prefilled text is not validated and the
        // done button keeps its layout state until the first edit.
        editText.setText(getArguments().getString("EDIT_TEXT_TEXT"));
        infoText.setText(getArguments().getString("EDIT_TEXT_INFO"));
        editText.setHint(getArguments().getString("EDIT_TEXT_PLACEHOLDER"));

        if(getArguments().getBoolean("CANCEL")) {
            cancelButton.setOnClickListener(this);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        regex = getArguments().getString("REGEX");
        // Without a supplied pattern any non-empty text is valid.
        regex = (regex == null) ? ".+" : regex;

        // Builder always stores a limit, so -1 appears only when a caller set it or the key is
        // missing; in either case no length filter is installed.
        int charLimit = getArguments().getInt("CHAR_LIMIT", -1);
        if(charLimit != -1)
            editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(charLimit)});

        allowEmpty = getArguments().getBoolean("ALLOW_EMPTY");

        doneBtn.setOnClickListener(this);
        editText.addTextChangedListener(this);

        final String title = getArguments().getString("TITLE");

        // Titles equal to the first or last name strings get word capitalisation and the
        // person-name input variation.
        if(title != null && (title.equals(getString(R.string.first_name)) || title.equals(getString(R.string.last_name)))) {
            editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        }

        // Editor actions from the keyboard go to an EditorActionListener built from this dialog
        // and the byte code 4.
        editText.setOnEditorActionListener(new EditorActionListener(this, (byte) 4));

        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setView(dialogView);
        // A plain TextView replaces the standard title so it can take the headline text appearance
        // and spacing_m padding on the start and top edges.
        TextView titleTextView = new TextView(getContext());
        titleTextView.setText(getArguments().getString("TITLE"));
        titleTextView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.spacing_m),
                getContext().getResources().getDimensionPixelSize(R.dimen.spacing_m), 0, 0);
        TextViewCompat.setTextAppearance(titleTextView, R.style.TextAppearance_Seven_Headline6);
        builder.setCustomTitle(titleTextView);
        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume in which no dialog view was built.
        if(editText != null) {
            editText.requestFocus();
            // Focus is requested at once, and DeferredActionRunnable, tagged with code 3, runs on
            // the main thread 100 ms later.
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredActionRunnable(this, (byte) 3), 100);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.done_button) {
            // Only the done button reports text; empty text is passed as null, while non-empty
            // text is passed untrimmed, so "  ab " validates as "ab" but arrives as "  ab ".
            if (textSetListener != null)
                textSetListener.onTextSet(this, editText.getText().toString().isEmpty() ? null : editText.getText().toString());
        }
        // Cancel and done both end here, so every click this fragment receives closes the dialog.
        editText.clearFocus();
        dismiss();
    }

    public void setOnTextSetListener(OnTextSetListener listener) {
        this.textSetListener = listener;
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    /**
     * doneBtn is set in onCreateDialog, so this must not be called before the dialog exists.
     */
    public void setDoneEnabled(boolean enabled) {
        doneBtn.setEnabled(enabled);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Before the view exists the new info is dropped, and the text from the arguments is shown
     * instead.
     */
    public void setEditTextInfo(String editTextInfo) {
        if(infoText != null)
            infoText.setText(editTextInfo);
    }
}
