/*
 * Handles entry of an emailed verification code and sends it down one of two paths, chosen by the
 * view type read from the arguments. Types 3 and 4 send a change-email verification through the
 * API coordinator, while other types authenticate the code through a NetworkCoordinator. A code
 * can come from the pin view, from a deep-link intent, or from the arguments, in which case it is
 * posted to run once the view is built. Success either hands the returned tokens to LoginHandler
 * or returns the email, then navigates home. Errors from both channels end in showError.
 * onCreateView must run before any code is submitted, because it creates the progress bar and
 * network coordinator that onCodeReady uses.
 */
package com.zenveria.seven.legacy.ui.fragment.verifyCode;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.misc.DeepLink;
import com.zenveria.seven.service.analytics.events.profile.EmailVerifiedEvent;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator;
import com.zenveria.seven.service.emailAuth.network.NetworkCoordinator;
import com.zenveria.seven.legacy.ui.customview.PinCodeView;
import com.zenveria.seven.legacy.ui.customview.common.SevenToast;
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType;
import com.zenveria.seven.legacy.ui.dialog.WhatsNewCard;
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.CommonUtils;

import java.util.List;

import unnamed.CodeAutofillRunnable;
import unnamed.ViewClickDispatcher;

public class VerifyCodeFragment extends BrowsableBaseFragment implements
        PinCodeView.Listener,
        NetworkCoordinator.AccessCodeListener,
        ApiUiEventBus.ChangeEmailVerifyListener,
        ApiUiEventBus.ChangeEmailListener,
        NetworkCoordinator.ErrorListener,
        ApiUiEventBus.ConnectionErrorListener{

    /**
     * The request and result codes are passed together to LoginHandler.handleActivityResult after
     * a successful sign-in, as if an activity had returned a result.
     */
    public static final int REQUEST_CODE_VERIFY_CODE = 42001;
    public static final int RESULT_CODE_VERIFY_CODE = 42002;

    /**
     * These keys are used both as intent extras for LoginHandler and as keys in the bundle given
     * to setBundledInformation.
     */
    public static final String RESULT_KEY_ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String RESULT_KEY_AUTH_ID = "AUTH_ID";
    public static final String RESULT_KEY_REFRESH_TOKEN = "REFRESH_TOKEN";

    /**
     * When the arguments contain this key, the code is submitted automatically after the view is
     * created, and onResume does not open the keyboard.
     */
    public static final String KEY_CODE = "CODE";
    public static final String KEY_EMAIL = "EMAIL";

    private static final String VIEW_TYPE = "VIEW_TYPE";

    private static final ApiEventType[] API_UI_EVENTS = new ApiEventType[]{
            ApiEventType.CHANGE_EMAIL_VERIFY_RESULT,
            ApiEventType.CHANGE_EMAIL_RESULT,
            ApiEventType.CONNECTION_ERROR
    };

    private NetworkCoordinator mNetworkCoordinator;

    private PinCodeView mPinCodeView;
    private TextView mTextViewError;
    private TextView mDidntGetCodeClickableText;
    private ProgressBar mProgressBar;

    private String mEmail;
    /**
     * Read from the arguments in onCreateView, defaulting to 2. It decides in onCodeReady whether
     * the code verifies an email change or signs the user in.
     */
    private int mViewType;

    /**
     * Only set to true when a deep link supplies a usable email and code. It decides which
     * verification analytics events are sent on success.
     */
    private boolean usedDeepLink = false; // flag that notes if the user entered the code manually or through a deep link

    /**
     * Takes the code from the "code" query parameter and the first "email" parameter, which
     * overrides any email from the arguments. It submits only when both are present and the code
     * is non-empty, but the analytics event is sent in every case. The views must already exist,
     * because onCodeReady uses the progress bar.
     */
    public void onOpenedFromDeepLink(@NonNull Intent deepLinkIntent) {
        String code = "";

        if (deepLinkIntent.getData() != null) {
            code  =  deepLinkIntent.getData().getQueryParameter("code");
            List<String> emails = deepLinkIntent.getData().getQueryParameters("email");
            if (!emails.isEmpty()) {
                mEmail = emails.get(0);
            }
        }

        if (mEmail != null && code != null && !code.equals("")) {
            usedDeepLink = true;
            onCodeReady(code);
        }

        AnalyticsController.getInstance().sendEvent(new DeepLink(DeepLink.DeepLinkType.EMAIL_VERIFY));
    }

    /**
     * Creates the fragment without a code, so the user types one into the pin view.
     */
    public static VerifyCodeFragment newInstance(String email, int viewType) {
        VerifyCodeFragment vc = new VerifyCodeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_EMAIL, email);
        args.putInt(VIEW_TYPE, viewType);
        vc.setArguments(args);
        return vc;
    }

    /**
     * Same as the overload above, plus the code stored under KEY_CODE, which onCreateView submits
     * automatically.
     */
    public static VerifyCodeFragment newInstance(String email, int viewType, String deeplinkCode) {
        VerifyCodeFragment vc = new VerifyCodeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_EMAIL, email);
        args.putString(KEY_CODE, deeplinkCode);
        args.putInt(VIEW_TYPE, viewType);
        vc.setArguments(args);
        return vc;
    }

    public VerifyCodeFragment() {

    }

    // Entry points for the click and autofill callbacks created in onCreateView
    public static void dispatchSpamHintClick(VerifyCodeFragment fragment, View view) {
        fragment.showSpamHintDialog(view);
    }

    public static void dispatchCodeReady(VerifyCodeFragment fragment, String code) {
        fragment.onCodeReadyFromView(code);
    }

    private void onCodeReadyFromView(@NonNull String code) {
        onCodeReady(code);
    }

    /**
     * Shows the progress bar and sends the code down the path chosen by mViewType. The device id
     * is only used by the authentication branch. Both branches report back asynchronously through
     * the listener methods below.
     */
    @Override
    public void onCodeReady(@NonNull String code) {
        mProgressBar.setVisibility(View.VISIBLE);

        String deviceID = CommonUtils.getDeviceIdentifier(getContext());
        if (mViewType == 3 || mViewType == 4) {

            // The change-email verification also sends the auth provider and secret stored in
            // preferences along with the email and code.
            ApiCoordinator
                    .getInstance(getContext())
                    .initCommand(AccountCoordinator.Command.CHANGE_EMAIL_VERIFY,
                            mEmail, code,
                            AppPreferences.getInstance(getContext()).getAuthProvider(),
                            AppPreferences.getInstance(getContext()).getAuthSecret());
        } else {
            mNetworkCoordinator.authenticate(mEmail, code, deviceID);
        }
    }

    // region fragment lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiCoordinator
                .getInstance(getContext())
                .getApiUiEventBus()
                .subscribeToEvents(this, API_UI_EVENTS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.verify_code_fragment, container, false);

        if (getArguments() != null) {
            mEmail = getArguments().getString(KEY_EMAIL);
            // Arguments are read here rather than in onCreate, so they are applied again each time
            // the view is recreated.
            mViewType = getArguments().getInt(VIEW_TYPE, 2);
            String deeplinkCode = getArguments().getString(KEY_CODE);
            if (deeplinkCode != null) {
                // Posting defers the automatic submission until after onCreateView returns, when
                // the progress bar and network coordinator below have been assigned.
                rootView.post(new CodeAutofillRunnable(this, deeplinkCode, (byte) 24));
            }
        }

        // The pin view is created in code and given the clipboard service, then placed into the
        // layout's container.
        mPinCodeView = new PinCodeView(getActivity(), null, (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
        mPinCodeView.setListener(this);
        ((ViewGroup) rootView.findViewById(R.id.pin_code_container)).addView(mPinCodeView);

        TextView mTextViewEmail = (TextView)rootView.findViewById(R.id.text_view_email);
        mTextViewEmail.setText(getString(R.string.verify_email_account_desc, mEmail));

        // The coordinator is recreated with each view. The access-code listener must be set before
        // any code is submitted, or success would not reach onAccessCodeSuccess.
        mNetworkCoordinator = new NetworkCoordinator(getContext(), this);
        mNetworkCoordinator.setAccessCodeListener(this);
        mTextViewError = (TextView)rootView.findViewById(R.id.text_view_error_message);

        mDidntGetCodeClickableText = (TextView)rootView.findViewById(R.id.didnt_get_code_button);
        mDidntGetCodeClickableText.setOnClickListener(new ViewClickDispatcher(this, (byte) 29));

        mProgressBar = (ProgressBar)rootView.findViewById(R.id.progress_bar);
        // Hidden until a code is submitted. Each success and error handler hides it again.
        mProgressBar.setVisibility(View.GONE);


        return setupWithBaseView(rootView);
    }

    @Override
    public void onDestroy() {
        // The unsubscribe uses the same event array as the subscription in onCreate. It runs
        // before super.onDestroy.
        ApiCoordinator
                .getInstance(getContext())
                .getApiUiEventBus()
                .unsubscribeFromEvents(this, API_UI_EVENTS);
        super.onDestroy();
    }

    // endregion

    // region utils

    public void showSpamHintDialog(View v) {
        WhatsNewCard card = WhatsNewCard.newInstance(
                R.drawable.alert_email,
                getString(R.string.check_your_email),
                getString(R.string.code_in_spam));
        card.show(getParentFragmentManager(), null);
    }

    /**
     * Errors that arrive while the fragment is not resumed are dropped. In that case the progress
     * bar, pin fields and toast are left untouched. Otherwise the fields are cleared so the user
     * can enter the code again.
     */
    private void showError(String errorMessage) {
        if (!isValidAndResumed())
            return;
        
        mProgressBar.setVisibility(View.GONE);
        mPinCodeView.clearFields();
        SevenToast
                .newInstance(requireContext(), getLifecycle())
                .setType(SevenToastType.TOAST_ERROR)
                .setTitle(errorMessage)
                .show();
    }

    // endregion

    // region authentication listeners

    @Override
    public void onError(@NonNull String errorCode, @NonNull String errorMessage) {
        // The error code, not the message, is shown as the toast title.
        showError(errorCode);
    }

    @Override
    public void onAccessCodeSuccess(String userId, String accessToken, String refreshToken) {
        // Skips the whole result when the fragment is no longer valid, so no navigation happens
        // then.
        if (!isValid())
            return;
        
        mProgressBar.setVisibility(View.GONE);

        // The same four values go into an intent for LoginHandler and into a bundle for
        // setBundledInformation.
        Intent i = new Intent();
        Bundle bundle = new Bundle();

        i.putExtra(RESULT_KEY_AUTH_ID, userId);
        i.putExtra(RESULT_KEY_ACCESS_TOKEN, accessToken);
        i.putExtra(RESULT_KEY_REFRESH_TOKEN, refreshToken);
        i.putExtra(KEY_EMAIL, mEmail);

        bundle.putString(RESULT_KEY_AUTH_ID, userId);
        bundle.putString(RESULT_KEY_ACCESS_TOKEN, accessToken);
        bundle.putString(RESULT_KEY_REFRESH_TOKEN, refreshToken);
        bundle.putString(KEY_EMAIL, mEmail);

        setBundledInformation(bundle);

        // Two events are sent on success. The first carries the deep-link flag as a parameter, and
        // the second encodes the same choice in its event type.
        AnalyticsController.getInstance().sendEvent(new EmailVerifiedEvent(EmailVerifiedEvent.Type.EMAIL_VERIFIED, true, usedDeepLink));

        AnalyticsController.getInstance().sendEvent(new EmailVerifiedEvent((usedDeepLink) ? EmailVerifiedEvent.Type.EMAIL_VERIFIED_DEEP_LINK :
                EmailVerifiedEvent.Type.EMAIL_VERIFIED_MANUAL, true));

        new LoginHandler(getBaseActivity(), null).handleActivityResult(REQUEST_CODE_VERIFY_CODE, RESULT_CODE_VERIFY_CODE, i);
        // Navigation home runs only after LoginHandler has processed the sign-in result.
        getWorkoutBrowsableActivity().handleHomePress(true);
    }

    @Override
    public void onFocusChanged() {
        // Clears any inline error once the pin view reports a focus change.
        mTextViewError.setText("");
    }

    @Override
    public void onEmailChanged() {
        // Confirms a completed email change by returning only the email through the bundle and
        // going home. No tokens are involved on this path.
        if (!isValid())
            return;

        mProgressBar.setVisibility(View.GONE);

        Bundle bundle = new Bundle();
        bundle.putString(KEY_EMAIL, mEmail);

        setBundledInformation(bundle);

        getWorkoutBrowsableActivity().handleHomePress(true);
    }

    @Override
    public void onEmailSent() {
    }

    @Override
    public void onVerifyError(RequestServerError error) {
        showError(error.getMessage(getContext()));
    }

    @Override
    public void onEmailSendError(RequestServerError error) {
        showError(error.getMessage(getContext()));
    }

    @Override
    public void onConnectionError(RequestServerError error, String url) {
        showError(error.getMessage(getContext()));
    }

    // endregion

    // region life cycle


    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard so it does not stay open over the next screen when this one is
        // paused.
        AndroidUtils.hideKeyboard(getContext(), this.getView());
    }

    @Override public void onResume() {
        super.onResume();
        setTitle(getString(R.string.verify_email));



        // The keyboard is not opened when a code came through the arguments, since it is submitted
        // automatically. It is also skipped when the pin view has not been created yet.
        boolean includesCode = ((getArguments() != null) && (getArguments().getString(KEY_CODE) != null));
        if (includesCode || mPinCodeView == null)
            return;

        AndroidUtils.focusAndShowKeyboard(mPinCodeView.getFocusedEditText());

    }

    // endregion

}
