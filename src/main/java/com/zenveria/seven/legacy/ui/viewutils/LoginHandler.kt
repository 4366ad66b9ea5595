/*
 * Runs the sign-in flow for email and Google accounts from whatever activity is in front, and
 * reports each step to Firebase and to the app's own analytics. A login starts either through
 * launchSelectLoginDialog, whose bottom sheet calls back into launchLogin, or through launchLogin
 * directly. launchLogin records the provider and the referrer, then either asks AuthManager for
 * credentials (Google) or opens the email auth screen for a result. Both paths reach
 * handleActivityResult, which stores the tokens and issues the ACQUIRE_TOKEN command; the outcome
 * later comes in through handleTokenAcquired or handleConnectionError. The loginInProgress and
 * authProvider fields link these calls within one instance, while the referrer lives in the
 * companion and is shared by every handler.
 */
package com.zenveria.seven.legacy.ui.viewutils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle

import androidx.core.app.ActivityCompat

import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.data.repository.account.AccountRepository
import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.profile.AccountCreatingEvents
import com.zenveria.seven.service.analytics.events.profile.AuthenticationEvents
import com.zenveria.seven.service.analytics.events.profile.AuthenticationEvents.Type
import com.zenveria.seven.service.analytics.events.profile.LoggedInEvent
import com.zenveria.seven.service.analytics.events.profile.LoginTapped
import com.zenveria.seven.service.analytics.events.profile.SignUpTapped
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator.Command
import com.zenveria.seven.service.api.components.account.AccountResponseProcessor
import com.zenveria.seven.service.auth.AuthManager
import com.zenveria.seven.legacy.service.emailAuth.accessToken.ResponseRefreshToken
import com.zenveria.seven.service.emailAuth.network.NetworkCoordinator
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.ui.dialog.LoginSheetFragment
import com.zenveria.seven.ui.dialog.LoginSheetFragmentType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.ActivityCounter
import com.zenveria.seven.util.AndroidUtils

import java.util.concurrent.atomic.AtomicReference

import kotlin.Lazy

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

import timber.log.Timber

import unnamed.MultiCallbackHelper

/**
 * ActivityCounter comes from Koin lazily, so a Koin context has to be running before the first
 * getCurrentBaseActivity call.
 */
class LoginHandler: KoinComponent {

    companion object {

        //Referrer of the login flow in progress, shared by all handlers
        private val currentReferrer = AtomicReference(Referrer.NONE)

        /**
         * Reads and writes go through the AtomicReference, so a referrer set by one handler's
         * launchLogin is the one another instance reports in handleTokenAcquired. It starts as
         * Referrer.NONE.
         */
        var referrer: Referrer
            get() = currentReferrer.get()
            set(value) = currentReferrer.set(value)
    }

    /**
     * onTokenRequesting fires just before the ACQUIRE_TOKEN command is issued. onLoginFail fires
     * when AuthManager fails, when a connection error arrives during a login, or when
     * handleActivityResult catches a NullPointerException.
     */
    interface LoginHandlerListener {
        fun onTokenRequesting()
        fun onLoginFail()
    }

    private val accountRepository: AccountRepository

    /**
     * Every call uses a safe call, so with a null listener the notifications are simply skipped.
     */
    private val listener: LoginHandlerListener?

    private var loginInProgress = false
    /**
     * Stays null until launchLogin sets it; the Firebase bundles then report the method as "none".
     */
    private var authProvider: ROAuthProvider? = null

    private val activityCounter: Lazy<ActivityCounter> = inject()

    //<editor-fold desc="Auth Adapters">
    private val appPreferences: AppPreferences
    private val apiCoordinator: ApiCoordinator
    private val networkCoordinator: NetworkCoordinator
    private val authManager: AuthManager
    //</editor-fold>

    private val analyticsController: AnalyticsController

    /**
     * Gets the AccountRepository from the Koin root scope, so GlobalContext.get throws if Koin was
     * never started.
     */
    constructor(context: Context, listener: LoginHandlerListener?) : this(
        context,
        listener,
        GlobalContext.get().scopeRegistry.rootScope.get<AccountRepository>()
    )

