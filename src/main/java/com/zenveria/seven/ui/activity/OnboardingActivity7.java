/*
 * Runs the first-launch onboarding as one activity that shows a single content panel at a time,
 * driven by the nested Step enum. initiateStep sets the panel, header, footer, exit cross and
 * status bar for a step, while footer, back and exit taps either move along the Step path or end
 * the flow through initiateExit, which returns the outcome to the caller. isUserMember decides
 * whether CLUB_BENEFITS is on the path, and it is refreshed when the subscription event arrives.
 * The plan choice, reminder edits, purchase and sign-up flags are kept in fields that later
 * callbacks, analytics events and onDestroy read. onCreate subscribes to both event buses and
 * onDestroy unsubscribes with the same arrays, so the two must stay paired.
 */
package com.zenveria.seven.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.model.achievement.AchievementController;
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.BillingAction;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.misc.PrivacyAndTerms;
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingComplete;
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEnteredApp;
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent;
import com.zenveria.seven.service.analytics.events.onboarding.ScheduleWorkoutsDisplayed;
import com.zenveria.seven.service.analytics.events.onboarding.ScheduleWorkoutsSet;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.service.billing.IabSkuList;
import com.zenveria.seven.service.notifications.other.OnboardingNotificationHandler;
import com.zenveria.seven.service.notifications.reminder.Reminder;
import com.zenveria.seven.service.notifications.reminder.PrimaryWorkoutReminder;
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.dialog.SimpleTimePickDialog;
import com.zenveria.seven.ui.fragment.DaysSelectFragment;
import com.zenveria.seven.legacy.ui.fragment.webview.WebviewFragment;
import com.zenveria.seven.ui.view.Onboarding7ChoosePlanView;
import com.zenveria.seven.ui.view.Onboarding7FooterView;
import com.zenveria.seven.ui.view.Onboarding7HeaderView;
import com.zenveria.seven.ui.view.Onboarding7RemindersView;
import com.zenveria.seven.ui.view.Onboarding7SevenClubView;
import com.zenveria.seven.ui.view.Onboarding7StartWorkoutView;
import com.zenveria.seven.ui.view.Onboarding7WelcomeView;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.LoginHandler;
import com.zenveria.seven.ui.viewutils.OnboardingActivityStarter;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.CommonUtils;

import org.koin.java.KoinJavaComponent;

/**
 * Hosts the onboarding flow: WELCOME, SELECT_GOAL, SET_REMINDERS, optionally CLUB_BENEFITS, then
 * START_WORKOUT. The plan chosen here is persisted in onDestroy, whichever way the flow ends; the
 * reminder settings are saved as they are made and the reminders rescheduled in onDestroy.
 */
