/*
 * Backs the settings screen by publishing two LiveData values, the club card state and the API
 * login state, and by routing settings clicks to inner screens or the login dialog. fetchAllData
 * fills both values from AppPreferences, MembershipStatus and the purchase manager. The lateinit
 * collaborators must be set first. subscribeToEventBus registers one listener that refetches data
 * when the subscription changes and one that forwards token results to the login handler while
 * resumed. unsubscribeFromEventBus removes both listeners by the same keys.
 */
package com.zenveria.seven.ui.screens.settings

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.R
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.referrals.ReferralsScreenDisplayed
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.service.billing.IabSkuList
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.LoginHandler
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter

/**
 * appPreferences is the only constructor dependency; it supplies the API login flag both for the
 * posted login info and for the gift card gate.
 */
class SettingsViewModel(
    private val appPreferences: AppPreferences,
): ViewModel() {


    /**
     * Each value has a branch in onSettingsItemClicked that picks its destination.
     */
    enum class SettingsItem {
        NOTIFICATIONS,
        BODY_DETAILS,
        SOUNDS,
        REFERRALS,
        GIFT_CARDS,
        CIRCUITS,
        INTERVALS,
        MODEL,
        EDIT_PROFILE,
        SOCIAL,
        ABOUT_PERIGEE,
        ABOUT_SEVEN,
        SUPPORT,
        DEBUG
    }

    /**
     * Wrapping the single flag lets the login state travel as one LiveData value that observers
     * can compare by data class equality.
     */
    data class UserLoggedInInfo(
        val isUserLoggedIn: Boolean
    )

    /**
     * subscriptionType is null whenever isUserMember is false, because postSevenClubCard only
     * queries it for members; isEligibleForTrial is filled in for members and non-members alike.
     */
    data class SevenClubCard(
        val isUserMember: Boolean,
        val isEligibleForTrial: Boolean,
        val subscriptionType: IabSkuList.SubscriptionType?
    )

    /**
     * Only postSevenClubCard writes this; until fetchAllData first runs, observers of
     * sevenClubCard receive no value.
     */
    private val mutableSevenClubCard = MutableLiveData<SevenClubCard>()
    val sevenClubCard: LiveData<SevenClubCard> = mutableSevenClubCard

    /**
     * Written only by postUserLoggedInInfo and exposed read-only through loggedInInfo.
     */
    private val mutableLoggedInInfo = MutableLiveData<UserLoggedInInfo>()
    val loggedInInfo: LiveData<UserLoggedInInfo> = mutableLoggedInInfo

    /**
     * These must be assigned before fetchAllData, the click handlers or subscribeToEventBus run,
     * or access throws UninitializedPropertyAccessException.
     */
    lateinit var dataChangeManager: DataChangeManager
    lateinit var analyticsController: AnalyticsController
    lateinit var loginHandler: LoginHandler
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var subscriptionPurchaseManager: SubscriptionPurchaseManager

    /**
     * The listener objects are kept as untyped keys so the unsubscribe calls can pass back exactly
     * what was registered; both stay null until subscribeToEventBus runs.
     */
    private var subscriptionSubscriber: Any? = null
    private var acquireTokenSubscriber: Any? = null

    /**
     * Gates token results from the API bus; the screen must set this on resume and clear it on
     * pause.
     */
    private var resumed = false

    /**
     * Token results that arrive while this is false are dropped, not queued; they are not replayed
     * on resume.
     */
    fun setResumed(resumed: Boolean) {
        this.resumed = resumed
    }

    private fun postUserLoggedInInfo() {
        // Read fresh on every call, so each fetch reflects the current preference rather than a
        // cached value.
        val userLoggedIn = appPreferences.isUserLoggedInToApi()
        // postValue may be called off the main thread; several posts before dispatch deliver only
        // the last value.
        mutableLoggedInInfo.postValue(
            UserLoggedInInfo(
                isUserLoggedIn = userLoggedIn
            )
        )
    }

    private fun postSevenClubCard() {
        // Membership is read once into a local, so the member flag and the decision to query the
        // subscription type agree within a single posted card.
        val userMember = MembershipStatus.isUserMember()
        // Needs subscriptionPurchaseManager assigned, otherwise the trial check throws before
        // anything is posted.
        mutableSevenClubCard.postValue(
            SevenClubCard(
                isUserMember = userMember,
                isEligibleForTrial = subscriptionPurchaseManager.isEligibleForTrial(),
                subscriptionType = if (userMember) MembershipStatus.getActiveSubscriptionType() else null
            )
        )
    }

    /**
     * Also re-run on every SUBSCRIPTION_STATUS_CHANGED event once subscribed.
     */
    fun fetchAllData() {
        // The two values go to separate LiveData, so observers of one are not affected by the
        // other; the club card is simply posted first.
        postSevenClubCard()
        postUserLoggedInInfo()
    }

    fun onPassedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes the result through unchanged; the login handler decides whether the request code
        // is one it started.
        loginHandler.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each enum value has exactly one branch; all but GIFT_CARDS always start
     * WorkoutBrowsableActivity with an InnerFragmentType, and GIFT_CARDS does so only when the
     * user is logged in.
     */
    fun onSettingsItemClicked(baseActivity: BaseActivity, item: SettingsItem) {
        when (item) {
            SettingsItem.NOTIFICATIONS -> WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.SETTINGS_NOTIFICATIONS
            )
            // Body details opens the Google Fit settings and passes the settings screen as
            // referrer.
            SettingsItem.BODY_DETAILS -> WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.SETTINGS_GOOGLE_FIT,
                Referrer.SETTINGS_SCREEN.value
            )
            SettingsItem.SOUNDS -> WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.SETTINGS_SOUNDS
            )
            SettingsItem.REFERRALS -> {
                // The analytics event is sent before the referrals screen opens.
                AnalyticsController.instance.sendEvent(
                    ReferralsScreenDisplayed(
                        referrer = Referrer.SETTINGS_SCREEN
                    )
                )
                WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.REFERRALS)
            }
            SettingsItem.GIFT_CARDS -> {
                // Gift card redemption needs an API login; logged-out users get the login dialog
                // instead of the screen.
                if (appPreferences.isUserLoggedInToApi()) {
                    WorkoutBrowsableActivity.startActivity(
                        baseActivity,
                        InnerFragmentType.GIFT_CARD_REDEEM
                    )
                } else {
                    // No error handler is passed, and the settings screen is named as referrer;
                    // the dialog may stay hidden when suppressIfPreviouslyCanceled applies.
                    loginHandler.launchSelectLoginDialog(
                        onErrorHandler = null,
                        referrer = Referrer.SETTINGS_SCREEN,
                        suppressIfPreviouslyCanceled = true
                    )
                }
            }
            SettingsItem.CIRCUITS -> WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.SETTINGS_CIRCUITS
            )
            SettingsItem.INTERVALS -> WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.SETTINGS_INTERVALS
            )
            SettingsItem.MODEL -> WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.SETTINGS_INSTRUCTOR_GENDERS
            )
            SettingsItem.EDIT_PROFILE -> WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.SETTINGS_EDIT_PROFILE
            )
            SettingsItem.SOCIAL -> WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.SETTINGS_SOCIAL
            )
            SettingsItem.ABOUT_PERIGEE -> {
                // The third argument is a fixed literal string passed as the extra, unlike the
                // referrer values used by the other branches.
                WorkoutBrowsableActivity.startActivity(
                    baseActivity,
                    InnerFragmentType.ABOUT_PERIGEE,
                    "SettingsAboutPerigeeFragment.TYPE_SETTINGS"
                )
            }
            SettingsItem.ABOUT_SEVEN -> WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.ABOUT_SEVEN
            )
            // Extras are the remote-config support URL followed by the localized title.
            SettingsItem.SUPPORT -> WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.WEBVIEW,
                *arrayOf(
                    baseActivity.remoteConfigPreferences.onlineSupportUrl,
                    baseActivity.resources.getString(R.string.action_support)
                )
            )
            SettingsItem.DEBUG -> WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.DEBUG
            )
        }
    }

    fun onSevenClubCardClick(baseActivity: BaseActivity) {
        // The club card tap always opens the club info page with the settings screen as referrer,
        // whatever the user's membership state.
        SevenClubInfoStarter.openSevenClubInfoPage(baseActivity, Referrer.SETTINGS_SCREEN)
    }

    fun subscribeToEventBus() {
        // Requires dataChangeManager and apiCoordinator to be assigned; calling this twice
        // overwrites the stored keys, so only the latest listeners could then be removed.
        val eventBus = dataChangeManager.eventBus
        // Both keys are the registered listeners, so unsubscribeFromEventBus must pass the same
        // keys; call it only after this has run.
        val subscriptionListener = EventBus.SubscriptionChangedListener { fetchAllData() }
        subscriptionSubscriber = subscriptionListener
        eventBus.subscribeToEvents(
            subscriptionListener,
            *subscribedEventTypes
        )
        val apiUiEventBus = apiCoordinator.apiUiEventBus
        // The resumed flag is read when an event arrives, not when the listener is created, so
        // later setResumed calls take effect at once.
        val acquireTokenListener = ApiUiEventBus.AcquireTokenResultListener { success ->
            // Token results are only handled while the screen is resumed
            if (resumed) {
                loginHandler.handleTokenAcquired(success)
            }
        }
        acquireTokenSubscriber = acquireTokenListener
        apiUiEventBus.subscribeToEvents(
            acquireTokenListener,
            ApiEventType.ACQUIRE_TOKEN_RESULT
        )
    }

    fun unsubscribeFromEventBus() {
        // Each bus is given back the same key and event types it was subscribed with, so the two
        // removals mirror the two registrations.
        dataChangeManager.eventBus.unsubscribeFromEvents(
            subscriptionSubscriber,
            *subscribedEventTypes
        )
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
            acquireTokenSubscriber,
            ApiEventType.ACQUIRE_TOKEN_RESULT
        )
    }

    companion object {

        /**
         * Built once and spread into both subscribe and unsubscribe, so a type added here is
         * registered and removed together.
         */
        private val subscribedEventTypes = sequenceOf(
            EventType.SUBSCRIPTION_STATUS_CHANGED,
        ).toTypedArray()
    }
}
