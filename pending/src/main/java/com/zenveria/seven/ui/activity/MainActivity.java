/*
 * Hosts the app's five-tab bottom navigation and reacts to launch intents, API UI events and
 * billing changes. onCreate builds the tab fragments and subscribes to the API UI event bus. Only
 * on a fresh start does it also run the billing, policy, startup-dialog, forced-logout and
 * analytics checks, and onDestroy unsubscribes from the same event list. onStart fires the network
 * requests, while onResume and onNewIntent pass an intent through the deep-link, onboarding,
 * shortcut and live-session checks; onResume then swaps in an empty intent so the same extras are
 * not handled again. Tab switches replace one container's content with fragments held in
 * fragmentsMain, and event-bus callbacks update preferences, the league state, the notification
 * badge or show toasts.
 */
package com.zenveria.seven.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.Wearable;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.gson.Gson;
import com.zenveria.seven.legacy.ApplicationUpdateLog;
import com.zenveria.seven.legacy.InitManager;
import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.challenge.SevenMonthChallengeController;
import com.zenveria.seven.model.challenge.UpdateCaller;
import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager;
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.model.data.remotemodel.enums.RONotificationType;
import com.zenveria.seven.model.data.remotemodel.enums.ROReferralInviteType;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeague;
import com.zenveria.seven.model.data.remotemodel.objects.RONotification;
import com.zenveria.seven.model.data.remotemodel.objects.ROReferrerFromLink;
import com.zenveria.seven.model.data.remotemodel.objects.helpers.RONotificationMeta;
import com.zenveria.seven.model.plans.PlanWeekDataManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.BillingAction;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler;
import com.zenveria.seven.model.workoutsession.WSLiveSessionState;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.misc.DeepLink;
import com.zenveria.seven.service.analytics.events.misc.NotificationOpen;
import com.zenveria.seven.service.analytics.events.misc.TabSelected;
import com.zenveria.seven.service.analytics.events.monetization.billingissue.BillingBannerDisplayed;
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped;
import com.zenveria.seven.service.analytics.userProperties.UserLoggedIn;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator;
import com.zenveria.seven.service.api.components.account.LogoutSource;
import com.zenveria.seven.legacy.service.api.components.open.OpenCoordinator;
import com.zenveria.seven.service.api.components.open.endpoints.RequestSendPerigeeAnalyticsEvent;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.service.api.components.social.helpers.LeagueErrorType;
import com.zenveria.seven.service.api.components.social.helpers.ReferralsErrorType;
import com.zenveria.seven.legacy.service.api.components.sync.SyncCoordinator;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.service.billing.IabSkuList;
import com.zenveria.seven.service.download.AssetDownloadManager;
import com.zenveria.seven.service.notifications.NotificationHelper;
import com.zenveria.seven.service.notifications.pushnotification.SevenFirebaseMessagingService;
import com.zenveria.seven.service.notifications.reminder.Reminder;
import com.zenveria.seven.legacy.service.notifications.reminder.ReminderPreferences;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.dialog.LoginSheetFragmentType;
import com.zenveria.seven.ui.dialog.NotificationOptOutDialog;
import com.zenveria.seven.ui.fragment.MyProfileFragment;
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment;
import com.zenveria.seven.ui.screens.activitytab.ActivityFragment;
import com.zenveria.seven.ui.screens.inappnotifications.NotificationsFragment;
import com.zenveria.seven.legacy.ui.screens.leaguestab.LeaguesFragment;
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment;
import com.zenveria.seven.ui.screens.workouttab.WorkoutTabFragment;
import com.zenveria.seven.legacy.ui.customview.common.SevenToast;
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.legacy.ui.viewutils.LeagueUtils;
import com.zenveria.seven.ui.viewutils.LoginHandler;
import com.zenveria.seven.ui.viewutils.OnboardingActivityStarter;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.legacy.util.DateTimeUtils;
import com.zenveria.seven.legacy.util.ErrorHandler;
import com.zenveria.seven.legacy.util.GsonUtils;
import com.zenveria.seven.util.Log;
import com.zenveria.seven.util.PromptUtilsKt;
import com.zenveria.seven.util.ext.ViewExtKt;
import com.zenveria.seven.legacy.wearable.WearSync;

import java.util.Date;
import java.util.List;

/**
 * The ApiUiEventBus listener interfaces receive the events this activity subscribes to in
 * onCreate. LoginHandlerListener connects it to the LoginHandler built in onCreate, and the
 * navigation listener receives bottom-bar taps.
 */
