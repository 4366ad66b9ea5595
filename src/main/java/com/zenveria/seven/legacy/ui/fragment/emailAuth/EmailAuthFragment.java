/*
 * Collects an email address, checks it as the user types, and starts either sign-in/sign-up or an
 * email change depending on the view type passed in the arguments. onCreateView reads the
 * arguments, subscribes to API UI events and wires the field, button and header. A valid submit
 * goes through onEmail, which disables the form and shows a spinner. A success callback then opens
 * the code-verification screen with the email and view type, while any error callback re-enables
 * the form and shows an error toast.
 */
package com.zenveria.seven.legacy.ui.fragment.emailAuth;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.model.data.remotemodel.enums.ROLanguage;
import com.zenveria.seven.service.analytics.events.profile.AuthenticationEvents;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator;
import com.zenveria.seven.service.emailAuth.network.NetworkCoordinator;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.customview.account.AccountEditFieldView;
import com.zenveria.seven.legacy.ui.customview.common.SevenToast;
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType;
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.legacy.util.ErrorHandler;

import java.util.regex.Pattern;

import unnamed.AnalyticsTracker;

public class EmailAuthFragment extends BrowsableBaseFragment implements
        NetworkCoordinator.AccessRequestListener, NetworkCoordinator.ErrorListener,
        ApiUiEventBus.ChangeEmailListener,
        ApiUiEventBus.ConnectionErrorListener {

    private static final String TAG = EmailAuthFragment.class.getSimpleName();
    /**
     * Argument keys written by the newInstance factories and read back in onCreateView.
     */
    private static final String VIEW_TYPE = "VIEW_TYPE";
    private static final String CURRENT_EMAIL = "CURRENT_EMAIL";
    private static final String REFERRER = "REFERRER";
    /**
     * View types choose the header, toolbar title and which backend call onEmail makes;
     * VIEW_SIGN_UP is the fallback when the argument is absent.
     */
    public static final int VIEW_LOG_IN = 1;
    public static final int VIEW_SIGN_UP = 2;
    public static final int VIEW_CHANGE_EMAIL = 3;
    public static final int VIEW_VERIFY_EMAIL = 4;
    public static final int VIEW_RE_VERIFY_EMAIL = 5;
    /**
     * Events subscribed in onCreateView and unsubscribed in onDestroy; both calls must use this
     * same array.
     */
    private static final ApiEventType[] apiUiEvents = new ApiEventType[] {
            ApiEventType.CHANGE_EMAIL_RESULT,
            ApiEventType.CONNECTION_ERROR
    };

    private AccountEditFieldView editTextEmailView;
    private FrameLayout nextButton;
    private NetworkCoordinator networkCoordinator;
    private ProgressBar loadingCircle;
    private Pattern emailPattern;
    /**
     * Holds the submitted address so the success callbacks can forward it to the verification
     * screen.
     */
    private String email;
    private int viewType;
    private Referrer referrer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.email_auth_fragment, container, false);
        viewType = getArguments().getInt(VIEW_TYPE, VIEW_SIGN_UP);
        referrer = Referrer.valueOfStr(getArguments().getString(REFERRER));

        // Subscribing here makes onEmailSent and onConnectionError reachable until onDestroy
        // unsubscribes.
        ApiCoordinator.getInstance(getContext()).getApiUiEventBus().subscribeToEvents(this, apiUiEvents);

        // Results of authentication requests come back through the access-request and error
        // callbacks of this fragment.
        networkCoordinator = new NetworkCoordinator(getContext(), this);
        networkCoordinator.setAccessRequestListener(this);

        // Find views
        editTextEmailView = view.findViewById(R.id.edit_text_email);
        editTextEmailView.setType(AccountEditFieldView.Type.EMAIL);
        editTextEmailView.setHintText(getString(R.string.email));
        editTextEmailView.getInputMain().setImeOptions(EditorInfo.IME_ACTION_DONE);
        editTextEmailView.setTextWatcher(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // after == 1 means one character is about to be inserted, so any shown error is
                // cleared while typing.
                if (after == 1) {
                    editTextEmailView.setErrorText(null);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String email = s.toString();

                // The button stays disabled until update() runs, either now or after the delay
                // below.
                nextButton.setEnabled(false);

                final String errorMsg;
                boolean valid = false;

                if (editTextEmailView.getMainText().isEmpty()) {
                    errorMsg = getString(R.string.field_empty, getString(R.string.email));
                }
                else if (!emailPattern.matcher(email).matches()) {
                    errorMsg = getString(R.string.email_invalid);
                } else {
                    errorMsg = null;
                    valid = true;
                }

                // Errors caused by typing (before == 0) are delayed 1.5 s so they do not flash on
                // every key, while a valid address or a single-character deletion updates at once.
                if (before != 1 && !valid) {

                    // Check if text changed after timeout or not
                    new Handler().postDelayed(() -> {
                        if (!isValidAndResumed()) {
                            return;
                        }

                        // The error is shown only if the text is unchanged after the delay; any
                        // further edit schedules its own check.
                        if (email.equals(editTextEmailView.getMainText(false))) {
                            update(false, errorMsg);
                        }
                    }, 1500);
                } else {
                    update(valid, errorMsg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        nextButton = view.findViewById(R.id.next_button);
        nextButton.setOnClickListener(v -> {
            SoundManager.getInstance().playTapSound();

            String email = getAndValidateEmail();
            if (email == null) {
                return;
            }

            // Reached only for a non-empty address that matches emailPattern.
            onEmail(email);
        });

        loadingCircle = view.findViewById(R.id.progress_bar);
        loadingCircle.setVisibility(View.GONE);

        final TextView headerView = view.findViewById(R.id.text_view_header);

        // Any other view type keeps the generic prompt.
        String headerText = getString(R.string.enter_your_email);
        switch (viewType) {
            case VIEW_LOG_IN:
            case VIEW_SIGN_UP:
                headerText = getString(R.string.enter_your_email);
                break;
            case VIEW_CHANGE_EMAIL:
                headerText = getString(R.string.enter_your_new_email_to_verify);
                break;
            case VIEW_VERIFY_EMAIL:
                headerText = getString(R.string.verify_email_secure_account_desc);
                break;
        }

        headerView.setText(headerText);

        // Compiled after the watcher is attached; the watcher only reads it on later text changes.
        emailPattern = Pattern.compile(
                "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
                Pattern.CASE_INSENSITIVE
        );

        // Pre-filling the field fires the text watcher, so an existing address is validated at
        // once.
        if (getArguments().getString(CURRENT_EMAIL) != null) {
            email = getArguments().getString(CURRENT_EMAIL);
            editTextEmailView.setMainText(email);
        }

        // The base class wraps the inflated layout, and its result is the view returned to the
        // framework.
        return setupWithBaseView(view);
    }

    /*
     * Get email field and validate it.
     *
     * @return Valid email address or null
    */
    private String getAndValidateEmail() {
        // Hides the keyboard and drops focus before reading, so the field is in its final state
        // when read.
        AndroidUtils.hideKeyboard(getActivity(), getView());
        editTextEmailView.clearMainTextFocus();
        String email = editTextEmailView.getMainText(true);


        // Only the empty case sets an error here; a pattern mismatch returns null silently, and
        // the watcher shows that error.
        if (email.isEmpty()) {
            editTextEmailView.setErrorText(getString(R.string.field_empty, getString(R.string.email)));
            return null;
        }

        if (!emailPattern.matcher(email).matches()) {
            return null;
        }

        return email;
    }

    /**
     * Log-in and sign-up send a start-of-authentication analytics event and then request access
     * through NetworkCoordinator. Change and verify send a CHANGE_EMAIL command through
     * ApiCoordinator. With either view type the form is then locked until a callback arrives.
     */
    private void onEmail(String email) {
        this.email = email;

        switch (viewType) {
            case VIEW_LOG_IN:
            case VIEW_SIGN_UP: {
                AnalyticsTracker.getInstance().sendEvent(
                        new AuthenticationEvents(
                                AuthenticationEvents.Type.AUTHENTICATION_STARTED,
                                ROAuthProvider.PERIGEE_EMAIL_AUTH,
                                referrer)
                );
                networkCoordinator.requestAuthentication(email, ROLanguage.getFromLocale().getLanguage());
            }
            break;
            case VIEW_CHANGE_EMAIL:
            case VIEW_VERIFY_EMAIL: {
                ApiCoordinator.getInstance(getContext()).initCommand(
                        AccountCoordinator.Command.CHANGE_EMAIL,
                        email,
                        ROLanguage.getFromLocale().getLanguage()
                );
            }
            break;
        }

        // Runs for every view type, so the form locks even when no request is made.
        setEnabledState(false);
    }

    /**
     * Locks or unlocks input and the button together, showing the spinner only while locked.
     */
    private void setEnabledState(boolean enabled) {
        editTextEmailView.setMainTextEnabled(enabled);
        nextButton.setEnabled(enabled);
        loadingCircle.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onEmailSendError(RequestServerError error) {
        showError(error.getMessage(getContext()));
    }

    @Override
    public void onError(String errTitle, String errMessage) {
        // Only the title is shown; errMessage is not used.
        showError(errTitle);
    }

    @Override
    public void onEmailSent() {
        // Skips navigation if the fragment is no longer usable when the asynchronous result
        // arrives.
        if (!isValid()) {
            return;
        }

        WorkoutBrowsableActivity.startActivity(
                getContext(),
                InnerFragmentType.VERIFY_CODE,
                new String[]{email, String.valueOf(viewType)}
        );
    }

    @Override
    public void onAccessRequestSuccess() {
        if (!isValid()) {
            return;
        }

        WorkoutBrowsableActivity.startActivity(
                getContext(),
                InnerFragmentType.VERIFY_CODE,
                new String[] {email, String.valueOf(viewType)});
    }

    @Override
    public void onConnectionError(@NonNull RequestServerError serverError, String request) {
        // Requests marked silent by ErrorHandler produce no toast and leave the form locked.
        if (ErrorHandler.isNonSilentRequest(request)) {
            showError(serverError.getMessage(getContext()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SoundManager.getInstance().playMenuOptionsClickSound();

        // The next menu action submits a fixed address through onEmail, skipping field validation.
        if (item.getItemId() == R.id.action_next) {
            email = "dev_user@app.example";
            onEmail(email);
        }

        return super.onOptionsItemSelected(item);
    }

    private void setToolbarTitle() {
        String title = "";
        // View types outside the four handled cases give an empty title.
        switch (viewType) {
            case VIEW_LOG_IN:
                title = getString(R.string.log_in);
                break;
            case VIEW_SIGN_UP:
                title = getString(R.string.sign_up);
                break;
            case VIEW_CHANGE_EMAIL:
                title = getString(R.string.enter_email);
                break;
            case VIEW_VERIFY_EMAIL:
                title = getString(R.string.verify_email);
                break;
        }
        setTitle(title);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is reapplied on each resume, because the toolbar may be shared with other
        // screens.
        setToolbarTitle();
    }

    @Override
    public void onPause() {
        super.onPause();

        AndroidUtils.hideKeyboard(getContext(), getView());
    }

    private void showError(String title) {
        // Errors arriving while paused or detached are dropped, so the form stays locked in that
        // case.
        if (!isValidAndResumed()) {
            return;
        }

        setEnabledState(true);

        SevenToast
                .newInstance(requireContext(), getLifecycle())
                .setType(SevenToastType.TOAST_ERROR)
                .setTitle(title)
                .show();
    }

    @Override
    public void onDestroy() {
        ApiCoordinator.getInstance(getContext()).getApiUiEventBus().unsubscribeFromEvents(this, apiUiEvents);
        super.onDestroy();
    }

    private void update(boolean valid, String errorMsg) {
        nextButton.setEnabled(valid);
        editTextEmailView.setErrorText(errorMsg);
    }

    /**
     * Builds a fragment with an empty email field; the referrer string is parsed with
     * Referrer.valueOfStr in onCreateView.
     */
    public static EmailAuthFragment newInstance(int viewType, String referrer) {
        EmailAuthFragment fragment = new EmailAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(VIEW_TYPE, viewType);
        bundle.putString(REFERRER, referrer);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as above, but the field starts pre-filled with currentEmail.
     */
    public static EmailAuthFragment newInstance(int viewType, String referrer, String currentEmail) {
        EmailAuthFragment fragment = new EmailAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(VIEW_TYPE, viewType);
        bundle.putString(CURRENT_EMAIL, currentEmail);
        bundle.putString(REFERRER, referrer);
        fragment.setArguments(bundle);
        return fragment;
    }
}
