/*
 * Drives sign-in for an activity through two routes: Google sign-in via a GoogleSignInClient
 * intent, and an email-auth screen started for a result. Each launch method checks connectivity,
 * sets the shared static referrer and loginInProgress, then starts an activity for a result.
 * Results reach this class only through handleActivityResult, which the host has to call from its
 * own result handling; that method matches the request code, stores credentials and, after a 150
 * ms post, asks ApiCoordinator for a token or a Google connection. Later outcomes arrive through
 * handleTokenAcquired, handleConnectionError, onGoogleConnected and the NetworkCoordinator
 * callbacks, which send analytics and then either notify the LoginHandlerListener or open
 * follow-up screens.
 */
package com.zenveria.seven.ui.viewutils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.model.data.remotemodel.enums.ROLanguage;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.profile.AccountCreatingEvents;
import com.zenveria.seven.service.analytics.events.profile.AuthenticationEvents;
import com.zenveria.seven.service.analytics.events.profile.LoggedInEvent;
import com.zenveria.seven.service.analytics.events.profile.LoginTapped;
import com.zenveria.seven.service.analytics.events.profile.SignUpTapped;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator;
import com.zenveria.seven.service.api.components.account.AccountResponseProcessor;
import com.zenveria.seven.legacy.service.emailAuth.accessToken.ResponseRefreshToken;
import com.zenveria.seven.service.emailAuth.network.NetworkCoordinator;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.dialog.LoginSheetFragment;
import com.zenveria.seven.ui.dialog.LoginSheetFragmentType;
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment;
import com.zenveria.seven.legacy.ui.customview.common.SevenToast;
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AndroidUtils;

import java.lang.ref.WeakReference;

