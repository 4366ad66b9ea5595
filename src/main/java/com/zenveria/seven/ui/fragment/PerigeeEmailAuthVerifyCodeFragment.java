/*
 * Shows the address a code was sent to and collects the code through a PinCodeView that is built
 * in code and added to the layout's container. When the pin view reports a complete code, the
 * keyboard is hidden and the code goes to the Listener. The host then reports failures with
 * showErrorMessage and switches input with hideProgressBar. A focus change between pin fields
 * clears the error, and the help button only opens an informational dialog.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment;
import com.zenveria.seven.legacy.ui.customview.PinCodeView;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.util.AndroidUtils;

public class PerigeeEmailAuthVerifyCodeFragment extends BaseFragment implements View.OnClickListener, PinCodeView.Listener {
    private static final String KEY_EMAIL = "EMAIL";
    private PinCodeView pinCodeView;
    private TextView textViewError;
    private SevenButton didntGetCodeButton;
    private Listener listener;
    private String email;
    private ProgressBar progressBar;

    public interface Listener {
        void onCodeReady(String code);
    }

    public static PerigeeEmailAuthVerifyCodeFragment newInstance(String email) {
        PerigeeEmailAuthVerifyCodeFragment fragment = new PerigeeEmailAuthVerifyCodeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null, so creation is expected through newInstance; the email is
        // only shown as text.
        email = getArguments().getString(KEY_EMAIL);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_perigee_email_auth_verify_code, container, false);

        pinCodeView = new PinCodeView(getActivity());
        pinCodeView.setListener(this);

        final ViewGroup pinCodeContainer = (ViewGroup) rootView.findViewById(R.id.pin_code_container);
        pinCodeContainer.addView(pinCodeView);
        
        TextView textViewEmail = (TextView) rootView.findViewById(R.id.text_view_email);
        textViewEmail.setText(email);

        textViewError = (TextView) rootView.findViewById(R.id.text_view_error_message);
        didntGetCodeButton = (SevenButton) rootView.findViewById(R.id.didnt_get_code_button);
        didntGetCodeButton.setOnClickListener(this);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        // The keyboard is requested for whichever pin field holds focus; if none does, nothing is
        // shown.
        EditText editText = pinCodeView.getFocusedEditText();
        if (editText != null) {
            AndroidUtils.showKeyboard(getActivity(), editText);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the keyboard request on each resume, for example after the help dialog closes;
        // the null check guards against pinCodeView not yet being created.
        if (pinCodeView != null) {
            EditText editText = pinCodeView.getFocusedEditText();
            if (editText != null) {
                AndroidUtils.showKeyboard(getActivity(), editText);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the help button is handled; its dialog has a single close button and sends nothing.
        if (didntGetCodeButton != null && view.getId() == didntGetCodeButton.getId()) {
            ConfirmationDialog.newInstance(getBaseActivity())
                    .setCustomContentContentView(R.drawable.alert_email, R.string.check_your_email, R.string.code_in_spam)
                    .setPositiveButton(getString(R.string.close))
                    .showDialog();
        }
    }

    @Override
    public void onCodeReady(String code) {
        // The code is passed on as PinCodeView gave it; without a listener it is dropped after the
        // keyboard is hidden.
        AndroidUtils.hideKeyboard(getActivity(), getView());
        if (listener != null) {
            listener.onCodeReady(code);
        }
    }

    @Override
    public void onFocusChanged() {
        textViewError.setText("");
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Needs onCreateView to have run, since textViewError is unset before it.
     */
    public void showErrorMessage(String error) {
        textViewError.setText(error);
    }

    /**
     * isEnabled true hides the bar and enables the pin fields; false shows the bar and disables
     * them, for example while the host checks a code.
     */
    public void hideProgressBar(boolean isEnabled) {
        if (progressBar != null) {
            progressBar.setVisibility(isEnabled ? View.GONE : View.VISIBLE);
        }

        if (pinCodeView != null) {
            pinCodeView.setEditTextsEnabled(isEnabled);
        }
    }
}
