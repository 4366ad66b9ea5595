/*
 * Collects one line of text in a Material dialog that has a custom title, a done button, an
 * optional cancel button, an info line and a hint, and checks each edit against a regular
 * expression. The Builder gathers the options, and newInstanceFromBuilder copies them into the
 * fragment arguments. onCreateDialog reads those arguments to set up the views and the regex,
 * emptiness and length settings. afterTextChanged enables or disables done and notifies the change
 * listener. Done, or the keyboard's done action, hands the text to the set listener and dismisses.
 * onResume focuses the field and opens the keyboard shortly afterwards.
 */
package com.zenveria.seven.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenveria.seven.R;
import com.zenveria.seven.util.AndroidUtils;

public class TextInputDialog extends DialogFragment implements View.OnClickListener, TextWatcher {

    public EditText editText;
    public TextView infoText;
    public Button doneButton;

    /**
     * This pattern must match the whole trimmed text, and it defaults to ".+", so any non-blank
     * text passes.
     */
    public String regex;

    public boolean allowEmptyText;

    public OnTextSetListener textSetListener;
    public OnTextChangedListener textChangedListener;

    /**
     * The earlier form: a title and the text to edit; the listener is the fragment held under
     * listenerTag by the activity's (framework) fragment manager, found on attach.
     */
    public static TextInputDialog newInstance(String title, String text, String listenerTag) {
        // build creates the arguments bundle, and TAG is then added to that same bundle so
        // onAttach can read the listener's tag.
        TextInputDialog retVal = new Builder().setTitle(title).setEditTextText(text).setHasCancelButton().build();
        retVal.getArguments().putString("TAG", listenerTag);
        return retVal;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a fragment under the tag that listens replaces a listener set with the setter.
        Object tagged = requireActivity().getFragmentManager().findFragmentByTag(getArguments().getString("TAG"));
        if (tagged instanceof OnTextSetListener) textSetListener = (OnTextSetListener) tagged;
    }

    public TextInputDialog() {

    }

    @Override public void onClick(View view) {
        if (view.getId() == R.id.done_button) {
            if (textSetListener != null) {
                // Empty text is reported as null. Otherwise the raw text is passed, not the
                // trimmed text that afterTextChanged checked, so "  ab " arrives with its spaces.
                textSetListener.onTextSet(this, editText.getText().toString().isEmpty()
                        ? null : editText.getText().toString());
            }
        }

        // Any other click, that is cancel, only clears focus and dismisses without calling the set
        // listener.
        editText.clearFocus();
        dismiss();
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_text_input, null, false);

        editText = (EditText) view.findViewById(R.id.edit);
        infoText = (TextView) view.findViewById(R.id.info_text);
        doneButton = (Button) view.findViewById(R.id.done_button);
        Button cancelButton = (Button) view.findViewById(R.id.cancel_button);

        // A missing key yields null, which leaves the field, the info line or the hint empty.
        editText.setText(getArguments().getString("EDIT_TEXT_TEXT"));
        infoText.setText(getArguments().getString("EDIT_TEXT_INFO"));
        editText.setHint(getArguments().getString("EDIT_TEXT_PLACEHOLDER"));