public class LoginHandler implements NetworkCoordinator.ErrorListener,
                                     NetworkCoordinator.AccessRequestListener {

    /**
     * Static, so it is shared by every instance. Each launch method overwrites it with its
     * argument or Referrer.NONE, and the result callbacks and analytics read it from here rather
     * than from a parameter.
     */
    @Nullable
    public static Referrer referrer;

    /**
     * Set to true by each launch method and cleared by handleActivityResult and
     * handleConnectionError. handleConnectionError reports a failure only while this is true.
     */
    public boolean loginInProgress = false;
    /**
     * Held weakly so this handler does not keep a finished activity alive; getActivity() can
     * therefore return null at any later step.
     */
    @NonNull public WeakReference<BaseActivity> activityRef;
    @NonNull public LoginHandlerListener listener;
    /**
     * Provider of the attempt in flight, set by loginWithGoogle, logInWithPerigeeEmailAuth and the
     * re-login launchers. Analytics report it as the method, or "none" when it is null.
     */
    @Nullable public ROAuthProvider authProvider;
    public ApiCoordinator apiCoordinator;

    /**
     * Set by launchReLoginWithPerigee and cleared only by onAccessRequestSuccess. It gates both
     * the verify-code navigation and the error toast in onError.
     */
    public boolean accessRequestPending = false;
    /**
     * Kept from launchReLoginWithPerigee so onAccessRequestSuccess can pass it to the verify-code
     * screen.
     */
    public String email = "";
    /**
     * Held in memory by storeGoogleCredentials until onGoogleConnected writes them to preferences.
     * An empty id, the initial value, means there is nothing to write.
     */
    public String googleAuthId = "";
    public String googleAuthSecret = "";

    /**
     * onTokenRequesting fires once credentials are saved and a token request is about to be
     * queued. onLoginFail fires on each reported failure.
     */
    public interface LoginHandlerListener {
        void onTokenRequesting();
        void onLoginFail();
    }

    public LoginHandler(BaseActivity activity, @NonNull LoginHandlerListener listener) {
        this.listener = listener;
        activityRef = new WeakReference<>(activity);
        apiCoordinator = ApiCoordinator.getInstance(activity);
    }

    /**
     * Sends SignUpTapped or LoginTapped depending on isSignUp. It also sends
     * AUTHENTICATION_STARTED only when startLabel is true; the login sheet passes true for Google
     * and false for email.
     */
    public final void trackLoginTapped(@Nullable Referrer referrer, ROAuthProvider provider, boolean isSignUp, boolean startLabel) {
        if (isSignUp) {
            AnalyticsController.getInstance().sendEvent(new SignUpTapped(provider, referrer));
        } else {
            AnalyticsController.getInstance().sendEvent(new LoginTapped(provider, referrer));
        }
        if (startLabel) {
            AnalyticsController.getInstance().sendEvent(new AuthenticationEvents(
                    AuthenticationEvents.Type.AUTHENTICATION_STARTED, provider, referrer
            ));
        }
    }

    public final void trackAuthSuccess(ROAuthProvider authProvider, @Nullable Referrer referrer) {
        AnalyticsController.getInstance().sendEvent(new AuthenticationEvents(AuthenticationEvents.Type.AUTHENTICATION_SUCCESSFUL, authProvider, referrer));
    }

    /**
     * Reports a failure twice: once as a predefined "login" event whose bundle holds method,
     * success "false" and the error text, and once as an AUTHENTICATION_FAILED event. A null
     * provider is reported as method "none".
     */
    public final void trackLoginFailure(ROAuthProvider authProvider, Referrer referrer, String error) {
        Bundle bundle = new Bundle();
        bundle.putString("method", (authProvider != null ? authProvider.getValue() : "none"));
        bundle.putString("success", "false");
        bundle.putString("error", error);
        AnalyticsController.getInstance().firebaseSendPredefinedEvent("login", bundle);
        AnalyticsController.getInstance().sendEvent(new AuthenticationEvents(AuthenticationEvents.Type.AUTHENTICATION_FAILED, authProvider, referrer, error));
    }

    /**
     * Requests the default sign-in scopes, the email and a server auth code for the app's API
     * client id. That server auth code later becomes the stored auth secret, or the token sent
     * with CONNECT_TO_GOOGLE.
     */
    public static GoogleSignInClient getDefaultSignInClient(Context context) {
        return GoogleSignIn.getClient(
                context,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestServerAuthCode(context.getString(R.string.seven_api_client_id))
                        .requestEmail()
                        .build());
    }

    /**
     * Queues the command on the shared ApiCoordinator; no result is returned here.
     */
    private void connectToGoogle(String accessToken) {
        apiCoordinator.initCommand(AccountCoordinator.Command.CONNECT_TO_GOOGLE, accessToken);
    }

    private void acquireToken() {
        apiCoordinator.initCommand(AccountCoordinator.Command.ACQUIRE_TOKEN);
    }

    public final void notifyLoginFailed() {
        if (listener != null) {
            listener.onLoginFail();
        }
    }

    /**
     * Completion of a first-time Google sign-in started with request 120. getResult rethrows a
     * failed sign-in as ApiException, and a NullPointerException from a missing account is caught
     * the same way, so either case notifies the listener and records "Google API exception". On
     * success, the id and server auth code are saved as Google credentials, which queues token
     * acquisition while the activity still exists.
     */
    private void onGoogleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            saveAuthCredentials(account.getId(), account.getServerAuthCode(), null, ROAuthProvider.GOOGLE);
            trackAuthSuccess(ROAuthProvider.GOOGLE, referrer);
        } catch (ApiException | NullPointerException e) {
            notifyLoginFailed();
            trackLoginFailure(ROAuthProvider.GOOGLE, referrer, "Google API exception");
        }
    }

    /**
     * Same as onGoogleSignInResult, but for request 126. The credentials are held in fields and
     * sent as a Google connection, and they reach preferences only in onGoogleConnected.
     */
    private void onGoogleReLoginResult(Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            storeGoogleCredentials(account.getId(), account.getServerAuthCode());
            trackAuthSuccess(ROAuthProvider.GOOGLE, referrer);
        } catch (ApiException | NullPointerException e) {
            notifyLoginFailed();
            trackLoginFailure(ROAuthProvider.GOOGLE, referrer, "Google API exception");
        }
    }

    /**
     * Keeps the id and secret in memory rather than in preferences, then queues CONNECT_TO_GOOGLE
     * with the secret. It does nothing once the activity is gone.
     */
    public final void storeGoogleCredentials(String authId, String authSecret) {
        if (getActivity() == null) {
            return;
        }
        this.googleAuthId = authId;
        this.googleAuthSecret = authSecret;

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(() -> connectToGoogle(authSecret), 150);
    }

    /**
     * Writes the id, secret, refresh token and provider to AppPreferences and tells the listener a
     * token is being requested. After 150 ms it queues ACQUIRE_TOKEN. Google passes a null refresh
     * token, while email auth passes the one from its result intent.
     */
    public final void saveAuthCredentials(String authId, String authSecret, String refreshToken, ROAuthProvider authProvider) {
        if (getActivity() == null) {
            return;
        }
        if (listener != null) {
            listener.onTokenRequesting();
        }
        AppPreferences appPreferences = AppPreferences.getInstance(getActivity());
        appPreferences.setAuthId(authId);
        appPreferences.setAuthSecret(authSecret);
        appPreferences.setAuthRefreshToken(refreshToken);
        appPreferences.setAuthProvider(authProvider);

        new Handler().postDelayed(this::acquireToken, 150);
    }

    public final BaseActivity getActivity() {
        return activityRef.get();
    }

    /**
     * Dispatches by request code. 42001 with result 42002 and non-null data is the email-auth
     * screen returning AUTH_ID, ACCESS_TOKEN and REFRESH_TOKEN extras. 120 and 126 are the Google
     * sign-in and re-login requests started in this class.
     */
    public void handleActivityResult(int requestCode, int responseCode, @Nullable Intent data) {
        if (requestCode == 42001
                && responseCode == 42002
                && data != null) {
            String authId = data.getStringExtra("AUTH_ID");
            String token = data.getStringExtra("ACCESS_TOKEN");
            String refreshToken = data.getStringExtra("REFRESH_TOKEN");
            saveAuthCredentials(authId, token, refreshToken, ROAuthProvider.PERIGEE_EMAIL_AUTH);
            trackAuthSuccess(ROAuthProvider.PERIGEE_EMAIL_AUTH, referrer);
        }

        if (requestCode == 120) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            task.addOnCompleteListener(this::onGoogleSignInResult);
        }

        if (requestCode == 126) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            task.addOnCompleteListener(this::onGoogleReLoginResult);
        }

        // Cleared for every request code, including codes this method does not handle.
        loginInProgress = false;
    }

    /**
     * Reports the error to analytics and the listener only while a launch is marked in progress.
     * It then always clears the flag, so a repeated error is not reported again.
     */
    public void handleConnectionError(RequestServerError requestServerError) {
        if (loginInProgress) {
            trackLoginFailure(authProvider, referrer, requestServerError.toString());
            notifyLoginFailed();
        }

        loginInProgress = false;
    }

    /**
     * With an existing account, it logs a successful "login" event and a LoggedInEvent. Otherwise,
     * if the activity is still alive, it records that account creation started and opens the
     * account-creation screen with the referrer's value, falling back to Referrer.NONE.
     */
    public void handleTokenAcquired(boolean accountExist) {
        if (accountExist) {
            Bundle bundle = new Bundle();
            bundle.putString("method", (authProvider != null ? authProvider.getValue() : "none"));
            bundle.putString("success", "true");
            AnalyticsController.getInstance().firebaseSendPredefinedEvent("login", bundle);
            AnalyticsController.getInstance().sendEvent(new LoggedInEvent(referrer, authProvider));
        } else if (getActivity() != null) {
            AnalyticsController.getInstance().sendEvent(new AccountCreatingEvents(authProvider).forStarted(referrer));
            WorkoutBrowsableActivity.startActivity(getActivity(), InnerFragmentType.ACCOUNT_CREATE,
                    (referrer != null ? referrer : Referrer.NONE).getValue());
        }
    }

    /**
     * Only a request started by launchReLoginWithPerigee opens the verify-code screen, for the
     * stored email with "5" as the last argument. The flag is cleared either way.
     */
    @Override
    public void onAccessRequestSuccess() {
        if (accessRequestPending) {
            WorkoutBrowsableActivity.startActivity(getActivity(), InnerFragmentType.VERIFY_CODE, email, String.valueOf(5));
        }

        accessRequestPending = false;
    }

    @Override
    public void onError(@Nullable String title, @Nullable String desc) {
        if (accessRequestPending) {
            SevenToast.newInstance(getActivity(), getActivity().getLifecycle())
                    .setType(SevenToastType.TOAST_ERROR)
                    .setTitle(title)
                    .show();
        }
    }

    /**
     * Persists the credentials kept by storeGoogleCredentials once the Google connection succeeds.
     * With an empty googleAuthId, preferences are left unchanged, and the refresh token is never
     * touched here.
     */
    public void onGoogleConnected() {
        if (!googleAuthId.isEmpty()) {
            AppPreferences appPreferences = AppPreferences.getInstance(getActivity());
            appPreferences.setAuthId(googleAuthId);
            appPreferences.setAuthSecret(googleAuthSecret);
            appPreferences.setAuthProvider(ROAuthProvider.GOOGLE);
        }
    }

    /**
     * Every launch method keeps the same order. When offline, it shows a no-internet toast and
     * stops. Otherwise it sets the shared referrer and loginInProgress before starting the flow,
     * so later callbacks see this attempt's referrer.
     */
    public void launchLoginWithGoogle(@Nullable BaseFragment fragment, @Nullable Referrer referrer) {
        if (!AndroidUtils.hasConnectivity(getActivity())) {
            SevenToast.newInstance(getActivity(), getActivity().getLifecycle())
                    .setType(SevenToastType.TOAST_ERROR)
                    .setTitle(getActivity().getString(R.string.no_internet_connection_desc))
                    .show();
            return;
        }

        LoginHandler.referrer = referrer != null ? referrer : Referrer.NONE;
        loginInProgress = true;
        loginWithGoogle(fragment);
    }

    /**
     * Same guard as launchLoginWithGoogle, then opens the email-auth screen in sign-up or login
     * mode.
     */
    public void launchLoginWithPerigee(@Nullable BaseFragment fragment, boolean isSignUp, @Nullable Referrer referrer) {
        if (!AndroidUtils.hasConnectivity(getActivity())) {
            SevenToast.newInstance(getActivity(), getActivity().getLifecycle())
                    .setType(SevenToastType.TOAST_ERROR)
                    .setTitle(getActivity().getString(R.string.no_internet_connection_desc))
                    .show();
            return;
        }

        LoginHandler.referrer = referrer != null ? referrer : Referrer.NONE;
        loginInProgress = true;
        logInWithPerigeeEmailAuth(isSignUp);
    }

    /**
     * Always starts from the activity with request 126, so the result goes to
     * onGoogleReLoginResult rather than the first-login path.
     */
    public void launchReLoginWithGoogle(@Nullable Referrer referrer) {
        if (!AndroidUtils.hasConnectivity(getActivity())) {
            SevenToast.newInstance(getActivity(), getActivity().getLifecycle())
                    .setType(SevenToastType.TOAST_ERROR)
                    .setTitle(getActivity().getString(R.string.no_internet_connection_desc))
                    .show();
            return;
        }

        LoginHandler.referrer = referrer != null ? referrer : Referrer.NONE;
        loginInProgress = true;

        if (getActivity() == null) {
            return;
        }
        authProvider = ROAuthProvider.GOOGLE;
        Intent signInIntent = getDefaultSignInClient(getActivity()).getSignInIntent();
        getActivity().startActivityForResult(signInIntent, 126);
    }

    /**
     * Instead of opening the email-auth screen, asks the server directly to send a code to the
     * given email, using the locale's language. This handler is both the error listener and the
     * access-request listener, so onAccessRequestSuccess or onError follows.
     */
    public void launchReLoginWithPerigee(@Nullable Referrer referrer, final String email) {
        if (!AndroidUtils.hasConnectivity(getActivity())) {
            SevenToast.newInstance(getActivity(), getActivity().getLifecycle())
                    .setType(SevenToastType.TOAST_ERROR)
                    .setTitle(getActivity().getString(R.string.no_internet_connection_desc))
                    .show();
            return;
        }

        LoginHandler.referrer = referrer != null ? referrer : Referrer.NONE;
        loginInProgress = true;

        if (getActivity() == null) {
            return;
        }
        authProvider = ROAuthProvider.PERIGEE_EMAIL_AUTH;
        // Must be set before the request is sent, since both callbacks act only while it is true.
        accessRequestPending = true;
        this.email = email;

        NetworkCoordinator networkCoordinator = new NetworkCoordinator(getActivity(), this);
        networkCoordinator.setAccessRequestListener(this);
        networkCoordinator.requestAuthentication(email, ROLanguage.getFromLocale().getLanguage());
    }

    /**
     * Uses the normal login sheet type.
     */
    public void launchSelectLoginDialog(BaseFragment fragment,
                                        @Nullable Referrer referrer,
                                        Boolean isSignUp) {
        launchSelectLoginDialog(fragment, referrer, isSignUp, LoginSheetFragmentType.NormalLoginFragment.INSTANCE);
    }

    /**
     * Opens a bottom sheet where the user picks Google or email. Each choice starts its flow and
     * then tracks the tap with this method's referrer argument; only the Google choice also sends
     * AUTHENTICATION_STARTED. An exception while opening the sheet is printed and not rethrown.
     */
    public void launchSelectLoginDialog(BaseFragment fragment,
                                        @Nullable Referrer referrer,
                                        Boolean isSignUp,
                                        LoginSheetFragmentType loginSheetFragmentType) {
        if (!AndroidUtils.hasConnectivity(getActivity())) {
            SevenToast.newInstance(getActivity(), getActivity().getLifecycle())
                    .setType(SevenToastType.TOAST_ERROR)
                    .setTitle(getActivity().getString(R.string.no_internet_connection_desc))
                    .show();
            return;
        }

        LoginHandler.referrer = referrer != null ? referrer : Referrer.NONE;
        loginInProgress = true;

        LoginSheetFragment loginFragment = LoginSheetFragment.newInstance(loginSheetFragmentType);
        loginFragment.setLoginOptionSelectedListener(new LoginSheetFragment.LoginOptionSelectedListener() {
            @Override
            public void onGoogleLoginSelected() {
                loginWithGoogle(fragment);
                trackLoginTapped(referrer, ROAuthProvider.GOOGLE, isSignUp, true);
            }

            @Override
            public void onEmailLoginSelected() {
                logInWithPerigeeEmailAuth(isSignUp);
                trackLoginTapped(referrer, ROAuthProvider.PERIGEE_EMAIL_AUTH, isSignUp, false);
            }
        });
        try {
            getActivity().openBottomSheet(loginFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the email-auth screen for request 42001, passing "2" for sign-up or "1" for login,
     * plus the shared referrer's value. The result comes back through handleActivityResult.
     */
    public void logInWithPerigeeEmailAuth(boolean isSignUp) {
        if (getActivity() == null) {
            return;
        }
        authProvider = ROAuthProvider.PERIGEE_EMAIL_AUTH;
        WorkoutBrowsableActivity.startActivityForResult(getActivity(), InnerFragmentType.EMAIL_AUTH, 42001,
                String.valueOf(isSignUp ? 2 : 1), referrer.getValue());
    }

    /**
     * Acts only for email-auth users who have a stored secret but no refresh token: it exchanges
     * the secret through refreshToken and hands the response to AccountResponseProcessor. In every
     * other state it returns without a request. Refresh errors are ignored, so the stored state
     * stays as it was and a later call tries again.
     */
    public void migrateToRefreshTokenV2IfNeeded() {
        AppPreferences appPreferences = AppPreferences.getInstance(getActivity());

        NetworkCoordinator networkCoordinator = new NetworkCoordinator(getActivity(), this);

        String authSecret = appPreferences.getAuthSecret();
        String refreshToken = appPreferences.getAuthRefreshToken();
        if (appPreferences.getAuthProvider() == ROAuthProvider.PERIGEE_EMAIL_AUTH
                && refreshToken == null && authSecret != null) {

            networkCoordinator.setRefreshTokenListener(new NetworkCoordinator.RefreshTokenListener() {
                @Override
                public void onTokenRefreshed(ResponseRefreshToken token) {
                    new AccountResponseProcessor(getActivity()).handleTokenRefreshed(token);
                    // Detaches the listener after the first success, so further refresh responses
                    // on this coordinator are not handled here.
                    networkCoordinator.setRefreshTokenListener(null);
                }

                @Override
                public void onTokenRefreshError(int statusCode, com.zenveria.seven.legacy.service.emailAuth.error.Error error) {
                }
            });

            networkCoordinator.refreshToken(authSecret);
        }
    }

    /**
     * Uses request 120 in both branches. It starts from the fragment when the fragment is
     * attached, so the result arrives in that fragment's onActivityResult, and otherwise from the
     * activity; either way the result must be passed on to handleActivityResult.
     */
    public void loginWithGoogle(@Nullable BaseFragment fragment) {
        if (getActivity() == null) {
            return;
        }
        authProvider = ROAuthProvider.GOOGLE;

        Intent signInIntent = getDefaultSignInClient(getActivity()).getSignInIntent();
        if (fragment != null && fragment.isAdded()) {
            fragment.startActivityForResult(signInIntent, 120);
        } else {
            getActivity().startActivityForResult(signInIntent, 120);
        }
    }
}
