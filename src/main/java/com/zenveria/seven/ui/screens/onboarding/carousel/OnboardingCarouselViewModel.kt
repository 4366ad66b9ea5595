/*
 * Holds the onboarding carousel's state and actions: showing the log-in button, opening privacy
 * and terms pages with an analytics event, starting sign-in, and reacting to token results. Its
 * lateinit collaborators and use cases must be assigned before any method that uses them runs.
 * subscribeToEventBus registers one listener for ACQUIRE_TOKEN_RESULT and keeps it, so that
 * unsubscribeToEventBus can remove the same instance. The two calls should therefore come in
 * pairs. Each token result hides the log-in button, then finishes onboarding, moves to the next
 * step, or hands the failure to loginHandler.
 */
package com.zenveria.seven.ui.screens.onboarding.carousel

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.misc.PrivacyAndTerms
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.legacy.ui.fragment.webview.WebviewFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler

class OnboardingCarouselViewModel(
    private val appPreferences: AppPreferences
) : ViewModel() {
    /**
     * Starts non-null, so the copy in onTokenAcquired always has a value to copy. The button shows
     * only while the user is not logged in to the API.
     */
    private val mutableCarouselData = MutableLiveData<CarouselData>(
        CarouselData(
            showLoginButton = !appPreferences.isUserLoggedInToApi
        )
    )
    val carouselData: LiveData<CarouselData> = mutableCarouselData

    data class CarouselData(
        val showLoginButton: Boolean
    )

    fun interface GoToNextStepUseCase {
        fun goToNextStep()
    }

    fun interface FinishOnboardingUseCase {
        fun finishOnboarding()
    }

    lateinit var finishOnboardingUseCase: FinishOnboardingUseCase
    lateinit var goToNextStepUseCase: GoToNextStepUseCase

    lateinit var analyticsController: AnalyticsController

    lateinit var loginHandler: LoginHandler
    lateinit var apiCoordinator: ApiCoordinator

    /**
     * Set by a token result that has no token. A later result with a token then leads to
     * goToNextStep instead of finishOnboarding.
     */
    private var tokenRequested = false

    private var eventListener: Any? = null

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the sign-in request codes are passed on to the login handler
        when (requestCode) {
            120, 42001 -> {
                loginHandler.handleActivityResult(requestCode, resultCode, data)
            }
        }
    }

    fun showPrivacyDetails(context: Context) {
        WorkoutBrowsableActivity.startActivity(
            context, InnerFragmentType.WEBVIEW,
            *arrayOf(WebviewFragment.ViewType.PRIVACY_POLICY.value)
        )
        analyticsController.sendEvent(PrivacyAndTerms(PrivacyAndTerms.Type.PRIVACY_POLICY, Referrer.ONBOARDING))
    }

    fun showTermsOfUse(context: Context) {
        WorkoutBrowsableActivity.startActivity(
            context, InnerFragmentType.WEBVIEW,
            *arrayOf(WebviewFragment.ViewType.TERMS_OF_USE.value)
        )
        analyticsController.sendEvent(PrivacyAndTerms(PrivacyAndTerms.Type.TERMS_AND_CONDITIONS, Referrer.ONBOARDING))
    }

    fun startLogin(baseFragment: BaseFragment) {
        loginHandler.launchSelectLoginDialog(Referrer.ONBOARDING, false)
    }

    fun subscribeToEventBus() {
        val apiUiEventBus = apiCoordinator.apiUiEventBus
        val listener = object : ApiUiEventBus.AcquireTokenResultListener {
            override fun onTokenAcquired(exists: Boolean) {
                // Trace: a first result with exists=false sets tokenRequested and calls
                // handleTokenAcquired(false), and a following exists=true calls goToNextStep. An
                // exists=true with no earlier failure finishes onboarding at once.
                mutableCarouselData.value = carouselData.value?.copy(showLoginButton = false)
                if (exists && !tokenRequested) {
                    finishOnboardingUseCase.finishOnboarding()
                } else if (exists && tokenRequested) {
                    goToNextStepUseCase.goToNextStep()
                } else {
                    tokenRequested = true
                    loginHandler.handleTokenAcquired(false)
                }
            }
        }
        eventListener = listener
        apiUiEventBus.subscribeToEvents(listener, *eventTypes)
    }

    fun unsubscribeToEventBus() {
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(eventListener, *eventTypes)
        eventListener = null
    }

    companion object {
        private val eventTypes = arrayOf(ApiEventType.ACQUIRE_TOKEN_RESULT)
    }

}
