/*
 * Drives a step-by-step onboarding flow by keeping the current screen in LiveData and working out
 * the next or previous screen from fixed transition rules. Those rules branch on the referral
 * data, on membership status, and on whether onboarding was already completed earlier. The flow
 * has to be started with toFirstScreen or toLastScreen, because toNextScreen and toPreviousScreen
 * return early while no screen is set. Running off the end sends completion analytics and calls
 * the completed listener, and stepping back past the first screen calls the exited listener. The
 * lateinit collaborators must be assigned before any navigation or analytics call.
 */
package com.zenveria.seven.ui.screens.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.model.data.remotemodel.enums.ROReferralInviteType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingComplete
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEnteredApp
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.components.open.endpoints.RequestSendPerigeeAnalyticsEvent
import com.zenveria.seven.service.billing.IabSkuList
import com.zenveria.seven.util.CommonUtils
import unnamed.ListFactory

class OnboardingViewModel : ViewModel() {

    lateinit var appPreferences: AppPreferences

    lateinit var apiCoordinator: ApiCoordinator

    /**
     * Null or non-null decides whether the flow opens on REFERRAL or CAROUSEL, and where back
     * leads from SET_UP_PLAN. Its type decides the guest-pass and early-finish branches.
     */
    var referralData: ReferralData? = null

    /**
     * When true, SEVEN_CLUB_GUEST_PASS is bypassed even for a GUEST_PASS referral, in both
     * directions.
     */
    var isReferralOfferSkipped: Boolean = false

    /**
     * Read only when completion analytics are built, where it is reported as customizeExperience.
     */
    var sevenClubTapped: Boolean = false

    /**
     * Subtracted from the current time in sendEnteredAppAnalytics, so it must be set when
     * onboarding starts.
     */
    var onboardingStartedTimeInMs: Long = 0

    var hasOnboardingSplashAnimationBeenShown = false

    var hasPlanReadyLoadingStateBeenShown = false

    var hasComeBackToOnboardingNotificationBeenShown = false

    var isPurchaseInProgress: Boolean = false

    lateinit var onOnboardingCompletedListener: OnOnboardingCompletedListener

    lateinit var onOnboardingExitedListener: OnOnboardingExitedListener

    lateinit var purchaseManager: SubscriptionPurchaseManager

    lateinit var analyticsController: AnalyticsController

    /**
     * isGoingForward records the direction of each move. wasTriggeredBySwiping can only become
     * true through toNextScreen; backward moves and initial states keep the default false.
     */
    data class OnboardingState(
        val screen: OnboardingScreen,
        val isGoingForward: Boolean,
        val wasTriggeredBySwiping: Boolean = false,
    )

    private val screenState = MutableLiveData<OnboardingState>()
    val currentScreen: LiveData<OnboardingState> = screenState
    /**
     * Starts with CAROUSEL first. toFirstScreen replaces the first entry with REFERRAL when
     * referral data exists, and the three set-up screens always follow.
     */
    private val mutableScreens = MutableLiveData(
        listOf(
        OnboardingScreen.CAROUSEL,
        OnboardingScreen.SET_UP_PLAN,
        OnboardingScreen.SET_UP_DAYS,
        OnboardingScreen.SET_UP_TIME)
    )

    val screens: LiveData<List<OnboardingScreen>> = mutableScreens

    private val mutableUserSwipeEnabled = MutableLiveData(false)
    val isUserSwipeEnabled: LiveData<Boolean> = mutableUserSwipeEnabled

    private val mutableContinueButtonEnabled = MutableLiveData(true)
    val isContinueButtonEnabled: LiveData<Boolean> = mutableContinueButtonEnabled