    constructor(
        context: Context,
        listener: LoginHandlerListener?,
        accountRepository: AccountRepository
    ) {
        this.listener = listener
        this.accountRepository = accountRepository

        // Everything below is built from applicationContext rather than the passed context. These
        // two are shared instances from getInstance, while the NetworkCoordinator and AuthManager
        // are new for each handler.
        appPreferences = AppPreferences.getInstance(context.applicationContext)
        apiCoordinator = ApiCoordinator.getInstance(context.applicationContext)

        networkCoordinator = NetworkCoordinator(context.applicationContext, MultiCallbackHelper())
        authManager = AuthManager(context.applicationContext)
        analyticsController = AnalyticsController.instance
    }

    //Returns the current activity of this app, if the activity is of type 'BaseActivity'
    fun getCurrentBaseActivity(): BaseActivity? {
        // Yields null when no activity is recorded or the front one is not a BaseActivity; callers
        // then return or skip their UI work.
        return when (val activity = activityCounter.value.currentActivity.get()) {
            is BaseActivity -> activity
            else -> null
        }
    }

    /**
     * Called when a user token needs to be acquired from an authentication provider.
     * The AuthManager callback reports whether authentication finished, why it failed, or
     * hands over a pending Intent that starts the provider's system activity.
     */
    fun acquireToken() {
        val callback: AuthManager.AuthManagerCallback = object : AuthManager.AuthManagerCallback {
            // The provider's system UI is started for a result with request code 1000 from the
            // front BaseActivity. Without one, nothing is started and no listener callback fires.
            override fun onPendingIntent(pendingIntent: PendingIntent) {
                try {
                    val currentActivity = getCurrentBaseActivity()
                    if (currentActivity != null) {
                        ActivityCompat.startIntentSenderForResult(
                            currentActivity,
                            pendingIntent.intentSender,
                            1000,
                            null,
                            0,
                            0,
                            0,
                            null
                        )
                    }
                } catch (e: IntentSender.SendIntentException) {
                    Timber.e(e, "Couldn't start Authorization UI")
                }
            }

            override fun onSuccess() {
                // The tokens already in AppPreferences are packed under the same extra keys that
                // handleActivityResult reads, so the Google path goes through the same handling as
                // the email screen's result.
                val activityResultData = Intent()

                activityResultData.putExtra(
                    "REFRESH_TOKEN",
                    appPreferences.authRefreshToken
                )
                activityResultData.putExtra("ACCESS_TOKEN", appPreferences.authSecret)
                activityResultData.putExtra("AUTH_ID", appPreferences.authId)

                // Request and result codes are passed with the same value. handleActivityResult
                // checks only the request code, so Google gives 120 and any other provider 42001,
                // and both are accepted.
                if (authProvider == ROAuthProvider.GOOGLE) {
                    this@LoginHandler.handleActivityResult(
                        120,
                        120,
                        activityResultData
                    )
                } else {
                    this@LoginHandler.handleActivityResult(
                        42001,
                        42001,
                        activityResultData
                    )
                }
            }

            override fun onFailed(error: AuthManager.AuthManagerError) {
                sendLoginFailedEvent(authProvider, referrer, error.toString())
                listener?.onLoginFail()
            }
        }
        // The callback reads authProvider when it runs, so it reports the provider that
        // launchLogin set just before it called acquireToken.
        authManager.prepareAuthCredentials(callback)
    }

    //Sends a 'Login Failed' analytics event with the provided parameters,
    //both to Firebase and to our own analytics.
    fun sendLoginFailedEvent(
        authProvider: ROAuthProvider?,
        referrer: Referrer,
        error: String?
    ) {
        // The Firebase "login" event carries method = provider value or "none" and success =
        // "false". A null error is stored in the bundle as it is.
        val bundle = Bundle()
        bundle.putString("method", authProvider?.value ?: "none")
        bundle.putString("success", "false")
        bundle.putString("error", error)
        analyticsController.firebaseSendPredefinedEvent("login", bundle)
        analyticsController.sendEvent(
            AuthenticationEvents(
                Type.AUTHENTICATION_FAILED,
                authProvider,
                referrer,
                error
            )
        )
    }

    fun firstAndLastNameFromGoogleAcc(): List<String> = authManager.getNameFromAuthProviderIfAvailable()

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cleared for any request code, so after this a handleConnectionError call no longer
        // reports a failure for this attempt.
        loginInProgress = false

