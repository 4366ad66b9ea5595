/*
 * Runs a step-by-step onboarding flow of fitness level, then plan, then a club screen, each shown
 * as a fragment in R.id.container, and collects the answers in one Onboarding object. Fragments
 * report back through the listener interfaces. Each selection swaps in the next fragment with a
 * back-stack entry, while pageIndex tracks the depth and toggles the exit cross and the policy and
 * login texts. The flow ends in one of three ways: it completes (skip, exit cross or purchase),
 * the user backs out of the first page, or the user logs into an existing account. Completion
 * saves the chosen plan, instructor gender and fitness level before finishing. Billing and two
 * event-bus subscriptions are opened in onCreate and released in onDestroy.
 */
package com.zenveria.seven.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.abtests.ABTestSubscribedEventFG;
import com.zenveria.seven.service.analytics.events.misc.PrivacyAndTerms;
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingComplete;
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent;
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingFinishedByLogin;
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingSkippedEvent;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.service.billing.IabManager;
import com.zenveria.seven.service.billing.IabSkuList;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.fragment.OnboardingChoiceFragmentF;
import com.zenveria.seven.ui.fragment.OnboardingListFragmentF;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewmodels.onboarding.Onboarding;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingBuilderF;
import com.zenveria.seven.ui.viewutils.LoginHandler;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.ErrorHandler;

import java.util.List;

