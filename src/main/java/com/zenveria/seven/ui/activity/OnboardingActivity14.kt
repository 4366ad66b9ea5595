/*
 * Runs a multi-step onboarding flow in which each step is its own view, faded into a single
 * content holder one at a time. onCreate builds every step view once, asks StepProgress for the
 * first step and hands it to initiateStep, which sets up the header, footer, exit button and
 * window flags for that step. Footer, exit, back, login and subscription callbacks then ask
 * StepProgress for the next or previous step and pass the answer to initiateStep, which ignores
 * null. Flags such as freeTrialStartedShown, hasSetFreeTrialReminder and
 * guestPassOnBoardingSkipped are shared between these callbacks and feed the routing. Leaving goes
 * through initiateExit, and onDestroy then writes the plan choice back to preferences and
 * reschedules reminders.
 */
package com.zenveria.seven.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.model.achievement.AchievementController
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.data.remotemodel.enums.ROReferralInviteType
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.plans.PlanDaysUtils
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.preferences.editReminderPreferences
import com.zenveria.seven.model.purchases.BillingAction
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.legacy.model.workoutsession.WSConfig
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.freetrial.TrialReminderClosed
import com.zenveria.seven.service.analytics.events.freetrial.TrialReminderDisplayed
import com.zenveria.seven.service.analytics.events.freetrial.ViewAllPlansClosed
import com.zenveria.seven.service.analytics.events.freetrial.ViewAllPlansDisplayed
import com.zenveria.seven.service.analytics.events.misc.PrivacyAndTerms
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingComplete
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEnteredApp
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent
import com.zenveria.seven.service.analytics.events.onboarding.ScheduleWorkoutsDisplayed
import com.zenveria.seven.service.analytics.events.onboarding.ScheduleWorkoutsSet
import com.zenveria.seven.service.analytics.events.settings.WorkoutScheduleDaysChanged
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.helpers.ReferralsErrorType
import com.zenveria.seven.service.billing.IabSkuList
import com.zenveria.seven.service.notifications.other.OnboardingNotificationHandler
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler
import com.zenveria.seven.legacy.service.remoteConfig.RemoteConfigPreferences
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.dialog.SimpleTimePickDialog
import com.zenveria.seven.legacy.ui.fragment.webview.WebviewFragment
import com.zenveria.seven.ui.view.Onboarding14ChoosePlanView
import com.zenveria.seven.ui.view.Onboarding14FooterView
import com.zenveria.seven.ui.view.Onboarding14FreeTrialStartedView
import com.zenveria.seven.ui.view.Onboarding14FreeTrialView
import com.zenveria.seven.ui.view.Onboarding14HeaderView
import com.zenveria.seven.ui.view.Onboarding14PlanReadyView
import com.zenveria.seven.ui.view.Onboarding14ReferralsView
import com.zenveria.seven.ui.view.Onboarding14RemindersView
import com.zenveria.seven.ui.view.Onboarding14SelectDaysView
import com.zenveria.seven.ui.view.Onboarding14SevenClubView
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.LoginHandler
import com.zenveria.seven.ui.viewutils.OnboardingActivityStarter
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.CommonUtils

import io.realm.Realm
import org.koin.android.ext.android.get

/**
 * Implements the listeners for subscription changes, login, signup results, referral errors, plan
 * choice, the reminder time button and the footer. onCreate registers this activity with the two
 * event buses, and onDestroy removes it using the same event arrays.
 */