        if (getArguments().getBoolean("CANCEL")) {
            cancelButton.setOnClickListener(this);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        final String regex = getArguments().getString("REGEX");
        this.regex = (regex != null) ? regex : ".+";


        // -1 is the marker for no limit; dialogs made by the Builder always carry a limit, 256
        // unless changed.
        final int limit = getArguments().getInt("CHAR_LIMIT", -1);
        if (limit != -1) {
            editText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(limit) });
        }


        allowEmptyText = getArguments().getBoolean("ALLOW_EMPTY");

        doneButton.setOnClickListener(this);

        editText.addTextChangedListener(this);

        String title = getArguments().getString("TITLE");
        // Name fields get person-name input with each word capitalised, detected by comparing the
        // title with the first-name and last-name strings.
        if (title != null && (title.equals(getString(R.string.first_name)) || title.equals(getString(R.string.last_name)))) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                    | InputType.TYPE_TEXT_FLAG_CAP_WORDS
            );
        }

        // The keyboard's done action is routed through the done button, so both paths share the
        // same click handling.
        editText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            return onEditorAction(textView, actionId, keyEvent);
        });

        AlertDialog.Builder dialogBuilder = new MaterialAlertDialogBuilder(requireContext());
        dialogBuilder.setView(view);

        // A custom title view is used so the title gets the Headline6 appearance and medium top
        // and start padding.
        TextView titleText = new TextView(getContext());
        titleText.setText(getArguments().getString("TITLE"));
        titleText.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.spacing_m),
                getContext().getResources().getDimensionPixelSize(R.dimen.spacing_m), 0, 0);
        TextViewCompat.setTextAppearance(titleText, R.style.TextAppearance_Seven_Headline6);
        dialogBuilder.setCustomTitle(titleText);

        return dialogBuilder.create();
    }

    private boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            doneButton.callOnClick();
            return true;
        }

        return false;
    }

    @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override public void afterTextChanged(Editable editable) {
        final String t = editable.toString().trim();

        // Example: with the regex "[0-9]+", typing " 42 " trims to "42" and enables done, while
        // "4a" disables it. Empty text passes only when the builder set allowEmpty, because ".+"
        // rejects it.
        boolean defaultValue = t.matches(regex);

        if (t.isEmpty() && allowEmptyText) defaultValue = true;

        doneButton.setEnabled(defaultValue);

        // The change listener receives the trimmed text when the input is valid, and only a notice
        // when it is invalid.
        if (textChangedListener != null) {
            if (defaultValue) {
                textChangedListener.onTextChanged(this, t);
            } else {
                textChangedListener.onTextInvalid(this);
            }
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public static class Builder {

        public String title = null;
        public String editTextText = null;
        public String editTextInfo = null;
        public String editTextPlaceholder = null;
        public boolean hasCancelButton = false;
        public boolean allowEmpty = false;
        public String regex = null;
        /**
         * Because of this default, built dialogs always apply a length filter unless the limit is
         * set to -1.
         */
        public int charLimit = 256;

        public boolean allowEmptyText() {
            return allowEmpty;
        }

        public TextInputDialog build() {
            // This reaches newInstanceFromBuilder by way of createFromBuilder, which adds nothing.
            return TextInputDialog.createFromBuilder(this);
        }

        public int getCharLimit() {
            return charLimit;
        }

        public String getEditTextInfo() {
            return editTextInfo;
        }

        public String getEditTextPlaceholder() {
            return editTextPlaceholder;
        }

        public String getEditTextText() {
            return editTextText;
        }

        public String getRegex() {
            return regex;
        }

        public String getTitle() {
            return title;
        }

        public boolean hasCancelButton() {
            return hasCancelButton;
        }

        public Builder setAllowEmptyText() {
            this.allowEmpty = true;
            return this;
        }

        public Builder setCharLimit(int limit) {
            this.charLimit = limit;
            return this;
        }

        public Builder setEditTextInfo(String editTextInfo) {
            this.editTextInfo = editTextInfo;
            return this;
        }

        public Builder setEditTextPlaceholder(String editTextPlaceholder) {
            this.editTextPlaceholder = editTextPlaceholder;
            return this;
        }

        public Builder setEditTextText(String editTextText) {
            this.editTextText = editTextText;
            return this;
        }

        public Builder setHasCancelButton() {
            this.hasCancelButton = true;
            return this;
        }

        public Builder setRegex(String regex) {
            this.regex = regex;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

    }

    public static TextInputDialog createFromBuilder(Builder builder) {
        return TextInputDialog.newInstanceFromBuilder(builder);
    }

    public static TextInputDialog newInstanceFromBuilder(Builder builder) {
        TextInputDialog retVal = new TextInputDialog();
        Bundle args = new Bundle();
        // Every option is written, even when null, and onCreateDialog reads each key back by the
        // same name.
        args.putString("TITLE", builder.getTitle());
        args.putString("EDIT_TEXT_TEXT", builder.getEditTextText());
        args.putString("EDIT_TEXT_INFO", builder.getEditTextInfo());
        args.putBoolean("CANCEL", builder.hasCancelButton());
        args.putBoolean("ALLOW_EMPTY", builder.allowEmptyText());
        args.putString("EDIT_TEXT_PLACEHOLDER", builder.getEditTextPlaceholder());
        args.putString("REGEX", builder.getRegex());
        args.putInt("CHAR_LIMIT", builder.getCharLimit());
        retVal.setArguments(args);
        return retVal;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (editText != null) {
            editText.requestFocus();
            // Focus is requested at once, and the keyboard is shown from a post to the main looper
            // 100 ms later.
            new Handler(Looper.getMainLooper()).postDelayed(this::showKeyboard, 100);
        }
    }

    private void showKeyboard() {
        AndroidUtils.showKeyboard(getContext(), editText);
    }
    
    /**
     * A change listener can call this to override the regex result, and the override lasts until
     * the next edit re-runs afterTextChanged. It requires onCreateDialog to have created the
     * button.
     */
    public void setDoneEnabled(boolean enabled) {
        doneButton.setEnabled(enabled);
    }

    /**
     * This does nothing until onCreateDialog has created the info view.
     */
    public void setEditTextInfo(String info) {
        if (infoText != null) infoText.setText(info);
    }
    
    /**
     * Like the set listener, this is a plain field that is not kept in the arguments.
     */
    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    public void setOnTextSetListener(OnTextSetListener listener) {
        this.textSetListener = listener;
    }

    public interface OnTextChangedListener {
        void onTextChanged(TextInputDialog dialog, String text);

        void onTextInvalid(TextInputDialog dialog);
    }

    public interface OnTextSetListener {
        void onTextSet(TextInputDialog dialog, @Nullable String text);
    }
}
