/*
 * Runs a multi-screen onboarding flow that shows one content view at a time inside a shared
 * holder, moving along the Step enum's next and previous transitions in response to footer,
 * exit-button and back-press callbacks. onCreate builds every step view once, subscribes to
 * subscription-status and signup events, and starts either at the first step or, when launched
 * with the continue-with-start-workout extra, directly at the workout step with the saved plan.
 * Each step change goes through initiateStep, which swaps the view, background, footer state and
 * exit button and sends an analytics event. Every exit the activity triggers itself goes through
 * initiateExit, and onDestroy persists the chosen plan, reschedules reminders and removes the
 * subscriptions made in onCreate.
 */
package com.zenveria.seven.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.zenveria.seven.R;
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
import com.zenveria.seven.ui.view.Onboarding10ChoosePlanView;
import com.zenveria.seven.ui.view.Onboarding10FooterView;
import com.zenveria.seven.ui.view.Onboarding10RemindersView;
import com.zenveria.seven.ui.view.Onboarding10SevenClubView;
import com.zenveria.seven.ui.view.Onboarding10StartWorkoutView;
import com.zenveria.seven.ui.view.Onboarding10WelcomeView;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.LoginHandler;
import com.zenveria.seven.ui.viewutils.OnboardingActivityStarter;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.CommonUtils;

/**
 * The activity is its own listener for clicks, subscription changes, login, signup results, plan
 * choice, reminder taps and footer buttons, so all step logic converges in this class and shares
 * the fields below.
 */