        // resultCode is ignored. Example: requestCode 42001 with null data only clears the flag,
        // and so does any other request code.
        if (data != null && (requestCode == 42001 || requestCode == 120)) {
            val authId = data.getStringExtra("AUTH_ID")
            val accessToken = data.getStringExtra("ACCESS_TOKEN")
            val refreshToken = data.getStringExtra("REFRESH_TOKEN")
            // Missing extras come back from getStringExtra as null and are passed on unchanged.
            authManager.setAuthDataToAppPreferences(authId, accessToken, refreshToken)

            // The success event is sent only after the command is issued. If the listener or
            // initCommand throws a NullPointerException, a failure event and onLoginFail are sent
            // instead.
            try {
                listener?.onTokenRequesting()
                apiCoordinator.initCommand(Command.ACQUIRE_TOKEN)
                analyticsController.sendEvent(
                    AuthenticationEvents(
                        Type.AUTHENTICATION_SUCCESSFUL,
                        authProvider,
                        referrer
                    )
                )
            } catch (e: NullPointerException) {
                listener?.onLoginFail()
                sendLoginFailedEvent(authProvider, referrer, e.toString())
            }
        }
    }

    /**
     * Reports only while a login started by launchLogin or launchSelectLoginDialog is still open.
     * The flag is cleared either way, so a second error in a row is not reported.
     */
    fun handleConnectionError(error: RequestServerError) {
        if (loginInProgress) {
            sendLoginFailedEvent(authProvider, referrer, error.toString())
            listener?.onLoginFail()
        }
        loginInProgress = false
    }

    /**
     * Called once an access token has been acquired. If the user has no account yet,
     * the account creation page is opened; the login is then reported to analytics.
     */
    fun handleTokenAcquired(exists: Boolean) {
        val currentBaseActivity = getCurrentBaseActivity()

        // Account creation opens only when the account does not exist, a BaseActivity is in front,
        // and the repository is not already creating a user, so a creation under way is not
        // started again.
        if (!exists && currentBaseActivity != null && !accountRepository.isInUserCreation.value){
            analyticsController.sendEvent(AccountCreatingEvents(authProvider).forStarted(referrer))
            WorkoutBrowsableActivity.startActivity(
                currentBaseActivity,
                InnerFragmentType.ACCOUNT_CREATE,
                referrer.value
            )
        }

        // The login events below are sent whether or not the account already existed.
        val bundle = Bundle()
        bundle.putString("method", authProvider?.value ?: "none")
        bundle.putString("success", "true")
        analyticsController.firebaseSendPredefinedEvent("login", bundle)
        analyticsController.sendEvent(LoggedInEvent(referrer, authProvider))
    }

    fun launchLogin(
        authProvider: ROAuthProvider, ref: Referrer?, isSignup: Boolean
    ) {
        // With no BaseActivity in front it returns before the referrer, flag or provider is
        // touched.
        val currentActivity = getCurrentBaseActivity() ?: run {
            return
        }

        // When offline, it shows an error toast and returns, leaving the previous referrer, flag
        // and provider as they were.
        if (!AndroidUtils.hasConnectivity(currentActivity)) {
            SevenToast.newInstance(
                currentActivity, currentActivity.lifecycle
            )
                .setType(SevenToastType.TOAST_ERROR)
                .setTitle(currentActivity.getString(R.string.no_internet_connection_desc))
                .show()
            return
        }
        // A null ref resets the shared referrer to NONE, so a previous login's referrer is not
        // carried into this one.
        LoginHandler.referrer = ref ?: Referrer.NONE

        loginInProgress = true
        this.authProvider = authProvider
        // The provider is stored in preferences before any token work;
        // migrateToRefreshTokenV2IfNeeded later reads it from there.
        authManager.setAuthProviderToAppPreferences(authProvider)

        if (this.authProvider == ROAuthProvider.GOOGLE) {
            acquireToken()
        } else {
            // The email screen is opened with request code 42001, which handleActivityResult
            // accepts. The string argument is "2" when isSignup is true and "1" otherwise.
            WorkoutBrowsableActivity.startActivityForResult(
                getCurrentBaseActivity(),
                InnerFragmentType.EMAIL_AUTH,
                42001,
                if (isSignup) "2" else "1",
                LoginHandler.referrer.value
            )
        }
    }

    @JvmOverloads
    fun launchSelectLoginDialog(
        referrer: Referrer?,
        isSignUp: Boolean,
        loginSheetFragmentType: LoginSheetFragmentType = LoginSheetFragmentType.NormalLoginFragment
    ) {
        val currentActivity = getCurrentBaseActivity() ?: run {
            return
        }

        if (!AndroidUtils.hasConnectivity(currentActivity)) {
            SevenToast.newInstance(
                currentActivity, currentActivity.lifecycle
            )
                .setType(SevenToastType.TOAST_ERROR)
                .setTitle(currentActivity.getString(R.string.no_internet_connection_desc))
                .show()
            return
        }
        // The referrer and flag are set before the sheet shows. Each option then calls launchLogin
        // with the same referrer argument, which sets the referrer again.
        LoginHandler.referrer = referrer ?: Referrer.NONE

        loginInProgress = true

        val loginSheetFragment = LoginSheetFragment.newInstance(loginSheetFragmentType)

        loginSheetFragment.setLoginOptionSelectedListener(object :
            LoginSheetFragment.LoginOptionSelectedListener {
            // The tapped event is sent after launchLogin returns, even if launchLogin stopped
            // early because it was offline. It is SignUpTapped when isSignUp is true and
            // LoginTapped otherwise.
            override fun onEmailLoginSelected() {
                val loginProvider = ROAuthProvider.PERIGEE_EMAIL_AUTH
                launchLogin(loginProvider, referrer, isSignUp)
                analyticsController.sendEvent(
                    if (isSignUp) SignUpTapped(loginProvider, LoginHandler.referrer) else {
                        LoginTapped(
                            loginProvider,
                            LoginHandler.referrer
                        )
                    }
                )
            }

            override fun onGoogleLoginSelected() {
                val loginProvider = ROAuthProvider.GOOGLE
                launchLogin(loginProvider, referrer, isSignUp)
                analyticsController.sendEvent(
                    if (isSignUp) SignUpTapped(loginProvider, LoginHandler.referrer) else {
                        LoginTapped(
                            loginProvider,
                            LoginHandler.referrer
                        )
                    }
                )
                // Only the Google option also sends AUTHENTICATION_STARTED.
                analyticsController.sendEvent(
                    AuthenticationEvents(
                        Type.AUTHENTICATION_STARTED,
                        loginProvider,
                        LoginHandler.referrer
                    )
                )
            }
        })

        // Any exception from opening the sheet is printed and not rethrown, so the caller gets no
        // signal.
        try {
            currentActivity.openBottomSheet(loginSheetFragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For an email login that has an access token but no refresh token yet,
     * requests a refresh token using the existing access token.
     */
    fun migrateToRefreshTokenV2IfNeeded() {
        val prefs = appPreferences
        val existingAccessToken = prefs.authSecret
        val existingLongLivedAccessToken = prefs.authRefreshToken
        // Example: an email login with an access token and a null refresh token triggers a refresh
        // request. A Google login, or one that already has a refresh token, does nothing.
        if (prefs.authProvider === ROAuthProvider.PERIGEE_EMAIL_AUTH && existingLongLivedAccessToken == null && existingAccessToken != null) {
            networkCoordinator.setRefreshTokenListener(object :
                NetworkCoordinator.RefreshTokenListener {
                override fun onTokenRefreshed(responseRefreshToken: ResponseRefreshToken) {
                    // The processor is built with whatever BaseActivity is in front, possibly
                    // null. The listener is then cleared, so later refreshes do not reach this
                    // handler.
                    AccountResponseProcessor(getCurrentBaseActivity()).handleTokenRefreshed(
                        responseRefreshToken
                    )
                    networkCoordinator.setRefreshTokenListener(null)
                }

                override fun onTokenRefreshError(
                    statusCode: Int,
                    error: com.zenveria.seven.legacy.service.emailAuth.error.Error
                ) {}
            })
            // The listener is set before the request goes out, so a response cannot arrive before
            // it is in place.
            networkCoordinator.refreshToken(existingAccessToken)
        }
    }

    /**
     * Lets a caller pass its own callback to the same AuthManager, without the result handling
     * that acquireToken sets up.
     */
    fun prepareAuthCredentials(callback: AuthManager.AuthManagerCallback) {
        authManager.prepareAuthCredentials(callback)
    }

    fun profilePicUriFromGoogleAcc(): Uri? = authManager.getProfilePicUriIfAvailable()

    fun signOut() = authManager.signOut()
}
