/*
 * Shows a pin-code screen that checks an emailed verification code and then either signs the user
 * in or confirms an email change. A code reaches onCodeReady from the pin view, from the fragment
 * arguments, or from a deep link through onOpenedFromDeepLink. View types 3 and 4 send the code as
 * a change-email verify command through the API coordinator, and all other types authenticate
 * through the NetworkCoordinator. Sign-in success arrives in onAccessCodeSuccess, which hands the
 * tokens to LoginHandler, and change-email success arrives in onEmailChanged; both then navigate
 * home. Every error callback goes through showError, which hides the spinner, clears the pin and
 * shows a toast.
 */
package com.zenveria.seven.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.misc.DeepLink;
import com.zenveria.seven.service.analytics.events.profile.EmailVerifiedEvent;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator;
import com.zenveria.seven.service.emailAuth.network.NetworkCoordinator;
import com.zenveria.seven.ui.dialog.WhatsNewCard;
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.view.PinCodeView;
import com.zenveria.seven.ui.view.SevenToast;
import com.zenveria.seven.ui.view.SevenToastType;
import com.zenveria.seven.ui.viewutils.LoginHandler;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.CommonUtils;

public class VerifyCodeFragment extends BrowsableBaseFragment implements PinCodeView.Listener, NetworkCoordinator.AccessCodeListener, ApiUiEventBus.ChangeEmailVerifyListener, ApiUiEventBus.ChangeEmailListener, NetworkCoordinator.ErrorListener, ApiUiEventBus.ConnectionErrorListener{

    private static final String VIEW_TYPE = "VIEW_TYPE";

    /**
     * Request and result codes passed to LoginHandler.handleActivityResult along with the token
     * intent.
     */
    public static final int RESULT_CODE_VERIFY_CODE = 42002;
    public static final int REQUEST_CODE_VERIFY_CODE = 42001;
    /**
     * Keys used both in the result intent and in the bundle built in onAccessCodeSuccess.
     */
    public static final String RESULT_KEY_AUTH_ID = "AUTH_ID";
    public static final String RESULT_KEY_ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String RESULT_KEY_REFRESH_TOKEN = "REFRESH_TOKEN";
    public static final String KEY_CODE = "CODE";
    public static final String KEY_EMAIL = "EMAIL";

    private PinCodeView pinCodeView;
    private TextView didntGetCodeClickableText;
    /**
     * Set only in onOpenedFromDeepLink; it decides which verification analytics events are sent on
     * success.
     */
    private boolean usedDeepLink = false;

    private NetworkCoordinator networkCoordinator;
    /**
     * Comes from the arguments in onCreateView, but a deep link overwrites it. This field is the
     * value that onCodeReady sends and that the success handlers return.
     */
    private String email;
    private TextView textViewError;