public class MainActivity extends BaseActivity implements
        ApiUiEventBus.NotificationsMetaAcquiredListener,
        ApiUiEventBus.ReferrerFromLinkListener, ApiUiEventBus.AccountGetListener,
        ApiUiEventBus.ConnectionErrorListener, ApiUiEventBus.ReferralErrorListener,
        LoginHandler.LoginHandlerListener, ApiUiEventBus.LeagueAcquiredListener,
        ApiUiEventBus.LeagueErrorListener,
        ApiUiEventBus.SendFeedbackListener, BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "MainActivity";

    /**
     * SELECTED_TAB holds the bottom bar's selected menu item id, written in onSaveInstanceState
     * and read back in onRestoreInstanceState. SELECTED_TAB_STATE is the key onCreate reads a
     * fragment array position from, falling back to 0.
     */
    private static final String SELECTED_TAB = "TAB";
    private static final String SELECTED_TAB_STATE = "mSelectedTabDefaultState";

    /**
     * Obtained through ViewModelProvider, so the same instance is returned after a configuration
     * change recreates the activity.
     */
    public MainViewModel mainViewModel;

    /**
     * Indexed by the TAB_POSITION_ constants and sized NUM_TABS; it is replaced with fresh
     * fragment instances each time setupMainFragments runs.
     */
    private BaseFragment [] fragmentsMain;
    private BottomNavigationView bottomNavigationView;
    private static final int NUM_TABS = 5;

    /**
     * Every position must stay within 0 to NUM_TABS - 1 because it indexes fragmentsMain directly;
     * plan (0) is both the default tab and the fallback for unknown menu ids.
     */
    private static final int TAB_POSITION_PLAN = 0;
    private static final int TAB_POSITION_WORKOUT = 1;
    private static final int TAB_POSITION_ACTIVITY = 2;
    private static final int TAB_POSITION_LEAGUES = 3;
    private static final int TAB_POSITION_PROFILE = 4;

    private LoginHandler loginHandler;
    private AppPreferences preferences;
    private ApiCoordinator apiCoordinator;
    /**
     * referralCode comes from a dynamic link's "id" query parameter and giftCode from its "code"
     * parameter, both set in onOpenedFromDeepLink.
     */
    private String referralCode, giftCode;
    /**
     * Set only when a referral code was read from a dynamic link; onReferrerFromLinkAcquired
     * clears it so the referral flow is handled once per link.
     */
    private boolean openedFromLink;

    /**
     * Holds the referrer when the guest-pass flow has to wait because a referral SKU price came
     * back as "?".
     */
    private ROReferrerFromLink referrerFromLink;

    /**
     * True right after setupMainFragments; the next navigation callback clears it and skips the
     * isRemoving/isAdded guard for that one swap.
     */
    private boolean mFragmentsBuilt = false;
    /**
     * Passed to ActivityFragment only on the first build; setupMainFragments then sets it to false
     * so later rebuilds pass false.
     */
    private boolean shouldFetchDataOnFragments = true;
    private boolean shouldLaunchReferralFlow = false;

    /**
     * Guards the upgrade-to-annual analytics so it is sent at most once per activity instance.
     */
    private Boolean sentShowUpgradeAnalytics = false;

    /**
     * Compared by reference in onConnectionError, so the same error object does not produce a
     * second toast.
     */
    private RequestServerError lastRequestServerError;

    /**
     * Assigned in notificationPermissionChecker, which runs from onCreate, before the activity is
     * started, as registerForActivityResult requires.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;

    /**
     * The same array is passed to subscribeToEvents in onCreate and to unsubscribeFromEvents in
     * onDestroy, so the two calls always cover the same events.
     */
    private static final ApiEventType[] API_UI_EVENTS = {
            ApiEventType.NOTIFICATIONS_META_ACQUIRED,
            ApiEventType.REFERRER_FROM_LINK,
            ApiEventType.ACCOUNT_GET,
            ApiEventType.LEAGUES_ACQUIRED,
            ApiEventType.LEAGUES_ERROR,
            ApiEventType.CONNECTION_ERROR,
            ApiEventType.SEND_FEEDBACK_SUCCESS
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);

        // The theme is applied before setContentView so the layout inflates with it.
        setTheme(R.style.SevenAppTheme_NoActionBar);
        setContentView(R.layout.activity_main);

        setupBottomNavigationThemeLight();

        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);

        // A recreated activity restores the saved array position; a fresh launch opens position 0,
        // the plan tab.
        int selectedTabPosition = (savedInstanceState != null) ? savedInstanceState.getInt(SELECTED_TAB_STATE, 0) : 0;
        // bottomNavigationView is already assigned at this point, so inside setupMainFragments the
        // initial add runs whether or not a fragment with that tag exists.
        setupMainFragments(selectedTabPosition);

        apiCoordinator = ApiCoordinator.getInstance(this);
        apiCoordinator.getApiUiEventBus().subscribeToEvents(this, API_UI_EVENTS);

        preferences = AppPreferences.getInstance(this);
        loginHandler = new LoginHandler(this, this);
        // Runs on every create, before any of the login-dependent checks below.
        loginHandler.migrateToRefreshTokenV2IfNeeded();

        // These steps run only on a fresh launch, so billing initialisation and the startup
        // dialogs are not repeated after a rotation or other recreation.
        if (savedInstanceState == null) {
            initBillingManager(BillingAction.APP_OPENED);
            showPolicyUpgradeIfNeeded();
            showStartupDialogsIfNeeded();
            checkIfForcedLogoutOccurred();
            checkForAnalyticsNeedingSending();
        }

        // The remaining steps run on every creation, recreations included.
        initGoogleFit();

        readDataFromWearable();

        uploadCustomWorkoutImagesIfNeeded();

        annualOfferChecker();

        notificationPermissionChecker();
    }

    private void annualOfferChecker(){
        // The current value of sentShowUpgradeAnalytics is passed in, so the helper sees whether
        // this instance already reported the banner.
        Boolean fetchshowAnnualUpgrade = PromptUtilsKt.fetchShowUpgradeToAnnualBanner(
                preferences,
                AnalyticsController.getInstance(),
                SubscriptionPurchaseManager.newInstance(),
                sentShowUpgradeAnalytics);
        if(fetchshowAnnualUpgrade){
            // The first positive result flips the flag before sending, so later calls in this
            // instance skip the analytics event.
            if(!sentShowUpgradeAnalytics){
                sentShowUpgradeAnalytics = true;
                PromptUtilsKt.sendOnUpgradeToAnnualTappedAnalytics(AnalyticsController.getInstance());
            }

            String latestSku = SubscriptionPurchaseManager.newInstance()
                    .getLatestSubscriptionPurchase()
                    .getSkuIdentifier();

            // Savings stay 0 unless a latest purchase with a non-null SKU exists, and with 0 no
            // snackbar is shown.
            int percentageSavings = 0;

            if(SubscriptionPurchaseManager.newInstance().getLatestSubscriptionPurchase() != null
                && latestSku != null) {

                // The cast drops any fraction, so a difference of 16.7 becomes 16 and one of 0.9
                // becomes 0, which suppresses the snackbar.
                percentageSavings = (int) BillingHelper.getPricePercentageDifferenceBetweenSKUs(
                        IabSkuList.getDefaultYearlySku().getSku(),
                        latestSku
                );
            }

            if(percentageSavings > 0) {
                // The bottom bar's height is passed so the snackbar is placed above the navigation
                // bar.
                showAnnualOfferSnackbar(
                        percentageSavings,
                        ViewExtKt.getViewHeight(bottomNavigationView)
                );
            }
        }
    }

    private void checkBillingIssue(){
        SubscriptionPurchaseManager billingManager = SubscriptionPurchaseManager.newInstance();
        // A banner needs both a reported billing issue and an existing latest subscription
        // purchase; either alone shows nothing.
        boolean hasBillingIssue = billingManager.hasBillingIssue()
                && (billingManager.getLatestSubscriptionPurchase() != null);

        if(hasBillingIssue){
            // The banner display and its analytics event happen together, once per call, on every
            // purchase change that finds an issue.
            showBillingIssueSnackbar(ViewExtKt.getViewHeight(bottomNavigationView));

            AnalyticsController.getInstance().sendEvent(new BillingBannerDisplayed());
        }
    }

    private void checkForAnalyticsNeedingSending() {
        AppPreferences preferences = AppPreferences.getInstance(this);
        // App-open analytics are sent before the queued backend usage events are processed.
        InitManager.sendAppOpenAnalytics(this, preferences);

        List<RequestSendPerigeeAnalyticsEvent.UsageEventType> analyticEvents = preferences.getPerigeeAnalyticsEventsToSend();
        ApiCoordinator apiCoordinator = ApiCoordinator.getInstance(this);

        // When the installer identifier is null, the loop below sends no events because the check
        // inside it fails for each one.
        String platformName = preferences.getInstallerIdentifier();

        for (RequestSendPerigeeAnalyticsEvent.UsageEventType analyticEvent : analyticEvents) {
            if (platformName != null) {
                // Each queued event is converted to the backend's string form and sent as its own
                // SEND_PERIGEE_ANALYTICS_EVENT command together with the installer identifier.
                String convertedEventType = RequestSendPerigeeAnalyticsEvent.getBackendPresentableEventType(analyticEvent);
                System.out.println("Sending Example Analytics: " + convertedEventType);
                apiCoordinator.initCommand(
                        OpenCoordinator.Command.SEND_PERIGEE_ANALYTICS_EVENT,
                        platformName,
                        convertedEventType
                );
            }
        }
    }

    private void checkForOnboardingResult(Intent intent) {
        // A null intent or a missing extra means this launch did not come from onboarding, so
        // nothing happens.
        if(intent == null) { return; }

        String onboardingResultString = intent.getStringExtra("com.zenveria.seven.ARG_ONBOARDING_RESULT");
        if (onboardingResultString == null) { return; }

        try {
            // valueOf throws IllegalArgumentException for a name that matches no enum constant;
            // that is caught below and only printed.
            OnboardingActivityStarter.OnboardingResult result = OnboardingActivityStarter.OnboardingResult.valueOf(onboardingResultString);

            // Only START_WORKOUT acts, starting the default workout with ONBOARDING as both
            // trigger and referrer; any other result is ignored.
            if (result == OnboardingActivityStarter.OnboardingResult.START_WORKOUT) {
                startWorkout(WorkoutManager.newInstance(getRealm()).getDefaultWorkout(), WorkoutStartTapped.TriggerType.ONBOARDING, Referrer.ONBOARDING);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void checkIfFcmNotification(Intent intent) {
        String notificationPayload = intent.getStringExtra("com.zenveria.seven.ARG_FCM_NOTIFICATION_PAYLOAD");
        boolean isAppAlreadyOpen = intent.getBooleanExtra("com.zenveria.seven.APP_ALREADY_OPEN", false);

        if (notificationPayload != null) {
            // The extra holds the push payload as JSON and is parsed into an RONotification.
            RONotification notification = GsonUtils.getJsonObject(new Gson(), notificationPayload, RONotification.class, null, false);
            // An unlocked-achievement notification also triggers a sync read before the
            // notifications screen opens.
            if (notification.getType() == RONotificationType.unlocked_achievement) {
                ApiCoordinator.getInstance(this).initCommand(SyncCoordinator.Command.READ);
            }

            // The raw payload string is forwarded so the notifications screen can use it.
            WorkoutBrowsableActivity.startActivity(this, InnerFragmentType.NOTIFICATIONS, true, notificationPayload);

            // Analytics tell the two cases apart: a tap while the app was open is reported with
            // the NOTIFICATION_TOAST referrer, otherwise with the true flag.
            if (isAppAlreadyOpen) {
                AnalyticsController.getInstance().sendEvent(new NotificationOpen(notification.getType(), Referrer.NOTIFICATION_TOAST));
            } else {
                AnalyticsController.getInstance().sendEvent(new NotificationOpen(notification.getType(), true));
            }
        }
    }

    private void checkIfForcedLogoutOccurred() {
        // The flag is cleared before the login sheet is launched, so the forced-logout sheet
        // appears only once per logout.
        if (preferences.didForcedLogoutOccurred() ) {
            preferences.setDidForcedLogoutOccurred(false);
            loginHandler.launchSelectLoginDialog(null, Referrer.FORCED_LOGOUT, true, LoginSheetFragmentType.ForcedLoggedOut.INSTANCE);
        }
    }

    private void checkIfOpenLiveSession(Intent intent) {
        WSLiveSessionState liveSessionState = intent.getParcelableExtra("ARG_START_LIVE_SESSION_WITH_ID");
        int workoutLocalId = intent.getIntExtra("ARG_START_LIVE_SESSION_WITH_WORKOUT_ID", -1);
        // A live session starts only when both the session state and a workout id other than the
        // -1 default are present.
        if (workoutLocalId != -1 && liveSessionState != null) {
            // Both extras are reset on the same intent so a later pass over it, for example
            // onResume after onNewIntent, does not start the session again. The Parcelable cast
            // picks the matching putExtra overload for null.
            intent.putExtra("ARG_START_LIVE_SESSION_WITH_ID", (Parcelable) null);
            intent.putExtra("ARG_START_LIVE_SESSION_WITH_WORKOUT_ID", -1);

            startWorkout(liveSessionState, WorkoutManager.newInstance().getWorkoutByLocalId(workoutLocalId), WorkoutStartTapped.TriggerType.LIVE_SESSION, Referrer.LIVE_SESSION);
        }
    }

    private void checkIfShortcutLaunch(Intent intent) {
        // -1 is the default meaning the launch did not come from a plan shortcut.
        int planId = intent.getIntExtra("com.zenveria.seven.ARG_SHORTCUT_PLAN_ID", -1);
        if (planId != -1) {
            Plan plan = PlanManager.newInstance(getRealm()).getPlanFromId(planId);
            // If the plan can start with its next workout, that workout starts right away;
            // otherwise the plan screen opens instead.
            if (WorkoutStartHandler.newInstance(this, getRealm()).canPlanBeStartedWithNextWorkout(this, plan)) {
                PlanWeekDataManager wm = PlanWeekDataManager.newInstance(this, getRealm());
                startPlan(plan, wm.getNextWorkoutInPlan(), WorkoutStartTapped.TriggerType.LAUNCHER_SHORTCUT, Referrer.PLAN_SHORTCUT);
            } else {
                openPlan(plan, Referrer.PLAN_SHORTCUT);
            }
        }
    }

    private void checkLeagueNavigation(Intent intent) {
        boolean navigateToLeagues = intent.getBooleanExtra("NAVIGATE_TO_LEAGUE", false);

        if (navigateToLeagues) {
            // Changing the selected item goes through onNavigationItemSelected, so the leagues
            // fragment is swapped in there.
            bottomNavigationView.setSelectedItemId(R.id.navigation_leagues);
        }
    }

    private void checkSMCLastCalculated() {
        SevenMonthChallengeController smcController = SevenMonthChallengeController.getInstance();
        // The timestamp is read before isInitialized is checked, so getSevenMonthChallenge is
        // called in both cases.
        long lastUpdated = smcController.getSevenMonthChallenge().getCalculatedTimestamp();

        // Progress is recalculated only when the controller is initialized and
        // isLessThan24hBetween returns false for the last calculation and now, for example a value
        // calculated 25 hours earlier.
        if (smcController.isInitialized()
                && !DateTimeUtils.isLessThan24hBetween(new Date(lastUpdated), new Date(System.currentTimeMillis()))) {
            smcController.updateProgress(UpdateCaller.CALLER_TIME_CHANGED);
        }
    }

    private BaseFragment getCurrentFragment() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        // Scans from the end of the manager's list so the most recently added BaseFragment is
        // returned; it returns null when none is present.
        for (int i = fragmentList.size() - 1; i >= 0; i--) {
            Fragment fragment = fragmentList.get(i);
            if (fragment instanceof BaseFragment) {
                return (BaseFragment) fragment;
            }
        }

        return null;
    }

    private FragmentTransaction getMainFragmentTransaction() {
        // Every tab swap shares these enter and exit animations.
        return getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.tab_fragment_enter, R.animator.tab_fragment_exit);
    }

    private void initGoogleFit() {
        // A successful connection starts reading sessions from Google Fit. A failure turns off the
        // Google Fit preference and disconnects, so a broken connection is not kept enabled.
        connectToGoogleFit(
                account -> initReadSessionsFromFit(),
                () -> {
                    AppPreferences.getInstance(this).setGoogleFitEnabled(false);
                    getGoogleSignInManager().disconnectFromGoogleFit();
                }, null, true);
    }

    private void initiateRequiredApiCalls() {
        // Login state is read before the connectivity check so the UserLoggedIn property at the
        // end is set even when offline.
        boolean userLoggedIn = preferences.isUserLoggedInToApi();
        // Without connectivity no API commands are queued at all, not even SESSION_START.
        if (AndroidUtils.hasConnectivity(this)) {
            ApiCoordinator apiCoordinator = ApiCoordinator.getInstance(this);
            if (userLoggedIn) {
                // When the push token changed, the async token fetch decides the first command:
                // ACQUIRE_TOKEN for a non-null token, and a sync READ for a null token or an
                // error. Otherwise READ is queued directly, so exactly one of the two is sent.
                if (SevenFirebaseMessagingService.isApiNotificationPushTokenChanged(this)) {
                    SevenFirebaseMessagingService.getToken(token -> {
                        if (token != null) {
                            apiCoordinator.initCommand(AccountCoordinator.Command.ACQUIRE_TOKEN);
                        } else {
                            apiCoordinator.initCommand(SyncCoordinator.Command.READ);
                        }
                    }, e -> apiCoordinator.initCommand(SyncCoordinator.Command.READ));
                } else {
                    apiCoordinator.initCommand(SyncCoordinator.Command.READ);
                }
                apiCoordinator.initCommand(SocialCoordinator.Command.GET_NOTIFICATIONS_META);

                if (preferences.isDeviceUpdatePushRequired()) {
                    apiCoordinator.initCommand(AccountCoordinator.Command.DEVICE_UPDATE);
                }
                // Account and league requests are queued on every start for a logged-in user;
                // their results arrive through onAccountFetched and onLeagueAcquired or
                // onLeagueError.
                apiCoordinator.initCommand(AccountCoordinator.Command.GET_ACCOUNT);
                apiCoordinator.initCommand(SocialCoordinator.Command.GET_LEAGUE);
            } else if (preferences.isDeviceUpdatePushRequired()) {
                String purchasesUserId = preferences.getPurchasesBuyerIdentifier();
                if (purchasesUserId != null) {
                    apiCoordinator.initCommand(OpenCoordinator.Command.ADD_PUSH_TOKEN, preferences.getPurchasesBuyerIdentifier());
                }
            }
            // SESSION_START is queued whenever there is connectivity, whatever the login state.
            apiCoordinator.initCommand(OpenCoordinator.Command.SESSION_START);
        }

        AnalyticsController.getInstance().setFirebaseUserProperty(new UserLoggedIn(userLoggedIn));
    }

    private void notificationPermissionChecker() {
        AppPreferences preferences = AppPreferences.getInstance(this);
        ReminderPreferences reminderPreferences = preferences.getReminderPreferences();

        requestPermissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestPermission(), (isGranted) -> {
                    // A denied permission switches the local notification preferences off, keeping
                    // them in line with what the system allows.
                    if (!isGranted){
                        NotificationHelper.setLocalNotificationPreferences(this, false);
                    }
                });

        // The permission is requested only if at least one of the three reminder kinds is enabled.
        boolean notificationsAreActive = reminderPreferences.isWorkoutNotificationsEnabled()
                || reminderPreferences.isSundayTipEnabled()
                || reminderPreferences.isPauseDaysNotificationsEnabled();

        if (notificationsAreActive && NotificationHelper.checkNotificationPermissionNeed(this)) {
            NotificationHelper.getNotificationPermission(this, this,
                    dialogInterface -> {
                        NotificationHelper.setLocalNotificationPreferences(this, false);
                    },
                    view -> {
                        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU),
                        // so the launcher runs only there and only while the permission is not
                        // granted.
                        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
                        }
                    }
            );
        }
    }

    private void onOpenedFromDeepLink(final Intent intent) {
        // The dynamic link resolves asynchronously. The listeners are tied to this activity, so
        // they are dropped when it stops, and the synchronous intent checks below run before the
        // result arrives.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    if (pendingDynamicLinkData != null) {
                        Uri deepLink = pendingDynamicLinkData.getLink();
                        if (deepLink != null) {
                            referralCode = deepLink.getQueryParameter("id");
                            // A referral code marks the launch as opened from a link and asks the
                            // backend for the referrer; the answer arrives in
                            // onReferrerFromLinkAcquired.
                            if (referralCode != null) {
                                openedFromLink = true;
                                ApiCoordinator.getInstance(this).initCommand(OpenCoordinator.Command.GET_REFERRER_FROM_LINK, referralCode);
                            }
                            giftCode = deepLink.getQueryParameter("code");
                            // A gift redeem needs both a "code" parameter and a link containing
                            // the gift_card_code string. The profile tab is selected before the
                            // redeem screen opens on top.
                            if (giftCode != null && deepLink.toString().contains(getString(R.string.gift_card_code))) {
                                bottomNavigationView.setSelectedItemId(R.id.navigation_profile);
                                WorkoutBrowsableActivity.startActivity(this, InnerFragmentType.GIFT_CARD_REDEEM, true, giftCode);
                            }
                        }
                    }
                })
                .addOnFailureListener(this, e -> Log.w(TAG, "getDynamicLink:onFailure", e));

        // Deep links carried in the intent's data URI are routed by host and path; intents with no
        // data are checked for push and reminder extras instead.
        if (intent.getData() != null && intent.getData().getHost() != null) {
            if (intent.getData().getHost().equals(getString(R.string.challenge_link_domain))) {
                // The profile tab is selected first, and the cast holds because setupMainFragments
                // always puts a MyProfileFragment at TAB_POSITION_PROFILE.
                bottomNavigationView.setSelectedItemId(R.id.navigation_profile);
                String usernameOrUserID = intent.getData().getQueryParameter("id");
                if (usernameOrUserID != null) {
                    ((MyProfileFragment)fragmentsMain[TAB_POSITION_PROFILE]).onChallengeDeeplinkClicked(usernameOrUserID);
                }
            } else if (intent.getData().getPath() != null && intent.getData().getPath().equals(getString(R.string.open_notifications_deep_link))){
                WorkoutBrowsableActivity.startActivity(this, InnerFragmentType.NOTIFICATIONS, true);
                AnalyticsController.getInstance().sendEvent(new DeepLink(DeepLink.DeepLinkType.NOTIFICATION));
            }
        } else {
            checkIfFcmNotification(intent);

            // -1 is the default meaning the intent did not come from a reminder notification.
            int reminderType = intent.getIntExtra("com.zenveria.seven.service.notifications.reminder.EXTRA_REMINDER_TYPE_VALUE", -1);
            if (reminderType != -1) {
                Reminder notificationType = Reminder.Companion.getRefreshNotificationById(reminderType, this);
                boolean isAppAlreadyOpen = intent.getBooleanExtra("com.zenveria.seven.APP_ALREADY_OPEN", false);
                AnalyticsController.getInstance().sendEvent(new NotificationOpen(notificationType, isAppAlreadyOpen));

                // Reminder type 8002 also opens the notification opt-out dialog after the open is
                // recorded.
                if (reminderType == 8002) {
                    NotificationOptOutDialog.show(this);
                }
            }
        }
    }

    private void openSurveyBanner(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (getPackageManager() != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // A device with no app able to view the URL only logs a non-fatal error instead of
                // crashing.
                ErrorHandler.logNonFatalError("Survey Banner Failed to open" + e.getLocalizedMessage(), "Notification Fragment", true);
            }
        }
    }

    private void readDataFromWearable() {
        // Outgoing watch sync starts first, then the data items already stored on the wearable
        // data layer are read and handed to WearSync.
        WearSync.syncWatchData(this);

        DataClient dataClient = Wearable.getDataClient(this);

        dataClient.getDataItems()
                .addOnSuccessListener(dataItems -> WearSync.onDataReceivedFromWear(dataItems, dataClient, this));
    }

    private void setupMainFragments(int mSelectedTabDefaultState) {
        Log.d(TAG, "Setting up main fragments, retaining position " + mSelectedTabDefaultState);

        // Clean up on configuration changes.
        if (fragmentsMain != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            for (Fragment f : fragmentsMain) {
                fragmentTransaction = fragmentTransaction.remove(f);
            }
            // commitAllowingStateLoss lets the removal go through even after instance state has
            // been saved, where a plain commit would throw.
            fragmentTransaction.commitAllowingStateLoss();
        }

        fragmentsMain = new BaseFragment[NUM_TABS];

        fragmentsMain[TAB_POSITION_WORKOUT] = new WorkoutTabFragment();
        fragmentsMain[TAB_POSITION_PLAN] = PlanTabFragment.newInstance();
        // Only the first build passes true; the flag is cleared right after, so rebuilds create
        // the activity fragment with false.
        fragmentsMain[TAB_POSITION_ACTIVITY] = ActivityFragment.Companion.newInstance(shouldFetchDataOnFragments);
        fragmentsMain[TAB_POSITION_LEAGUES] = new LeaguesFragment();
        fragmentsMain[TAB_POSITION_PROFILE] = new MyProfileFragment();

        shouldFetchDataOnFragments = false;

        // Fragments are tagged with their simple class name, the same tag the navigation replace
        // uses.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentsMain[mSelectedTabDefaultState].getClass().getSimpleName());
        if (fragment == null || bottomNavigationView != null) {
            getMainFragmentTransaction()
                    .add(R.id.fragment_container, fragmentsMain[mSelectedTabDefaultState],
                            fragmentsMain[mSelectedTabDefaultState].getClass().getSimpleName())
                    .commitAllowingStateLoss();
        }

        // Tells the next onNavigationItemSelected that the fragments were just built.
        mFragmentsBuilt = true;
    }

    private void showPolicyUpgradeIfNeeded() {
        AppPreferences preferences = AppPreferences.getInstance(this);

        boolean userLoggedInToApi = preferences.isUserLoggedInToApi();

        if (userLoggedInToApi) {
            // The policy screen is forced on a logged-in user who has not accepted the policy or
            // is not marked old enough.
            boolean shouldDisplayPopup = !preferences.didUserAcceptPolicy() || !preferences.getGoogleFitBodyData().isUserOldEnough();
            if (shouldDisplayPopup) {
                // forced acceptance
                WorkoutBrowsableActivity.startActivityForResult(this, InnerFragmentType.POLICY_UPGRADE, 121);
                // Request code 121 is matched in onActivityResult, where a cancelled result
                // finishes this activity, so the user cannot continue without accepting.
                overridePendingTransitions(true);
            }
        }
    }

    private void showStartupDialogsIfNeeded() {
        SubscriptionPurchaseManager subscriptionPurchaseManager = SubscriptionPurchaseManager.newInstance();

        int startCounter = preferences.getAppStartCounter();

        // The if/else chain shows at most one startup screen per fresh launch, in priority order:
        // what's new, then the D1/D3 offer, then the social modal.
        if (preferences.shouldShowWhatsNew()) {
            showWhatsNewDialog();
        }

        // D1/D3 offer for non-members with at least one session
        else if(
                ApplicationUpdateLog.isDay1or3SinceInstall(preferences)
                && WorkoutSessionSevenManager.newInstance(getRealm()).getNumOfSessions() > 0
                && !MembershipStatus.isUserMember()
                && !preferences.didShow3dOffer()){
            // The flag is stored before the offer opens so it is shown once.
            preferences.setDidShow3dOffer(true);
            WorkoutBrowsableActivity.startActivity(this, InnerFragmentType.SEVEN_CLUB_D1_D3_OFFER, true);
        }

        // launch Social Modal after 3 completed workouts
        else if (!preferences.getShownSocialModal() && WorkoutSessionSevenManager.newInstance(getRealm()).getNumOfSessions() >= 3) {
            WorkoutBrowsableActivity.startActivity(this, InnerFragmentType.SOCIAL_MODAL, true);
        }
    }

    private void updateUnreadNotificationsBadge() {
        // Logged-out users keep whatever badge state exists; nothing is added or removed.
        if (bottomNavigationView != null && AppPreferences.getInstance(this).isUserLoggedInToApi()) {
            int numUnreadNotifications = AppPreferences.getInstance(this).getNumUnseenNotifications();

            // A positive count shows it on the profile item; zero or less removes the badge.
            if (numUnreadNotifications > 0) {
                BadgeDrawable badgeDrawable = bottomNavigationView.getOrCreateBadge(R.id.navigation_profile);
                badgeDrawable.setNumber(numUnreadNotifications);
                badgeDrawable.setBadgeTextColor(getResources().getColor(R.color.text_color_primary_inverse));
                badgeDrawable.setBackgroundColor(getResources().getColor(R.color.notification_badge_color));
                badgeDrawable.setVisible(true);
            } else {
               bottomNavigationView.removeBadge(R.id.navigation_profile);
            }
        }
    }

    public void checkUserSubscriptionStatus() {
        // Re-queries owned subscriptions with the APP_OPENED action; onResume calls this on every
        // resume.
        getBillingManager().queryOwnedSubscriptions(BillingAction.APP_OPENED);
    }

    public ApiCoordinator getApiCoordinator() {
        return apiCoordinator;
    }

    public int getNotificationAreaHeight(){
        return   findViewById(R.id.notifications_area).getHeight();
    }

    @Override
    public void onAccountFetched() {
        // The referral code is the one saved by onReferrerFromLinkAcquired, so a link opened
        // before login is applied once the account is fetched.
        String referrerCode = preferences.getReferralCode();

        if (referrerCode != null && preferences.isUserLoggedInToApi()) {
            User user = UserManager.newInstance(getRealm()).getCurrentUser();

            // ADD_REFERRER is sent only when the current user has no referred code yet, null or
            // empty, so an existing referrer is not replaced.
            if (user.getReferredCode() == null || user.getReferredCode().isEmpty()) {
                ApiCoordinator.getInstance(this).initCommand(SocialCoordinator.Command.ADD_REFERRER, referrerCode);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,  data);

        // Looked up before the branches so that any result not handled here is forwarded to the
        // visible fragment.
        BaseFragment currentFragment = getCurrentFragment();
        // Request code 116 with RESULT_OK shows the activity-added success toast instead of
        // forwarding the result.
        if (requestCode == 116 && resultCode == RESULT_OK) {
            SevenToast.newInstance(this, getLifecycle()).setType(SevenToastType.TOAST_SUCCESS_INFO)
                    .setTitle(getString(R.string.activity_added))
                    .setSubtitle(getString(R.string.find_it_in_profile))
                    .show();
        } else if (requestCode == 121 && resultCode == RESULT_CANCELED) {
            finish();
        } else if (currentFragment != null && currentFragment.isValid()) {
            currentFragment.passedActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back from any other tab returns to the plan tab; only on the plan tab does Back take the
        // default action.
        if (bottomNavigationView.getSelectedItemId() == R.id.navigation_plan) {
            super.onBackPressed();
        } else {
            bottomNavigationView.setSelectedItemId(R.id.navigation_plan);
        }
    }

    @Override
    public void onConnectionError(RequestServerError requestServerError) {
        // Every error is passed to the login handler, even one that produces no toast.
        loginHandler.handleConnectionError(requestServerError);

        // A new error object shows a toast even if its message equals the last one; only the
        // identical instance is suppressed.
        if (requestServerError != null && requestServerError != lastRequestServerError) {
            lastRequestServerError = requestServerError;
            SevenToast.newInstance(this, getLifecycle()).setType(SevenToastType.TOAST_ERROR)
                    .setTitle(lastRequestServerError.getMessage(this))
                    .show();
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribes with the same event list used in onCreate so the bus stops calling back
        // into this destroyed activity.
        ApiCoordinator.getInstance(this).getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENTS);

        AssetDownloadManager.getInstance(this).unsubscribeFromDownloadsProgress();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        return super.onKeyDown(keyCode, e);
    }

    @Override
    public void onLeagueAcquired(@Nullable ROLeague league) {
        // A successful league fetch clears any earlier error, and onLeagueError clears the league,
        // so LeagueUtils never holds both.
        LeagueUtils.INSTANCE.setLeagueResource(league);
        LeagueUtils.INSTANCE.setLeagueError(null);
    }

    @Override
    public void onLeagueError(@Nullable LeagueErrorType errorType) {
        LeagueUtils.INSTANCE.setLeagueResource(null);
        LeagueUtils.INSTANCE.setLeagueError(errorType);
    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        SoundManager.getInstance().playBottomNavigationClickSound();

        final int oldPosition;
        // While this callback runs, the bar still reports the previous selection, so this gives
        // the tab being left; unknown ids count as the plan tab.
        int selectedItemId = bottomNavigationView.getSelectedItemId();
        if (selectedItemId == R.id.navigation_plan) {
            oldPosition = TAB_POSITION_PLAN;
        } else if (selectedItemId == R.id.navigation_workout) {
            oldPosition = TAB_POSITION_WORKOUT;
        } else if (selectedItemId == R.id.navigation_activity) {
            oldPosition = TAB_POSITION_ACTIVITY;
        } else if (selectedItemId == R.id.navigation_leagues) {
            oldPosition = TAB_POSITION_LEAGUES;
        } else if (selectedItemId == R.id.navigation_profile) {
            oldPosition = TAB_POSITION_PROFILE;
        } else {
            oldPosition = TAB_POSITION_PLAN;
        }

        final int newPosition;
        // Each known tab sends its TabSelected event; an unknown id maps to the plan tab without
        // an event.
        switch (item.getItemId()) {
            case R.id.navigation_plan:
                AnalyticsController.getInstance().sendEvent(new TabSelected(TabSelected.TabType.LIBRARY_TAB));
                newPosition = TAB_POSITION_PLAN;
                break;
            case R.id.navigation_workout:
                AnalyticsController.getInstance().sendEvent(new TabSelected(TabSelected.TabType.WORKOUT_TAB));
                newPosition = TAB_POSITION_WORKOUT;
                break;
            case R.id.navigation_activity:
                AnalyticsController.getInstance().sendEvent(new TabSelected(TabSelected.TabType.ACTIVITY_TAB));
                newPosition = TAB_POSITION_ACTIVITY;
                break;
            case R.id.navigation_leagues:
                AnalyticsController.getInstance().sendEvent(new TabSelected(TabSelected.TabType.LEAGUES_TAB));
                newPosition = TAB_POSITION_LEAGUES;
                break;
            case R.id.navigation_profile:
                AnalyticsController.getInstance().sendEvent(new TabSelected(TabSelected.TabType.PROFILE_TAB));
                newPosition = TAB_POSITION_PROFILE;
                break;
            default:
                newPosition = TAB_POSITION_PLAN;
                break;
        }

        // Set when any tab fragment is currently added to the fragment manager.
        boolean weHaveIssue = false;
        for (Fragment fragment : fragmentsMain) {
            if (fragment.isAdded()) {
                weHaveIssue = true;
                break;
            }
        }

        // Except on the first swap after a build, the swap is skipped while the old or new
        // fragment is being removed, and on phones also when the old one is not added. Returning
        // true still marks the item as selected.
        if (!mFragmentsBuilt) {
            if (weHaveIssue) {
                if (!CommonUtils.isTablet(this)) {
                    if (fragmentsMain[oldPosition].isRemoving() || !fragmentsMain[oldPosition].isAdded() || fragmentsMain[newPosition].isRemoving()) {
                        return true;
                    }
                } else {
                    if (fragmentsMain[oldPosition].isRemoving() || fragmentsMain[newPosition].isRemoving()) {
                        return true;
                    }
                }
            }
        } else {
            // The first navigation after a build consumes the flag and always performs the
            // replace.
            mFragmentsBuilt = false;
        }

        // replace removes whatever is in the container and adds the new tab under its class-name
        // tag.
        getMainFragmentTransaction()
                .replace(R.id.fragment_container, fragmentsMain[newPosition],
                        fragmentsMain[newPosition].getClass().getSimpleName())
                .commitAllowingStateLoss();

        invalidateOptionsMenu();

        // The badge is refreshed on every tab switch.
        updateUnreadNotificationsBadge();

        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent delivered to the running activity goes through the same checks as onResume,
        // plus the leagues navigation extra, which only this path reads.
        onOpenedFromDeepLink(intent);

        checkForOnboardingResult(intent);

        checkIfShortcutLaunch(intent);

        checkIfOpenLiveSession(intent);

        checkLeagueNavigation(intent);
    }

    @Override
    public void onNotificationsMetaAcquired(RONotificationMeta meta) {
        // A positive unread count is stored; zero or a null meta leaves the stored count as it was
        // before the badge is refreshed.
        if (meta != null && meta.getUnreadNotifications() > 0) {
            AppPreferences.getInstance(this).setNumUnseenNotifications(meta.getUnreadNotifications());
            updateUnreadNotificationsBadge();
        }

        updateUnreadNotificationsBadge();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home/up button pops this activity's fragment back stack instead of leaving the
        // activity.
        if (menuItem.getItemId() == android.R.id.home) {
            SoundManager.getInstance().playMenuOptionsClickSound();
            getSupportFragmentManager().popBackStack();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onPurchasesChangedListener(@Nullable List<? extends Purchase> list, boolean triggerApiRequests) {
        // The notifications area fragment, if present, re-checks for a retention offer before the
        // billing-issue check runs on every purchase change.
        NotificationsFragment fragment = (NotificationsFragment) getSupportFragmentManager().findFragmentById(R.id.notifications_area);
        if (fragment != null) {
            fragment.checkForRetentionOffer();
        }
        checkBillingIssue();

    }

    @Override
    public void onReferralError(@Nullable ReferralsErrorType referralError) {
        // Only the guest-pass limit error produces a toast; other referral errors are ignored
        // here.
        if (referralError.equals(ReferralsErrorType.GUEST_PASS_LIMIT_REACHED)) {
            SevenToast.newInstance(this, getLifecycle()).setType(SevenToastType.TOAST_INFO)
                        .setTitle(getString(R.string.guest_pass_limit_reached))
                        .setSubtitle(getString(R.string.guest_pass_limit_reached_desc)).show();
        }
    }

    @Override
    public void onReferrerFromLinkAcquired(ROReferrerFromLink referrerFromLink) {
        // Nothing happens without both an invite type and the referral code read from the link.
        if(referrerFromLink.getInviteType() != null && referralCode != null) {
            // The code is stored so onAccountFetched can add the referrer later if the user is not
            // logged in yet.
            preferences.setReferralCode(referralCode);
            if(preferences.isUserLoggedInToApi()){
                ApiCoordinator.getInstance(this).initCommand(SocialCoordinator.Command.ADD_REFERRER, referralCode);
            }

            // The flag is cleared so a repeated response for the same link does not launch the
            // flow again.
            if (openedFromLink) {
                openedFromLink = false;
                shouldLaunchReferralFlow = false;

                // Guest-pass invites are ignored for users who are already members.
                if (referrerFromLink.getInviteType().equals(ROReferralInviteType.GUEST_PASS)) {
                    if (referrerFromLink.getInviteType().equals(ROReferralInviteType.GUEST_PASS) && MembershipStatus.isUserMember()) {
                        return;
                    }

                    // If either referral SKU price comes back as "?", the referrer is kept and
                    // shouldLaunchReferralFlow is set instead of launching now.
                    if (BillingHelper.getPriceForSkuIdentifier(IabSkuList.getReferralMonthlySku().getSku()).equals("?")
                            || BillingHelper.getPriceForSkuIdentifier(IabSkuList.getReferralYearlySku().getSku()).equals("?")
                    ) {
                        this.referrerFromLink = referrerFromLink;
                        shouldLaunchReferralFlow = true;

                        return;
                    }

                    launchGuestPassReferrals(referrerFromLink);

                } else {
                    // Any other invite type goes straight to onboarding with the referrer and
                    // code.
                    OnboardingActivityStarter.startOnboardingActivity(this, false, 14, referrerFromLink, referralCode);
                }
            }
        }
    }

    private void launchGuestPassReferrals(ROReferrerFromLink link) {
        // Clears the pending flag first, so each stored referral is launched at most once.
        shouldLaunchReferralFlow = false;
        if (link.getInviteType() == null) {
            return;
        }
        // Launches only when both referral prices are available, i.e. neither is "?", and again
        // skips guest-pass invites for members.
        if (!BillingHelper.getPriceForSkuIdentifier(IabSkuList.getReferralMonthlySku().getSku()).equals("?")
                && !BillingHelper.getPriceForSkuIdentifier(IabSkuList.getReferralYearlySku().getSku()).equals("?")) {
            if (link.getInviteType().equals(ROReferralInviteType.GUEST_PASS) && MembershipStatus.isUserMember()) {
                return;
            }
            OnboardingActivityStarter.startOnboardingActivity(this, false, 14, link, referralCode);
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved value is a menu item id, not an array position. Setting it goes through
        // onNavigationItemSelected, which swaps the fragment.
        int savedSelectedTab = savedInstanceState.getInt(SELECTED_TAB);
        bottomNavigationView.setSelectedItemId(savedSelectedTab);
    }

    @Override
    public void onResume() {
        super.onResume();

        // An IllegalStateException from any of these intent checks is logged instead of crashing
        // the resume.
        try {
            invalidateOptionsMenu();

            onOpenedFromDeepLink(getIntent());
            checkForOnboardingResult(getIntent());
            checkIfShortcutLaunch(getIntent());
            checkIfOpenLiveSession(getIntent());

            // Clearing the data and installing an empty intent means the next resume does not
            // handle the same deep link, shortcut or onboarding result again.
            getIntent().setData(null);
            setIntent(new Intent());

            checkSMCLastCalculated();
            // Subscription status is re-queried on every resume.
            checkUserSubscriptionStatus();
        }catch(IllegalStateException e){
           ErrorHandler.logError(e,  TAG, true);
        }

        updateUnreadNotificationsBadge();

        updateInstructor();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the menu item id that onRestoreInstanceState later selects again.
        outState.putInt(SELECTED_TAB, bottomNavigationView.getSelectedItemId());
    }

    @Override
    public void onSendFeedbackSuccess() {
        SevenToast.newInstance(this, getLifecycle()).showFeedbackSendConfirmToast();
    }

    @Override
    public void onSignedOut(LogoutSource source) {
        super.onSignedOut(source);
        invalidateOptionsMenu();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so the sync, account and session requests repeat each time the
        // activity becomes visible.
        initiateRequiredApiCalls();
    }

    @Override
    public void onTokenAcquired(boolean success) {
        super.onTokenAcquired(success);
        // loginHandler is created in onCreate, so a token callback arriving before that is passed
        // only to the base class.
        if (loginHandler != null) {
            loginHandler.handleTokenAcquired(success);
        }
        // Only a successful token refreshes the options menu.
        if (success) {
            invalidateOptionsMenu();
        }
    }

    @Override
    public void onTokenRequesting() {

    }

    @Override
    public boolean overridesPendingTransitions() {
        return true;
    }
}
