/*
 * Runs the app's main screen: four tab fragments share one container and are swapped by the bottom
 * navigation bar. onCreate subscribes the activity to the data-change event bus and the API UI
 * event bus, and onDestroy unsubscribes it. onCreate also sets up login, billing, first-run
 * prompts, watch sync and promotional snackbars. When the device is connected, onStart sends
 * account, sync, notification and league commands, and the results come back through the listener
 * callbacks, which update referral state, league state and the profile badge. Intents reach the
 * deep-link, onboarding, plan-shortcut and live-session handlers from onResume, onNewIntent and
 * window focus. The inviteId and guestPassOnboardingPending fields carry invite-link state from
 * handleInviteOrGiftLink to onReferrerFromLinkAcquired.
 */
package com.zenveria.seven.app;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.Wearable;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.model.challenge.UpdateCaller;
import com.zenveria.seven.legacy.ApplicationUpdateLog;
import com.zenveria.seven.legacy.InitManager;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager;
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.model.data.remotemodel.enums.RODynamicLinkHost;
import com.zenveria.seven.model.data.remotemodel.enums.RODynamicLinkType;
import com.zenveria.seven.model.data.remotemodel.enums.RONotificationActionType;
import com.zenveria.seven.model.data.remotemodel.enums.RONotificationType;
import com.zenveria.seven.model.data.remotemodel.enums.ROReferralInviteType;
import com.zenveria.seven.model.data.remotemodel.enums.ROStoreType;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.RODynamicLink;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeague;
import com.zenveria.seven.model.data.remotemodel.objects.RONotification;
import com.zenveria.seven.model.data.remotemodel.objects.ROReferrerFromLink;
import com.zenveria.seven.model.data.remotemodel.objects.helpers.RONotificationMeta;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.challenge.LegacyProgressionCalculator;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.model.plans.PlanWeekDataManager;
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
import com.zenveria.seven.service.notifications.NotificationHelper;
import com.zenveria.seven.service.notifications.pushnotification.SevenFirebaseMessagingService;
import com.zenveria.seven.service.notifications.reminder.Reminder;
import com.zenveria.seven.legacy.service.notifications.reminder.ReminderPreferences;
import com.zenveria.seven.ui.activity.MainViewModel;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.legacy.ui.customview.common.SevenToast;
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType;
import com.zenveria.seven.ui.dialog.LoginSheetFragmentType;
import com.zenveria.seven.ui.dialog.NotificationOptOutDialog;
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment;
import com.zenveria.seven.ui.screens.inappnotifications.NotificationsFragment;
import com.zenveria.seven.legacy.ui.screens.leaguestab.LeaguesFragment;
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment;
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabFragment;
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.legacy.ui.viewutils.LeagueUtils;
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler;
import com.zenveria.seven.ui.viewutils.OnboardingActivityStarter;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.legacy.util.DateTimeUtils;
import com.zenveria.seven.legacy.util.ErrorHandler;
import com.zenveria.seven.legacy.util.GsonUtils;
import com.zenveria.seven.util.PromptUtilsKt;
import com.zenveria.seven.legacy.util.ext.SubscriptionTypeExtKt;
import com.zenveria.seven.util.ext.ViewExtKt;
import com.zenveria.seven.legacy.wearable.WearSync;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import se.zenveria.android.billing.SkuDurationType;
import se.zenveria.android.billing.SubscriptionType;

import timber.log.Timber;

import unnamed.ApiTokenCallback;
import unnamed.NotificationPermissionCallback;
import unnamed.ClickDispatcher2;
import unnamed.BottomNavVisibilityObserver;
import unnamed.MultiCallback;
import unnamed.MultiListenerAdapter;

/**
 * The ApiUiEventBus and EventBus listener interfaces implemented here receive the event types
 * listed in subscribedApiEvents and subscribedDataEvents, which onCreate subscribes to and
 * onDestroy unsubscribes from.
 */
