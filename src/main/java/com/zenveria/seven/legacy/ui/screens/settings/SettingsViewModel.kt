/*
 * Backs the settings screen: it publishes membership-card and login state as LiveData, turns taps
 * on settings rows into screen launches, and manages listeners on two event buses. The five
 * lateinit collaborators are not set by the constructor and must be assigned before any method
 * that uses them runs. fetchAllData reads current state and posts it to observers.
 * subscribeToEventBus stores the listener objects it registers, and unsubscribeFromEventBus hands
 * those same objects back, so the calls must come in that order. The host screen forwards activity
 * results through onPassedActivityResult.
 */
package com.zenveria.seven.legacy.ui.screens.settings

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.referrals.ReferralsScreenDisplayed
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.activity.compose.AppRoute
import com.zenveria.seven.legacy.ui.activity.compose.ComposeNavigationActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import com.zenveria.seven.legacy.ui.viewutils.PaymentScreenStarter
import com.zenveria.seven.legacy.util.ext.openUrlInCustomTab
import se.zenveria.android.billing.SubscriptionType
import unnamed.ApiEventListener
import unnamed.EventBusListener

/**
 * appPreferences is read twice: for the published login flag and to decide whether gift cards open
 * or a login dialog appears.
 */
class SettingsViewModel(private val appPreferences: AppPreferences) : ViewModel() {

    enum class SettingsItem {
        NOTIFICATIONS, BODY_DETAILS, SOUNDS, REFERRALS, GIFT_CARDS, CIRCUITS, INTERVALS, MODEL, EDIT_PROFILE,
        SOCIAL, ABOUT_PERIGEE, ABOUT_SEVEN, SUPPORT, DEBUG
    }

    /**
     * As built by fetchAllData, subscriptionType is null whenever isUserMember is false.
     */
    data class SevenClubCard(
        val isUserMember: Boolean, 
        val isEligibleForTrial: Boolean,
        val subscriptionType: SubscriptionType?
    )
    data class UserLoggedInInfo(val isUserLoggedIn: Boolean)

    /**
     * Reading any of these before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var subscriptionPurchaseManager: SubscriptionPurchaseManager
    lateinit var loginHandler: LoginHandler
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var dataChangeManager: DataChangeManager
    lateinit var analyticsController: AnalyticsController

    // Subscriber references handed to the event buses when unsubscribing
    private var eventBusSubscriber: Any? = null
    private var apiResultSubscriber: Any? = null

    private val mutableSevenClubCard = MutableLiveData<SevenClubCard>()
    val sevenClubCard: LiveData<SevenClubCard> = mutableSevenClubCard

    private val mutableLoggedInInfo = MutableLiveData<UserLoggedInInfo>()
    val loggedInInfo: LiveData<UserLoggedInInfo> = mutableLoggedInInfo

    var resumed = false

    /**
     * Membership is read once and reused, so the flag and the type cannot disagree, and the
     * subscription type is looked up only for members. postValue can be called from any thread and
     * delivers on the main thread. If it is called twice before delivery, observers see only the
     * later value.
     */
    fun fetchAllData() {
        val userMember = MembershipStatus.isUserMember()
        mutableSevenClubCard.postValue(
            SevenClubCard(
                userMember,
                subscriptionPurchaseManager.isEligibleForTrial,
                if (userMember) MembershipStatus.getActiveSubscriptionType() else null
            )
        )
        val userLoggedInToApi = appPreferences.isUserLoggedInToApi
        mutableLoggedInInfo.postValue(UserLoggedInInfo(userLoggedInToApi))

    }

