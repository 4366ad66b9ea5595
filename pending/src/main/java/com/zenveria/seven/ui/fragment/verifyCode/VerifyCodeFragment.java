/*
 * Screen where the user enters an e-mail verification code. The code can be typed into a
 * PinCodeView, passed in the arguments or taken from a deep link, and every route ends in
 * onCodeReady. Depending on the view type, onCodeReady either authenticates through a
 * NetworkCoordinator or sends a change-email verification command through ApiCoordinator. Success
 * returns via onAccessCodeSuccess, which hands tokens to LoginHandler, or via onEmailChanged,
 * which hands back only the e-mail; both store a result bundle and leave the screen. Every error
 * callback ends in showError. The event-bus subscription runs from onCreate to onDestroy, while
 * the view fields and networkCoordinator exist only after onCreateView.
 */
package com.zenveria.seven.ui.fragment.verifyCode;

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
import com.zenveria.seven.service.analytics.events.misc.DeepLink;
import com.zenveria.seven.service.analytics.events.profile.EmailVerifiedEvent;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator;
import com.zenveria.seven.service.emailAuth.network.NetworkCoordinator;
import com.zenveria.seven.ui.customview.PinCodeView;
import com.zenveria.seven.ui.customview.common.SevenToast;
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType;
import com.zenveria.seven.ui.dialog.WhatsNewCard;
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.viewutils.LoginHandler;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.CommonUtils;

import unnamed.AnalyticsTracker;