public class OnboardingActivity10 extends BaseActivity implements View.OnClickListener, EventBus.SubscriptionChangedListener,
        LoginHandler.LoginHandlerListener, ApiUiEventBus.SignupResultListener, Onboarding10ChoosePlanView.ChoiceSelectedListener,
        Onboarding10RemindersView.OnRemindersClickListener, Onboarding10FooterView.FooterClickListener {

    /**
     * The same array is passed to subscribe in onCreate and to unsubscribe in onDestroy, which
     * keeps both sets matched.
     */
    public static final EventType[] UI_EVENTS = new EventType[] {
            EventType.SUBSCRIPTION_STATUS_CHANGED,
    };

    /**
     * Registered and removed together with UI_EVENTS on the API event bus, using the same array
     * for both calls.
     */
    public static final ApiEventType[] API_UI_EVENTS = new ApiEventType[] {
            ApiEventType.SIGNUP_RESULT,
    };

    public ImageView exitButton;
    public ImageSwitcher backgroundImage;
    public FrameLayout contentHolder;
    public Onboarding10FooterView footerView;
    public Onboarding10WelcomeView welcomeView;
    public Onboarding10ChoosePlanView choosePlanView;
    public Onboarding10RemindersView remindersView;
    public Onboarding10SevenClubView sevenClubView;
    public Onboarding10StartWorkoutView startWorkoutView;

    /**
     * Null until the first initiateStep call in onCreate; onBackPressed treats null like the first
     * step.
     */
    public Step currentStep;
    /**
     * Null until a nonzero plan id arrives in onPlanSelected or is restored on the continue path;
     * while null the SELECT_GOAL main button stays disabled and onDestroy skips saving a plan.
     */
    public Integer selectedPlanId;
    /**
     * Created in onCreate; the reminders screen, the day picker and the time picker all read and
     * write this single instance.
     */
    public Reminder dailyReminder;
    /**
     * Created only when login is clicked, so onActivityResult and onTokenAcquired check it for
     * null before forwarding.
     */
    public LoginHandler loginHandler;

    /**
     * Read once in onCreate and refreshed in onSubscriptionStatusChanged; it decides whether
     * CLUB_BENEFITS is part of the path.
     */
    public boolean isUserMember;
    /**
     * Set when a purchase is started and cleared when the club step is left or the subscription
     * status changes; while true, onUserLeaveHint posts no notification.
     */
    public boolean isPurchasePending;
    /**
     * Once set by initiatePurchase it is never cleared, and it is reported in the
     * OnboardingComplete event.
     */
    public boolean sevenClubTapped;
    /**
     * Set when a signup succeeds, so a later successful token does not end onboarding as a login.
     */
    public boolean signedUp = false;
    /**
     * True only when the intent's version extra equals 11; an absent extra reads as 0 and leaves
     * it false.
     */
    public boolean abTestIsV11 = false;

    /**
     * A member goes WELCOME, SELECT_GOAL, SET_REMINDERS, START_WORKOUT; a non-member passes
     * CLUB_BENEFITS between SET_REMINDERS and START_WORKOUT.
     */
    public enum Step {
        WELCOME, SELECT_GOAL, SET_REMINDERS, CLUB_BENEFITS, START_WORKOUT;

        public static Step getFirstStep() {
            return WELCOME;
        }

        /**
         * START_WORKOUT has no case and yields null, which initiateStep ignores, so the last step
         * has no successor.
         */
        public Step getNextStep(boolean isMember) {
            switch (this) {
                case WELCOME:
                    return SELECT_GOAL;
                case SELECT_GOAL:
                    return SET_REMINDERS;
                case SET_REMINDERS:
                    return isMember? START_WORKOUT : CLUB_BENEFITS;
                case CLUB_BENEFITS:
                    return START_WORKOUT;
            }

            return null;
        }

        /**
         * Mirrors getNextStep; null at WELCOME signals onBackPressed to leave. Because membership
         * is passed in, a user who became a member on the club screen goes back from START_WORKOUT
         * to SET_REMINDERS.
         */
        @Nullable
        public Step getPreviousStep(boolean isMember) {
            switch (this) {
                case WELCOME:
                    return null;
                case SELECT_GOAL:
                    return WELCOME;
                case SET_REMINDERS:
                    return SELECT_GOAL;
                case CLUB_BENEFITS:
                    return SET_REMINDERS;
                case START_WORKOUT:
                    return isMember ? SET_REMINDERS : CLUB_BENEFITS;
            }

            return null;
        }
    }

    @Override
    public int getPendingTransitionEnter() {
        return R.anim.enter_from_bottom;
    }

    @Override
    public int getPendingTransitionExit() {
        return R.anim.exit_to_bottom;
    }

    /**
     * Step views are reused, so the holder is emptied first; re-adding a view that still has a
     * parent would throw IllegalStateException. The view starts transparent and fades to opaque
     * over 100 ms.
     */
    private void animateViewIn(View view) {
        contentHolder.removeAllViews();
        view.setAlpha(0.0F);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1.0F).setDuration(100L);
        contentHolder.addView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setAllowOrientationChange(false);
        super.onCreate(savedInstanceState);
        // Subscribing before any step exists is harmless: an early status change finds currentStep
        // null and only updates the flags.
        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, UI_EVENTS);
        ApiCoordinator.getInstance(this).getApiUiEventBus().subscribeToEvents(this, API_UI_EVENTS);

        AppPreferences appPreferences = AppPreferences.getInstance(this);
        // Marked as displayed at creation, however the flow later ends.
        appPreferences.setOnboardingDisplayed(true);
        dailyReminder = new PrimaryWorkoutReminder(this);
        isUserMember = MembershipStatus.isUserMember();

        // Once the billing client connects, onClientConnected queries owned purchases with the
        // same action.
        initBillingManager(BillingAction.SEND_FOR_VERIFICATION);
        // Removes a notification that onUserLeaveHint may have posted on an earlier visit to the
        // club screen.
        OnboardingNotificationHandler.Companion.newInstance(this).clearNotification();

        boolean continueWithStartWorkoutPlanWorkout = getIntent() != null && getIntent().getBooleanExtra("OnboardingActivityStarter.ARG_CONTINUE_WITH_START_WORKOUT", false);
        abTestIsV11 = getIntent() != null && getIntent().getIntExtra("OnboardingActivityStarter.ARG_ABTEST_VERSION", 0) == 11;

        final boolean isTablet = CommonUtils.isTablet(this);
        // Applied after super.onCreate but before setContentView, so the layout below is inflated
        // with this theme.
        setTheme(isTablet ? R.style.SevenAppTheme_Dialog : R.style.SevenAppTheme_NoActionBar_SevenOnboarding8);
        setContentView(R.layout.activity_onboarding_10);

        findViewById(R.id.root).setBackgroundResource(isTablet ? R.drawable.onboarding_bg_rounded : R.drawable.onboarding_bg);

        exitButton = findViewById(R.id.exit_cross);
        exitButton.setOnClickListener(this);
        backgroundImage = findViewById(R.id.background_image);
        backgroundImage.setInAnimation(this, R.anim.onboarding_background_image_fade_in);
        backgroundImage.setOutAnimation(this, R.anim.onboarding_background_image_fade_out);
        backgroundImage.setFactory(() -> {
            ImageView backgroundImageView = new ImageView(OnboardingActivity10.this);
            backgroundImageView.setScaleType(ImageView.ScaleType.FIT_START);
            return backgroundImageView;
        });
        contentHolder = findViewById(R.id.content_holder);
        footerView = findViewById(R.id.footer);
        footerView.setListener(this);
        welcomeView = new Onboarding10WelcomeView(this);
        choosePlanView = new Onboarding10ChoosePlanView(this);
        choosePlanView.setListener(this);
        remindersView = new Onboarding10RemindersView(this);
        remindersView.setListener(this);
        sevenClubView = new Onboarding10SevenClubView(this);
        startWorkoutView = new Onboarding10StartWorkoutView(this);
        welcomeView.setVisibility(View.GONE);
        choosePlanView.setVisibility(View.GONE);
        remindersView.setVisibility(View.GONE);
        sevenClubView.setVisibility(View.GONE);
        startWorkoutView.setVisibility(View.GONE);

        // The footer's left and right margins are each reduced by 8 dp converted to pixels; at
        // density 2.0 that is 16 px per side. The params object is edited in place before the
        // first layout pass.
        LinearLayout.LayoutParams footerLayoutParams = (LinearLayout.LayoutParams) footerView.getLayoutParams();
        int pxMarginHorizontalFix = CommonUtils.getPxFromDp(this, 8F);
        footerLayoutParams.leftMargin -= pxMarginHorizontalFix;
        footerLayoutParams.rightMargin -= pxMarginHorizontalFix;

        setupWindowFlags();
        // In full-screen mode content draws under the status bar, so the exit button's top margin
        // and the holder's top padding are pushed down by its height; for example, a 24 px bar
        // plus 16 px padding gives 40 px.
        if (!isTablet && AndroidUtils.canFullScreenBeUsed()) {
            int statusBarHeight = AndroidUtils.getStatusBarHeight(getResources());
            ((RelativeLayout.LayoutParams) exitButton.getLayoutParams()).topMargin = statusBarHeight;
            contentHolder.setPadding(
                    contentHolder.getPaddingLeft(),
                    contentHolder.getPaddingTop() + statusBarHeight,
                    contentHolder.getPaddingRight(),
                    contentHolder.getPaddingBottom());
        }

        // The intent is replaced so later reads of getIntent no longer carry the continue extra.
        // The plan id comes from the saved config, so onDestroy writes the same plan back and
        // moves it first.
        if (continueWithStartWorkoutPlanWorkout) {
            setIntent(new Intent());
            AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.CLUB_NOTIFICATION_TRIGGERED));
            selectedPlanId = appPreferences.getWSConfig().getPlan().getPlanId();
            initiateStep(Step.START_WORKOUT);
        } else {
            initiateStep(Step.getFirstStep());
        }
    }

    /**
     * LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the layout extend behind the status bar, which is
     * made transparent; the margins set in onCreate depend on this.
     */
    private void setupWindowFlags() {
        if (AndroidUtils.canFullScreenBeUsed()) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request codes of the login providers
        if (requestCode == 42001 || requestCode == 120 || requestCode == 64206) {
            // Only the listed codes reach the login handler, and only after a login has been
            // started; every result still goes to super.
            if (loginHandler != null) {
                loginHandler.handleActivityResult(requestCode, resultCode, data);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Null from getNextStep is ignored, leaving the current screen unchanged. currentStep still
     * holds the old step when it is compared, so leaving CLUB_BENEFITS clears the pending-purchase
     * flag.
     */
    private void initiateStep(Step step) {
        if (step == null) {
            return;
        }

        if (currentStep == Step.CLUB_BENEFITS) {
            isPurchasePending = false;
        }

        currentStep = step;
        // The exit button is shown only on CLUB_BENEFITS, where it skips the offer; INVISIBLE
        // keeps its layout space on other steps.
        exitButton.setVisibility(currentStep == Step.CLUB_BENEFITS ? View.VISIBLE : View.INVISIBLE);
        footerView.setForStep(currentStep, abTestIsV11);

        switch (step) {
            case WELCOME:
                AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.DISPLAYED_WELCOME));
                footerView.setMainButtonEnabled(true);
                backgroundImage.setImageResource(R.drawable.onboarding_8_bcg1);
                animateViewIn(welcomeView);
                break;

            case SELECT_GOAL:
                AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.DISPLAYED_GOAL));
                // On a return visit the earlier selection keeps the button enabled; otherwise
                // onPlanSelected enables it.
                footerView.setMainButtonEnabled(selectedPlanId != null);
                // Plans are reloaded on every visit, and the current selection is passed so it
                // stays highlighted after going back.
                choosePlanView.setupPlans(PlanManager.newInstance(getRealm()).getAllPlans(true), selectedPlanId);
                backgroundImage.setImageResource(R.drawable.onboarding_8_bcg2);
                animateViewIn(choosePlanView);
                break;

            case SET_REMINDERS:
                AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.DISPLAYED_REMINDERS));
                AnalyticsController.getInstance().sendEvent(new ScheduleWorkoutsDisplayed(Referrer.ONBOARDING));
                footerView.setMainButtonEnabled(true);
                // Refreshed from the reminder each time, so edits made on an earlier visit are
                // shown.
                remindersView.setDaysAndTime(dailyReminder);
                backgroundImage.setImageResource(R.drawable.onboarding_8_bcg3);
                animateViewIn(remindersView);
                break;

            case CLUB_BENEFITS:
                AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.DISPLAYED_SEVEN_CLUB));
                footerView.setMainButtonEnabled(true);
                backgroundImage.setImageResource(R.drawable.onboarding_8_bcg5);
                sevenClubView.setForAbTest(abTestIsV11);
                animateViewIn(sevenClubView);
                break;

            case START_WORKOUT:
                AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.DISPLAYED_WORKOUT));
                footerView.setMainButtonEnabled(true);
                backgroundImage.setImageResource(R.drawable.onboarding_8_bcg4);
                animateViewIn(startWorkoutView);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // On the first step, or before any step, back counts as skipping onboarding; otherwise it
        // moves one step back without calling super, so the activity stays open.
        if (currentStep == null || currentStep.getPreviousStep(isUserMember) == null) {
            AppPreferences.getInstance(this).setOnboardingSkipped(true);
            AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.SKIPPED));
            initiateExit(OnboardingActivityStarter.OnboardingResult.BACK_BUTTON);
        } else {
            initiateStep(currentStep.getPreviousStep(isUserMember));
        }
    }

    @Override
    public void onClick(View v) {
        if (exitButton != null && v.getId() == exitButton.getId()) {
            if (currentStep == Step.CLUB_BENEFITS) { // skip the club offer and continue
                // From CLUB_BENEFITS the next step is START_WORKOUT for members and non-members
                // alike.
                initiateStep(currentStep.getNextStep(isUserMember));
                AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.CLUB_CLOSED));
            } else { // leave the onboarding
                AppPreferences.getInstance(this).setOnboardingSkipped(true);
                AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.SKIPPED));
                initiateExit(OnboardingActivityStarter.OnboardingResult.EXIT_BUTTON);
            }
        }
    }

    private void initiateExit(OnboardingActivityStarter.OnboardingResult result) {
        // The entered-app event is sent with COMPLETED for every outcome, including skips. The
        // outcome travels as the enum name string, and RESULT_OK is used for all outcomes.
        AnalyticsController.getInstance().sendEvent(new OnboardingEnteredApp(OnboardingEnteredApp.Referer.COMPLETED, 0L));
        Intent data = new Intent();
        data.putExtra("com.zenveria.seven.ARG_ONBOARDING_RESULT", result.name());
        setResult(Activity.RESULT_OK, data);
        finish();
        // Called after finish so the closing animation replaces the default one.
        overridePendingTransitions(true);
    }

    private void initiateLogin() {
        // Each login click builds a new handler that replaces any earlier one.
        loginHandler = new LoginHandler(this, this);
        loginHandler.launchSelectLoginDialog(null, Referrer.ONBOARDING, false);
    }

    private void initiatePurchase() {
        // Both flags are set even when billing is not ready; then no flow launches, but
        // isPurchasePending stays true until the step is left or the status changes.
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

        // The local id is converted to a plan type and saved in the workout config, and the plan
        // is also moved first in the plan order.
        if (selectedPlanId != null) {
            WSConfig wsConfig = AppPreferences.getInstance(this).getWSConfig();
            wsConfig.setPlan(ROPlanType.getFromLocalId(selectedPlanId));
            AppPreferences.getInstance(this).saveWSConfig(wsConfig);

            PlanManager.newInstance(getRealm()).setPlanOrderFirst(selectedPlanId);
        }

        // Reminder edits (enabled flag, days, time) are saved as they are made; the reminders are
        // rescheduled here.
        if (dailyReminder != null) {
            // dailyReminder is set in onCreate, so this runs on every destroy that follows a
            // completed onCreate, whichever way the user left.
            ReminderScheduler.getInstance(this).rescheduleAllReminders();
        }
        super.onDestroy();
    }

    @Override
    public void onSubscriptionStatusChanged() {
        isPurchasePending = false;
        isUserMember = MembershipStatus.isUserMember();
        if (isUserMember && currentStep == Step.CLUB_BENEFITS) {
            initiateStep(currentStep.getNextStep(true));
        }
    }

    @Override
    public void onClientConnected() {
        getBillingManager().queryAllOwnedPurchases(BillingAction.SEND_FOR_VERIFICATION);
    }

    @Override
    public void onPrivacyPolicyClicked(Step ignored) {
        // Opens the policy page in a separate web-view activity; the step argument is not used.
        WorkoutBrowsableActivity.startActivity(this, InnerFragmentType.WEBVIEW, new String[]{WebviewFragment.ViewType.PRIVACY_POLICY.getValue()});
        AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.PRIVACY_POLICY, Referrer.ONBOARDING));
    }

    @Override
    public void onTermsOfUseClicked(Step ignored) {
        // Same as the privacy link, with the terms page and its own analytics type.
        WorkoutBrowsableActivity.startActivity(this, InnerFragmentType.WEBVIEW, new String[]{WebviewFragment.ViewType.TERMS_OF_USE.getValue()});
        AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.TERMS_AND_CONDITIONS, Referrer.ONBOARDING));
    }

    @Override
    public void onLoginClicked(Step ignored) {
        initiateLogin();
    }

    @Override
    public void onMainButtonClicked(Step step) {
        // WELCOME and SELECT_GOAL simply advance. CLUB_BENEFITS stays on screen after starting the
        // purchase until onSubscriptionStatusChanged moves on. START_WORKOUT marks onboarding
        // completed and leaves.
        switch (step) {
            case WELCOME:
            case SELECT_GOAL:
                initiateStep(step.getNextStep(isUserMember));
                break;
            case SET_REMINDERS:
                // Enabling the reminder saves the setting; the reminders are rescheduled in
                // onDestroy.
                dailyReminder.setEnabled(true);
                initiateStep(step.getNextStep(isUserMember));
                // Sent after the step change, with the reminder already enabled.
                AnalyticsController.getInstance().sendEvent(new ScheduleWorkoutsSet(ScheduleWorkoutsSet.Type.SET, this, dailyReminder, Referrer.ONBOARDING));
                break;
            case CLUB_BENEFITS:
                initiatePurchase();
                break;
            case START_WORKOUT:
                AppPreferences.getInstance(this).setOnboardingCompleted(true);
                initiateExit(OnboardingActivityStarter.OnboardingResult.START_WORKOUT);
                break;
        }
    }

    @Override
    public void onPlanSelected(int planId) {
        // A plan id of 0 is ignored, keeping the previous selection and button state.
        if (planId != 0) {
            selectedPlanId = planId;
            footerView.setMainButtonEnabled(true);
        }
    }

    @Override
    public void onUserLeaveHint() {
        // Leaving the app from the club screen without a purchase in progress posts a
        // notification, which onCreate clears on the next launch.
        if (currentStep == Step.CLUB_BENEFITS && !isPurchasePending) {
            OnboardingNotificationHandler.Companion.newInstance(this).setupNotification();
            AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.CLUB_CLOSED_APP));
        }

        super.onUserLeaveHint();
    }

    @Override
    public void onDaysSelectClicked() {
        // The bottom sheet starts from the reminder's current days. Its listener writes the chosen
        // days back and refreshes the reminders view only while it is still attached, since the
        // user may have moved to another step.
        DaysSelectFragment daysSelectFragment = DaysSelectFragment.newInstance(dailyReminder.getDays());
        daysSelectFragment.setListener((enabledDays) -> {
            if (dailyReminder != null) {
                dailyReminder.setEnabledDays(enabledDays);
            }
            if (remindersView.isAttachedToWindow()) {
                remindersView.setDaysAndTime(dailyReminder);
            }
        });
        openBottomSheet(daysSelectFragment);
    }

    @Override
    public void onHoursSelectClicked() {
        SimpleTimePickDialog timePickDialog = SimpleTimePickDialog.newInstance(this);
        // The new time is saved through dailyReminder. The view is refreshed only
        // while it is shown.
        timePickDialog.show(dailyReminder.getHours(), dailyReminder.getMinutes(), (hours, minutes) -> {
            dailyReminder.setHours(hours);
            dailyReminder.setMinutes(minutes);
            if (remindersView.isAttachedToWindow()) {
                remindersView.setDaysAndTime(dailyReminder);
            }
        });
    }

    @Override
    public void onTokenRequesting() {

    }

    @Override
    public void onTokenAcquired(boolean success) {
        // The base class handles the token first, then the login handler. A successful token
        // without a signup in this session means an existing account: onboarding is marked both
        // completed and skipped, membership, the active subscription's SKU type (null when none is
        // active) and the plan are reported, and the activity exits with LOGGED_IN.
        super.onTokenAcquired(success);
        if (loginHandler != null) {
            loginHandler.handleTokenAcquired(success);
        }
        if (success && !signedUp) {
            AppPreferences.getInstance(this).setOnboardingCompleted(true);
            AppPreferences.getInstance(this).setOnboardingSkipped(true);
            AnalyticsController.getInstance().sendEvent(new OnboardingEvent(OnboardingEvent.Type.FINISHED_BY_LOGIN));
            se.zenveria.android.billing.SubscriptionType active = MembershipStatus.getActiveSubscriptionType();
            AnalyticsController.getInstance().sendEvent(new OnboardingComplete(MembershipStatus.isUserMember(), active == null ? null : IabSkuList.getSubscriptionTypeBySku(active.getSku()), ROPlanType.getFromLocalId(selectedPlanId), sevenClubTapped, null));
            initiateExit(OnboardingActivityStarter.OnboardingResult.LOGGED_IN);
        }
    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onUserCreated(boolean success) {
        // A failed signup leaves signedUp as it was, so a later successful token can still finish
        // onboarding as a login.
        if (success) {
            signedUp = true;
        }
    }

    @Override
    public void onLaterButtonClicked(Step step) {
        // SET_REMINDERS disables the reminder and advances; START_WORKOUT marks onboarding
        // completed and exits with WORKOUT_LATER; on any other step the button does nothing.
        if (step == Step.SET_REMINDERS) {
            // Skipping disables the daily reminder. As on the set path, the reminders are
            // rescheduled in onDestroy.
            dailyReminder.setEnabled(false);
            initiateStep(step.getNextStep(isUserMember));
            AnalyticsController.getInstance().sendEvent(new ScheduleWorkoutsSet(ScheduleWorkoutsSet.Type.SKIPPED, this, dailyReminder, Referrer.ONBOARDING));
        } else if (step == Step.START_WORKOUT) {
            AppPreferences.getInstance(this).setOnboardingCompleted(true);
            initiateExit(OnboardingActivityStarter.OnboardingResult.WORKOUT_LATER);
        }
    }
}