public class OnboardingActivity7 extends BaseActivity implements View.OnClickListener, EventBus.SubscriptionChangedListener,
        LoginHandler.LoginHandlerListener, ApiUiEventBus.SignupResultListener, Onboarding7ChoosePlanView.ChoiceSelectedListener,
        Onboarding7RemindersView.OnRemindersClickListener, Onboarding7FooterView.FooterClickListener {

    /**
     * The only app event listened to is the subscription change, which drives
     * onSubscriptionStatusChanged. The same array is passed to subscribe and unsubscribe so the
     * registrations match.
     */
    public static final EventType[] UI_EVENTS = {
            EventType.SUBSCRIPTION_STATUS_CHANGED,
    };

    /**
     * Subscribed in onCreate and unsubscribed in onDestroy with this same array.
     */
    public static final ApiEventType[] API_UI_EVENTS = {
            ApiEventType.SIGNUP_RESULT,
    };

    /**
     * Holds exactly one step panel at a time, because animateViewIn removes all children before
     * adding the next one.
     */
    public FrameLayout contentHolder;
    public Onboarding7HeaderView headerView;
    public Onboarding7FooterView footerView;
    /**
     * The step panels are built once in onCreate and reused when navigating back and forth, so a
     * panel keeps its state between visits.
     */
    public Onboarding7WelcomeView welcomeView;
    public Onboarding7ChoosePlanView choosePlanView;
    public Onboarding7RemindersView remindersView;
    public Onboarding7SevenClubView sevenClubView;
    public Onboarding7StartWorkoutView startWorkoutView;

    public ImageView exitButton;

    /**
     * Read in onCreate and refreshed on each subscription change. It is passed to every
     * getNextStep and getPreviousStep call, so it decides whether CLUB_BENEFITS is reachable.
     */
    public boolean isUserMember;

    /**
     * Null until the first initiateStep call, which is why onBackPressed checks it before use.
     */
    public Step currentStep;
    /**
     * Set by a successful onUserCreated. While it is true, a later successful token does not end
     * onboarding with LOGGED_IN, so a freshly signed-up user continues through the steps.
     */
    public boolean signedUp = false;
    /**
     * Edited in place by the day and time pickers and by the SET_REMINDERS buttons; onDestroy
     * reschedules reminders from it.
     */
    public Reminder dailyReminder;
    /**
     * True from the purchase tap until a subscription change or until the flow leaves
     * CLUB_BENEFITS. While it is true, leaving the app does not set up the club notification.
     */
    public boolean isPurchasePending;
    /**
     * Null until a plan is picked, or preset from the saved config when entering straight at
     * START_WORKOUT. While it is null, the SELECT_GOAL main button stays disabled and onDestroy
     * persists no plan.
     */
    public Integer selectedPlanId;
    /**
     * Reported in the OnboardingComplete event when the flow ends by login.
     */
    public boolean sevenClubTapped;
    /**
     * Null until initiateLogin; activity results and token callbacks are forwarded to it only once
     * it exists.
     */
    public LoginHandler loginHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setAllowOrientationChange(false);
        super.onCreate(savedInstanceState);

        // Subscribing before any step is shown means a membership change during onboarding is
        // never missed.
        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, UI_EVENTS);
        ApiCoordinator.getInstance(this).getApiUiEventBus().subscribeToEvents(this, API_UI_EVENTS);

        AppPreferences appPreferences = AppPreferences.getInstance(this);
        // Marked as soon as the activity is created, however the flow later ends.
        appPreferences.setOnboardingDisplayed(true);

        dailyReminder = new PrimaryWorkoutReminder(this);
        isUserMember = MembershipStatus.isUserMember();

        // Once billing connects, onClientConnected queries owned purchases with the same
        // verification action.
        initBillingManager(BillingAction.SEND_FOR_VERIFICATION);

        // Removes any club notification posted earlier by onUserLeaveHint, since the user is back
        // in onboarding.
        OnboardingNotificationHandler.Companion.newInstance(this).clearNotification();


        //---- initiating layout and views ----//

        boolean isExitToWorkout = (getIntent() != null) && getIntent().getBooleanExtra("OnboardingActivityStarter.ARG_CONTINUE_WITH_START_WORKOUT", false);

        // Tablets get the dialog theme and the rounded background. setTheme comes before
        // setContentView so the layout inflates with the chosen theme.
        final boolean shouldDisplayAsDialog = CommonUtils.isTablet(this);
        final int themeRes = shouldDisplayAsDialog ? R.style.SevenAppTheme_Dialog : R.style.SevenAppTheme_NoActionBar_SevenOnboarding7;
        setTheme(themeRes);
        setContentView(R.layout.activity_onboarding_7);

        View root = findViewById(R.id.root);
        int backgroundResId = shouldDisplayAsDialog ? R.drawable.onboarding_bg_rounded : R.drawable.onboarding_bg;
        root.setBackgroundResource(backgroundResId);

        exitButton = findViewById(R.id.exit_cross);
        exitButton.setOnClickListener(this);

        headerView = findViewById(R.id.header);

        contentHolder = findViewById(R.id.content_holder);

        footerView = findViewById(R.id.footer);
        footerView.setListener(this);

        welcomeView = new Onboarding7WelcomeView(this);
        choosePlanView = new Onboarding7ChoosePlanView(this);
        choosePlanView.setListener(this);
        remindersView = new Onboarding7RemindersView(this);
        remindersView.addSpaceToInfoHolder(getResources().getDimensionPixelSize(R.dimen.spacing_l));
        remindersView.setListener(this);
        sevenClubView = new Onboarding7SevenClubView(this);
        startWorkoutView = new Onboarding7StartWorkoutView(this);

        welcomeView.setVisibility(View.GONE);
        choosePlanView.setVisibility(View.GONE);
        remindersView.setVisibility(View.GONE);
        sevenClubView.setVisibility(View.GONE);
        startWorkoutView.setVisibility(View.GONE);

        // On phones the window draws under the status bar (see setupWindowFlags), so the exit
        // cross and header are pushed down by its height. For example, a 72 px status bar gives
        // both views a top margin of 72.
        if (!shouldDisplayAsDialog && AndroidUtils.canFullScreenBeUsed()) {
            int offsetInPx = AndroidUtils.getStatusBarHeight(getResources());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)exitButton.getLayoutParams();
            params.topMargin = offsetInPx;
            RelativeLayout.LayoutParams paramsHeader = (RelativeLayout.LayoutParams)headerView.getLayoutParams();
            paramsHeader.topMargin = offsetInPx;
        }

        // When entered from the club notification, the flow jumps straight to START_WORKOUT with
        // the saved plan preselected. onDestroy then writes that same plan back unless it changes.
        if (isExitToWorkout) {
            setIntent(new Intent()); // no need to handle this anymore
            AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.CLUB_NOTIFICATION_TRIGGERED));
            selectedPlanId = appPreferences.getWSConfig().getPlan().getPlanId(); // initialize with current plan
            initiateStep(Step.START_WORKOUT);
        } else {
            initiateStep(Step.getFirstStep());
        }
    }

    @Override
    public void onUserLeaveHint() {
        // Only leaving from CLUB_BENEFITS with no purchase under way posts the reminder
        // notification. onCreate clears it when onboarding is opened again.
        if(currentStep == Step.CLUB_BENEFITS && !isPurchasePending){
            OnboardingNotificationHandler.Companion.newInstance(this).setupNotification();
            AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.CLUB_CLOSED_APP));
        }
        super.onUserLeaveHint();
    }

    @Override
    public int getPendingTransitionEnter() {
        return R.anim.enter_from_bottom;
    }

    @Override
    public int getPendingTransitionExit() {
        return R.anim.exit_to_bottom;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes used by the login flows
        if(requestCode == 42001 || requestCode == 120 || requestCode == 64206) {
            // Results for these codes are dropped if no login was started here; super is called in
            // every case.
            if(loginHandler != null) {
                loginHandler.handleActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back follows getPreviousStep. For example, a member on START_WORKOUT returns to
        // SET_REMINDERS and skips CLUB_BENEFITS. At WELCOME there is no previous step, so back
        // counts as skipping onboarding.
        if (currentStep != null && currentStep.getPreviousStep(isUserMember) != null) {
            initiateStep(currentStep.getPreviousStep(isUserMember));
        } else {
            AppPreferences.getInstance(this).setOnboardingSkipped(true);
            AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.SKIPPED));
            initiateExit(OnboardingActivityStarter.OnboardingResult.BACK_BUTTON);
        }
    }

    /**
     * Once billing connects, owned purchases are sent for verification.
     */
    @Override
    public void onClientConnected() {
        getBillingManager().queryAllOwnedPurchases(BillingAction.SEND_FOR_VERIFICATION);
    }

    @Override
    public void onClick(View v) {
        // The exit cross is visible only on CLUB_BENEFITS, where it declines the offer and
        // advances to START_WORKOUT. From any other step it ends onboarding as skipped.
        if (exitButton != null && v.getId() == exitButton.getId()) {
            if (currentStep == Step.CLUB_BENEFITS) {
                initiateStep(currentStep.getNextStep(isUserMember));
                AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.CLUB_CLOSED));
            } else {
                AppPreferences.getInstance(this).setOnboardingSkipped(true);
                AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.SKIPPED));
                initiateExit(OnboardingActivityStarter.OnboardingResult.EXIT_BUTTON);
            }
        }
    }

    @Override
    public void onTokenAcquired(boolean success) {
        super.onTokenAcquired(success);
        if(loginHandler != null) {
            loginHandler.handleTokenAcquired(success);
        }
        // A successful token for an existing account ends onboarding. It sets both the completed
        // and skipped flags, reports the login finish with the current membership and plan, and
        // exits with LOGGED_IN.
        if (success && !signedUp) {
            AppPreferences.getInstance(this).setOnboardingCompleted(true);
            AppPreferences.getInstance(this).setOnboardingSkipped(true);
            AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.FINISHED_BY_LOGIN));
            // With no active subscription, the event carries a null subscription type.
            se.zenveria.android.billing.SubscriptionType active = MembershipStatus.getActiveSubscriptionType();
            AnalyticsController.getInstance().sendEvent(new OnboardingComplete(
                    MembershipStatus.isUserMember(),
                    active == null ? null : IabSkuList.getSubscriptionTypeBySku(active.getSku()),
                    ROPlanType.getFromLocalId(selectedPlanId),
                    sevenClubTapped, null));
            initiateExit(OnboardingActivityStarter.OnboardingResult.LOGGED_IN);
        }
    }

    @Override
    public void onTokenRequesting() {
    }

    @Override
    public void onUserCreated(boolean success) {
        // A failed creation leaves signedUp as it was.
        if(success) {
            signedUp = true;
        }
    }

    @Override
    public void onSubscriptionStatusChanged() {
        // Any subscription change ends a pending purchase. Only a member sitting on CLUB_BENEFITS
        // is advanced automatically, to START_WORKOUT; a non-member stays on the offer.
        isPurchasePending = false;
        isUserMember = MembershipStatus.isUserMember();
        if (isUserMember && currentStep == Step.CLUB_BENEFITS) {
            initiateStep(currentStep.getNextStep(true));
        }
    }

    @Override
    public void onPlanSelected(int planId) {
        // A planId of 0 is ignored, leaving the earlier selection and the button state unchanged.
        if (planId != 0) {
            selectedPlanId = planId;
            footerView.setMainButtonEnabled(true);
        }
    }

    @Override
    public void onDaysSelectClicked() {
        // The sheet opens with the reminder's current days. The view is refreshed only while it is
        // attached, because it is detached once the flow has moved to another step.
        DaysSelectFragment fragment = DaysSelectFragment.newInstance(dailyReminder.getDays());
        fragment.setListener(enabledDays -> {
            if (dailyReminder != null) {
                dailyReminder.setEnabledDays(enabledDays);
            }
            if (remindersView.isAttachedToWindow()) {
                remindersView.setDaysAndTime(dailyReminder);
            }
        });
        openBottomSheet(fragment);
    }

    @Override
    public void onHoursSelectClicked() {
        SimpleTimePickDialog timePickerDialog = SimpleTimePickDialog.newInstance(this);
        // The picker starts at the reminder's current time, and the chosen hours and minutes are
        // written straight into it.
        timePickerDialog.show(dailyReminder.getHours(), dailyReminder.getMinutes(), (hours, minutes) -> {
            dailyReminder.setHours(hours);
            dailyReminder.setMinutes(minutes);
            if (remindersView.isAttachedToWindow()) {
                remindersView.setDaysAndTime(dailyReminder);
            }
        });
    }

    @Override
    public void onLoginClicked(Step step) {
        // Login can be started from any step; its outcome arrives through onActivityResult and
        // onTokenAcquired.
        initiateLogin();
    }

    @Override
    public void onMainButtonClicked(Step step) {
        switch (step) {
            case WELCOME:
            // WELCOME and SELECT_GOAL only advance; the plan choice is already held in
            // selectedPlanId.
            case SELECT_GOAL: initiateStep(step.getNextStep(isUserMember)); break;
            case SET_REMINDERS:
                // The reminder setting is saved here; the reminders are rescheduled in onDestroy.
                dailyReminder.setEnabled(true);
                initiateStep(step.getNextStep(isUserMember));
                AnalyticsController.getInstance().sendEvent(new ScheduleWorkoutsSet(ScheduleWorkoutsSet.Type.SET, this, dailyReminder, Referrer.ONBOARDING));
                break;
            // Only launches the purchase. Advancing happens in onSubscriptionStatusChanged once
            // membership is active, or through the exit cross.
            case CLUB_BENEFITS: initiatePurchase(); break;
            case START_WORKOUT:
                // Only the START_WORKOUT main and later buttons, and a login, mark onboarding
                // completed; the back and exit paths mark it skipped instead.
                AppPreferences.getInstance(this).setOnboardingCompleted(true);
                initiateExit(OnboardingActivityStarter.OnboardingResult.START_WORKOUT); break;
        }
    }

    @Override
    public void onLaterButtonClicked(Step step) {
        if (step == Step.SET_REMINDERS) {
            // The reminder is saved as disabled, and onDestroy still reschedules reminders with
            // that state.
            dailyReminder.setEnabled(false);
            initiateStep(step.getNextStep(isUserMember));
            AnalyticsController.getInstance().sendEvent(new ScheduleWorkoutsSet(ScheduleWorkoutsSet.Type.SKIPPED, this, dailyReminder, Referrer.ONBOARDING));
        } else if (step == Step.START_WORKOUT) {
            AppPreferences.getInstance(this).setOnboardingCompleted(true);
            initiateExit(OnboardingActivityStarter.OnboardingResult.WORKOUT_LATER);
        }
    }

    @Override
    public void onPrivacyPolicyClicked(Step step) {
        // Both legal pages open in a separate activity, so onboarding stays on the same step
        // underneath.
        WorkoutBrowsableActivity.startActivity(this, InnerFragmentType.WEBVIEW,
                new String[]{WebviewFragment.ViewType.PRIVACY_POLICY.getValue()});
        AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.PRIVACY_POLICY, Referrer.ONBOARDING));
    }

    @Override
    public void onTermsOfUseClicked(Step step) {
        WorkoutBrowsableActivity.startActivity(this, InnerFragmentType.WEBVIEW,
                new String[]{WebviewFragment.ViewType.TERMS_OF_USE.getValue()});
        AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.TERMS_AND_CONDITIONS, Referrer.ONBOARDING));
    }

    @Override
    public void onLoginFail() {
    }

    //---- Main methods for screens navigation ----//

    public enum Step {

        /**
         * Declaration order follows the flow, but navigation uses the explicit switches below, not
         * the ordinals.
         */
        WELCOME, SELECT_GOAL, SET_REMINDERS, CLUB_BENEFITS, START_WORKOUT;

        public static Step getFirstStep() {
            return WELCOME;
        }

        /**
         * Membership decides whether SET_REMINDERS leads to the club offer or straight to
         * START_WORKOUT. START_WORKOUT has no next step, and initiateStep ignores the null.
         */
        public Step getNextStep(final boolean isUserMember) {
            switch (this) {
                case WELCOME:       return SELECT_GOAL;
                case SELECT_GOAL:   return SET_REMINDERS;
                case SET_REMINDERS: return isUserMember ? START_WORKOUT : CLUB_BENEFITS;
                case CLUB_BENEFITS: return START_WORKOUT;
                case START_WORKOUT: return null;
                default: return null;
            }
        }

        @Nullable
        public Step getPreviousStep(final boolean isUserMember) {
            switch (this) {
                case WELCOME:       return null;
                case SELECT_GOAL:   return WELCOME;
                case SET_REMINDERS: return SELECT_GOAL;
                case CLUB_BENEFITS: return SET_REMINDERS;
                // can't go back to purchase screen if used already has a membership
                case START_WORKOUT: return isUserMember ? SET_REMINDERS : CLUB_BENEFITS;
                default:            return null;
            }
        }

    }

    /**
     * Every step except CLUB_BENEFITS gets dark status bar icons. The status bar is made
     * transparent and the layout drawn behind it, which is why onCreate adds top margins.
     */
    private void setupWindowFlags(boolean useLightStatusBar) {
        if (AndroidUtils.canFullScreenBeUsed()) {
            int defaultFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            int flags = useLightStatusBar ? (defaultFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : defaultFlags;
            getWindow().getDecorView().setSystemUiVisibility(flags);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setupBottomNavigationThemeLight();
    }

    /**
     * A null step is ignored, so callers can pass a getNextStep result directly. The
     * pending-purchase reset must run before currentStep is replaced, because it checks the step
     * being left.
     */
    private void initiateStep(Step step) {
        if (step == null) {
            return;
        }

        if (currentStep == Step.CLUB_BENEFITS) {
            isPurchasePending = false;
        }

        currentStep = step;
        setupWindowFlags(currentStep != Step.CLUB_BENEFITS);
        // INVISIBLE rather than GONE keeps the cross's space in the layout, so the header does not
        // shift between steps.
        exitButton.setVisibility(step == Step.CLUB_BENEFITS ? View.VISIBLE : View.INVISIBLE);

        headerView.setForStep(step);
        footerView.setForStep(step);

        //---- step-specific panels ----//
        switch (step) {
            case WELCOME: {
                AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.DISPLAYED_WELCOME));
                setMainContentCenterVertical(true);
                footerView.setMainButtonEnabled(true);
                animateViewIn(welcomeView);
                break;
            }
            case SELECT_GOAL: {
                AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.DISPLAYED_GOAL));
                setMainContentCenterVertical(true);
                // The main button is enabled only once a plan is chosen; on a return visit the
                // earlier choice keeps it enabled.
                footerView.setMainButtonEnabled(selectedPlanId != null);
                // The stored id is passed in so a return visit shows the previous selection.
                choosePlanView.setupPlans(PlanManager.newInstance(getRealm()).getAllPlans(true), selectedPlanId);
                animateViewIn(choosePlanView);
                break;
            }
            case SET_REMINDERS: {
                AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.DISPLAYED_REMINDERS));
                AnalyticsController.getInstance().sendEvent(new ScheduleWorkoutsDisplayed(Referrer.ONBOARDING));
                setMainContentCenterVertical(false);
                footerView.setMainButtonEnabled(true);
                // Refreshed on each entry because the reminder may have been edited on an earlier
                // visit.
                remindersView.setDaysAndTime(dailyReminder);
                animateViewIn(remindersView);
                break;
            }
            case CLUB_BENEFITS: {
                AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.DISPLAYED_SEVEN_CLUB));
                setMainContentCenterVertical(false);
                footerView.setMainButtonEnabled(true);
                animateViewIn(sevenClubView);
                break;
            }
            case START_WORKOUT: {
                AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.DISPLAYED_WORKOUT));
                setMainContentCenterVertical(true);
                footerView.setMainButtonEnabled(true);
                animateViewIn(startWorkoutView);
                break;
            }
        }
    }

    /**
     * The params object is changed in place without setLayoutParams. The change takes effect on
     * the next layout pass, which the addView in animateViewIn requests because every step calls
     * this method first.
     */
    private void setMainContentCenterVertical(boolean isVertical) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentHolder.getLayoutParams();
        params.gravity = isVertical ? Gravity.CENTER_VERTICAL : Gravity.TOP;
    }

    /**
     * Removing the old panel detaches it, which the picker callbacks check. The reused panel is
     * reset to alpha 0 and VISIBLE, since panels start GONE, and then fades to 1 over 100 ms.
     */
    private void animateViewIn(View view) {
        contentHolder.removeAllViews();
        final float ANIM_FROM_ALPHA = 0;
        final float ANIM_TO_ALPHA = 1;
        final long DURATION_ANIM = 100;
        view.setAlpha(ANIM_FROM_ALPHA);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(ANIM_TO_ALPHA).setDuration(DURATION_ANIM);
        contentHolder.addView(view);
    }

    /**
     * Every exit returns RESULT_OK, skips included, with the result enum's name as a string extra,
     * so the caller tells the outcomes apart by that name. Each exit also sends the entered-app
     * event and runs the achievement check before finishing.
     */
    private void initiateExit(OnboardingActivityStarter.OnboardingResult result) {
        AnalyticsController.getInstance().sendEvent(new OnboardingEnteredApp(OnboardingEnteredApp.Referer.COMPLETED, 0L));
        KoinJavaComponent.<AchievementController>get(AchievementController.class).checkConditionsForApiAndStartup(true);
        Intent data = new Intent();
        data.putExtra("com.zenveria.seven.ARG_ONBOARDING_RESULT", result.name());
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransitions(true);
    }

    private void initiateLogin() {
        // Each login attempt gets a fresh handler, which replaces any earlier one for result
        // forwarding.
        loginHandler = new LoginHandler(this, this);
        loginHandler.launchSelectLoginDialog(null, Referrer.ONBOARDING, false);
    }

    /**
     * Both flags are set even when billing is not ready. In that case nothing launches, and the
     * pending flag stays true until the step changes or a subscription event arrives.
     */
    private void initiatePurchase() {
        sevenClubTapped = true;
        isPurchasePending = true;
        if (isBillingReady()) {
            getBillingManager().launchClubMembershipPurchaseFlow(this, IabSkuList.getDefaultTrialSku().getSku(), Referrer.ONBOARDING);
        }
    }

    @Override
    public void onDestroy() {
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, UI_EVENTS);
        ApiCoordinator.getInstance(this).getApiUiEventBus().unsubscribeFromEvents(this, API_UI_EVENTS);
        // Runs however the flow ended. The chosen plan is stored in the workout config and moved
        // first in the plan order.
        if (selectedPlanId != null) {
            WSConfig wsConfig = AppPreferences.getInstance(this).getWSConfig();
            wsConfig.setPlan(ROPlanType.getFromLocalId(selectedPlanId));
            AppPreferences.getInstance(this).saveWSConfig(wsConfig);

            PlanManager.newInstance(getRealm()).setPlanOrderFirst(selectedPlanId);
        }
        // The reminders are rescheduled with whatever enabled state the last main or later tap on
        // SET_REMINDERS left the reminder in.
        if (dailyReminder != null) {
            ReminderScheduler.getInstance(this).rescheduleAllReminders();
        }
        super.onDestroy();
    }

}