public class MainActivity extends BaseActivity implements
        ApiUiEventBus.NotificationsMetaAcquiredListener,
        ApiUiEventBus.ReferrerFromLinkListener,
        ApiUiEventBus.AccountGetListener,
        ApiUiEventBus.ConnectionErrorListener,
        ApiUiEventBus.GoogleIntentNeedsRenderingListener,
        ApiUiEventBus.ReferralErrorListener,
        LoginHandler.LoginHandlerListener,
        ApiUiEventBus.LeagueAcquiredListener,
        ApiUiEventBus.LeagueErrorListener,
        ApiUiEventBus.SendFeedbackListener,
        ApiUiEventBus.DynamicLinkResolvedListener,
        EventBus.FCMReceivedListener,
        EventBus.ProfileBadgeUpdatedListener,
        BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * The same array instance is passed to both subscribeToEvents and unsubscribeFromEvents, so
     * subscription and cleanup always cover the same API event types.
     */
    public static final ApiEventType[] subscribedApiEvents = {
            ApiEventType.NOTIFICATIONS_META_ACQUIRED,
            ApiEventType.REFERRER_FROM_LINK,
            ApiEventType.ACCOUNT_GET,
            ApiEventType.LEAGUES_ACQUIRED,
            ApiEventType.LEAGUES_ERROR,
            ApiEventType.CONNECTION_ERROR,
            ApiEventType.SEND_FEEDBACK_SUCCESS,
            ApiEventType.GOOGLE_INTENT_NEEDS_RENDERING,
            ApiEventType.DYNAMIC_LINK_RESOLVED,
    };
    /**
     * These data-bus events drive onFCMReceived and onBadgeUpdated, and both of those end by
     * refreshing the profile tab badge.
     */
    public static final EventType[] subscribedDataEvents = {
            EventType.FCM_RECEIVED,
            EventType.PROFILE_BADGE_UPDATED
    };
    /**
     * Indexed by tab position: 0 plan, 1 workout, 2 leagues, 3 profile. onNavigationItemSelected
     * maps menu ids to these same indexes, so the order must stay in step with that mapping. The
     * array is rebuilt on every onCreate.
     */
    public Fragment[] tabFragments;
    public BottomNavigationView bottomNavigationView;
    public AppPreferences appPreferences;
    public ApiCoordinator apiCoordinator;
    /**
     * Set from the link's id query parameter on every call to handleInviteOrGiftLink, and may be
     * set to null there. It is read later in onReferrerFromLinkAcquired, when the server's answer
     * for that link arrives.
     */
    public String inviteId;
    public String giftCardCode;
    public LoginHandler loginHandler;
    /**
     * Set when an invite link is sent for resolution and cleared when the answer is handled, so
     * onboarding is offered at most once per resolved invite link.
     */
    public boolean guestPassOnboardingPending;
    /**
     * Compared by reference, so a toast appears only when a different error object arrives. The
     * same error object reported twice produces one toast.
     */
    public RequestServerError lastConnectionError;
    /**
     * Holds a link taken from the clipboard or from the intent until handleInviteOrGiftLink
     * accepts it. While it is non-null, it takes precedence over the intent's own data in
     * handleIntentDeepLink.
     */
    public Uri pendingDeepLink;
    /**
     * Registered in onCreate, because activity result launchers must be registered before the
     * activity reaches the started state.
     */
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    public ActivityResultLauncher<String> permissionLauncher;

    /**
     * Set after onCreate adds the first fragment. The next tab selection, such as the one from
     * onRestoreInstanceState, then skips the isRemoving and isAdded guards once and clears the
     * flag.
     */
    public boolean skipNextTabSelection = false;

    public ClipboardManager clipboardManager;
    /**
     * Filled in onCreate with the two hosts that checkClipboardReferral accepts. A clipboard link
     * must match one of them exactly.
     */
    public String[] deepLinkDomains;

    public MainViewModel mainViewModel;
    /**
     * Boxed flag passed to the upgrade-to-annual prompt check and set to true the first time the
     * banner path runs. As a result, the tap analytics call is made once per activity instance.
     */
    public Boolean annualBannerShown = false;

    /**
     * Called from onResume on every resume, so the owned subscriptions are queried again each time
     * the screen returns to the foreground.
     */
    public void checkUserSubscriptionStatus() {
        getBillingManager().queryOwnedSubscriptions(BillingAction.APP_OPENED);
    }

    public ApiCoordinator getApiCoordinator() {
        return apiCoordinator;
    }

    /**
     * View.getHeight returns 0 until the notifications area has been laid out, so callers that run
     * early get 0.
     */
    public int getNotificationAreaHeight() {
        return findViewById(R.id.notifications_area).getHeight();
    }

    /**
     * Opens a plan from a launcher shortcut.
     */
    public final void handlePlanShortcut(@NonNull Intent intent) {
        // -1 means the intent carries no shortcut. This method does not clear the extra; onResume
        // replaces the whole intent after the handlers have run.
        int planId = intent.getIntExtra("com.zenveria.seven.ARG_SHORTCUT_PLAN_ID", -1);
        if (planId != -1) {
            Plan plan = PlanManager.newInstance(getRealm()).getPlanFromId(planId);
            // If the plan can continue with its next workout, that workout starts at once;
            // otherwise only the plan screen opens.
            if (WorkoutStartHandler.newInstance(this, getRealm()).canPlanBeStartedWithNextWorkout(this, plan)) {
                startPlan(plan, PlanWeekDataManager.newInstance(this, getRealm()).getNextWorkoutInPlan(), WorkoutStartTapped.TriggerType.LAUNCHER_SHORTCUT, Referrer.PLAN_SHORTCUT);
            } else {
                openPlan(Referrer.PLAN_SHORTCUT);
            }
        }

    }

    /**
     * Null intents and missing extras are ignored. valueOf throws IllegalArgumentException for a
     * string that is not an OnboardingResult name; the exception is caught and printed, so such a
     * value does nothing. Only START_WORKOUT leads to an action, which starts the default workout.
     */
    public final void handleOnboardingResult(Intent intent) {
        if (intent != null) {
            String onboardingResultString = intent.getStringExtra("com.zenveria.seven.ARG_ONBOARDING_RESULT");
            if (onboardingResultString != null) {
                try {
                    OnboardingActivityStarter.OnboardingResult onboardingResult = OnboardingActivityStarter.OnboardingResult.valueOf(onboardingResultString);
                    if (onboardingResult == OnboardingActivityStarter.OnboardingResult.START_WORKOUT) {
                        startWorkout(WorkoutManager.newInstance(getRealm()).getDefaultWorkout(), WorkoutStartTapped.TriggerType.ONBOARDING, Referrer.ONBOARDING);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void handleLiveSessionIntent(Intent intent) {
        // Both extras must be present. Clearing them on this intent before starting means that
        // handling the same intent object again, for example from onNewIntent and then onResume,
        // does not start the session a second time.
        WSLiveSessionState liveSessionState = intent.getParcelableExtra("ARG_START_LIVE_SESSION_WITH_ID");
        int workoutId = intent.getIntExtra("ARG_START_LIVE_SESSION_WITH_WORKOUT_ID", -1);

        if (workoutId != -1 && liveSessionState != null) {
            intent.putExtra("ARG_START_LIVE_SESSION_WITH_ID", (Parcelable) null);
            intent.putExtra("ARG_START_LIVE_SESSION_WITH_WORKOUT_ID", -1);
            startWorkout(liveSessionState, WorkoutManager.newInstance().getWorkoutByLocalId(workoutId), WorkoutStartTapped.TriggerType.LIVE_SESSION, Referrer.LIVE_SESSION);
        }
    }

    @Override
    public void onAccountFetched() {
        // Runs after the account is fetched. The stored referral code is sent as ADD_REFERRER only
        // when the user is logged in and the account's referred code is null or empty, so an
        // existing referrer is never replaced.
        String referralCode = appPreferences.getReferralCode();
        if (referralCode != null) {
            if (appPreferences.isUserLoggedInToApi()) {
                User user = UserManager.newInstance(getRealm()).getCurrentUser();
                if (user.getReferredCode() == null || (user.getReferredCode() != null && user.getReferredCode().isEmpty())) {
                    ApiCoordinator.getInstance(this).initCommand(SocialCoordinator.Command.ADD_REFERRER, referralCode);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseFragment currentFragment = null;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof BaseFragment) {
                currentFragment = (BaseFragment) fragments.get(i);
                break;
            }
        }
        if (requestCode == 116 && resultCode == RESULT_OK) {
            SevenToast.newInstance(this, getLifecycle())
                    .setType(SevenToastType.TOAST_SUCCESS_INFO)
                    .setTitle(getString(R.string.activity_added))
                    .setSubtitle(getString(R.string.find_it_in_profile))
                    .show();
            return;
        }
        // Policy upgrade screen was cancelled
        if (requestCode == 121 && resultCode == RESULT_CANCELED) {
            finish();
            return;
        }
        // A result is forwarded only when a BaseFragment was found and it reports itself valid;
        // otherwise the result is dropped.
        if (currentFragment != null && currentFragment.isValid()) {
            currentFragment.passedActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back on any tab other than plan switches to the plan tab. Only on the plan tab does back
        // fall through to the default behaviour, which leaves the activity.
        Integer currentTabId = bottomNavigationView.getSelectedItemId();
        if (currentTabId == R.id.navigation_plan)
            super.onBackPressed();
        else
            bottomNavigationView.setSelectedItemId(R.id.navigation_plan);
    }

    @Override
    public void onBadgeUpdated() {
        updateNotificationBadge();
    }

    @Override
    public void onConnectionError(RequestServerError requestServerError, String errorMessage) {
        // Requests that ErrorHandler marks as silent are ignored entirely. For the others, the
        // login handler is told first, and a toast is shown only for a non-null error that differs
        // from the last one shown.
        if (ErrorHandler.isNonSilentRequest(errorMessage)) {
            loginHandler.handleConnectionError(requestServerError);

            if (requestServerError != null && requestServerError != lastConnectionError) {
                lastConnectionError = requestServerError;
                SevenToast.newInstance(this, getLifecycle())
                        .setType(SevenToastType.TOAST_ERROR)
                        .setTitle(requestServerError.getMessage(this))
                        .show();
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate. The status bar is transparent, and the
        // navigation bar uses the light style on the app's navigation bar colour.
        int navBarColor = getResources().getColor(R.color.background_navigation_bar, null);
        EdgeToEdge.enable(
                this,
                SystemBarStyle.auto(
                        Color.TRANSPARENT,
                        Color.TRANSPARENT
                ),
                SystemBarStyle.light(
                        navBarColor,
                        navBarColor
                )
        );
        super.onCreate(savedInstanceState);
        // The view model is scoped to this activity, so it survives recreation and keeps the
        // bottom-nav visibility LiveData observed below.
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);

        setContentView(R.layout.activity_main);

        // Defaults to 0, the plan tab, when there is no saved state or the key is absent, because
        // Bundle.getInt returns 0 for a missing key.
        int mSelectedTabDefaultState = 0;
        if (savedInstanceState != null) {
            mSelectedTabDefaultState = savedInstanceState.getInt("mSelectedTabDefaultState");
        }

        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        bottomNavigationView.setOnItemSelectedListener(this);
        mainViewModel.isBottomNavVisible().observe(this, new BottomNavVisibilityObserver(this, (byte) 2));

        Timber.d("Setting up main fragments, retaining position %s", mSelectedTabDefaultState);

        // Remove previously created tab fragments before recreating them
        if (tabFragments != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : tabFragments) {
                // Remove old fragments
                fragmentTransaction = fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commitAllowingStateLoss();
        }

        // Slot order is significant: index 0 must be the plan tab, because 0 is both the default
        // saved index and the fallback in onNavigationItemSelected.
        tabFragments = new Fragment[4];
        tabFragments[1] = new WorkoutTabFragment();
        tabFragments[0] = PlanTabFragment.newInstance();
        tabFragments[2] = new LeaguesFragment();
        tabFragments[3] = new ProfileTabFragment();

        // Tags use the fragment's simple class name, the same tag used by add here and by replace
        // in onNavigationItemSelected.
        Fragment preloadedFragment = getSupportFragmentManager().findFragmentByTag(tabFragments[mSelectedTabDefaultState].getClass().getSimpleName());

        if (preloadedFragment == null || bottomNavigationView != null) {
            // commitAllowingStateLoss lets the transaction go through even after state has been
            // saved, at the cost of the transaction possibly not being restored.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.animator.tab_fragment_enter, R.animator.tab_fragment_exit)
                    .add(R.id.fragment_container, tabFragments[mSelectedTabDefaultState], tabFragments[mSelectedTabDefaultState].getClass().getSimpleName())
                    .commitAllowingStateLoss();
        }

        // The tab change that follows creation, which either restores the saved tab or is the
        // first user tap, replaces the fragment without the running-fragment guards.
        skipNextTabSelection = true;

        // Eventbus subscribe
        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, subscribedDataEvents);

        // Apicoordinator subscribe
        apiCoordinator = ApiCoordinator.getInstance(this);
        // Subscription happens here and is mirrored in onDestroy. Without that cleanup, the bus
        // would keep delivering callbacks to a destroyed activity.
        apiCoordinator.getApiUiEventBus().subscribeToEvents(this, subscribedApiEvents);

        // Preferences
        appPreferences = AppPreferences.getInstance(this);

        // LoginHandler
        loginHandler = new LoginHandler(this, this);
        // Runs before onStart sends any authenticated API commands, so those commands use migrated
        // tokens.
        loginHandler.migrateToRefreshTokenV2IfNeeded();

        // This block runs only on a fresh start, not when the activity is recreated with saved
        // state, so prompts, analytics and billing setup are not repeated on rotation.
        if (savedInstanceState == null) {
            initBillingManager(BillingAction.APP_OPENED);
            AppPreferences preferences = AppPreferences.getInstance(this);

            // Logged-in users who have not accepted the policy, or whose stored body details say
            // they are not old enough, are sent to the policy upgrade screen with request code
            // 121. Cancelling that screen finishes this activity.
            if (preferences.isUserLoggedInToApi() && (!preferences.didUserAcceptPolicy() || !preferences.getBodyDetailsData().isUserOldEnough())) {
                WorkoutBrowsableActivity.startActivityForResult(this,
                        InnerFragmentType.POLICY_UPGRADE, 121);
                overridePendingTransitions(true);
            }

            // At most one of these three prompts is shown, and the first matching branch wins. The
            // day-1/day-3 offer needs at least one session, a non-member, billing ready and the
            // offer not shown before. Its flag is set before launch so the offer appears only
            // once. The social modal needs three or more sessions.
            int numOfSessions = WorkoutSessionSevenManager.newInstance(getRealm()).getNumOfSessions();
            if (appPreferences.shouldShowWhatsNew()) {
                showWhatsNewDialog();
            } else if (ApplicationUpdateLog.isDay1or3SinceInstall(appPreferences) && numOfSessions > 0
                    && !MembershipStatus.isUserMember() && !appPreferences.didShow3dOffer() && isBillingReady()) {
                appPreferences.setDidShow3dOffer(true);
                WorkoutBrowsableActivity.startActivity(this, InnerFragmentType.SEVEN_CLUB_D1_D3_OFFER, true);
            } else if (!appPreferences.getShownSocialModal() && numOfSessions >= 3) {
                WorkoutBrowsableActivity.startActivity(this, InnerFragmentType.SOCIAL_MODAL, true);
            }


            // The flag is cleared before the login sheet opens, so a forced logout prompts the
            // user only once.
            if (appPreferences.didForcedLogoutOccurred()) {
                appPreferences.setDidForcedLogoutOccurred(false);
                loginHandler.launchSelectLoginDialog(Referrer.FORCED_LOGOUT, true, LoginSheetFragmentType.ForcedLoggedOut.INSTANCE);
            }

            AppPreferences appPreferences2 = AppPreferences.getInstance(this);
            InitManager.sendAppOpenAnalytics(this, appPreferences2);

            // Each queued usage event is converted to its backend name and sent with the installer
            // identifier. When that identifier is null, no event is sent.
            List<RequestSendPerigeeAnalyticsEvent.UsageEventType> budibaseEventsToSend = appPreferences2.getPerigeeAnalyticsEventsToSend();
            ApiCoordinator apiCoordinator2 = ApiCoordinator.getInstance(this);
            String installerPackageName = appPreferences2.getInstallerIdentifier();
            for (RequestSendPerigeeAnalyticsEvent.UsageEventType budibaseEvent : budibaseEventsToSend) {
                if (installerPackageName != null) {
                    String backendPresentableUsageEventType = RequestSendPerigeeAnalyticsEvent.getBackendPresentableEventType(budibaseEvent);
                    System.out.println("Sending Examplecorp Analytics: " + backendPresentableUsageEventType);
                    apiCoordinator2.initCommand(OpenCoordinator.Command.SEND_PERIGEE_ANALYTICS_EVENT, installerPackageName, backendPresentableUsageEventType);
                }
            }
        }

        // Sync watch data on every app start
        WearSync.syncWatchData(this);

        // The watch's data items are read asynchronously, and MultiCallback handles them on
        // success. This happens on every onCreate, not only on a fresh start.
        DataClient dataClient = Wearable.getDataClient(this);
        dataClient.getDataItems().addOnSuccessListener(new MultiCallback(this, dataClient, (byte) 10));

        //Check if custom workout images need to be uploaded to backend
        uploadCustomWorkoutImagesIfNeeded();

        // Whether the upgrade-to-annual banner applies is decided by the prompt helper. The
        // analytics event is sent only the first time annualBannerShown flips to true in this
        // instance.
        if (PromptUtilsKt.fetchShowUpgradeToAnnualBanner(appPreferences, AnalyticsController.getInstance(), SubscriptionPurchaseManager.newInstance(),
                annualBannerShown)) {
            if (!annualBannerShown) {
                annualBannerShown = true;
                PromptUtilsKt.sendOnUpgradeToAnnualTappedAnalytics(AnalyticsController.getInstance());
            }

            SubscriptionPurchaseManager subscriptionPurchaseManager = SubscriptionPurchaseManager.newInstance();
            SubscriptionPurchase subscriptionPurchase = subscriptionPurchaseManager.getLatestSubscriptionPurchase();
            // Only Play Store purchases, or no purchase at all, are considered. With no purchase
            // the SKU is null, so percentageSavings stays 0 and no snackbar is shown.
            if (subscriptionPurchase == null || subscriptionPurchase.getStoreType() == ROStoreType.PLAY_STORE) {
                String currentSubscriptionSku = subscriptionPurchase != null ? subscriptionPurchase.getSkuIdentifier() : null;
                int percentageSavings = 0;
                if (currentSubscriptionSku != null) {
                    SubscriptionType annualSubscriptionType = SubscriptionTypeExtKt.defaultSku(SkuDurationType.YEARLY);
                    // The (int) cast drops any fraction of the helper's result, so a difference of
                    // 16.7 becomes 16 and a snackbar offering 16% is shown. A result of 0 or less
                    // shows nothing.
                    int diff = (int) BillingHelper.getPricePercentageDifferenceBetweenSKUs(annualSubscriptionType.getSku(), currentSubscriptionSku);
                    percentageSavings = diff;
                }

                if (percentageSavings > 0) {
                    // The snackbar is offset by the bottom navigation bar's height so that it
                    // appears above the bar.
                    showAnnualOfferSnackbar(percentageSavings, (float) ViewExtKt.getViewHeight(bottomNavigationView));
                }
            }
        }


        ReminderPreferences reminderPreferences = AppPreferences.getInstance(this).getReminderPreferences();
        // Must be registered during onCreate. Registering after the activity has started makes
        // registerForActivityResult throw.
        permissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MultiListenerAdapter(this, (byte) 6));

        // Notification permission is requested only when at least one reminder type is enabled and
        // NotificationHelper reports that the permission is still needed.
        if (reminderPreferences.isWorkoutNotificationsEnabled() ||
                reminderPreferences.isSundayTipEnabled() ||
                reminderPreferences.isPauseDaysNotificationsEnabled()) {
            if (NotificationHelper.checkNotificationPermissionNeed(this)) {
                NotificationHelper.getNotificationPermission(this, this,
                        new NotificationPermissionCallback(this, (byte) 0), new ClickDispatcher2(this, (byte) 26));
            }
        }

        clipboardManager = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE));
        deepLinkDomains = new String[]{getString(R.string.deep_link_domain), getString(R.string.deep_link_domain_dev)};

        // The notifications area's fragment is looked up by its container id and may be null, in
        // which case the retention offer check is skipped.
        NotificationsFragment fragment = (NotificationsFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.notifications_area);

        if (fragment != null) fragment.checkForRetentionOffer();
        SubscriptionPurchaseManager purchaseManager = SubscriptionPurchaseManager.newInstance();
        // The billing issue banner needs both a flagged issue and a stored latest purchase. Its
        // analytics event is sent each time the banner is shown.
        if (purchaseManager.hasBillingIssue() && purchaseManager.getLatestSubscriptionPurchase() != null) {
            showBillingIssueSnackbar((float) ViewExtKt.getViewHeight(bottomNavigationView));
            AnalyticsController.getInstance().sendEvent(new BillingBannerDisplayed());
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribes with the same arrays used in onCreate, before super.onDestroy.
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, subscribedDataEvents);
        ApiCoordinator.getInstance(this).getApiUiEventBus().unsubscribeFromEvents(this, subscribedApiEvents);
        super.onDestroy();
    }

    @Override
    public void onDynamicLinkResolved(RODynamicLink deepLink) {
        // The resolved URL goes through invite/gift handling. A URL that is neither an invite nor
        // a gift link makes handleInviteOrGiftLink return false, and nothing else happens.
        handleInviteOrGiftLink(Uri.parse(deepLink.getDeeplinkURL()));
    }

    @Override
    public void onFCMReceived(String type, String action) {
        // Only profile-action pushes are handled. A friend-request push adds one to the stored
        // request count, and updateNotificationBadge adds that count into the badge number.
        if (RONotificationActionType.profile.name().equals(action)) {
            if (RONotificationType.friend_request_received.name().equals(type)) {
                AppPreferences appPreferences = AppPreferences.getInstance(this);
                appPreferences.setNumFriendsRequests(appPreferences.getNumFriendsRequests() + 1);
            }
            updateNotificationBadge();
        }
    }

    @Override
    public void onGoogleIntentNeedsRendering(PendingIntent pendingIntent) {
        // Responds by asking the login handler to acquire a token.
        loginHandler.acquireToken();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeagueAcquired(ROLeague RoLeague) {
        // LeagueUtils holds shared league state. A success clears the error and an error clears
        // the resource, so the two are never both set by these callbacks.
        LeagueUtils.INSTANCE.setLeagueResource(RoLeague);
        LeagueUtils.INSTANCE.setLeagueError(null);
    }

    @Override
    public void onLeagueError(LeagueErrorType errorType) {
        LeagueUtils.INSTANCE.setLeagueResource(null);
        LeagueUtils.INSTANCE.setLeagueError(errorType);
    }

    @Override
    public void onLoginFail() {
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The current index is read from the navigation view's selected item before the switch,
        // because the listener runs before the new item becomes selected. Any unrecognised id
        // falls back to 0, the plan tab.
        SoundManager.getInstance().playBottomNavigationClickSound();

        int selectedItemId = -1;
        if (bottomNavigationView.getSelectedItemId() == R.id.navigation_workout)
            selectedItemId = 1;
        else if (bottomNavigationView.getSelectedItemId() == R.id.navigation_plan)
            selectedItemId = 0;
        else if (bottomNavigationView.getSelectedItemId() == R.id.navigation_leagues)
            selectedItemId = 2;
        else if (bottomNavigationView.getSelectedItemId() == R.id.navigation_profile_new)
            selectedItemId = 3;
        else
            selectedItemId = 0;
        int newFragmentId = -1;

        // Maps the tapped menu id to a tabFragments index and sends the tab analytics event. Ids
        // outside the four tabs leave newFragmentId at -1.
        int itemId = item.getItemId();
        if (itemId == R.id.navigation_plan) {
            AnalyticsController.getInstance().sendEvent(new TabSelected(TabSelected.TabType.LIBRARY_TAB));
            newFragmentId = 0;
        } else if (itemId == R.id.navigation_workout) {
            AnalyticsController.getInstance().sendEvent(new TabSelected(TabSelected.TabType.WORKOUT_TAB));
            newFragmentId = 1;
        } else if (itemId == R.id.navigation_leagues) {
            AnalyticsController.getInstance().sendEvent(new TabSelected(TabSelected.TabType.LEAGUES_TAB));
            newFragmentId = 2;
        } else if (itemId == R.id.navigation_profile_new) {
            AnalyticsController.getInstance().sendEvent(new TabSelected(TabSelected.TabType.PROFILE_TAB));
            newFragmentId = 3;
        }

        // True when at least one tab fragment is currently attached. When none is attached, the
        // guards below are not applied.
        boolean anyFragmentRunning = false;
        for (Fragment tabFragment : tabFragments) {
            if (tabFragment.isAdded()) {
                anyFragmentRunning = true;
                break;
            }
        }

        if (!skipNextTabSelection) {

            boolean isLegacyNavigation;
            if (!anyFragmentRunning) {
                isLegacyNavigation = false;
            } else {
                isLegacyNavigation = !CommonUtils.isTablet(this);
            }

            // On phones, the tap is ignored if the current tab is not attached or either fragment
            // is being removed. On tablets, only the removal checks apply. Returning true in these
            // cases still marks the item as selected, but the container keeps its fragment.
            if (anyFragmentRunning) {
                if (isLegacyNavigation) {
                    if (tabFragments[selectedItemId].isRemoving() || !tabFragments[selectedItemId].isAdded() || tabFragments[newFragmentId].isRemoving()) {
                        return true;
                    }
                } else {

                    if (tabFragments[selectedItemId].isRemoving() || tabFragments[newFragmentId].isRemoving()) {
                        return true;
                    }

                }
            }
        } else {
            skipNextTabSelection = false;
        }

        // Replaces whatever fragment is in the container with the chosen tab, using the same
        // class-name tag as onCreate.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.tab_fragment_enter, R.animator.tab_fragment_exit)
                .replace(R.id.fragment_container, tabFragments[newFragmentId], tabFragments[newFragmentId].getClass().getSimpleName())
                .commitAllowingStateLoss();

        invalidateOptionsMenu();
        updateNotificationBadge();

        // When the profile tab is chosen while it is already the selected tab, its fragment is
        // told so after the replace.
        if (selectedItemId == newFragmentId && newFragmentId == 3) {
            // User did reselect tab!
            ((ProfileTabFragment) tabFragments[3]).onTabReselected();
        }

        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Handlers run on the new intent in the same order as in onResume, followed by the
        // NAVIGATE_TO_LEAGUE extra, which switches to the leagues tab.
        super.onNewIntent(intent);
        checkClipboardReferral();
        handleIntentDeepLink(intent);
        handleOnboardingResult(intent);
        handlePlanShortcut(intent);
        handleLiveSessionIntent(intent);

        if (intent.getBooleanExtra("NAVIGATE_TO_LEAGUE", false)) {
            bottomNavigationView.setSelectedItemId(R.id.navigation_leagues);
        }
    }

    @Override
    public void onNotificationsMetaAcquired(RONotificationMeta meta) {
        // The unread count is stored only when it is positive, so an answer with zero unread
        // leaves the stored count unchanged. The badge is refreshed in every case.
        if (meta != null) {
            if (meta.getUnreadNotifications() > 0) {
                AppPreferences appPreferences = AppPreferences.getInstance(this);
                appPreferences.setNumUnseenNotifications(meta.getUnreadNotifications());
                updateNotificationBadge();
            }
        }
        updateNotificationBadge();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's home button pops the fragment back stack instead of leaving the activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                SoundManager.getInstance().playMenuOptionsClickSound();
                getSupportFragmentManager().popBackStack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onReferralError(ReferralsErrorType type) {
        // Only the guest-pass-limit error produces a message; other referral errors are ignored
        // here.
        if (type.equals(ReferralsErrorType.GUEST_PASS_LIMIT_REACHED)) {
            SevenToast.newInstance(this, getLifecycle())
                    .setType(SevenToastType.TOAST_INFO)
                    .setTitle(getString(R.string.guest_pass_limit_reached))
                    .setSubtitle(getString(R.string.guest_pass_limit_reached_desc))
                    .show();
        }
    }

    @Override
    public void onReferrerFromLinkAcquired(ROReferrerFromLink referrerFromLink) {
        // Needs both the invite type from the server and the inviteId stored from the link. If
        // either is null, nothing is stored and onboarding is not offered.
        ROReferralInviteType inviteType = referrerFromLink.getInviteType();
        if (inviteType == null || inviteId == null){
            Timber.w("[onReferrerFromLinkAcquired] inviteType: %s or referralCode: %s cannot be null", inviteType, inviteId);
            return;
        }

        // The code and type are stored for later use by onAccountFetched, and are sent to the
        // server at once if the user is already logged in.
        appPreferences.setReferralCode(inviteId);
        appPreferences.setReferralInviteType(inviteType);
        if (appPreferences.isUserLoggedInToApi()) {
            ApiCoordinator.getInstance(this).initCommand(SocialCoordinator.Command.ADD_REFERRER, inviteId);
        }

        if (guestPassOnboardingPending) {
            guestPassOnboardingPending = false;

            // Guest-pass invites open onboarding only for non-members whose monthly and yearly
            // guest pass prices are known, since "?" means the price is not available. Other
            // invite types open onboarding only for logged-out users.
            if (inviteType.equals(ROReferralInviteType.GUEST_PASS)) {
                // Onboarding is shown only to non-members when the guest pass prices are known.
                if (!MembershipStatus.isUserMember() &&
                        !BillingHelper.getPriceForSkuIdentifier(SubscriptionType.G_GUEST_PASS_MONTHLY.getSku()).equals("?") &&
                        !BillingHelper.getPriceForSkuIdentifier(SubscriptionType.G_GUEST_PASS_YEARLY.getSku()).equals("?") &&
                        referrerFromLink.getInviteType() != null &&
                        !BillingHelper.getPriceForSkuIdentifier(SubscriptionType.G_GUEST_PASS_MONTHLY.getSku()).equals("?") &&
                        !BillingHelper.getPriceForSkuIdentifier(SubscriptionType.G_GUEST_PASS_YEARLY.getSku()).equals("?") &&
                        (!referrerFromLink.getInviteType().equals(ROReferralInviteType.GUEST_PASS)
                                || !MembershipStatus.isUserMember())) {
                    OnboardingActivityStarter.startOnboardingActivity(this, false, 14, referrerFromLink, inviteId, null);
                }
            } else {
                // If user is not logged in other invite types are allowed as well.
                if (!appPreferences.isUserLoggedInToApi()) {
                    OnboardingActivityStarter.startOnboardingActivity(this, false, 14, referrerFromLink, inviteId, null);
                }
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the tab from the menu item id saved under "TAB". This fires
        // onNavigationItemSelected, which then replaces the fragment.
        bottomNavigationView.setSelectedItemId(savedInstanceState.getInt("TAB"));
    }

    @Override
    public void onResume() {
        // All intent handlers run on the current intent, and then the intent is replaced with an
        // empty one, so the next resume does not handle the same link, shortcut or payload again.
        super.onResume();

        try {
            invalidateOptionsMenu();
            checkClipboardReferral();
            handleIntentDeepLink(getIntent());
            handleOnboardingResult(getIntent());
            handlePlanShortcut(getIntent());
            handleLiveSessionIntent(getIntent());

            // Reset data and intent so they are not handled again
            getIntent().setData(null);
            setIntent(new Intent());

            // If the challenge's stored timestamp is 30 hours old, the 24-hour check fails and
            // progress is recalculated. A timestamp 5 hours old leaves it unchanged.
            LegacyProgressionCalculator calculator = LegacyProgressionCalculator.getInstance();
            long timestamp = calculator.getSevenMonthChallenge().getCalculatedTimestamp();

            if (!DateTimeUtils.isLessThan24hBetween(new Date(timestamp), new Date(System.currentTimeMillis()))) {
                calculator.updateProgress(UpdateCaller.CALLER_TIME_CHANGED);
            }

            checkUserSubscriptionStatus();
        } catch (IllegalStateException e) {
            ErrorHandler.logError(e, "MainActivity", true);
        }

        updateNotificationBadge();
        updateInstructor();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the selected menu item id, not the tabFragments index, and onRestoreInstanceState
        // reads it back the same way.
        outState.putInt("TAB", bottomNavigationView.getSelectedItemId());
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

        checkClipboardReferral();

        // Read once at start, and used both for choosing which commands to send and for the
        // logged-in user property, which is set even when offline.
        boolean userLoggedIn = appPreferences.isUserLoggedInToApi();

        if (AndroidUtils.hasConnectivity(this)) {
            // Account synchronization
            ApiCoordinator apiCoordinator = ApiCoordinator.getInstance(this);
            if (userLoggedIn) {
                // If the push token has changed, it is fetched with two ApiTokenCallback
                // instances. Otherwise a sync read is sent directly.
                if (SevenFirebaseMessagingService.isApiNotificationPushTokenChanged(this)) {
                    SevenFirebaseMessagingService.getToken(new ApiTokenCallback(apiCoordinator), new ApiTokenCallback(apiCoordinator));
                } else {
                    apiCoordinator.initCommand(SyncCoordinator.Command.READ);
                }
                apiCoordinator.initCommand(SocialCoordinator.Command.GET_NOTIFICATIONS_META);
                if (appPreferences.isDeviceUpdatePushRequired()) {
                    apiCoordinator.initCommand(AccountCoordinator.Command.DEVICE_UPDATE);
                }
                apiCoordinator.initCommand(AccountCoordinator.Command.GET_ACCOUNT);
                apiCoordinator.initCommand(SocialCoordinator.Command.GET_LEAGUE);
            } else {
                // Logged-out users register a push token only when a device update is pending and
                // a purchases buyer id is known.
                if (appPreferences.isDeviceUpdatePushRequired() && appPreferences.getPurchasesBuyerIdentifier() != null) {
                    apiCoordinator.initCommand(OpenCoordinator.Command.ADD_PUSH_TOKEN, appPreferences.getPurchasesBuyerIdentifier());
                }
            }
            // Session start is sent whenever the device is connected, logged in or not.
            apiCoordinator.initCommand(OpenCoordinator.Command.SESSION_START);
        }

        AnalyticsController.getInstance().setFirebaseUserProperty(new UserLoggedIn(userLoggedIn));
    }

    @Override
    public void onTokenAcquired(boolean success) {
        super.onTokenAcquired(success);
        // loginHandler is null if a token arrives before onCreate has created it, so the null
        // check avoids a crash in that case.
        if (loginHandler != null) {
            loginHandler.handleTokenAcquired(success);
        }

        if (success) {
            invalidateOptionsMenu();

        }
    }

    /**
     * Empty override for interface
     */
    @Override
    public void onTokenRequesting() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(true);
        // The clipboard and the deep link are checked again when the window gains focus, because
        // newer Android versions let an app read the clipboard only while it has focus.
        if (hasFocus) {
            checkClipboardReferral();
            handleIntentDeepLink(getIntent());
        }
    }

    public final boolean handleInviteOrGiftLink(Uri deepLink) {
        // Only the first slash is removed, so a path of "/a/b" becomes "a/b" and a null path
        // becomes "". Both inviteId and giftCardCode are overwritten on every call.
        String path = deepLink.getPath() == null ? "" : deepLink.getPath();
        path = path.replaceFirst("/", "");

        inviteId = deepLink.getQueryParameter("id");
        if (inviteId != null) {
            // An invite link needs an id parameter and a path equal to invite_path. It marks
            // onboarding as pending and asks the server for the referrer, whose answer reaches
            // onReferrerFromLinkAcquired.
            if (path.equals(getString(R.string.invite_path))) {
                guestPassOnboardingPending = true;
                ApiCoordinator.getInstance(this).initCommand(OpenCoordinator.Command.GET_REFERRER_FROM_LINK, inviteId);

                return true;
            }
        }
        giftCardCode = deepLink.getQueryParameter("code");
        if (giftCardCode != null) {
            // A gift link needs a code parameter and the gift card path. It switches to the
            // profile tab and opens the redeem screen with that code.
            if (path.equals(getString(R.string.gift_card_code))) {
                bottomNavigationView.setSelectedItemId(R.id.navigation_profile_new);
                WorkoutBrowsableActivity.startActivity(this, InnerFragmentType.GIFT_CARD_REDEEM, true, giftCardCode);

                return true;
            }
        }

        return false;
    }

    /**
     * Check clipboard for referral link if it wasn't checked before.
     * Stores the Uri so it is handled with the intent deep link.
     */
    public final void checkClipboardReferral() {
        // Runs only while the app start counter is at most 1, and only once. The checked flag is
        // set before the clipboard is read, so an empty or unrelated clipboard is never read
        // again.
        if (appPreferences.getAppStartCounter() <= 1) {
            if (!appPreferences.isReferralClipboardChecked()) {
                appPreferences.setReferralClipboardChecked(true);

                CharSequence pastedText = null;
                if (clipboardManager.hasPrimaryClip()) {
                    ClipData clipData = clipboardManager.getPrimaryClip();
                    if (clipData != null && clipData.getItemCount() > 0) {
                        pastedText = clipData.getItemAt(0).getText();
                    }
                }

                if (pastedText != null) {
                    Uri deepLink = Uri.parse(pastedText.toString());
                    // The link is only stored here. handleIntentDeepLink acts on it, and it takes
                    // precedence over the intent's own data.
                    if (deepLink != null &&
                            Arrays.asList(deepLinkDomains).contains(deepLink.getHost())) {
                        pendingDeepLink = deepLink;
                    }
                }
            }
        }
    }

    /**
     * Handles deep links, notification payloads and reminder extras of the intent.
     */
    public final void handleIntentDeepLink(Intent intent) {
        // Intent data is taken only when no clipboard link is pending. An accepted link clears
        // pendingDeepLink and the clipboard: clearPrimaryClip from API 28 on, setText(null) on
        // older versions.
        if (intent != null && pendingDeepLink == null) {
            pendingDeepLink = intent.getData();
        }

        if (pendingDeepLink != null && handleInviteOrGiftLink(pendingDeepLink)) {
            pendingDeepLink = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                clipboardManager.clearPrimaryClip();
            } else {
                clipboardManager.setText(null);
            }
            return;
        }

        if (intent.getData() != null && intent.getData().getHost() != null) {
            Uri data = intent.getData();
            String host = data.getHost();

            // Hosts that map to a dynamic link type are sent for server resolution, and the result
            // returns through onDynamicLinkResolved.
            RODynamicLinkHost dynamicLinkHost = RODynamicLinkHost.fromRemoteValue(host);
            if (dynamicLinkHost != null) {
                apiCoordinator.initCommand(OpenCoordinator.Command.RESOLVE_DYNAMIC_LINK, data.toString(), RODynamicLinkType.fromRODynamicLinkHost(dynamicLinkHost));
            }

            //challenge
            if (host.equals(getString(R.string.challenge_link_domain))) {
                bottomNavigationView.setSelectedItemId(R.id.navigation_profile_new);
                data.getQueryParameter("id");
            } else if (data.getPath() != null && data.getPath().equals(getString(R.string.open_notifications_deep_link))) {
                WorkoutBrowsableActivity.startActivity(this, InnerFragmentType.NOTIFICATIONS, true);
                AnalyticsController.getInstance().sendEvent(new DeepLink(DeepLink.DeepLinkType.NOTIFICATION));
            }
        } else {
            // Intents without host data may carry a push payload or a reminder extra, and both are
            // checked. APP_ALREADY_OPEN decides which notification-open analytics event is sent.
            String fcmPayload = intent.getStringExtra("com.zenveria.seven.ARG_FCM_NOTIFICATION_PAYLOAD");
            boolean appAlreadyOpen = intent.getBooleanExtra("com.zenveria.seven.APP_ALREADY_OPEN", false);

            if (fcmPayload != null) {
                Gson gson = new Gson();
                // Parsed with Gson into RONotification. An unlocked_achievement notification also
                // triggers a sync read before the notifications screen opens with the raw payload.
                RONotification notification = GsonUtils.getJsonObject(gson, fcmPayload, RONotification.class, null, false);

                if (notification.getType() == RONotificationType.unlocked_achievement) {
                    ApiCoordinator.getInstance(this).initCommand(SyncCoordinator.Command.READ);
                }

                WorkoutBrowsableActivity.startActivity(this, InnerFragmentType.NOTIFICATIONS, true, fcmPayload);

                if (appAlreadyOpen) {
                    AnalyticsController.getInstance().sendEvent(new NotificationOpen(notification.getType(), Referrer.NOTIFICATION_TOAST));
                } else {
                    AnalyticsController.getInstance().sendEvent(new NotificationOpen(notification.getType(), true));
                }
            }

            // -1 means the intent carries no reminder. Reminder type 8002 additionally shows the
            // notification opt-out dialog after the analytics event.
            int reminderTypeId = intent.getIntExtra("com.zenveria.seven.legacy.service.notifications.reminder.EXTRA_REMINDER_TYPE_VALUE", -1);

            if (reminderTypeId != -1) {
                Reminder reminder = Reminder.Companion.getRefreshNotificationById(reminderTypeId, this);

                boolean isAppOpen = intent.getBooleanExtra("com.zenveria.seven.APP_ALREADY_OPEN", false);

                AnalyticsController.getInstance().sendEvent(new NotificationOpen(reminder, isAppOpen));

                if (reminderTypeId == 8002) {
                    NotificationOptOutDialog.show(this);
                }
            }
        }
    }

    public final void updateNotificationBadge() {
        // Returns early when the navigation view is not yet set, so calls made before onCreate
        // finishes do nothing.
        if (bottomNavigationView == null)
            return;

        AppPreferences appPreferences = AppPreferences.getInstance(this);

        // For logged-in users, unseen notifications plus friend requests give the badge number, so
        // 3 plus 2 shows 5. A sum of 0 removes the badge. For logged-out users the badge is left
        // as it is.
        if (appPreferences.isUserLoggedInToApi()) {
            int numUnseenNotifications = AppPreferences.getInstance(this).getNumUnseenNotifications();
            int numFriendRequests = AppPreferences.getInstance(this).getNumFriendsRequests();
            int sumOfUnseenNotifications = numUnseenNotifications + numFriendRequests;
            if (sumOfUnseenNotifications > 0) {
                BadgeDrawable bd = bottomNavigationView.getOrCreateBadge(R.id.navigation_profile_new);
                bd.setNumber(sumOfUnseenNotifications);
                bd.setBadgeTextColor(getResources().getColor(R.color.text_color_primary_inverse));
                bd.setBackgroundColor(getResources().getColor(R.color.notification_badge_color));
                bd.setVisible(true);
            } else {
                bottomNavigationView.removeBadge(R.id.navigation_profile_new);
            }
        }
    }
}