    /**
     * Bus events for the change-email flow and for connection failures; subscribed in onCreate and
     * released in onDestroy using the same array.
     */
    private static final ApiEventType[] API_UI_EVENTS = {
            ApiEventType.CHANGE_EMAIL_VERIFY_RESULT,
            ApiEventType.CHANGE_EMAIL_RESULT,
            ApiEventType.CONNECTION_ERROR
    };
    public static VerifyCodeFragment newInstance(String email, int type) {
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_EMAIL, email);
        args.putInt(VIEW_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Variant used when the code is already known; onCreateView submits that code automatically
     * once the view is laid out.
     */
    public static VerifyCodeFragment newInstance(String email, int type, String accessCode) {
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_EMAIL, email);
        args.putString(KEY_CODE, accessCode);
        args.putInt(VIEW_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }
    private int viewType;
    private ProgressBar progressBar;

    @Override
    public void onFocusChanged() {
        // Clears the inline error text on each focus change reported by the pin view.
        textViewError.setText("");
    }

    private void showError(String error) {
        // When the fragment is not resumed nothing changes: the spinner stays as it was and no
        // toast is shown.
        if (!isValidAndResumed()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        // Clearing the fields makes the user re-enter the whole code after any failure.
        pinCodeView.clearFields();
        SevenToast.newInstance(requireContext(), getLifecycle())
                .setType(SevenToastType.TOAST_ERROR)
                .setTitle(error)
                .show();
    }

    @Override
    public void onEmailSent() {

    }

    @Override
    public void onVerifyError(RequestServerError message) {
        //The verfication code didn't work.
        showError(message.getMessage(getContext()));
    }

    @Override
    public void onEmailChanged() {
        // Uses the looser isValid check, so the result is delivered even when the fragment is not
        // resumed.
        if (!isValid()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_EMAIL, email);
        // Passes the email back to whatever reads the bundled information, before the screen is
        // left.
        setBundledInformation(bundle);
        getWorkoutBrowsableActivity().handleHomePress(true);
    }

    @Override
    public void onEmailSendError(RequestServerError message) {
        //The email couldn't be sent
        showError(message.getMessage(getContext()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiUiEventBus apiUiEventBus = ApiCoordinator.getInstance(getContext()).getApiUiEventBus();
        apiUiEventBus.subscribeToEvents(this, API_UI_EVENTS);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle bundle) {
        View view = setupWithBaseView(inflater, container, R.layout.verify_code_fragment, true);
        final String code;

        if (getArguments() != null) {
            email = getArguments().getString(KEY_EMAIL);
            // A missing view type falls back to 2, which takes the authenticate branch in
            // onCodeReady.
            viewType = getArguments().getInt(VIEW_TYPE, 2);
            code = getArguments().getString(KEY_CODE);
            if (code != null) {
                // Posting delays the submit until after onCreateView returns, by which point
                // progressBar and networkCoordinator have been assigned; a direct call here would
                // run before they are set.
                view.post(() -> onCodeReady(code));
            }
        }

        // The pin view is built in code with the clipboard service and then added to the container
        // from the layout.
        pinCodeView = new PinCodeView(getActivity(), null, (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
        pinCodeView.setListener(this);
        ViewGroup pinCode = (ViewGroup) view.findViewById(R.id.pin_code_container);
        pinCode.addView(pinCodeView);

        TextView emailSent = (TextView) view.findViewById(R.id.text_view_email);
        emailSent.setText(getString(R.string.verify_email_account_desc, email));
        // The coordinator reports errors to this fragment, and access-code results go through the
        // listener set on the next line.
        networkCoordinator = new NetworkCoordinator(getContext(), this);
        networkCoordinator.setAccessCodeListener(this);
        textViewError = view.findViewById(R.id.text_view_error_message);
        didntGetCodeClickableText = view.findViewById(R.id.didnt_get_code_button);
        didntGetCodeClickableText.setOnClickListener(view1 -> {
            WhatsNewCard whatsNewCard = WhatsNewCard.newInstance(R.drawable.alert_email, getString(R.string.check_your_email), getString(R.string.code_in_spam));
            whatsNewCard.show(getParentFragmentManager(), null);
        });

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        // The keyboard is shown both here and in onResume, each time only if the pin view reports
        // a focused field.
        EditText focusedEditText = pinCodeView.getFocusedEditText();
        if (focusedEditText != null) {
            AndroidUtils.showKeyboard(getActivity(), focusedEditText);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getSevenAppBarLayout().changeToolbarTitle(getString(R.string.verify_email));
        // pinCodeView is still null here if onCreateView has not run.
        if (pinCodeView != null) {
            EditText focusedEditText = pinCodeView.getFocusedEditText();
            if (focusedEditText != null) {
                AndroidUtils.showKeyboard(getActivity(), focusedEditText);
            }
        }
    }

    @Override
    public void onDestroy() {
        ApiUiEventBus apiUiEventBus = ApiCoordinator.getInstance(getContext()).getApiUiEventBus();
        apiUiEventBus.unsubscribeFromEvents(this, API_UI_EVENTS);
        super.onDestroy();
    }

    @Override
    public void onCodeReady(String code) {
        // The spinner stays visible until a success or error callback hides it.
        progressBar.setVisibility(View.VISIBLE);

        String deviceIdentifier = CommonUtils.getDeviceIdentifier(getContext());

        // if the verify code was being used in the change email flow, then don't authenticate the user with
        // the new email that is being authenticated.
        if (viewType == 3 || viewType == 4) {
            AppPreferences appPreferences = AppPreferences.getInstance(getContext());
            ApiCoordinator apiCoordinator = ApiCoordinator.getInstance(getContext());
            // The outcome comes back through the subscribed bus events, not as a return value.
            apiCoordinator.initCommand(AccountCoordinator.Command.CHANGE_EMAIL_VERIFY, email, code, appPreferences.getAuthProvider(), appPreferences.getAuthSecret());
        } else {
            // Success arrives in onAccessCodeSuccess; failures arrive in the coordinator's error
            // callbacks.
            networkCoordinator.authenticate(email, code, deviceIdentifier);
        }
    }

    @Override
    public void onError(String title, String description) {
        showError(title);
    }

    @Override
    public void onAccessCodeSuccess(String authId, String accessToken, String refreshToken) {
        // The result is dropped if the fragment is no longer valid.
        if (!isValid()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        // The same tokens and email go into an intent for LoginHandler and into a bundle for
        // setBundledInformation.
        Intent intent = new Intent();
        Bundle args = new Bundle();
        intent.putExtra(RESULT_KEY_AUTH_ID, authId);
        intent.putExtra(RESULT_KEY_ACCESS_TOKEN, accessToken);
        intent.putExtra(RESULT_KEY_REFRESH_TOKEN, refreshToken);
        intent.putExtra(KEY_EMAIL, email);
        args.putString(RESULT_KEY_AUTH_ID, authId);
        args.putString(RESULT_KEY_ACCESS_TOKEN, accessToken);
        args.putString(RESULT_KEY_REFRESH_TOKEN, refreshToken);
        args.putString(KEY_EMAIL, email);
        setBundledInformation(args);
        Boolean isVerified = true;
        AnalyticsController.getInstance().sendEvent(new EmailVerifiedEvent(EmailVerifiedEvent.Type.EMAIL_VERIFIED, isVerified, usedDeepLink));
        // The first event records the verification together with the deep-link flag; the second
        // records it again under a type that names how the code was entered.
        AnalyticsController.getInstance().sendEvent(new EmailVerifiedEvent(usedDeepLink ?
                EmailVerifiedEvent.Type.EMAIL_VERIFIED_DEEP_LINK :
                EmailVerifiedEvent.Type.EMAIL_VERIFIED_MANUAL, isVerified));
        // LoginHandler receives the tokens as if they were an activity result, using the codes
        // declared above, and only then does navigation go home.
        new LoginHandler(getBaseActivity(), null).handleActivityResult(REQUEST_CODE_VERIFY_CODE, RESULT_CODE_VERIFY_CODE, intent);
        getWorkoutBrowsableActivity().handleHomePress(true);
    }

    public void onOpenedFromDeepLink(Intent intent){
        // Starts empty so that a URI without data fails the check below.
        String code = "";
        if (intent.getData() != null) {
            code = intent.getData().getQueryParameter("code");
            // Overwrites email even when the parameter is absent; a null email then fails the
            // check below.
            email = intent.getData().getQueryParameter("email");
        }
        // Both parameters must be present and the code must be non-empty before the deep-link flag
        // is set and the code is submitted.
        if (email != null && code != null && !code.equals("")){
            usedDeepLink = true;
            onCodeReady(code);
        }
        // Sent on every call, whether or not a code was submitted.
        AnalyticsController.getInstance().sendEvent(new DeepLink(DeepLink.DeepLinkType.EMAIL_VERIFY));
    }

    @Override
    public void onConnectionError(RequestServerError message) {
        showError(message.getMessage(getContext()));
    }
}
