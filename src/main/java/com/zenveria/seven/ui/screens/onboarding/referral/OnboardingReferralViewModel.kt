/*
 * Runs the login on the onboarding referral step. It exposes a view state that starts as LoggedIn
 * or NotLoggedIn, switches to LoggingIn when an email or Google login is launched, and becomes
 * LoggedIn on a successful token-acquisition event, which also moves onboarding forward. The three
 * lateinit collaborators must be assigned before any login, result or subscription method runs.
 * Subscribe and unsubscribe work as a pair through the stored listener.
 */
package com.zenveria.seven.ui.screens.onboarding.referral

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler

class OnboardingReferralViewModel(
    appPreferences: AppPreferences
) : ViewModel() {

    fun interface GoToNextStepUseCase {
        fun goToNextStep()
    }

    /**
     * The preference is read once, at construction. A later login changes the state only through
     * the methods below.
     */
    private val viewState = MutableLiveData(
        if (appPreferences.isUserLoggedInToApi) OnboardingReferralViewState.LoggedIn else OnboardingReferralViewState.NotLoggedIn
    )
    /**
     * This holds the same listener instance that was subscribed, so unsubscribeToEventBus can
     * remove it. It is null when no subscription is active.
     */
    private var eventListener: Any? = null

    lateinit var loginHandler: LoginHandler
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var goToNextStepUseCase: GoToNextStepUseCase

    fun getOnboardingReferralViewState(): LiveData<OnboardingReferralViewState> = viewState

    fun loginWithEmail() {
        viewState.value = OnboardingReferralViewState.LoggingIn
        loginHandler.launchLogin(
            ROAuthProvider.PERIGEE_EMAIL_AUTH,
            Referrer.ONBOARDING,
            true
        )
    }

    fun loginWithGoogle(baseFragment: BaseFragment) {
        // The state is set before the login launches, so observers show progress right away.
        viewState.value = OnboardingReferralViewState.LoggingIn
        loginHandler.launchLogin(
            ROAuthProvider.GOOGLE,
            Referrer.ONBOARDING,
            true
        )
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results of the login flows are handled here
        if (requestCode == 120 || requestCode == 42001) {
            // The original request code, result code and data are passed through unchanged.
            loginHandler.handleActivityResult(requestCode, resultCode, data)
        }
    }

    fun subscribeToEventBus() {
        val listener = ApiUiEventBus.AcquireTokenResultListener { success ->
            if (success) {
                // The state is set before advancing, so observers see LoggedIn first.
                viewState.value = OnboardingReferralViewState.LoggedIn
                goToNextStepUseCase.goToNextStep()
            }
        }
        eventListener = listener
        apiCoordinator.apiUiEventBus.subscribeToEvents(
            listener,
            *eventTypes
        )
    }

    fun unsubscribeToEventBus() {
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
            eventListener,
            *eventTypes
        )
        eventListener = null
    }

    companion object {
        /**
         * The same array is spread into both subscribe and unsubscribe, so the two calls always
         * cover the same event types.
         */
        private val eventTypes = arrayOf(
            ApiEventType.ACQUIRE_TOKEN_RESULT,
        )
    }
}
