/*
 * Runs onboarding as a state machine over OnboardingScreen values and publishes the current
 * screen, the page list, swipe permission and continue-button state through LiveData for the UI to
 * observe. toFirstScreen sets the first state. After that, toNextScreen and toPreviousScreen work
 * out the neighbouring screen from the current screen, the referral data, the skip flag,
 * membership status and the stored onboarding-completed flag. Moving past the last screen sends
 * completion analytics and calls the completed listener, and stepping back from a first screen
 * calls the exited listener. The lateinit collaborators and listeners must be assigned before
 * these calls, or Kotlin throws on first access.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding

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
import com.zenveria.seven.service.billing.IabSkuList
import com.zenveria.seven.service.api.components.open.endpoints.RequestSendPerigeeAnalyticsEvent
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.legacy.util.ext.defaultSku

import se.zenveria.android.billing.SkuDurationType
import se.zenveria.android.billing.SubscriptionType

class OnboardingViewModel : ViewModel() {
    enum class OnboardingScreen {
        REFERRAL,
        CAROUSEL,
        SET_UP_PLAN,
        SET_UP_DAYS,
        SET_UP_TIME,
        SEVEN_CLUB_GUEST_PASS,
        FREE_TRIAL,
        PLAN_READY
    }

    /**
     * One navigation step: the screen to show plus its direction, so observers can choose forward
     * or backward transitions; only toNextScreen sets wasTriggeredBySwiping, and only when its
     * caller asks.
     */
    data class OnboardingState(
        val screen: OnboardingScreen,
        val isGoingForward: Boolean,
        val wasTriggeredBySwiping: Boolean = false
    )

    lateinit var appPreferences: AppPreferences
    lateinit var analyticsController: AnalyticsController
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var purchaseManager: SubscriptionPurchaseManager
    var isPurchaseInProgress: Boolean = false

    /**
     * Non-null means the user came in through a referral: REFERRAL becomes the first screen,
     * SET_UP_PLAN steps back to REFERRAL, and the type decides whether the guest-pass screen
     * appears.
     */
    var referralData: ReferralData? = null
    /**
     * Set by onSkipReferralOffer; once true, SEVEN_CLUB_GUEST_PASS is left out in both directions.
     */
    var isReferralOfferSkipped: Boolean = false
    /**
     * Reported in the completion event; nothing in this class sets it.
     */
    var sevenClubTapped: Boolean = false
    /**
     * Start time in epoch milliseconds; the entered-app events report whole seconds since then, so
     * 95_400 ms elapsed is sent as 95.
     */
    var onboardingStartedTimeInMs: Long = 0
    var hasOnboardingSplashAnimationBeenShown = false
    var hasPlanReadyLoadingStateBeenShown = false
    var hasComeBackToOnboardingNotificationBeenShown = false

    interface OnOnboardingCompletedListener {
        fun onOnboardingCompleted()
    }

    interface OnOnboardingExitedListener {
        fun onOnboardingExited()
    }

    lateinit var onOnboardingCompletedListener: OnOnboardingCompletedListener
    lateinit var onOnboardingExitedListener: OnOnboardingExitedListener

    /**
     * Holds no value until toFirstScreen runs; toNextScreen, toPreviousScreen and enableUserSwipe
     * do nothing while it is empty.
     */
    private val screenState = MutableLiveData<OnboardingState>()
    val currentScreen: LiveData<OnboardingState> = screenState

    /**
     * Page list for the UI; only toFirstScreen replaces it, putting REFERRAL in CAROUSEL's place.
     * The navigation methods never read it, so FREE_TRIAL, PLAN_READY and the guest pass are
     * reached without being in it.
     */
    private val screenList = MutableLiveData(
        listOf(
            OnboardingScreen.CAROUSEL,
            OnboardingScreen.SET_UP_PLAN,
            OnboardingScreen.SET_UP_DAYS,
            OnboardingScreen.SET_UP_TIME
        )
    )
    val screens: LiveData<List<OnboardingScreen>> = screenList

    /**
     * Starts false and can only become true while the current screen is CAROUSEL.
     */
    private val userSwipeEnabledState = MutableLiveData(false)
    val isUserSwipeEnabled: LiveData<Boolean> = userSwipeEnabledState

    private val continueButtonEnabledState = MutableLiveData(true)
    val isContinueButtonEnabled: LiveData<Boolean> = continueButtonEnabledState

    /**
     * Called both at the normal end in toNextScreen and from onUserLoggedInExistingAccount; sends
     * the local completion event, then the Perigee ONBOARDED usage event.
     */
    fun sendOnboardingCompletedAnalytics() {
        // Falls back to the yearly default SKU when no subscription is active, so the event always
        // carries a subscription type.
        val subscriptionType: SubscriptionType = MembershipStatus.getActiveSubscriptionType()
            ?: defaultSku(durationType = SkuDurationType.YEARLY)

        analyticsController.sendEvent(
            OnboardingComplete(
                MembershipStatus.isUserMember(),
                IabSkuList.getSubscriptionTypeBySku(subscriptionType.sku),
                appPreferences.wsConfig.plan,
                sevenClubTapped,
                referralData?.type
            )
        )

        // Sending Perigee onboard analytics event
        CommonUtils.sendPerigeeAnalyticEvents(
            apiCoordinator, appPreferences,
            listOf(RequestSendPerigeeAnalyticsEvent.UsageEventType.ONBOARDED)
        )
    }

    fun enableContinueButton(isEnabled: Boolean) {
        continueButtonEnabledState.value = isEnabled
    }

    fun enableUserSwipe(isEnabled: Boolean) {
        // A request made before any screen is set is dropped; on any screen other than CAROUSEL
        // the flag is forced off, whatever isEnabled says.
        val screen = currentScreen.value?.screen ?: return
        if (screen == OnboardingScreen.CAROUSEL) {
            userSwipeEnabledState.value = isEnabled
        } else {
            userSwipeEnabledState.value = false
        }
    }

    /**
     * Given the current screen, give the next screen that will be shown.
     * If no next screen exists, we're finished
     */
    private fun getNextScreen(): OnboardingScreen? {
        // toNextScreen checks that a state exists before calling this, so a null result there
        // always means the flow is finished.
        val currentScreen = currentScreen.value?.screen ?: return null
        val referralType = referralData?.type
        return when (currentScreen) {
            OnboardingScreen.CAROUSEL -> {
                OnboardingScreen.SET_UP_PLAN
            }
            OnboardingScreen.SET_UP_PLAN -> {
                OnboardingScreen.SET_UP_DAYS
            }
            OnboardingScreen.SET_UP_DAYS -> {
                OnboardingScreen.SET_UP_TIME
            }
            OnboardingScreen.SET_UP_TIME -> {
                // Members skip both offer screens and go straight to PLAN_READY.
                if (MembershipStatus.isUserMember()) {
                    return OnboardingScreen.PLAN_READY
                }

                // Only a guest-pass referral that was not skipped leads to SEVEN_CLUB_GUEST_PASS;
                // every other non-member sees FREE_TRIAL.
                if (referralData != null && referralData!!.type == ROReferralInviteType.GUEST_PASS &&
                    !isReferralOfferSkipped) {
                    return OnboardingScreen.SEVEN_CLUB_GUEST_PASS
                }
                return OnboardingScreen.FREE_TRIAL
            }
            // The result depends on whether onboarding was completed before. For example, a
            // returning user with FREE_EXERCISE_UNLOCK finishes at once, one with an unskipped
            // GUEST_PASS goes to the guest pass, one with a skipped pass finishes, and a new user
            // goes to SET_UP_PLAN whatever the type.
            OnboardingScreen.REFERRAL -> {
                if (referralType == ROReferralInviteType.FREE_EXERCISE_UNLOCK &&
                    appPreferences.isOnboardingCompleted
                ) {
                    null
                } else if (referralType == ROReferralInviteType.GUEST_PASS &&
                    appPreferences.isOnboardingCompleted && !isReferralOfferSkipped) {
                    OnboardingScreen.SEVEN_CLUB_GUEST_PASS
                } else if (!appPreferences.isOnboardingCompleted) {
                    OnboardingScreen.SET_UP_PLAN
                } else {
                    null
                }
            }
            OnboardingScreen.SEVEN_CLUB_GUEST_PASS -> {
                // Returning users finish after the guest pass; new users go on to PLAN_READY.
                if (appPreferences.isOnboardingCompleted) {
                    null
                } else {
                    OnboardingScreen.PLAN_READY
                }
            }
            OnboardingScreen.PLAN_READY -> null
            OnboardingScreen.FREE_TRIAL -> OnboardingScreen.PLAN_READY
        }
    }

    /**
     * Skips the offer for the rest of this flow and also clears the stored guest-pass preferences.
     */
    fun onSkipReferralOffer() {
        isReferralOfferSkipped = true
        appPreferences.clearReferralGuestPassPreferences()
    }

    /**
     * Ends onboarding early for an existing account: the same completion analytics as the normal
     * end, but the entered-app event carries the LOGIN referer.
     */
    fun onUserLoggedInExistingAccount() {
        sendOnboardingCompletedAnalytics()
        analyticsController.sendEvent(
            OnboardingEnteredApp(
                OnboardingEnteredApp.Referer.LOGIN,
                (System.currentTimeMillis() - onboardingStartedTimeInMs) / 1000L
            )
        )
        onOnboardingCompletedListener.onOnboardingCompleted()
    }

    /**
     * Given the current screen, give the screen shown before it.
     * If no previous screen exists, onboarding is exited
     */
    private fun getPreviousScreen(): OnboardingScreen? {
        // CAROUSEL and REFERRAL are the only possible first screens, so stepping back from either
        // returns null and exits.
        val currentScreen = currentScreen.value?.screen ?: return null
        return when (currentScreen) {
            OnboardingScreen.CAROUSEL -> null
            OnboardingScreen.SET_UP_PLAN -> {
                // Mirrors the start chosen in toFirstScreen: REFERRAL when referral data exists,
                // otherwise CAROUSEL.
                if (referralData != null) {
                    OnboardingScreen.REFERRAL
                } else {
                    OnboardingScreen.CAROUSEL
                }
            }
            OnboardingScreen.SET_UP_DAYS -> OnboardingScreen.SET_UP_PLAN
            OnboardingScreen.SET_UP_TIME -> OnboardingScreen.SET_UP_DAYS
            OnboardingScreen.REFERRAL -> null
            // Both offer screens follow SET_UP_TIME on the way forward, so both return to it.
            OnboardingScreen.SEVEN_CLUB_GUEST_PASS -> OnboardingScreen.SET_UP_TIME
            OnboardingScreen.FREE_TRIAL -> OnboardingScreen.SET_UP_TIME
            // Members return to SET_UP_TIME. Non-members go back to SEVEN_CLUB_GUEST_PASS when it
            // was shown on the way forward, otherwise to FREE_TRIAL.
            OnboardingScreen.PLAN_READY -> {
                if (MembershipStatus.isUserMember()) {
                    OnboardingScreen.SET_UP_TIME
                } else {
                    if (referralData?.type == ROReferralInviteType.GUEST_PASS && !isReferralOfferSkipped) {
                        OnboardingScreen.SEVEN_CLUB_GUEST_PASS
                    } else {
                        OnboardingScreen.FREE_TRIAL
                    }
                }
            }
        }
    }

    /**
     * Reports that the welcome screen was shown, tagged with the referral type, or null when there
     * is no referral.
     */
    fun sendWelcomeAnalytics() {
        analyticsController.sendEvent(
            OnboardingEvent(
                OnboardingEvent.Type.DISPLAYED_WELCOME,
                referralData?.type
            )
        )
    }

    /**
     * Go to the first screen.
     * If goToPlanReady is set, the plan ready screen is shown, else the referral screen or the carousel
     */
    fun toFirstScreen(goToPlanReady: Boolean) {
        // Creates a separate list for the referral screen if it will be displayed
        if (referralData != null) {
            // With referral data the page list starts with REFERRAL instead of CAROUSEL, which
            // matches the back step from SET_UP_PLAN.
            val newScreenList = listOf(
                OnboardingScreen.REFERRAL,
                OnboardingScreen.SET_UP_PLAN,
                OnboardingScreen.SET_UP_DAYS,
                OnboardingScreen.SET_UP_TIME
            )
            screenList.value = newScreenList
            // The list has already been switched at this point, so jumping to PLAN_READY still
            // leaves REFERRAL first in the page list.
            if (goToPlanReady) {
                screenState.value = OnboardingState(OnboardingScreen.PLAN_READY, true)
            } else {
                screenState.value = OnboardingState(OnboardingScreen.REFERRAL, true)
            }
        } else {
            if (goToPlanReady) {
                screenState.value = OnboardingState(OnboardingScreen.PLAN_READY, true)
            } else {
                screenState.value = OnboardingState(OnboardingScreen.CAROUSEL, true)
            }
        }
    }

    /**
     * Go to the last screen
     */
    fun toLastScreen() {
        // Jumps to PLAN_READY as a forward step from any screen, or with no screen set yet, and
        // leaves the page list unchanged.
        screenState.value = OnboardingState(OnboardingScreen.PLAN_READY, true)
    }

    /**
     * Tries to get the next screen,
     * And loads it.
     * If the next screen doesn't exist, onboarding is completed
     */
    fun toNextScreen(triggerBySwiping: Boolean = false) {
        // Ignored until toFirstScreen has set a state.
        if (screenState.value == null) return
        val nextFragment = getNextScreen()
        if (nextFragment == null) {
            // The end of the flow sends the completion analytics and the COMPLETED entered-app
            // event before notifying the listener.
            sendOnboardingCompletedAnalytics()
            analyticsController.sendEvent(
                OnboardingEnteredApp(
                    OnboardingEnteredApp.Referer.COMPLETED,
                    (System.currentTimeMillis() - onboardingStartedTimeInMs) / 1000L
                )
            )
            onOnboardingCompletedListener.onOnboardingCompleted()
        } else {
            // isGoingForward is always true here; the swipe flag comes from the caller.
            screenState.value = OnboardingState(
                nextFragment,
                isGoingForward = true,
                wasTriggeredBySwiping = triggerBySwiping
            )
        }
    }

    /**
     * Tries to get the previous screen,
     * And loads it.
     * If the previous screen doesn't exist, onboarding is exited
     */
    fun toPreviousScreen() {
        // Like toNextScreen, this does nothing before toFirstScreen; a backward step always clears
        // the swipe flag.
        if (screenState.value == null) return
        val previousFragment = getPreviousScreen()
        if (previousFragment == null) {
            // Going back from a first screen leaves through the exited listener and sends no
            // completion analytics.
            onOnboardingExitedListener.onOnboardingExited()
        } else {
            screenState.value = OnboardingState(
                previousFragment,
                isGoingForward = false,
                wasTriggeredBySwiping = false
            )
        }
    }
}