    /**
     * Does nothing until some screen has been set. A null result from the table means finishing.
     * For example, from REFERRAL with a GUEST_PASS referral, onboarding completed earlier and the
     * offer not skipped, the flow goes to SEVEN_CLUB_GUEST_PASS and then finishes on the next
     * call.
     */
    fun toNextScreen(triggerBySwiping: Boolean = false) {
        val nextScreen = when (screenState.value?.screen ?: return) {
            OnboardingScreen.REFERRAL -> {
                // A returning user with a free-exercise referral finishes straight from the
                // referral screen.
                if (referralData?.type == ROReferralInviteType.FREE_EXERCISE_UNLOCK && appPreferences.isOnboardingCompleted) {
                    null
                } else if (referralData?.type == ROReferralInviteType.GUEST_PASS && appPreferences.isOnboardingCompleted && !isReferralOfferSkipped) {
                    OnboardingScreen.SEVEN_CLUB_GUEST_PASS
                } else {
                    // takeIf yields null for a returning user, so any other referral case finishes
                    // here instead of repeating the set-up screens.
                    OnboardingScreen.SET_UP_PLAN.takeIf { !appPreferences.isOnboardingCompleted }
                }
            }
            OnboardingScreen.CAROUSEL -> OnboardingScreen.SET_UP_PLAN
            OnboardingScreen.SET_UP_PLAN -> OnboardingScreen.SET_UP_DAYS
            OnboardingScreen.SET_UP_DAYS -> OnboardingScreen.SET_UP_TIME
            // Membership is checked first, so a member skips both the guest pass and the free
            // trial.
            OnboardingScreen.SET_UP_TIME -> when {
                MembershipStatus.isUserMember() -> OnboardingScreen.PLAN_READY
                referralData?.type == ROReferralInviteType.GUEST_PASS && !isReferralOfferSkipped -> OnboardingScreen.SEVEN_CLUB_GUEST_PASS
                else -> OnboardingScreen.FREE_TRIAL
            }
            // Returning users leave here without seeing PLAN_READY; new users continue to it.
            OnboardingScreen.SEVEN_CLUB_GUEST_PASS -> {
                if (appPreferences.isOnboardingCompleted) {
                    null
                } else {
                    OnboardingScreen.PLAN_READY
                }
            }
            OnboardingScreen.FREE_TRIAL -> OnboardingScreen.PLAN_READY
            OnboardingScreen.PLAN_READY -> null
        }
        // No further screen means onboarding is finished
        if (nextScreen == null) {
            sendCompletionAnalytics()
            sendEnteredAppAnalytics(OnboardingEnteredApp.Referer.COMPLETED)
            onOnboardingCompletedListener.onOnboardingCompleted()
        } else {
            screenState.value = OnboardingState(
                nextScreen,
                isGoingForward = true,
                wasTriggeredBySwiping = triggerBySwiping,
            )
        }
    }

    /**
     * The PLAN_READY branch repeats the SET_UP_TIME forward conditions, so back leads to the
     * screen that came before, provided membership and the referral flags have not changed in
     * between.
     */
    fun toPreviousScreen() {
        val nextScreen = when (screenState.value?.screen ?: return) {
            OnboardingScreen.REFERRAL, OnboardingScreen.CAROUSEL -> null
            OnboardingScreen.SET_UP_PLAN -> if (referralData != null) OnboardingScreen.REFERRAL else OnboardingScreen.CAROUSEL
            OnboardingScreen.SET_UP_DAYS -> OnboardingScreen.SET_UP_PLAN
            OnboardingScreen.SET_UP_TIME -> OnboardingScreen.SET_UP_DAYS
            OnboardingScreen.SEVEN_CLUB_GUEST_PASS -> OnboardingScreen.SET_UP_TIME
            OnboardingScreen.FREE_TRIAL -> OnboardingScreen.SET_UP_TIME
            OnboardingScreen.PLAN_READY -> when {
                MembershipStatus.isUserMember() -> OnboardingScreen.SET_UP_TIME
                referralData?.type == ROReferralInviteType.GUEST_PASS && !isReferralOfferSkipped -> OnboardingScreen.SEVEN_CLUB_GUEST_PASS
                else -> OnboardingScreen.FREE_TRIAL
            }
        }
        // No previous screen means the user leaves onboarding
        if (nextScreen == null) {
            onOnboardingExitedListener.onOnboardingExited()
        } else {
            screenState.value = OnboardingState(nextScreen, isGoingForward = false)
        }
    }