class OnboardingActivity14 : BaseActivity(), EventBus.SubscriptionChangedListener, LoginHandler.LoginHandlerListener,
    ApiUiEventBus.SignupResultListener, ApiUiEventBus.ReferralErrorListener,
    Onboarding14ChoosePlanView.ChoiceSelectedListener, Onboarding14RemindersView.OnTimeButtonClickListener,
    Onboarding14FooterView.FooterClickListener {

    /**
     * Declaration order is not the navigation order, for example SET_REMINDERS can be followed by
     * CLUB_BENEFITS. Every transition is decided by StepProgress.
     */
    enum class Step {
        REFERRALS,
        SELECT_GOAL,
        PLAN_DAYS,
        SET_REMINDERS,
        FREE_TRIAL,
        FREE_TRIAL_STARTED,
        CLUB_BENEFITS,
        PLAN_READY
    }

    /**
     * The view fields are assigned in onCreate after setContentView, so they stay null until then.
     */
    private var exitButton: ImageView? = null
    private var headerView: Onboarding14HeaderView? = null
    private var contentHolder: FrameLayout? = null
    private var footerView: Onboarding14FooterView? = null

    // steps
    private var referralsView: Onboarding14ReferralsView? = null
    /**
     * Each step view is created once and reused. animateViewIn re-attaches the chosen view to
     * contentHolder whenever its step is shown again.
     */
    private var choosePlanView: Onboarding14ChoosePlanView? = null
    private var selectDaysView: Onboarding14SelectDaysView? = null
    private var remindersView: Onboarding14RemindersView? = null
    private var freeTrialView: Onboarding14FreeTrialView? = null
    private var freeTrialStartedView: Onboarding14FreeTrialStartedView? = null
    private var sevenClubView: Onboarding14SevenClubView? = null
    private var startWorkoutView: Onboarding14PlanReadyView? = null

    /**
     * Loaded from preferences in onCreate and changed in memory by the day picker and plan
     * selection. It is written back to preferences only in onDestroy.
     */
    private var wsConfig: WSConfig? = null
    /**
     * Must be non-null by the time onTimeButtonClicked runs, because that method dereferences it
     * with a non-null assertion.
     */
    private var workoutTimePreference: TimeOfDay? = null
    private var loginHandler: LoginHandler? = null
    /**
     * Starts as the stored plan's id, is updated by onPlanSelected, and is read when PLAN_READY is
     * built and when onDestroy saves the plan.
     */
    private var selectedPlanId: Int? = null
    /**
     * The referral fields come from the launching intent's extras and are cleared by
     * onReferralError. A non-null referralName is what counts as "has referrers" for the first and
     * previous step.
     */
    private var referralName: String? = null
    private var referralCode: String? = null
    private var referralType: String? = null
    /**
     * Set when any purchase is started, and reported in OnboardingComplete after a login.
     */
    private var sevenClubTapped = false
    /**
     * Null until the first initiateStep call in onCreate.
     */
    private var currentStep: Step? = null
    /**
     * Built as the activity is constructed, so trial history and the A/B flag are read only once
     * for this activity instance.
     */
    private val stepProgress = StepProgress(getRealm())

    /**
     * Set once the user enables the trial-expiry reminder. From then on, routing no longer sends
     * the user to FREE_TRIAL_STARTED.
     */
    private var hasSetFreeTrialReminder = false
    /**
     * Starts from the stored completion flag and becomes true after a guest-pass login. It is the
     * last condition of isGuestPassMiniOnboarding.
     */
    private var hasDoneOnboarding = false
    /**
     * Set the first time FREE_TRIAL_STARTED is shown. This stops FREE_TRIAL from being offered
     * again and lets routing return to FREE_TRIAL_STARTED instead.
     */
    private var freeTrialStartedShown = false
    /**
     * True after the user taps Later on REFERRALS and false again whenever REFERRALS is shown.
     * While true, both guest-pass checks return false.
     */
    private var guestPassOnBoardingSkipped = false
    /**
     * Stops onUserLeaveHint from scheduling the "come back" notification while a purchase flow is
     * running.
     */
    private var isPurchasePending = false
    /**
     * Refreshed from MembershipStatus on each subscription change.
     */
    private var isUserMember = false
    /**
     * Set by a successful signup. onTokenAcquired then treats the acquired token as a new account
     * rather than a returning login.
     */
    private var signedUp = false

    // While true, onDestroy saves the default plan and days instead of the user's choices
    private var onboardingSkipped = true

    /**
     * The order matters: subscribing, marking onboarding as displayed and loading the config all
     * happen before the views exist, and the first step is chosen only after every step view is
     * built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unsubscribeFromEvents in onDestroy, which uses the same UI_EVENTS array.
        DataChangeManager.getInstance().eventBus.subscribeToEvents(this, *UI_EVENTS)
        val apiUiEventBus: ApiUiEventBus = ApiCoordinator.getInstance(this).apiUiEventBus
        apiUiEventBus.subscribeToEvents(this, *API_UI_EVENTS)
        AppPreferences.getInstance(this).setOnboardingDisplayed(true)
        wsConfig = AppPreferences.getInstance(this).wsConfig
        workoutTimePreference =
            AppPreferences.getInstance(this).reminderPreferences.workoutTimeOfTheDay
        // Set default workout days for plan if user skip this view
        if (wsConfig != null) {
            // Replaces any stored days each time the activity is created. This means the days
            // saved by onDestroy are the defaults unless the user changes them on PLAN_DAYS.
            wsConfig!!.planDays = PlanDaysUtils.getDefaultEnabledDays()
        }
        // Billing must be initialised before initiatePurchase or CLUB_BENEFITS can use
        // billingManager.
        initBillingManager(BillingAction.SEND_FOR_VERIFICATION)
        // Removes the onboarding notification that onUserLeaveHint may have set up on an earlier
        // visit.
        OnboardingNotificationHandler.newInstance(this).clearNotification()

        // When this flag is true, all earlier steps are skipped and PLAN_READY is shown directly.
        val continueWithStartWorkout: Boolean = if (intent != null) {
            intent.getBooleanExtra("OnboardingActivityStarter.ARG_CONTINUE_WITH_START_WORKOUT", false)
        } else {
            false
        }
        // A missing extra yields null. With a null referralName, getFirstStep returns SELECT_GOAL.
        referralName = if (intent != null) intent.getStringExtra("OnboardingActivityStarter.ARG_ONBOARDING_REFERRAL_NAME") else null
        val referralImage: String? = if (intent != null) intent.getStringExtra("OnboardingActivityStarter.ARG_ONBOARDING_REFERRAL_IMAGE") else null
        referralCode = if (intent != null) intent.getStringExtra("OnboardingActivityStarter.ARG_ONBOARDING_REFERRAL_CODE") else null
        referralType = if (intent != null) intent.getStringExtra("OnboardingActivityStarter.ARG_ONBOARDING_REFERRAL_TYPE") else null
        hasDoneOnboarding = AppPreferences.getInstance(this).isOnboardingCompleted
        val isTablet: Boolean = CommonUtils.isTablet(this)
        // The theme is set before setContentView so that the inflated layout uses it.
        setTheme(if (isTablet) R.style.SevenAppTheme_Dialog else R.style.SevenAppTheme_NoActionBar_SevenOnboarding7)
        setContentView(R.layout.activity_onboarding_14)

        val root = findViewById<View>(R.id.root)
        root.setBackgroundResource(if (isTablet) R.drawable.onboarding_bg_rounded else R.drawable.onboarding_bg)

        // setup views
        exitButton = findViewById(R.id.exit_cross)
        // initiateStep makes this button visible only on FREE_TRIAL_STARTED, CLUB_BENEFITS and
        // FREE_TRIAL. The final branch covers any other step.
        exitButton?.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            // Closing Club Benefits ends a guest-pass mini onboarding. Otherwise getNextStep is
            // called with guestPassMiniOnboarding false, so it returns PLAN_READY.
            if (currentStep == Step.CLUB_BENEFITS) {
                AnalyticsController.getInstance().sendEvent(OnboardingEvent(OnboardingEvent.Type.CLUB_CLOSED))
                if (isGuestPassMiniOnboarding) {
                    initiateExit(OnboardingActivityStarter.OnboardingResult.EXIT_BUTTON)
                } else {
                    initiateStep(stepProgress.getNextStep(currentStep!!, isGuestPassMiniOnboarding, freeTrialStartedShown, hasSetFreeTrialReminder))
                }
            } else if (currentStep == Step.FREE_TRIAL_STARTED) {
                AnalyticsController.getInstance().sendEvent(TrialReminderClosed(TrialReminderClosed.Selected.DISMISS))
                // Dismissing the trial reminder jumps straight to PLAN_READY without setting
                // hasSetFreeTrialReminder.
                initiateStep(stepProgress.lastStep)
            } else if (currentStep == Step.FREE_TRIAL) {
                initiateStep(stepProgress.lastStep)
            } else {
                // onboardingSkipped stays true on this path, so onDestroy saves the default plan
                // and skipped-days set.
                AppPreferences.getInstance(this@OnboardingActivity14).setOnboardingSkipped(true)
                AnalyticsController.getInstance().sendEvent(OnboardingEvent(OnboardingEvent.Type.SKIPPED))
                initiateExit(OnboardingActivityStarter.OnboardingResult.EXIT_BUTTON)
            }
        }
        headerView = findViewById(R.id.headerView)
        contentHolder = findViewById(R.id.contentHolder)
        footerView = findViewById(R.id.footerView)
        footerView?.setListener(this)

        // The referral screen's login action is routed through onLoginClicked to initiateLogin.
        referralsView = Onboarding14ReferralsView(this).apply {
            setListener { step -> this@OnboardingActivity14.onLoginClicked(step) }
        }
        // fromRemoteValue is given referralType even when no extra was present.
        referralsView?.setReferralData(referralName, referralImage, ROReferralInviteType.fromRemoteValue(referralType))

        choosePlanView = Onboarding14ChoosePlanView(this).apply {
            listener = this@OnboardingActivity14
        }
        selectDaysView = Onboarding14SelectDaysView(this)
        remindersView = Onboarding14RemindersView(this).apply {
            setTimeButtonListener(this@OnboardingActivity14)
        }
        freeTrialView = Onboarding14FreeTrialView(this)
        freeTrialStartedView = Onboarding14FreeTrialStartedView(this)

        sevenClubView = Onboarding14SevenClubView(this)
        startWorkoutView = Onboarding14PlanReadyView(this)

        // referralsView is not hidden here. The other views become visible only when animateViewIn
        // shows them.
        choosePlanView?.visibility = View.GONE
        selectDaysView?.visibility = View.GONE
        remindersView?.visibility = View.GONE
        freeTrialView?.visibility = View.GONE
        freeTrialStartedView?.visibility = View.GONE
        sevenClubView?.visibility = View.GONE
        startWorkoutView?.visibility = View.GONE

        // setupWindowFlags draws the layout under the status bar, so on phones the exit button and
        // header are pushed down by its height.
        if (!isTablet && AndroidUtils.canFullScreenBeUsed()) {
            val topPadding: Int = AndroidUtils.getStatusBarHeight(resources)
            (exitButton?.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topPadding
            (headerView?.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topPadding
        }

        // The plan id is read through preferences again rather than from the wsConfig field.
        selectedPlanId = AppPreferences.getInstance(this).wsConfig.plan.planId

        if (continueWithStartWorkout) {
            intent = Intent() // discard the intent key
            AnalyticsController.getInstance()
                .sendEvent(OnboardingEvent(OnboardingEvent.Type.CLUB_NOTIFICATION_TRIGGERED))
            initiateStep(Step.PLAN_READY)
        } else {
            // Example: a referral name with a user already logged in to the API starts on
            // CLUB_BENEFITS, while a referral name without a login starts on REFERRALS.
            initiateStep(stepProgress.getFirstStep(this, referralName != null))
        }
    }

    /**
     * Only one step view is in the holder at a time. The new view is added at alpha 0 and fades to
     * 1 over 100 ms. A null view leaves the current content in place.
     */
    private fun animateViewIn(view: View?) {
        if (view == null) return
        contentHolder?.removeAllViews()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(100)
        contentHolder?.addView(view)
    }

    /**
     * Every exit result is returned with RESULT_OK, and the result enum's name goes in the extra.
     * The entered-app event is always sent with the COMPLETED referer, whatever the result.
     */
    private fun initiateExit(result: OnboardingActivityStarter.OnboardingResult) {
        AnalyticsController.getInstance().sendEvent(OnboardingEnteredApp(OnboardingEnteredApp.Referer.COMPLETED, 0L))
        get<AchievementController>().checkConditionsForApiAndStartup(false)
        val intent = Intent()
        intent.putExtra("com.zenveria.seven.ARG_ONBOARDING_RESULT", result.name)
        setResult(RESULT_OK, intent)
        finish()
        overridePendingTransitions(true)
    }

    /**
     * A new LoginHandler is kept in the field so that onActivityResult and onTokenAcquired can
     * forward results to it.
     */
    private fun initiateLogin() {
        loginHandler = LoginHandler(this, this)
        loginHandler!!.launchSelectLoginDialog(null, Referrer.ONBOARDING, false)
    }

    /**
     * Both flags are set before the billing check. If billing is not ready, only the flags change
     * and no purchase flow is launched.
     */
    private fun initiatePurchase(sku: String) {
        sevenClubTapped = true
        isPurchasePending = true
        if (isBillingReady) {
            billingManager.launchClubMembershipPurchaseFlow(this, sku, Referrer.ONBOARDING)
        }
    }

    /**
     * The single place where steps change; a null step leaves the current screen as it is. The
     * pending-purchase check must run before currentStep is overwritten, because it looks at the
     * step being left.
     */
    private fun initiateStep(step: Step?) {
        if (step == null) return

        if (currentStep == Step.CLUB_BENEFITS) {
            // user is navigating out of Club Benefits, so no purchase is pending any more
            isPurchasePending = false
        }

        currentStep = step

        // The light status bar is used on every step except CLUB_BENEFITS.
        val bottomBar: Boolean = step != Step.CLUB_BENEFITS
        setupWindowFlags(bottomBar)

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        exitButton?.visibility = when (step) {
            Step.FREE_TRIAL_STARTED, Step.CLUB_BENEFITS, Step.FREE_TRIAL -> View.VISIBLE
            else -> View.INVISIBLE
        }

        headerView?.setForStep(step, isGuestPassMiniOnboarding, showGuestPassPrice())
        footerView?.setForStep(step)

        when (step) {
            Step.REFERRALS -> {
                // Showing REFERRALS again re-enables guest-pass handling after a previous Later
                // tap.
                guestPassOnBoardingSkipped = false
                // When there is no referral type, the welcome event reports FREE_EXERCISE_UNLOCK.
                val inviteType: ROReferralInviteType? = if (referralType != null) {
                    ROReferralInviteType.fromRemoteValue(referralType)
                } else {
                    ROReferralInviteType.FREE_EXERCISE_UNLOCK
                }
                AnalyticsController.getInstance().sendEvent(OnboardingEvent(
                    OnboardingEvent.Type.DISPLAYED_WELCOME, inviteType))
                setMainContentCenterVertical(true)
                headerView?.visibility = View.GONE
                animateViewIn(referralsView)
            }

            Step.SELECT_GOAL -> {
                headerView?.visibility = View.VISIBLE
                AnalyticsController.getInstance().sendEvent(OnboardingEvent(OnboardingEvent.Type.DISPLAYED_GOAL))
                setMainContentCenterVertical(true)
                // Continue stays disabled until a plan is known; onPlanSelected enables it.
                footerView?.setMainButtonEnabled(selectedPlanId != null)
                choosePlanView?.setupPlans(PlanManager.newInstance(realm).getAllPlans(true), selectedPlanId)
                animateViewIn(choosePlanView)
            }

            Step.PLAN_DAYS -> {
                headerView?.visibility = View.VISIBLE
                AnalyticsController.getInstance().sendEvent(OnboardingEvent(OnboardingEvent.Type.DISPLAYED_CHOOSE_DAY))
                setMainContentCenterVertical(true)
                footerView?.setMainButtonEnabled(true)
                // Each change to the days goes through onPlanChanged into wsConfig.planDays.
                selectDaysView?.setupView(wsConfig?.planDays) { planDays -> onPlanChanged(planDays) }
                animateViewIn(selectDaysView)
            }

            Step.SET_REMINDERS -> {
                headerView?.visibility = View.VISIBLE
                AnalyticsController.getInstance().sendEvent(OnboardingEvent(OnboardingEvent.Type.DISPLAYED_REMINDERS))
                AnalyticsController.getInstance().sendEvent(ScheduleWorkoutsDisplayed(Referrer.ONBOARDING))
                setMainContentCenterVertical(true)
                footerView?.setMainButtonEnabled(true)
                remindersView?.setHourText(workoutTimePreference)
                animateViewIn(remindersView)
            }

            Step.FREE_TRIAL -> {
                headerView?.visibility = View.GONE
                freeTrialView?.visibility = View.VISIBLE
                footerView?.setMainButtonEnabled(true)
                AnalyticsController.getInstance().sendEvent(OnboardingEvent(OnboardingEvent.Type.DISPLAYED_SEVEN_CLUB))
                setMainContentCenterVertical(false)
                // Fills the footer price text with the subscription already selected in the view
                // before it is shown.
                onSkuSelected(Step.FREE_TRIAL, freeTrialView?.selectedSubscription)
                animateViewIn(freeTrialView)
            }

            Step.FREE_TRIAL_STARTED -> {
                freeTrialStartedShown = true
                headerView?.visibility = View.GONE
                freeTrialStartedView?.visibility = View.VISIBLE
                footerView?.setMainButtonEnabled(true)
                // Passes 30 when guest-pass pricing applies and 7 otherwise, matching what
                // onSkuSelected passes to the footer.
                freeTrialStartedView?.setupView(if (showGuestPassPrice()) 30 else 7)
                setMainContentCenterVertical(true)
                animateViewIn(freeTrialStartedView)
                AnalyticsController.getInstance().sendEvent(TrialReminderDisplayed(Referrer.ONBOARDING))
            }

            Step.CLUB_BENEFITS -> {
                headerView?.visibility = View.VISIBLE
                if (showGuestPassPrice()) {
                    AnalyticsController.getInstance().sendEvent(OnboardingEvent(OnboardingEvent.Type.DISPLAYED_GUEST_PASS))
                }
                AnalyticsController.getInstance().sendEvent(OnboardingEvent(OnboardingEvent.Type.DISPLAYED_SEVEN_CLUB))
                setMainContentCenterVertical(false)
                footerView?.setMainButtonEnabled(true)
                // The referral name is passed only when guest-pass pricing applies; otherwise null
                // is passed.
                sevenClubView?.setupViews(billingManager,  if (showGuestPassPrice()) referralName else null)
                animateViewIn(sevenClubView)
            }

            Step.PLAN_READY -> {
                headerView?.visibility = View.VISIBLE
                AnalyticsController.getInstance().sendEvent(OnboardingEvent(OnboardingEvent.Type.DISPLAYED_WORKOUT))
                setMainContentCenterVertical(true)
                footerView?.setMainButtonEnabled(true)
                // When no plan has been selected, plan id 4 is used.
                startWorkoutView?.setupForPlan(PlanManager.newInstance(realm).getPlanFromId(
                    selectedPlanId ?: 4), PlanDaysUtils.getEnabledDaysAsString(wsConfig?.planDays))
                animateViewIn(startWorkoutView)
            }
        }
    }

    /**
     * The routing table for the flow. Trial history and the A/B flag are captured when it is
     * constructed, while membership is read live on every call. The next and previous functions
     * depend only on their arguments and these values.
     */
    class StepProgress(realm: Realm) {

        private val isFreeTrialAvailable: Boolean = !SubscriptionPurchaseManager.newInstance(realm).wasInTrial()

        private val freeTrialsAbTest: Boolean = RemoteConfigPreferences.getInstance().abTestFreeTrial()

        private val isUserMember: Boolean
            get() = MembershipStatus.isUserMember()

        /**
         * Example: without a referrer the flow always starts at SELECT_GOAL, even for a logged-in
         * user.
         */
        fun getFirstStep(context: Context, hasReferrers: Boolean): Step {
            val userLoggedInToApi = AppPreferences.getInstance(context).isUserLoggedInToApi
            return when {
                !hasReferrers -> Step.SELECT_GOAL
                userLoggedInToApi -> Step.CLUB_BENEFITS
                else -> Step.REFERRALS
            }
        }

        val lastStep: Step
            get() = Step.PLAN_READY

        /**
         * Used after a guest-pass login on REFERRALS. It gives FREE_TRIAL only when the A/B flag
         * is on and no trial was used before; otherwise CLUB_BENEFITS.
         */
        val subscriptionStep: Step
            get() = when {
                freeTrialsAbTest && isFreeTrialAvailable -> Step.FREE_TRIAL
                else -> Step.CLUB_BENEFITS
            }

        /**
         * A null result means there is no further step. Callers pass it to initiateStep, which
         * then leaves the screen unchanged.
         */
        fun getNextStep(
                currentStep: Step,
                guestPassMiniOnboarding: Boolean,
                freeTrialStartedShown: Boolean,
                hasSetFreeTrialReminder: Boolean) = when (currentStep) {
            Step.REFERRALS -> if (guestPassMiniOnboarding) Step.CLUB_BENEFITS else Step.SELECT_GOAL
            Step.SELECT_GOAL -> Step.PLAN_DAYS
            Step.PLAN_DAYS -> Step.SET_REMINDERS
            Step.SET_REMINDERS -> when {
                // The branches are checked in order. Example: A/B on, no earlier trial,
                // trial-started shown, reminder not set gives FREE_TRIAL_STARTED even for a
                // member. A member who has not met that case goes to PLAN_READY, and a non-member
                // who has not seen the trial gets FREE_TRIAL.
                freeTrialsAbTest && isFreeTrialAvailable && freeTrialStartedShown && !hasSetFreeTrialReminder -> Step.FREE_TRIAL_STARTED
                isUserMember -> Step.PLAN_READY
                freeTrialsAbTest && isFreeTrialAvailable && !freeTrialStartedShown -> Step.FREE_TRIAL
                else -> Step.CLUB_BENEFITS
            }
            Step.FREE_TRIAL -> Step.FREE_TRIAL_STARTED
            Step.FREE_TRIAL_STARTED -> Step.PLAN_READY
            // A guest-pass mini onboarding ends after CLUB_BENEFITS, so this returns null.
            Step.CLUB_BENEFITS -> if (guestPassMiniOnboarding) null else Step.PLAN_READY
            Step.PLAN_READY -> null
        }

        /**
         * A null result makes onBackPressed leave onboarding.
         */
        fun getPreviousStep(
                currentStep: Step,
                hasReferrers: Boolean,
                freeTrialStartedShown: Boolean,
                isUserLoggedIn: Boolean,
                hasSetFreeTrialReminder: Boolean) = when (currentStep) {
            Step.REFERRALS -> null
            // Mirrors getFirstStep: REFERRALS is only reachable if there is a referrer and the
            // user is not logged in.
            Step.SELECT_GOAL -> if (hasReferrers && !isUserLoggedIn) Step.REFERRALS else null
            Step.PLAN_DAYS -> Step.SELECT_GOAL
            Step.SET_REMINDERS -> Step.PLAN_DAYS
            Step.FREE_TRIAL -> Step.SET_REMINDERS
            Step.FREE_TRIAL_STARTED -> Step.SET_REMINDERS
            Step.CLUB_BENEFITS -> Step.SET_REMINDERS
            // Uses the same tests, in the same order, as the SET_REMINDERS branch of getNextStep,
            // except that members go back to SET_REMINDERS.
            Step.PLAN_READY -> when {
                freeTrialsAbTest && isFreeTrialAvailable && freeTrialStartedShown && !hasSetFreeTrialReminder -> Step.FREE_TRIAL_STARTED
                isUserMember -> Step.SET_REMINDERS
                freeTrialsAbTest && isFreeTrialAvailable && !freeTrialStartedShown -> Step.FREE_TRIAL
                else -> Step.CLUB_BENEFITS
            }
        }
    }

    /**
     * True only when Later was not tapped on REFERRALS, the referral type parses to GUEST_PASS,
     * and onboarding had already been completed. An unknown or null type makes it false.
     */
    private val isGuestPassMiniOnboarding: Boolean get() {
        return (!guestPassOnBoardingSkipped &&
                (referralType?.let { ROReferralInviteType.fromRemoteValue(it) }?.takeIf { it == ROReferralInviteType.GUEST_PASS } != null) &&
                hasDoneOnboarding)
    }

    /**
     * The same guest-pass test as isGuestPassMiniOnboarding, but without the completed-onboarding
     * condition, so first-time users can also see guest-pass pricing.
     */
    private fun showGuestPassPrice() : Boolean {
        return (!guestPassOnBoardingSkipped &&
                (referralType?.let { ROReferralInviteType.fromRemoteValue(it) }?.takeIf { it == ROReferralInviteType.GUEST_PASS } != null))
    }

    // Overridden to support customized transitions for this activity
    override fun getPendingTransitionEnter(): Int = R.anim.enter_from_bottom

    // Overridden to support customized transitions for this activity
    override fun getPendingTransitionExit(): Int = R.anim.exit_to_bottom

    /**
     * An id of 0 leaves both the previous selection and the button state unchanged.
     */
    override fun onPlanSelected(planId: Int) {
        if (planId != 0) {
            selectedPlanId = planId
            footerView?.setMainButtonEnabled(true)
        }
    }

    /**
     * The chosen time is written to preferences straight away, unlike the plan and days, which
     * wait for onDestroy. The label is refreshed only if the reminders view is attached.
     */
    override fun onTimeButtonClicked() {
        SimpleTimePickDialog(this).show(workoutTimePreference!!) { time ->
            workoutTimePreference = time

            if (remindersView?.isAttachedToWindow == true) {
                remindersView?.setHourText(workoutTimePreference)
            }

            AppPreferences.getInstance(this).editReminderPreferences {
                workoutTimeOfTheDay = workoutTimePreference!!
            }
        }
    }

    override fun onMainButtonClicked(step: Step) {
        when (step) {
            Step.REFERRALS, Step.SELECT_GOAL, Step.PLAN_DAYS -> {
                initiateStep(stepProgress.getNextStep(step, isGuestPassMiniOnboarding, freeTrialStartedShown, hasSetFreeTrialReminder))
            }

            // Notifications are enabled before moving on. The analytics event is sent after
            // initiateStep, using the current wsConfig and time.
            Step.SET_REMINDERS -> {
                AppPreferences.getInstance(this).editReminderPreferences {
                    isWorkoutNotificationsEnabled = true
                }
                initiateStep(stepProgress.getNextStep(step, isGuestPassMiniOnboarding, freeTrialStartedShown, hasSetFreeTrialReminder))
                val instance = AnalyticsController.getInstance()
                val event = ScheduleWorkoutsSet(ScheduleWorkoutsSet.Type.SET, this, wsConfig, workoutTimePreference, Referrer.ONBOARDING)
                instance.sendEvent(event)
            }

            // Only starts the purchase. Moving on happens in onSubscriptionStatusChanged once
            // membership becomes active.
            Step.FREE_TRIAL -> {
                val skuType = freeTrialView?.selectedSubscription?.sku
                if (skuType != null) {
                    initiatePurchase(skuType)
                }
            }

            Step.FREE_TRIAL_STARTED -> {
                // The flag is set before routing. FREE_TRIAL_STARTED always leads to PLAN_READY,
                // but the flag stops back navigation from PLAN_READY returning to
                // FREE_TRIAL_STARTED.
                hasSetFreeTrialReminder = true
                AppPreferences.getInstance(this).editReminderPreferences {
                    isFreeTrialExpiringNotificationsEnabled = true
                }
                AnalyticsController.getInstance().sendEvent(TrialReminderClosed(TrialReminderClosed.Selected.ENABLED))
                initiateStep(stepProgress.getNextStep(step, isGuestPassMiniOnboarding, freeTrialStartedShown, hasSetFreeTrialReminder))
            }

            Step.CLUB_BENEFITS -> {
                val selectedSku = sevenClubView?.selectedSubscription?.sku
                if (selectedSku != null) {
                    initiatePurchase(selectedSku)
                }
            }

            Step.PLAN_READY -> {
                // Clearing this makes onDestroy save the user's chosen plan instead of the
                // defaults.
                onboardingSkipped = false
                AppPreferences.getInstance(this).setOnboardingCompleted(true)
                initiateExit(OnboardingActivityStarter.OnboardingResult.WORKOUT_LATER)
            }
        }
    }

    override fun onLaterButtonClicked(step: Step) {
        when (step) {
            Step.REFERRALS -> {
                // Setting the flag first makes isGuestPassMiniOnboarding false, so REFERRALS leads
                // to SELECT_GOAL rather than CLUB_BENEFITS.
                guestPassOnBoardingSkipped = true
                initiateStep(stepProgress.getNextStep(step, isGuestPassMiniOnboarding, freeTrialStartedShown, hasSetFreeTrialReminder))
            }

            Step.SET_REMINDERS -> {
                // Later on the reminders step still enables workout notifications; only the
                // analytics type differs from the main button.
                AppPreferences.getInstance(this).editReminderPreferences {
                    isWorkoutNotificationsEnabled = true
                }
                initiateStep(stepProgress.getNextStep(step, isGuestPassMiniOnboarding, freeTrialStartedShown, hasSetFreeTrialReminder))
                val instance = AnalyticsController.getInstance()
                val event = ScheduleWorkoutsSet(ScheduleWorkoutsSet.Type.SKIPPED, this, wsConfig, workoutTimePreference, Referrer.ONBOARDING)
                instance.sendEvent(event)
            }

            Step.FREE_TRIAL -> {
                // Later on FREE_TRIAL opens the full plan list instead of changing step.
                // Selections made there update the footer price through onSkuSelected.
                freeTrialView?.showAllPlans(billingManager, if (showGuestPassPrice()) referralName else null, object : Onboarding14FreeTrialView.OnSkuSelectedListener {
                    override fun onSkuSelected(step: Step, subscriptionType: IabSkuList.SubscriptionType) {
                        this@OnboardingActivity14.onSkuSelected(step, subscriptionType)
                    }
                })
                AnalyticsController.getInstance().sendEvent(ViewAllPlansDisplayed(Referrer.ONBOARDING))
            }

            Step.FREE_TRIAL_STARTED -> {
                AnalyticsController.getInstance().sendEvent(TrialReminderClosed(TrialReminderClosed.Selected.LATER))
                initiateStep(stepProgress.getNextStep(step, isGuestPassMiniOnboarding, freeTrialStartedShown, hasSetFreeTrialReminder))
            }

            else -> {}
        }
    }

    /**
     * Only FREE_TRIAL shows a trial price in the footer; other steps are ignored.
     */
    override fun onSkuSelected(step: Step?, subscriptionType: IabSkuList.SubscriptionType?) {
        if (step == Step.FREE_TRIAL) {
            footerView?.setFreeTrialPriceText(subscriptionType, if (showGuestPassPrice()) 30 else 7)
        }
    }

    override fun onLoginClicked(step: Step) {
        initiateLogin()
    }

    /**
     * Any subscription change clears the pending-purchase flag. The flow moves on only when the
     * user is now a member and on CLUB_BENEFITS or FREE_TRIAL. Example: on FREE_TRIAL this goes to
     * FREE_TRIAL_STARTED; on CLUB_BENEFITS in a guest-pass mini onboarding it gets null and stays.
     */
    override fun onSubscriptionStatusChanged() {
        isPurchasePending = false
        isUserMember = MembershipStatus.isUserMember()
        if (isUserMember) {
            SevenToast.newInstance(this, lifecycle).showSubscriptionActivatedToast()
        }
        if (isUserMember && (currentStep == Step.CLUB_BENEFITS || currentStep == Step.FREE_TRIAL)) {

            // The all-plans analytics event is sent before the list is dismissed, while its open
            // state can still be read.
            if (freeTrialView?.areAllPlansVisible() == true) {
                AnalyticsController.getInstance().sendEvent(ViewAllPlansClosed(true, freeTrialView?.selectedSubscription))
            }

            freeTrialView?.dismissAllPlan()
            initiateStep(stepProgress.getNextStep(currentStep!!, isGuestPassMiniOnboarding, freeTrialStartedShown, hasSetFreeTrialReminder))
        }
    }

    override fun onTermsOfUseClicked(step: Step) {
        WorkoutBrowsableActivity.startActivity(this, InnerFragmentType.WEBVIEW, WebviewFragment.ViewType.TERMS_OF_USE.value)
        AnalyticsController.getInstance().sendEvent(PrivacyAndTerms(PrivacyAndTerms.Type.TERMS_AND_CONDITIONS, Referrer.ONBOARDING))
    }

    override fun onPrivacyPolicyClicked(step: Step) {
        WorkoutBrowsableActivity.startActivity(this, InnerFragmentType.WEBVIEW, WebviewFragment.ViewType.PRIVACY_POLICY.value)
        AnalyticsController.getInstance().sendEvent(PrivacyAndTerms(PrivacyAndTerms.Type.PRIVACY_POLICY, Referrer.ONBOARDING))
    }

    override fun onTokenRequesting() {}

    /**
     * Falls back to the referral code stored in preferences and registers it once a token exists.
     * A returning login (no signup in this session) completes onboarding: a guest pass on
     * REFERRALS continues to the subscription step, anything else exits. After a new signup,
     * REFERRALS advances as if Continue was tapped.
     */
    override fun onTokenAcquired(exists: Boolean) {
        super.onTokenAcquired(exists)
        loginHandler?.handleTokenAcquired(exists)
        if (referralCode == null) {
            referralCode = AppPreferences.getInstance(this).referralCode
        }
        if (exists && referralCode != null) {
            ApiCoordinator.getInstance(this).initCommand(SocialCoordinator.Command.ADD_REFERRER, referralCode)
        }
        if (exists && !signedUp) {
            // The stored flag is set to skipped while the local onboardingSkipped is cleared, so
            // onDestroy still saves the selected plan.
            AppPreferences.getInstance(this).setOnboardingCompleted(true)
            AppPreferences.getInstance(this).setOnboardingSkipped(true)
            AnalyticsController.getInstance().sendEvent(OnboardingEvent(OnboardingEvent.Type.FINISHED_BY_LOGIN))
            val inviteType = ROReferralInviteType.fromRemoteValue(referralType)
            AnalyticsController.getInstance().sendEvent(OnboardingComplete(MembershipStatus.isUserMember(), MembershipStatus.getActiveSubscriptionType()?.let { IabSkuList.getSubscriptionTypeBySku(it.sku) }, ROPlanType.getFromLocalId(selectedPlanId), sevenClubTapped, inviteType))
            onboardingSkipped = false
            if (currentStep == Step.REFERRALS && inviteType != null && inviteType == ROReferralInviteType.GUEST_PASS) {
                // Setting this makes isGuestPassMiniOnboarding true, so later routing treats the
                // rest of the flow as a guest-pass mini onboarding.
                hasDoneOnboarding = true
                initiateStep(stepProgress.subscriptionStep)
            } else {
                initiateExit(OnboardingActivityStarter.OnboardingResult.LOGGED_IN)
            }
        } else if (exists && currentStep == Step.REFERRALS) {
            onMainButtonClicked(Step.REFERRALS)
        } else if (exists && currentStep == Step.SELECT_GOAL) {
            footerView?.setForStep(Step.SELECT_GOAL)
        }
    }

    override fun onLoginFail() {}

    override fun onUserCreated(success: Boolean) {
        if (success) {
            signedUp = true
        }
    }

    /**
     * Once the referral data is cleared, guest-pass pricing and the REFERRALS back step no longer
     * apply.
     */
    override fun onReferralError(errorType: ReferralsErrorType) {
        AppPreferences.getInstance(this).setReferralCode(null)
        referralType = null
        referralName = null
    }

    override fun onBackPressed() {
        // Go back a step, or leave onboarding when there is none
        val backStep = this.currentStep?.let { stepProgress.getPreviousStep(
            currentStep = it,
            hasReferrers = referralName != null ,
            freeTrialStartedShown = freeTrialStartedShown,
            isUserLoggedIn = AppPreferences.getInstance(this).isUserLoggedInToApi,
            hasSetFreeTrialReminder = hasSetFreeTrialReminder
        )}
        // The login state is read fresh on each back press, so logging in removes REFERRALS as a
        // back step.
        if (backStep != null) {
            initiateStep(backStep)
        } else {
            AppPreferences.getInstance(this).setOnboardingSkipped(true)
            AnalyticsController.getInstance().sendEvent(OnboardingEvent(OnboardingEvent.Type.SKIPPED))
            initiateExit(OnboardingActivityStarter.OnboardingResult.BACK_BUTTON)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only these two request codes are forwarded, and only if a login has been started. super
        // is called for every result.
        if (requestCode == 120 || requestCode == 42001) {
            loginHandler?.let {
                loginHandler?.handleActivityResult(requestCode, resultCode, data)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Leaving the app from Club Benefits with no purchase in progress schedules a notification,
     * which the next onCreate clears.
     */
    override fun onUserLeaveHint() {
        if (currentStep == Step.CLUB_BENEFITS && !isPurchasePending) {
            OnboardingNotificationHandler.newInstance(this).setupNotification()
            AnalyticsController.getInstance().sendEvent(OnboardingEvent(OnboardingEvent.Type.CLUB_CLOSED_APP))
        }
        super.onUserLeaveHint()
    }

    /**
     * The config save depends on how onboarding ended, but reminders are rescheduled and the
     * config-changed signal is sent in every case.
     */
    override fun onDestroy() {
        DataChangeManager.getInstance().eventBus.unsubscribeFromEvents(this, *UI_EVENTS)
        val apiUiEventBus: ApiUiEventBus = ApiCoordinator.getInstance(this).apiUiEventBus
        apiUiEventBus.unsubscribeFromEvents(this, *API_UI_EVENTS)
        val preferences: AppPreferences = AppPreferences.getInstance(this)

        // The user skipped Onboarding entirely so lose their plan selection
        if (onboardingSkipped) {
            wsConfig?.plan = ROPlanType.LoseWeight
            wsConfig?.planDays = PlanDaysUtils.getDefaultSkippedEnabledDays()
            preferences.saveWSConfig(wsConfig)
        } else if (selectedPlanId != null && wsConfig != null) {
            val plan: ROPlanType? = ROPlanType.getFromLocalId(selectedPlanId!!)
            if (plan != null && wsConfig != null) {
                wsConfig?.plan = plan
            }
            preferences.saveWSConfig(wsConfig)
        }

        ReminderScheduler.getInstance(this).rescheduleAllReminders()
        DataChangeManager.getInstance().onConfigChanged()
        super.onDestroy()
    }

    /**
     * Copies the map into a mutable one before storing it. Nothing happens if wsConfig is null.
     */
    private fun onPlanChanged(planDays: Map<Int, Boolean>) {
        wsConfig?.let { wsConfig ->
            wsConfig.planDays = planDays.toMutableMap()
            AnalyticsController.getInstance().sendEvent(WorkoutScheduleDaysChanged(wsConfig, Referrer.ONBOARDING))
        }
    }

    /**
     * Changes the gravity of the content holder so that the step view is centred vertically or
     * pinned to the top.
     */
    private fun setMainContentCenterVertical(centerVertical: Boolean) {
        (contentHolder?.layoutParams as FrameLayout.LayoutParams).gravity = if (centerVertical) Gravity.CENTER_VERTICAL else Gravity.TOP
    }

    /**
     * On devices that allow full screen, the layout is drawn under a transparent status bar, and
     * the light-status-bar flag is added only when requested. The bottom navigation theme is set
     * to light in every case.
     */
    private fun setupWindowFlags(lightStatusBar: Boolean) {
        if (AndroidUtils.canFullScreenBeUsed()) {
            var uiOptions: Int = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            if (lightStatusBar) {
                uiOptions = uiOptions or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window.decorView.systemUiVisibility = uiOptions

            window.statusBarColor = Color.TRANSPARENT
        }

        setupBottomNavigationThemeLight()
    }

    companion object {

        /**
         * These arrays are shared by the subscribe calls in onCreate and the unsubscribe calls in
         * onDestroy, so both always cover the same events.
         */
        private val UI_EVENTS = arrayOf(EventType.SUBSCRIPTION_STATUS_CHANGED)
        private val API_UI_EVENTS = arrayOf(ApiEventType.SIGNUP_RESULT, ApiEventType.REFERRAL_ERROR)
    }
}