public class OnboardingActivityF extends BaseActivity implements View.OnClickListener,
        EventBus.SubscriptionChangedListener, ApiUiEventBus.AcquireTokenResultListener,
        ApiUiEventBus.SignupResultListener, IabManager.PurchaseFlowListener, OnboardingChoiceFragmentF.Listener,
        OnboardingListFragmentF.Listener, LoginHandler.LoginHandlerListener {

    /**
     * Transition name passed to addSharedElement when the plan page is replaced by the club
     * screen. It must match the transitionName of the corresponding view in the entering fragment
     * for the shared-element animation to run.
     */
    public static final String SHARED_ELEMENT_TRANSITION_PLAN = "SharedElementPlan";
    public static final String SHARED_ELEMENT_TRANSITION_LEVEL = "SharedElementFitnessLevel";

    /**
     * Local bus events this activity subscribes to in onCreate and unsubscribes from in onDestroy.
     * The same array is used for both calls so the pair stays symmetric.
     */
    private static final EventType[] uiEvents = {EventType.SUBSCRIPTION_STATUS_CHANGED};
    private static final ApiEventType[] apiUiEvents = {ApiEventType.ACQUIRE_TOKEN_RESULT, ApiEventType.SIGNUP_RESULT};

    /**
     * These three flags make each "screen displayed" analytics event fire once per activity
     * instance, even when the user goes back and the page loads again.
     */
    private boolean clubScreenDisplayed = false;
    private boolean goalScreenDisplayed = false;
    private boolean fitnessLevelScreenDisplayed = false;

    private ImageView exitCross;
    private TextView policyInfoText, logInText;

    private LoginHandler loginHandler;

    /**
     * Set by onUserCreated. While true, onTokenAcquired does not treat a token as a login to an
     * existing account.
     */
    private boolean signedUp = false;

    private Onboarding onboarding;
    private IabManager iabManager;

    /**
     * Captured once in onCreate. A subscription bought during this activity does not change it, so
     * analytics keep being sent until the activity finishes.
     */
    private boolean isUserMember;

    /**
     * Page depth, starting at -1 on the first page. Each onPageLoaded or onPlanPageLoaded adds one
     * and each back press removes one. For example, -1 to 0 to 1 shows the exit cross at 1, and
     * one back press returns to 0 and hides it.
     */
    private int pageIndex = -1;

    /**
     * Any earlier manager is unbound before being replaced, so repeated calls do not leave a
     * service binding behind. Price and inventory queries wait for the connection callback because
     * the service is not usable before it.
     */
    private void initBilling() {
        if (iabManager != null) {
            iabManager.unbindService();
        }
        iabManager = new IabManager(this, new IabManager.ServiceConnectionListener() {
            @Override
            public void onConnected() {
                iabManager.queryPrices();
                iabManager.queryInventory();
            }
        });
    }

    private void initViews() {
        exitCross = (ImageView) findViewById(R.id.exit_cross);
        exitCross.setVisibility(View.GONE);
        exitCross.setClickable(true);
        exitCross.setOnClickListener(this);

        // The links are located by searching the formatted sentence for the inserted terms and
        // privacy text. Each span then runs from that index for the length of the inserted text.
        final String terms = getString(R.string.terms_of_use);
        final String privacy = getString(R.string.privacy_policy);
        String approvalInitialStr = getString(R.string.by_continuing_agree_policy, terms, privacy);
        SpannableString policyLinks = new SpannableString(approvalInitialStr);

        int policyPos = approvalInitialStr.indexOf(terms);
        // The first span opens the terms of use; the variable is reused for the privacy span below.
        ClickableSpan  policySpan = new ClickableSpan() {
            @Override
                public void onClick(View widget) {
                    WebviewActivity.open(OnboardingActivityF.this, WebviewActivity.ViewType.TERMS_OF_USE);
                    AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.TERMS_AND_CONDITIONS, Referrer.ONBOARDING));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super.updateDrawState applies the default link colour and underline. Setting
                    // the colour afterwards overrides only the colour, so these policy links stay
                    // underlined.
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(OnboardingActivityF.this, android.R.color.white));
                }
            };
        policyLinks.setSpan(policySpan, policyPos, policyPos + terms.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // A second span over the same range renders the link text in medium weight. It is kept
        // separate because ClickableSpan handles only clicks and drawing colour.
        policyLinks.setSpan(new TypefaceSpan("sans-serif-medium"), policyPos, policyPos + terms.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // indexOf returns the first occurrence, so the privacy span starts at the first place the
        // privacy text appears in the sentence.
        policyPos = approvalInitialStr.indexOf(privacy);
        policySpan = new ClickableSpan()  {
            @Override
            public void onClick( final View view ) {
                    WebviewActivity.open(OnboardingActivityF.this, WebviewActivity.ViewType.PRIVACY_POLICY);
                    AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.PRIVACY_POLICY, Referrer.ONBOARDING));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(OnboardingActivityF.this, android.R.color.white));
            }
        };

        policyLinks.setSpan(policySpan, policyPos, policyPos + privacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        policyLinks.setSpan(new TypefaceSpan("sans-serif-medium"), policyPos, policyPos + privacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        policyInfoText = (TextView) findViewById(R.id.policy_approval);
        policyInfoText.setVisibility(View.VISIBLE);
        policyInfoText.setText(policyLinks);
        // Without LinkMovementMethod the TextView does not forward touches to ClickableSpans, and
        // the links would not respond.
        policyInfoText.setMovementMethod(LinkMovementMethod.getInstance());

        final String logIn = getString(R.string.log_in);
        String alreadyInitialStr = getString(R.string.already_have_an_account, logIn);
        SpannableString linkLogIn = new SpannableString(alreadyInitialStr);

        int loginPos = alreadyInitialStr.indexOf(logIn);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick( final View view ) {
                logIn();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(OnboardingActivityF.this, R.color.onboarding_yellow_color));
                // Unlike the policy links, the login link is drawn in the yellow colour with no
                // underline.
                ds.setUnderlineText(false);
            }
        };
        linkLogIn.setSpan(clickableSpan, loginPos, loginPos + logIn.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        linkLogIn.setSpan(new TypefaceSpan("sans-serif-medium"), loginPos, loginPos + logIn.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        logInText = (TextView) findViewById(R.id.log_in);
        logInText.setVisibility(View.VISIBLE);
        logInText.setText(linkLogIn);
        logInText.setMovementMethod(LinkMovementMethod.getInstance());
        // Removes the highlight the TextView draws behind a pressed link.
        logInText.setHighlightColor(Color.TRANSPARENT);
    }

    private void logIn() {
        // A new handler is created on each tap and stored, because onActivityResult and
        // onTokenAcquired forward their results to the most recent one.
        loginHandler = new LoginHandler(OnboardingActivityF.this, this);
        loginHandler.launchSelectLoginDialog(null, Referrer.ONBOARDING, false);
    }

    /**
     * With a non-null view, the view is paired with the transition name for a shared-element
     * animation. addToBackStack lets the back press pop to the previous page.
     * commitAllowingStateLoss lets the commit run even after the activity state is saved, at the
     * cost of the change possibly not being restored.
     */
    private void replaceWithFragment(Fragment f, View v, String transition) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (v != null) {
            transaction.addSharedElement(v, transition);
        }
        transaction.replace(R.id.container, f)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Every analytics event from this activity goes through here, so members send none of them.
     */
    private void sendAnalyticsEvent(AnalyticsEvent analyticsEvent) {
        if (isUserMember) {
            return;
        }
        AnalyticsController.getInstance().sendEvent(analyticsEvent);
    }

    /**
     * When completed, the chosen plan is moved to the front of the plan order. The saved WSConfig
     * is then read, updated with instructor gender and fitness level, and written back, and
     * listeners are told onboarding finished. onboarding.getPlan() is dereferenced, so a plan must
     * be set before any completing call. Every caller in this class passes success as true, so the
     * result is always RESULT_OK.
     */
    private void sendResultAndFinish(boolean isCompleted, boolean success){
        if (isCompleted) {
            PlanManager.newInstance(getRealm()).setPlanOrderFirst(onboarding.getPlan().getPlanId());

            WSConfig wsConfig = AppPreferences.getInstance(this).getWSConfig();
            wsConfig.setInstructorGender(onboarding.getInstructorGender());
            wsConfig.setFitnessLevel(onboarding.getFitnessLevel());
            AppPreferences.getInstance(this).saveWSConfig(wsConfig);

            DataChangeManager.getInstance().onOnboardingComplete();
        }
        setResult(success ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    /**
     * Visibility is recomputed from the new index on each step. The exit cross appears only at
     * index 1, and the policy and login texts only at -1.
     */
    private void updatePageInfo(boolean isUp) {
        if (isUp)
            pageIndex++;
        else
            pageIndex--;
        exitCross.setVisibility(pageIndex == 1 ? View.VISIBLE : View.GONE);
        policyInfoText.setVisibility(pageIndex == -1 ? View.VISIBLE : View.GONE);
        logInText.setVisibility(pageIndex == -1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101: billing purchase flow; 42001, 120, 64206: login flows
        if (requestCode == 101) {
            if (iabManager != null) {
                iabManager.onActivityResult(requestCode, resultCode, data);
                // Payment logging happens only when a billing manager exists, alongside handing
                // the result to it.
                AnalyticsController.getInstance().flurryLogPayment(resultCode, data);
            }
        } else if(requestCode == 42001
                || requestCode == 120
                || requestCode == 64206) {
            if (loginHandler != null) {
                loginHandler.handleActivityResult(requestCode, resultCode, data);
            }
        }
        // super is called for every request code, so results for fragments or other handlers still
        // arrive.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // On the first page, back means skipping. The skip is recorded, the flow finishes without
        // completion, and plan and WSConfig are left untouched.
        if (pageIndex < 0) {
            sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.SKIPPED));
            AppPreferences.getInstance(this).setOnboardingSkipped(true);
            sendResultAndFinish(false, true);
        } else {
            // pageIndex is decremented before the fragment is popped so the header visibility
            // matches the page the user returns to.
            updatePageInfo(false);

            try {
                // Removes the fragment at index 0 of the manager's list before super pops the back
                // stack. A failure here is only logged so the back navigation still proceeds.
                getSupportFragmentManager().beginTransaction()
                        .remove(getSupportFragmentManager().getFragments().get(0))
                        .commitAllowingStateLoss();
            } catch (Exception e) {
                ErrorHandler.logError(e, "OnboardingActivityI");
            }

            // Pops the entry that replaceWithFragment added, restoring the previous page.
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.exit_cross) {
            sendAnalyticsEvent(new OnboardingSkippedEvent(OnboardingSkippedEvent.Type.ONBOARDING_SKIPPED_X, OnboardingSkippedEvent.Type.ONBOARDING_I));
            // The exit cross counts as completion, not a skip, so the plan and settings chosen so
            // far are saved.
            onCompleted();
        }
    }

    /**
     * Shared end point for the skip button, the exit cross and a finished purchase. It marks the
     * model completed, reports the collected answers, sets the completed preference, and then
     * saves and finishes.
     */
    public void onCompleted() {
        onboarding.setCompleted();

        OnboardingComplete onboardingCompleteEvent;
        onboardingCompleteEvent = new OnboardingComplete(onboarding.isSubscriber(), onboarding.getSubscriptionType(), onboarding.getPlan(), onboarding.didClickedLearnMore(), null);

        sendAnalyticsEvent(onboardingCompleteEvent);

        AppPreferences.getInstance(this).setOnboardingCompleted(true);
        sendResultAndFinish(true, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, ahead of the base class setup.
        setAllowOrientationChange(false);
        super.onCreate(savedInstanceState);
        // Tablets get a dialog theme with a rounded background and phones a full-screen one. Both
        // themes are set before setContentView so the inflated layout uses them.
        if (CommonUtils.isTablet(this)) {
            setTheme(R.style._SevenAppTheme_Dialog);
        } else {
            setTheme(R.style._SevenAppTheme_SevenOnboarding);
        }
        setContentView(R.layout.activity_onboardinge);
        if (CommonUtils.isTablet(this)) {
            findViewById(R.id.root).setBackgroundResource(R.drawable.onboarding_bg_rounded);
        } else {
            findViewById(R.id.root).setBackgroundResource(R.drawable.onboarding_bg);
        }
        // Stops a tap outside the dialog-styled window on tablets from closing onboarding without
        // going through onBackPressed.
        setFinishOnTouchOutside(false);

        onboarding = new Onboarding();
        // Read before the first analytics event below, so a member's start event is already
        // suppressed.
        isUserMember = MembershipStatus.isUserMember();
        initViews();
        sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.STARTED_I));

        if (!AppPreferences.getInstance(this).isOnboardingDisplayed()) {
            AppPreferences.getInstance(this).setOnboardingDisplayed(true);
        }

        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, uiEvents);
        ApiCoordinator.getInstance(this).getApiUiEventBus().subscribeToEvents(this, apiUiEvents);

        // The instructor gender is fixed to Female here, since no page in this flow sets it, and
        // it is later written into WSConfig on completion.
        onboarding.setInstructorGender(ROInstructorModel.Female);

        OnboardingChoiceFragmentF f = OnboardingBuilderF.newFitnessLevelFragment(this, onboarding);
        f.setListener(this);

        // The first page is added without a back-stack entry. Backing out of it is handled by the
        // pageIndex < 0 branch instead.
        getSupportFragmentManager().beginTransaction().add(R.id.container, f).commitAllowingStateLoss();

        // Billing is started last. Its prices and inventory arrive asynchronously through the
        // connection callback.
        initBilling();
    }

    @Override
    public void onDestroy() {
        if (iabManager != null) {
            iabManager.unbindService();
        }
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, uiEvents);
        ApiCoordinator.getInstance(this).getApiUiEventBus().unsubscribeFromEvents(this, apiUiEvents);
        super.onDestroy();
    }

    @Override
    public void onFitnessLevelPageLoaded() {
        if (!fitnessLevelScreenDisplayed) {
            sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.FITNESS_LEVEL_DISPLAYED));
            fitnessLevelScreenDisplayed = true;
        }
    }

    @Override
    public void onFitnessLevelSelected(View view, ROFitnessLevel rofitnessLevel) {

        // The level is stored on the shared model before the plan fragment is built, so the
        // builder sees it.
        onboarding.setFitnessLevel(rofitnessLevel);

        OnboardingChoiceFragmentF f = OnboardingBuilderF.newPlanFragment(this, onboarding);
        f.setListener(this);

        replaceWithFragment(f, view, SHARED_ELEMENT_TRANSITION_LEVEL);
    }

    @Override
    public void onJoinedSevenClub(IabSkuList.SubscriptionType type) {
        // The subscription type is recorded before onCompleted so the completion event reports it.
        onboarding.setSubscriptionType(type);

        onCompleted();
    }

    /**
     * A failed login leaves the onboarding flow open on its current page.
     */
    @Override
    public void onLoginFail() {

    }

    @Override
    public void onPageLoaded() {
        updatePageInfo(true);
    }

    @Override
    public void onPlanPageLoaded() {
        // The plan page moves the index forward here, while the fitness-level page's load callback
        // does not.
        updatePageInfo(true);

        if (!goalScreenDisplayed) {
            sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.DISPLAYED_GOAL));
            goalScreenDisplayed = true;
        }
    }

    @Override
    public void onPlanSelected(View view, final ROPlanType plan) {
        // The plan is stored before the club fragment is built. This also satisfies the
        // requirement in sendResultAndFinish that a plan exists on completion.
        onboarding.setPlan(plan);

        final OnboardingListFragmentF f = OnboardingBuilderF.newSevenClubFragment(this, onboarding);
        f.setListener(this);

        if (!clubScreenDisplayed) {
            clubScreenDisplayed = true;
            sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.DISPLAYED_SEVEN_CLUB));
            // Both club-screen events are sent together, only on the first selection of a plan.
            sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.CLUB_SCREEN_ONE_DISPLAYED_I));

        }

        replaceWithFragment(f, view, SHARED_ELEMENT_TRANSITION_PLAN);
    }

    @Override
    public void onPurchaseFlowComplete(String sku, @Nullable List<String> skus) {
        // The sku arguments are not used. The subscription type is read back from MembershipStatus
        // instead.
        sendAnalyticsEvent(new ABTestSubscribedEventFG(ABTestSubscribedEventFG.Type.AB_TEST_SUBSCRIBED_I));
        onJoinedSevenClub(MembershipStatus.getActiveSubscriptionType(getApplicationContext()));
    }

    @Override
    public void onPurchaseFlowFailed() {
            // The flow stays open after a failed purchase, so the user can retry or skip.
            Toast.makeText(this, R.string.waiting_for_purchase_data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSkipClicked() {

        sendAnalyticsEvent(new OnboardingSkippedEvent(OnboardingSkippedEvent.Type.ONBOARDING_SKIPPED_BUTTON, OnboardingSkippedEvent.Type.ONBOARDING_I));

        onCompleted();
    }

    @Override
    public void onStartTrialClicked() {
        sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.ONBOARDING_START_TRIAL_CLICKED_I));
        // This activity is passed as the PurchaseFlowListener, so the outcome returns through
        // onPurchaseFlowComplete or onPurchaseFlowFailed.
        iabManager.launchClubMembershipPurchaseFlow(Referrer.ONBOARDING, IabSkuList.SubscriptionType.YEARLY_TRIAL_2, this);
    }

    ///login/signup delegate callback implentation
    @Override
    public void onTokenAcquired(boolean success) {
        // A successful token without a signup in this session means an existing account logged in.
        // Onboarding is marked both completed and skipped, and the activity finishes without
        // applying the plan or settings.
        if (success && !signedUp) {

            AppPreferences.getInstance(this).setOnboardingCompleted(true);
            AppPreferences.getInstance(this).setOnboardingSkipped(true);

            sendAnalyticsEvent(new OnboardingComplete(onboarding.isSubscriber(), onboarding.getSubscriptionType(), onboarding.getPlan(), onboarding.didClickedLearnMore(), null));
            sendAnalyticsEvent(new OnboardingFinishedByLogin());
            sendResultAndFinish(false, true);
        }
        // The handler receives the token result in every case, including after the activity has
        // begun finishing above.
        if (loginHandler != null) {
            loginHandler.handleTokenAcquired(success);
        }
    }

    @Override
    public void onTokenRequesting() {

    }

    @Override
    public void onUserCreated(boolean success) {
        // Only a successful signup sets the flag. It is never cleared during the activity's
        // lifetime.
        if (success) {
            signedUp = true;
        }
    }

    @Override
    public void onSubscriptionStatusChanged() {
        // Keeps the model's subscription type in step with membership changes reported on the
        // event bus.
        onboarding.setSubscriptionType(MembershipStatus.getActiveSubscriptionType(this));
    }
}