    /**
     * Sends the event both to the analytics controller and as an ONBOARDED usage event through the
     * API coordinator. The SKU falls back to the default trial SKU when there is no active
     * subscription.
     */
    fun sendCompletionAnalytics() {
        val analyticOnboardingComplete = OnboardingComplete(
            membership = MembershipStatus.isUserMember(),
            skuString = MembershipStatus.getActiveSubscriptionType() ?: IabSkuList.defaultTrialSku,
            plan = appPreferences.wsConfig.plan,
            customizeExperience = sevenClubTapped,
            referralInviteType = referralData?.type,
            geoCountryCode = appPreferences.getStoreFrontCountryCode(),
        )
        analyticsController.sendEvent(analyticOnboardingComplete)
        CommonUtils.sendPerigeeAnalyticEvents(
            apiCoordinator,
            appPreferences,
            ListFactory.listOf(RequestSendPerigeeAnalyticsEvent.UsageEventType.ONBOARDED),
        )
    }

    /**
     * timeSpent is whole seconds by integer division, e.g. 95,500 ms elapsed gives 95.
     */
    fun sendEnteredAppAnalytics(from: OnboardingEnteredApp.Referer) {
        analyticsController.sendEvent(
            OnboardingEnteredApp(
                from = from,
                timeSpent = (System.currentTimeMillis() - this.onboardingStartedTimeInMs) / 1000,
            ),
        )
    }

    fun enableContinueButton(isEnabled: Boolean) {
        mutableContinueButtonEnabled.value = isEnabled
    }

    /**
     * Only CAROUSEL takes the requested value. Any other screen forces swiping off, and with no
     * screen set the flag stays as it was.
     */
    fun enableUserSwipe(isEnabled: Boolean) {
        when (currentScreen.value?.screen) {
            OnboardingScreen.CAROUSEL -> {
                mutableUserSwipeEnabled.value = isEnabled
            }
            null -> {}
            else -> mutableUserSwipeEnabled.value = false
        }
    }

    /**
     * Finishes onboarding the same way as reaching the end, but reports LOGIN as the referer.
     */
    fun onUserLoggedInExistingAccount() {
        sendCompletionAnalytics()
        sendEnteredAppAnalytics(OnboardingEnteredApp.Referer.LOGIN)
        onOnboardingCompletedListener.onOnboardingCompleted()
    }

    fun sendWelcomeAnalytics() {
        analyticsController.sendEvent(
            OnboardingEvent(
                OnboardingEvent.Type.DISPLAYED_WELCOME,
                referralData?.type
            )
        )
    }

    /**
     * When referral data exists, the screen list is updated even if the flow jumps straight to
     * PLAN_READY.
     */
    fun toFirstScreen(goToPlanReady: Boolean) {
        if (referralData != null) {
            mutableScreens.value = listOf(
                OnboardingScreen.REFERRAL,
                OnboardingScreen.SET_UP_PLAN,
                OnboardingScreen.SET_UP_DAYS,
                OnboardingScreen.SET_UP_TIME
            )
            if (goToPlanReady) {
                screenState.value = OnboardingState(OnboardingScreen.PLAN_READY, isGoingForward = true)
            } else {
                screenState.value = OnboardingState(OnboardingScreen.REFERRAL, isGoingForward = true)
            }
        } else {
            if (goToPlanReady) {
                screenState.value = OnboardingState(OnboardingScreen.PLAN_READY, isGoingForward = true)
            } else {
                screenState.value = OnboardingState(OnboardingScreen.CAROUSEL, isGoingForward = true)
            }
        }
    }

    /**
     * Jumps to the final screen regardless of the current one. The next toNextScreen call then
     * finishes onboarding.
     */
    fun toLastScreen() {
        screenState.value = OnboardingState(OnboardingScreen.PLAN_READY, isGoingForward = true)
    }

    /**
     * Declaration order has no effect on navigation; the when blocks above define the order.
     * Because they are exhaustive, a new value needs a branch in both toNextScreen and
     * toPreviousScreen.
     */
    enum class OnboardingScreen {
        REFERRAL,
        CAROUSEL,
        SET_UP_PLAN,
        SET_UP_DAYS,
        SET_UP_TIME,
        SEVEN_CLUB_GUEST_PASS,
        FREE_TRIAL,
        PLAN_READY,
    }

    /**
     * Called when no screen follows, or after an existing-account login.
     */
    interface OnOnboardingCompletedListener {
        fun onOnboardingCompleted()
    }

    /**
     * Called when the user goes back from REFERRAL or CAROUSEL.
     */
    interface OnOnboardingExitedListener {
        fun onOnboardingExited()
    }
}