    /**
     * Results are passed through unchanged, so the login handler needs the host screen to call
     * this.
     */
    fun onPassedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        loginHandler.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Every SettingsItem constant has a branch. Most branches open WorkoutBrowsableActivity with
     * an InnerFragmentType and the same false, true flags. SUPPORT, GIFT_CARDS and MODEL are
     * handled differently.
     */
    fun onSettingsItemClicked(baseActivity: BaseActivity, settingsItem: SettingsItem) {
        when (settingsItem) {
            SettingsItem.SOUNDS -> WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.SETTINGS_SOUNDS,
                false,
                true
            )
            SettingsItem.NOTIFICATIONS -> WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.SETTINGS_NOTIFICATIONS,
                false,
                true
            )
            SettingsItem.INTERVALS -> WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.SETTINGS_INTERVALS,
                false,
                true
            )
            SettingsItem.CIRCUITS -> WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.SETTINGS_CIRCUITS,
                false,
                true
            )
            // Only this branch and ABOUT_PERIGEE pass a fifth argument. Here it is the settings
            // referrer value, and the screen opened is the Google Fit one.
            SettingsItem.BODY_DETAILS -> WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.SETTINGS_GOOGLE_FIT,
                false,
                true,
                Referrer.SETTINGS_SCREEN.value
            )
            SettingsItem.EDIT_PROFILE -> WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.SETTINGS_EDIT_PROFILE,
                false,
                true
            )
            SettingsItem.SOCIAL -> WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.SETTINGS_SOCIAL,
                false,
                true
            )
            // The fifth argument is a literal string, not a Referrer value.
            SettingsItem.ABOUT_PERIGEE -> WorkoutBrowsableActivity.startActivity(
                baseActivity, InnerFragmentType.ABOUT_PERIGEE, false, true,
                "SettingsAboutPerigeeFragment.TYPE_SETTINGS"
            )
            SettingsItem.ABOUT_SEVEN -> WorkoutBrowsableActivity.startActivity(
                baseActivity, InnerFragmentType.ABOUT_SEVEN, false, true
            )
            SettingsItem.DEBUG -> WorkoutBrowsableActivity.startActivity(
                baseActivity, InnerFragmentType.DEBUG, false, true
            )
            // The support URL comes from the activity's remote config preferences and opens in a
            // custom tab, not an in-app screen.
            SettingsItem.SUPPORT -> {
                baseActivity.openUrlInCustomTab(baseActivity.remoteConfigPreferences.onlineSupportUrl)
            }
            SettingsItem.GIFT_CARDS -> {
                // When the user is not logged in, only the login dialog is launched and the redeem
                // screen is not opened by this call.
                if (appPreferences.isUserLoggedInToApi) {
                    WorkoutBrowsableActivity.startActivity(
                        baseActivity, InnerFragmentType.GIFT_CARD_REDEEM, false, true
                    )
                } else {
                    loginHandler.launchSelectLoginDialog(Referrer.SETTINGS_SCREEN, true)
                }
            }
            // Unlike the other rows, this one starts a Compose navigation activity on the
            // instructor gender route.
            SettingsItem.MODEL -> baseActivity.startActivity(
                ComposeNavigationActivity.newIntent(baseActivity, AppRoute.SettingsInstructorGender)
            )
            SettingsItem.REFERRALS -> {
                // The analytics event goes through the shared AnalyticsController.instance, not
                // the injected analyticsController field, and is sent before the screen starts.
                val eventSender = AnalyticsController.instance
                eventSender.sendEvent(ReferralsScreenDisplayed(Referrer.SETTINGS_SCREEN))
                WorkoutBrowsableActivity.startActivity(
                    baseActivity,
                    InnerFragmentType.REFERRALS,
                    false,
                    true
                )
            }
        }
    }

    fun onSevenClubCardClick(baseActivity: BaseActivity) {
        // The payment screen opens whatever the membership state in sevenClubCard.
        PaymentScreenStarter.openPaymentScreen(baseActivity, Referrer.SETTINGS_SCREEN)
    }

    companion object {
        /**
         * Used by both subscribe and unsubscribe, so both name the same event list.
         */
        private val subscribedEvents = arrayOf(EventType.SUBSCRIPTION_STATUS_CHANGED)
    }

    /**
     * Pair each call with one unsubscribeFromEventBus. A second call replaces the stored
     * references, and the earlier listeners can then no longer be handed back from here.
     */
    fun subscribeToEventBus() {
        // Inside also, it is the new listener, so eventBusSubscriber receives the registered
        // listener.
        dataChangeManager.eventBus.subscribeToEvents(EventBusListener(this).also {
            eventBusSubscriber = it
        }, *subscribedEvents)
        // As above, apiResultSubscriber receives the registered ApiEventListener.
        apiCoordinator.apiUiEventBus.subscribeToEvents(ApiEventListener(this, 2.toByte()).also {
            apiResultSubscriber = it
        }, ApiEventType.ACQUIRE_TOKEN_RESULT)
    }

    /**
     * It passes back the references stored by subscribeToEventBus, so this should only run after
     * that method.
     */
    fun unsubscribeFromEventBus() {
        dataChangeManager.eventBus.unsubscribeFromEvents(eventBusSubscriber, *subscribedEvents)
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
            apiResultSubscriber,
            ApiEventType.ACQUIRE_TOKEN_RESULT
        )
    }

}
