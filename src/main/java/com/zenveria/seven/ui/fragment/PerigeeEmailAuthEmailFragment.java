/*
 * Collects an email address in one of three modes that newInstance stores in the arguments:
 * sign-in, change of email, or verification of a known email. onCreate restores the mode and
 * current email and compiles the validation pattern. onCreateView builds the field, the Next
 * button and the headers for the mode. The text watcher callbacks re-validate on each edit to
 * switch the button and status text. Tapping Next validates again and hands the address to the
 * Listener, while the host drives setEmail, setEnabledState and showKeyboard.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment;
import com.zenveria.seven.ui.view.AccountEditFieldView;
import com.zenveria.seven.util.AndroidUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PerigeeEmailAuthEmailFragment extends BaseFragment implements TextWatcher, View.OnClickListener {
    private static final String KEY_TYPE = "TYPE";
    private static final String KEY_CURRENT_EMAIL = "CURRENT_EMAIL";
    private Listener listener;
    private String currentEmail;//only for verify and change email
    private Type type;
    private Pattern emailPattern;//for email validation
    private AccountEditFieldView editTextEmailView;
    private FrameLayout buttonNext;
    private ProgressBar progressBar;

    /**
     * Mode of the screen; its int value, not the enum itself, is what newInstance stores under
     * KEY_TYPE.
     */
    public enum Type {
        AUTH(1),
        CHANGE_EMAIL(2),
        VERIFY_EMAIL(3);

        private int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps a stored int back to a mode and falls back to AUTH for any unknown value, so 0,
         * which Bundle.getInt returns when KEY_TYPE is absent, yields AUTH.
         */
        public static Type getType(int value) {
            switch (value) {
                case 1:
                    return AUTH;
                case 2:
                    return CHANGE_EMAIL;
                case 3:
                    return VERIFY_EMAIL;
                default:
                    return AUTH;
            }
        }

        public boolean isAuth() {
            return this == AUTH;
        }

        public boolean isVerifyEmail() {
            return this == VERIFY_EMAIL;
        }
    }

    public interface Listener {
        void onEmail(String email);
    }

    /**
     * type must not be null because its value is read here; currentEmail may be null and is only
     * read for VERIFY_EMAIL (prefilled) and CHANGE_EMAIL (sub header).
     */
    public static PerigeeEmailAuthEmailFragment newInstance(Type type, String currentEmail) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type.getValue());
        args.putString(KEY_CURRENT_EMAIL, currentEmail);
        PerigeeEmailAuthEmailFragment fragment = new PerigeeEmailAuthEmailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        type = Type.getType(bundle.getInt(KEY_TYPE));
        currentEmail = bundle.getString(KEY_CURRENT_EMAIL);
        emailPattern = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_perigee_email_auth_email_fragment, container, false);

        editTextEmailView = (AccountEditFieldView) rootView.findViewById(R.id.edit_text_email);
        editTextEmailView.setType(AccountEditFieldView.Type.EMAIL);
        editTextEmailView.setHintText(getString(R.string.email));
        editTextEmailView.getInputMain().setImeOptions(EditorInfo.IME_ACTION_DONE);
        editTextEmailView.setTextWatcher(this);

        buttonNext = (FrameLayout) rootView.findViewById(R.id.button_next);
        buttonNext.setOnClickListener(this);
        // Starts disabled; only a text matching emailPattern turns it on in onTextChanged.
        buttonNext.setEnabled(false);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        // Verification prefills the known address without pressing Next, so the user still
        // confirms it.
        if (type.isVerifyEmail()) {
            setEmail(currentEmail, false);
        }

        TextView textViewHeader = (TextView) rootView.findViewById(R.id.text_view_header);
        String text = getString(R.string.enter_your_email);
        switch(type) {
            case AUTH:
                text = getString(R.string.enter_your_email);
                break;
            case CHANGE_EMAIL:
                text = getString(R.string.enter_your_new_email);
                break;
            case VERIFY_EMAIL:
                text = getString(R.string.verify_email_secure_account_desc);
                break;
        }
        textViewHeader.setText(text);

        TextView textViewSubHeader = (TextView) rootView.findViewById(R.id.text_view_sub_header);
        text = "";
        // Only CHANGE_EMAIL shows the current address; INVISIBLE in the other modes hides the sub
        // header but keeps its layout space.
        if (!type.isAuth() && !type.isVerifyEmail()) {
            text = currentEmail;
        }
        textViewSubHeader.setText(text);
        textViewSubHeader.setVisibility((type.isAuth() || type.isVerifyEmail()) ? View.INVISIBLE : View.VISIBLE);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_next) {
            String email = getAndValidateEmail();
            if (email == null) return;//if the email is null, we do nothing

            // Without a listener a valid tap is dropped, so setListener should run before the user
            // can press Next.
            if (listener != null) {
                listener.onEmail(email);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (after == 1) {//a single character is about to be inserted, so we clear the status message
            editTextEmailView.setStatusText(null);
            editTextEmailView.setIsError(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String currentText = s.toString();
        // Disabled first on every edit, so it stays off while an invalid text waits for its
        // delayed status.
        buttonNext.setEnabled(false);

        boolean isError;
        boolean isEnabled = false;
        String statusText;
        if (editTextEmailView.getMainText().isEmpty()) {
            statusText = getString(R.string.field_empty, getString(R.string.email));
            isError = true;
        } else if (emailPattern.matcher(currentText).matches()) {
            statusText = null;
            isError = false;
            isEnabled = true;
        } else {
            statusText = getString(R.string.email_invalid);
            isError = true;
        }

        if (before != 1) {//unless a single character was replaced, a non matching text shows its error only after 1.5s
            if (!isEnabled) {
                final String temp = statusText;
                // Typing one character gives before 0, so an invalid text posts this check; if
                // more typing changes the text within 1500 ms the comparison fails and the stale
                // error is skipped. Deleting one character gives before 1 and updates at once
                // below.
                new Handler().postDelayed(() -> {
                    if (currentText.equals(editTextEmailView.getMainText(false))) {
                        update(false, temp, true);
                    }
                }, 1500);
            } else {
                update(true, statusText, isError);
            }
        } else {
            update(isEnabled, statusText, isError);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Returns the address, or null when it is empty or fails emailPattern; only the empty case
     * writes a status, the non-matching case keeps what onTextChanged set.
     */
    private String getAndValidateEmail() {
        AndroidUtils.hideKeyboard(getActivity(), getView());//we hide the keyboard
        editTextEmailView.clearMainTextFocus();//we remove the focus from the email field

        String email = editTextEmailView.getMainText(true);//we get the mail address
        if (email.isEmpty()) {
            editTextEmailView.setStatusText(getString(R.string.field_empty, getString(R.string.email)));
            editTextEmailView.setIsError(true);
            return null;
        }

        //we validate the email address
        Matcher matcher = emailPattern.matcher(email);
        if (!matcher.matches()) {
            return null;
        }
        return email;
    }

    /**
     * Shared by the immediate and delayed paths of onTextChanged; any exception from the view
     * calls is caught and discarded.
     */
    private void update(boolean buttonNextEnabled, String status, boolean isError) {
        try {
            buttonNext.setEnabled(buttonNextEnabled);
            editTextEmailView.setStatusText(status);
            editTextEmailView.setIsError(isError);
        } catch (Exception ignore) {
        }
    }

    /**
     * With clickNext true, performClick goes through onClick, so the address is validated and
     * forwarded like a user tap.
     */
    public void setEmail(String email, boolean clickNext) {
        editTextEmailView.setMainText(email, true);
        if (clickNext) {
            buttonNext.performClick();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Disabling shows the progress bar and enabling hides it; enabling also turns Next on without
     * re-checking the text.
     */
    public void setEnabledState(boolean enabled) {
        editTextEmailView.setMainTextEnabled(enabled);
        buttonNext.setEnabled(enabled);
        progressBar.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    /**
     * Before onCreateView the field is null, so only the activity-level keyboard call is made.
     */
    public void showKeyboard() {
        if (editTextEmailView != null) {
            editTextEmailView.requestMainTextFocus();
            AndroidUtils.showKeyboard(getActivity(), editTextEmailView.getInputMain());
        } else {
            AndroidUtils.showKeyboard(getActivity());
        }
    }
}