public class VerifyCodeFragment extends BrowsableBaseFragment
        implements
                PinCodeView.Listener,
                NetworkCoordinator.AccessCodeListener,
                ApiUiEventBus.ChangeEmailVerifyListener,
                ApiUiEventBus.ChangeEmailListener,
                NetworkCoordinator.ErrorListener,
                ApiUiEventBus.ConnectionErrorListener {

    /**
     * Private argument key for the view type; when it is missing, onCreateView defaults it to 2.
     */
    private static final String VIEW_TYPE = "VIEW_TYPE";
    public static final String KEY_EMAIL = "EMAIL";
    public static final String KEY_CODE = "CODE";
    public static final String RESULT_KEY_AUTH_ID = "AUTH_ID";
    public static final String RESULT_KEY_ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String RESULT_KEY_REFRESH_TOKEN = "REFRESH_TOKEN";
    /**
     * This pair is used only as the request and result codes handed to
     * LoginHandler.handleActivityResult in onAccessCodeSuccess.
     */
    public static final int REQUEST_CODE_VERIFY_CODE = 42001;
    public static final int RESULT_CODE_VERIFY_CODE = 42002;


    private PinCodeView pinCodeView;
    private TextView textViewError, didntGetCodeClickableText;
    private ProgressBar progressBar;

    private NetworkCoordinator networkCoordinator;
    private String email;
    /**
     * Set only by onOpenedFromDeepLink before it calls onCodeReady. The success analytics read it
     * to tell deep-link entry from manual entry.
     */
    private boolean usedDeepLink = false;
    /**
     * Values 3 and 4 select the change-email path in onCodeReady; any other value, including the
     * default 2, selects login authentication.
     */
    private int viewType;

    private static final ApiEventType[] API_UI_EVENTS = new ApiEventType[]{
            ApiEventType.CHANGE_EMAIL_VERIFY_RESULT,
            ApiEventType.CHANGE_EMAIL_RESULT,
            ApiEventType.CONNECTION_ERROR
    };

    public static VerifyCodeFragment newInstance(String email, int viewType) {

        Bundle args = new Bundle();

        VerifyCodeFragment fragment = new VerifyCodeFragment();
        args.putString(KEY_EMAIL, email);
        args.putInt(VIEW_TYPE, viewType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Variant that also carries a code, which onCreateView then submits automatically without user
     * input.
     */
    public static VerifyCodeFragment newInstance(String email, int viewType, String verificationCode) {

        Bundle args = new Bundle();

        VerifyCodeFragment fragment = new VerifyCodeFragment();
        args.putString(KEY_EMAIL, email);
        args.putString(KEY_CODE, verificationCode);
        args.putInt(VIEW_TYPE, viewType);
        fragment.setArguments(args);
        return fragment;
    }

    private void showError(String errorText) {
        // Does nothing unless the fragment is valid and resumed, so an error arriving in the
        // background neither shows a toast nor clears the fields.
        if (!isValidAndResumed()) return;
        progressBar.setVisibility(View.GONE);
        // Clearing the fields makes the user enter the whole code again after any failure.
        pinCodeView.clearFields();

        SevenToast.newInstance(requireContext(), getLifecycle())
                .setType(SevenToastType.TOAST_ERROR)
                .setTitle(errorText)
                .show();
    }

    @Override
    public void onError(String error, String desc) {
        // Only the short error text is shown; desc is not used.
        showError(error);
    }

    @Override
    public void onFocusChanged() {
        // Moving between pin fields clears the inline error text.
        textViewError.setText("");
    }

    /**
     * Send stuff back to the calling Activity
     */
    @Override
    public void onAccessCodeSuccess(String userId, String accessToken, String refreshToken) {
        // Checks only isValid, so a success is not held to the resumed check that showError
        // applies to errors.
        if (!isValid()) return;
        progressBar.setVisibility(View.GONE);

        // The same four values go both into the Intent for LoginHandler and into the bundle stored
        // via setBundledInformation.
        Intent intent = new Intent();
        Bundle data = new Bundle();
        intent.putExtra(RESULT_KEY_AUTH_ID, userId);
        intent.putExtra(RESULT_KEY_ACCESS_TOKEN, accessToken);
        intent.putExtra(RESULT_KEY_REFRESH_TOKEN, refreshToken);
        intent.putExtra(KEY_EMAIL, email);
        data.putString(RESULT_KEY_AUTH_ID, userId);
        data.putString(RESULT_KEY_ACCESS_TOKEN, accessToken);
        data.putString(RESULT_KEY_REFRESH_TOKEN, refreshToken);
        data.putString(KEY_EMAIL, email);
        setBundledInformation(data);

        // Sends two events: a general verified event carrying the deep-link flag, and a
        // type-specific one chosen by usedDeepLink.
        AnalyticsTracker.getInstance().sendEvent(new EmailVerifiedEvent(EmailVerifiedEvent.Type.EMAIL_VERIFIED, true, usedDeepLink));
        AnalyticsTracker.getInstance().sendEvent(new EmailVerifiedEvent(usedDeepLink ? EmailVerifiedEvent.Type.EMAIL_VERIFIED_DEEP_LINK : EmailVerifiedEvent.Type.EMAIL_VERIFIED_MANUAL, true));

        LoginHandler loginHandler = new LoginHandler(getBaseActivity(), null);
        loginHandler.handleActivityResult(REQUEST_CODE_VERIFY_CODE, RESULT_CODE_VERIFY_CODE, intent);
        // Navigation happens last, after the result bundle and the login handling are in place.
        getWorkoutBrowsableActivity().handleHomePress(true);
    }

    @Override
    public void onCodeReady(String code) {
        // The spinner stays visible until a success or error callback hides it.
        progressBar.setVisibility(View.VISIBLE);
        String deviceId = CommonUtils.getDeviceIdentifier(getContext());

        // View types 3 and 4 verify a changed e-mail address instead of logging in
        if (viewType == 3 || viewType == 4) {
            AppPreferences prefs = AppPreferences.getInstance(getContext());
            // The change-email check sends the stored auth provider and secret instead of the
            // device id.
            ApiCoordinator.getInstance(getContext()).initCommand(AccountCoordinator.Command.CHANGE_EMAIL_VERIFY, email, code, prefs.getAuthProvider(), prefs.getAuthSecret());
        } else {
            // Login path. Success arrives in onAccessCodeSuccess because this fragment is
            // registered as the access-code listener in onCreateView.
            networkCoordinator.authenticate(email, code, deviceId);
        }
    }

    @Override
    public void onConnectionError(@NonNull RequestServerError errorType, String shadowingTag) {
        showError(errorType.getMessage(getContext()));
    }

    @Override
    public void onVerifyError(RequestServerError errorType) {
        showError(errorType.getMessage(getContext()));
    }

    @Override
    public void onEmailSent() {
    }

    @Override
    public void onEmailSendError(RequestServerError errorType) {
        showError(errorType.getMessage(getContext()));
    }

    //Callback from AccountCoordinator.Command.CHANGE_EMAIL
    @Override
    public void onEmailChanged() {
        // On this path only the e-mail goes into the result bundle, with no tokens.
        if (!isValid()) return;
        progressBar.setVisibility(View.GONE);
        Bundle data = new Bundle();
        data.putString(KEY_EMAIL, email);
        setBundledInformation(data);

        getWorkoutBrowsableActivity().handleHomePress(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiUiEventBus apiUiEventBus = ApiCoordinator.getInstance(getContext()).getApiUiEventBus();
        apiUiEventBus.subscribeToEvents(this, API_UI_EVENTS);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.verify_code_fragment, container, false);

        if (getArguments() != null) {
            email = getArguments().getString(KEY_EMAIL);
            // A missing view type defaults to 2, which is the login path.
            viewType = getArguments().getInt(VIEW_TYPE, 2);
            String code = getArguments().getString(KEY_CODE);
            if (code != null) {
                // The call is posted rather than made directly because onCodeReady uses
                // progressBar and networkCoordinator, and both are assigned further down this
                // method. The posted call runs after onCreateView returns.
                view.post(() -> onCodeReady(code));
            }
        }

        // The pin view is built in code with the clipboard service passed in, then added to the
        // layout's container.
        pinCodeView = new PinCodeView(getActivity(), null, (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
        pinCodeView.setListener(this);
        ViewGroup pinCodeContainer = view.findViewById(R.id.pin_code_container);
        pinCodeContainer.addView(pinCodeView);


        TextView textViewEmail = view.findViewById(R.id.text_view_email);
        textViewEmail.setText(getString(R.string.verify_email_account_desc, email));

        // This fragment is passed to the constructor and is also registered as the access-code
        // listener, which receives the login result.
        networkCoordinator = new NetworkCoordinator(getContext(), this);
        networkCoordinator.setAccessCodeListener(this);

        textViewError = view.findViewById(R.id.text_view_error_message);

        didntGetCodeClickableText = view.findViewById(R.id.didnt_get_code_button);
        // Tapping only shows an informational card; no request is made.
        didntGetCodeClickableText.setOnClickListener((v) -> {
            WhatsNewCard.newInstance(
                    R.drawable.alert_email,
                    getString(R.string.check_your_email),
                    getString(R.string.code_in_spam)
            ).show(getParentFragmentManager(), null);
        });

        progressBar = view.findViewById(R.id.progress_bar);
        // Hidden until a code is submitted.
        progressBar.setVisibility(View.GONE);

        // Opens the keyboard on the focused pin field so typing can start at once.
        EditText editText = pinCodeView.getFocusedEditText();
        AndroidUtils.showKeyboard(getActivity(), editText);
        return setupWithBaseView(view);
    }

    @Override
    public void onDestroy() {
        ApiUiEventBus apiUiEventBus = ApiCoordinator.getInstance(getContext()).getApiUiEventBus();
        apiUiEventBus.unsubscribeFromEvents(this, API_UI_EVENTS);
        super.onDestroy();
    }

    /**
     * Accepts a verification link. It needs the view to exist, because onCodeReady touches
     * progressBar and networkCoordinator.
     */
    public void onOpenedFromDeepLink(Intent intent) {

        String code;
        if (intent.getData() != null) {
            code = intent.getData().getQueryParameter("code");
            // Only the first "email" query parameter is used, and only when present.
            String linkEmail = intent.getData().getQueryParameter("email");
            if (linkEmail != null) email = linkEmail;
        } else {
            // Without link data the code is empty, so the check below skips submission.
            code = "";
        }

        // Submits only when there is an e-mail, from the link or the arguments, and a non-empty
        // code. For example, "?code=123456" with the e-mail from the arguments submits "123456".
        // The DeepLink event below is sent either way.
        if (email != null && code != null && !code.equals("")) {
            // Set before submission so the success analytics report the deep-link route.
            usedDeepLink = true;
            onCodeReady(code);
        }
        AnalyticsTracker.getInstance().sendEvent(new DeepLink(DeepLink.DeepLinkType.EMAIL_VERIFY));
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.verify_email));
        // pinCodeView is null before the first onCreateView; otherwise the keyboard is reopened on
        // each resume.
        if (pinCodeView != null) {
            EditText editText = pinCodeView.getFocusedEditText();
            AndroidUtils.showKeyboard(getActivity(), editText);
        }
    }
}
