/*
 * Runs the onboarding flow: the user picks a fitness level, then a plan, then is offered the club
 * membership. Each choice is stored on one shared Onboarding object, and the builder reads that
 * object to create the next fragment. Fragment callbacks drive the flow: each selection replaces
 * the container fragment and goes on the back stack, and the page-loaded callbacks move pageIndex,
 * which decides which footer views show. The flow ends through onCompleted, through back on the
 * first page, or through a new user's login, and each of these exits runs sendResultAndFinish.
 */
package com.zenveria.seven.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.BillingAction;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.misc.PrivacyAndTerms;
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingComplete;
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent;
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingFinishedByLogin;
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingSkippedEvent;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.service.billing.IabSkuList;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.fragment.OnboardingChoiceFragmentI;
import com.zenveria.seven.ui.fragment.OnboardingListFragmentI;
import com.zenveria.seven.legacy.ui.fragment.webview.WebviewFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewmodels.onboarding.Onboarding;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingBuilderI;
import com.zenveria.seven.ui.viewutils.LoginHandler;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.ErrorHandler;

public class OnboardingActivityI extends BaseActivity implements View.OnClickListener,
        OnboardingChoiceFragmentI.Listener, OnboardingListFragmentI.Listener,
        EventBus.SubscriptionChangedListener, LoginHandler.LoginHandlerListener, ApiUiEventBus.SignupResultListener {
    /**
     * This array is subscribed in onCreate and unsubscribed in onDestroy, so an event added here
     * gets both steps.
     */
    public static final EventType[] uiEvents = {
            EventType.SUBSCRIPTION_STATUS_CHANGED,
    };
    /**
     * Handled the same way as uiEvents, but on the API event bus.
     */
    public static final ApiEventType[] apiUiEvents = {
        ApiEventType.SIGNUP_RESULT
    };
    /**
     * Created again on each tap of the login link and kept so that onActivityResult and
     * onTokenAcquired can forward to it. It stays null until the first tap, which is why those
     * forwards check for null.
     */
    public LoginHandler loginHandler;

    public static final String SHARED_ELEMENT_TRANSITION_PLAN = "SharedElementPlan";
    public static final String SHARED_ELEMENT_TRANSITION_LEVEL = "SharedElementFitnessLevel";
    /**
     * Collects the user's choices across the steps; each builder call reads it, and both the
     * completion event and sendResultAndFinish read it at the end.
     */
    public Onboarding onboarding;
    /**
     * Read only once, in onCreate, so a purchase made during onboarding does not switch analytics
     * off for the rest of this screen.
     */
    public boolean isUserMember;

    public ImageView exitCross;
    public TextView logInText;
    public TextView policyInfoText;

    /**
     * These three flags limit each display event to one send per activity instance, even when the
     * user moves back and forth between steps.
     */
    public boolean clubScreenDisplayed = false;
    public boolean goalScreenDisplayed = false;
    public boolean fitnessLevelScreenDisplayed = false;
    /**
     * Set by onUserCreated; while it is true, onTokenAcquired skips its finish-by-login branch.
     */
    public boolean signedUp = false;

    /**
     * The value -1 means the first page. Each forward page-load call adds one, and each back press
     * on a later page subtracts one. For example, two forward calls take it from -1 to 1, where
     * the exit cross appears.
     */
    public int pageIndex = -1;

    @Override
    public boolean overridesPendingTransitions() {
        // On phones the screen slides in from and out to the bottom using the two animations
        // below; tablets, which use the dialog theme, keep the default transitions.
        return !CommonUtils.isTablet(this);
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
    public void onCreate(Bundle savedInstanceState) {
        setAllowOrientationChange(false);
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView inflates the layout, or the views would not
        // pick it up; tablets also get a rounded background.
        if (CommonUtils.isTablet(this)) {
            setTheme(R.style.SevenAppTheme_Dialog);
        } else {
            setTheme(R.style.SevenAppTheme_NoActionBar_SevenOnboarding);
        }
        setContentView(R.layout.activity_onboarding_i);
        if (CommonUtils.isTablet(this)) {
            findViewById(R.id.root).setBackgroundResource(R.drawable.onboarding_bg_rounded);
        } else {
            findViewById(R.id.root).setBackgroundResource(R.drawable.onboarding_bg);

        }

        // A tap outside the tablet dialog does not close it, so onboarding ends only through its
        // own exits.
        setFinishOnTouchOutside(false);

        onboarding = new Onboarding();
        isUserMember = MembershipStatus.isUserMember();

        initViews();

        // This is sent after isUserMember is read, because sendAnalyticsEvent depends on that
        // field.
        sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.STARTED_I));


        // This flag is only ever set here, never cleared.
        if (!AppPreferences.getInstance(this).isOnboardingDisplayed()) {
            AppPreferences.getInstance(this).setOnboardingDisplayed(true);


        }


        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, uiEvents);
        ApiCoordinator.getInstance(this).getApiUiEventBus().subscribeToEvents(this, apiUiEvents);

        // Female is the default, and nothing on this screen changes it; sendResultAndFinish later
        // copies it into the workout config.
        onboarding.setInstructorGender(ROInstructorModel.Female);
        // The first step is added without addToBackStack, so it is the bottom page: back cannot
        // pop it, and onBackPressed ends onboarding instead.
        OnboardingChoiceFragmentI fragment = OnboardingBuilderI.newFitnessLevelFragment(this, onboarding);
        fragment.setListener(this);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, fragment).commit();

        initBillingManager(BillingAction.SEND_FOR_VERIFICATION);
    }

    @Override
    public void onDestroy() {
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, uiEvents);
        ApiCoordinator.getInstance(this).getApiUiEventBus().unsubscribeFromEvents(this, apiUiEvents);
        super.onDestroy();
    }

    private void initViews() {
        exitCross = (ImageView) findViewById(R.id.exit_cross);
        // The cross starts hidden; updatePageInfo shows it only when pageIndex is 1.
        exitCross.setVisibility(View.GONE);
        exitCross.setClickable(true);
        exitCross.setOnClickListener(this);

        String terms_of_use = getString(R.string.terms_of_use);
        String privacy_policy = getString(R.string.privacy_policy);
        // The link words are inserted as format arguments and their spans are found with indexOf
        // on the result. The translated sentence must therefore contain each link word exactly as
        // written, and only the first match gets the span.
        String by_continuing = getString(R.string.by_continuing_agree_policy, terms_of_use, privacy_policy);
        SpannableString spannable = new SpannableString(by_continuing);

        int start = by_continuing.indexOf(terms_of_use);
        int end = start + terms_of_use.length();

        // Each link opens the matching web page and reports the tap directly to
        // AnalyticsController rather than through sendAnalyticsEvent, so these taps are reported
        // for members as well.
        spannable.setSpan(new ClickableSpan(){
            @Override
            public void onClick(@NonNull View view) {
                WorkoutBrowsableActivity.startActivity(OnboardingActivityI.this, InnerFragmentType.WEBVIEW, new String[]{WebviewFragment.ViewType.TERMS_OF_USE.getValue()});
                AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.TERMS_AND_CONDITIONS, Referrer.ONBOARDING));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The color is applied after the default styling, which leaves the default
                // underline in place.
                ds.setColor(ContextCompat.getColor(OnboardingActivityI.this, R.color.onboarding_footer_text_links));
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TypefaceSpan("sans-serif-medium"), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        start = by_continuing.indexOf(privacy_policy);
        end = start + privacy_policy.length();
        spannable.setSpan(new ClickableSpan(){
            @Override
            public void onClick(@NonNull View view) {
                WorkoutBrowsableActivity.startActivity(OnboardingActivityI.this, InnerFragmentType.WEBVIEW, new String[]{WebviewFragment.ViewType.PRIVACY_POLICY.getValue()});
                AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.PRIVACY_POLICY, Referrer.ONBOARDING));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(OnboardingActivityI.this, R.color.onboarding_footer_text_links));
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TypefaceSpan("sans-serif-medium"), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        policyInfoText = (TextView) findViewById(R.id.policy_approval);
        policyInfoText.setVisibility(View.VISIBLE);
        policyInfoText.setText(spannable);
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the links
        // would not respond.
        policyInfoText.setMovementMethod(LinkMovementMethod.getInstance());

        final String log_in = getString(R.string.log_in);
        String already_have = getString(R.string.already_have_an_account, log_in);
        spannable = new SpannableString(already_have);

        start = already_have.indexOf(log_in);
        end = start + log_in.length();

        spannable.setSpan(new ClickableSpan(){
            @Override
            public void onClick(@NonNull View view) {
                logIn();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(OnboardingActivityI.this, R.color.onboarding_yellow_color));
                // Unlike the policy links, the login link has no underline.
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TypefaceSpan("sans-serif-medium"), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        logInText = (TextView) findViewById(R.id.log_in);
        logInText.setVisibility(View.VISIBLE);
        logInText.setText(spannable);
        logInText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the color that LinkMovementMethod would otherwise paint
        // over a tapped link.
        logInText.setHighlightColor(Color.TRANSPARENT);
    }

    private void logIn() {
        // A new handler replaces any earlier one, so later results reach only the most recent
        // handler.
        loginHandler = new LoginHandler(this, this);
        loginHandler.launchSelectLoginDialog(null, Referrer.ONBOARDING, false);
    }

    private void applyAnalyticsForRemoteConfig() {


    }

    @Override
    public void onPlanSelected(View view, ROPlanType selectedGoal) {
        // The plan is stored before the club fragment is built, because the builder receives the
        // same onboarding object, which by now also holds the fitness level.
        onboarding.setPlan(selectedGoal);

        OnboardingListFragmentI fragment = OnboardingBuilderI.newSevenClubFragment(this, onboarding);

        fragment.setListener(this);

        // Both club events are sent together, and only on the first arrival at the club step.
        if (!clubScreenDisplayed) {
            clubScreenDisplayed = true;
            sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.DISPLAYED_SEVEN_CLUB));
            sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.CLUB_SCREEN_ONE_DISPLAYED_I));
        }

        replaceWithFragment(fragment, view, SHARED_ELEMENT_TRANSITION_PLAN);
    }

    @Override
    public void onPlanPageLoaded() {
        updatePageInfo(true);

        if (!goalScreenDisplayed) {
            sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.DISPLAYED_GOAL));
            goalScreenDisplayed = true;
        }
    }

    @Override
    public void onFitnessLevelSelected(View view, ROFitnessLevel fitnessLevel) {
        onboarding.setFitnessLevel(fitnessLevel);

        OnboardingChoiceFragmentI fragment = OnboardingBuilderI.newPlanFragment(this, onboarding);

        fragment.setListener(this);

        replaceWithFragment(fragment, view, SHARED_ELEMENT_TRANSITION_LEVEL);
    }

    @Override
    public void onFitnessLevelPageLoaded() {
        // Unlike the other page-loaded callbacks, this one leaves pageIndex unchanged, which keeps
        // the first page at -1.
        if (!fitnessLevelScreenDisplayed) {
            sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.FITNESS_LEVEL_DISPLAYED));
            fitnessLevelScreenDisplayed = true;
        }
    }

    @Override
    public void onPageLoaded() {
        updatePageInfo(true);
    }

    @Override
    public void onStartTrialClicked() {
        sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.ONBOARDING_START_TRIAL_CLICKED_I));

        String sku;
        // If billing is not ready, the tap is only reported and no purchase starts; this method
        // never completes onboarding itself.
        if (isBillingReady()) {
            sku = IabSkuList.getDefaultTrialSku().getSku();
            getBillingManager().launchClubMembershipPurchaseFlow(this, sku, Referrer.ONBOARDING);
        }
    }

    @Override
    public void onJoinedSevenClub(IabSkuList.SubscriptionType rcPlan) {
        // The subscription type is recorded before onCompleted runs, so the completion event
        // includes it.
        onboarding.setSubscriptionType(rcPlan);
        onCompleted();
    }

    @Override
    public void onSkipClicked() {
        // The exit cross in onClick sends the same event name; only the Tapped value differs ("X"
        // instead of "Button").
        sendAnalyticsEvent(new OnboardingSkippedEvent(OnboardingSkippedEvent.Type.ONBOARDING_SKIPPED_BUTTON, OnboardingSkippedEvent.Type.ONBOARDING_I));
        onCompleted();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.exit_cross) {
            sendAnalyticsEvent(new OnboardingSkippedEvent(OnboardingSkippedEvent.Type.ONBOARDING_SKIPPED_X, OnboardingSkippedEvent.Type.ONBOARDING_I));
            onCompleted();
        }
    }

    private void replaceWithFragment(Fragment fragment, View view, String transitionName) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();


            // The shared element is optional: with a null view the replacement still happens, just
            // without the transition.
            if (view != null) {
                transaction.addSharedElement(view, transitionName);
            }

            // Adding each replacement to the back stack is what lets super.onBackPressed return to
            // the previous step.
            transaction.replace(R.id.container, fragment).addToBackStack((String) null).commit();

    }

    /**
     * Shared by the skip button, the exit cross and joining the club.
     */
    public void onCompleted() {
        onboarding.setCompleted();

        AnalyticsEvent event = new OnboardingComplete(onboarding.isSubscriber(), onboarding.getSubscriptionType(), onboarding.getPlan(), onboarding.didClickedLearnMore(), null);
        sendAnalyticsEvent(event);


        // The completed flag is saved before finishing, and passing true makes sendResultAndFinish
        // save the chosen plan, fitness level and instructor gender.
        AppPreferences.getInstance(this).setOnboardingCompleted(true);
        sendResultAndFinish(true);
    }

    private void sendResultAndFinish(boolean completed) {
        // Choices are saved only when the flow is completed; leaving by back press or by a new
        // user's login finishes without changing the plan order or the workout config.
        if (completed) {
            // When a plan has been chosen, it is moved to the front of the plan order.
            if (onboarding.getPlan() != null) {
                PlanManager.newInstance(getRealm()).setPlanOrderFirst(onboarding.getPlan().getPlanId());
            }
            // The stored workout config is read, changed and written back: only instructor gender
            // and fitness level change, and the other fields stay as they were read.
            WSConfig wsConfig = AppPreferences.getInstance(this).getWSConfig();
            wsConfig.setInstructorGender(onboarding.getInstructorGender());
            wsConfig.setFitnessLevel(onboarding.getFitnessLevel());
            AppPreferences.getInstance(this).saveWSConfig(wsConfig);
            DataChangeManager.getInstance().onOnboardingComplete();
        }

        // RESULT_OK is returned on every path, whether completed or not, so the caller cannot tell
        // the paths apart by result code.
        setResult(RESULT_OK);
        finish();
    }

    private void updatePageInfo(boolean forward) {
        if (forward) {
            pageIndex++;
        } else {
            pageIndex--;
        }
        // At -1 the policy and login lines show; at 0 no footer item shows; at 1 only the exit
        // cross shows. For example, going back from 1 to 0 hides the cross.
        exitCross.setVisibility(pageIndex == 1 ? View.VISIBLE : View.GONE);
        policyInfoText.setVisibility(pageIndex == -1? View.VISIBLE : View.GONE);
        logInText.setVisibility(pageIndex == -1? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back on the first page counts as skipping: it is reported, the skipped flag is saved,
        // and the screen finishes without saving any choices.
        if (pageIndex < 0) {
            sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.SKIPPED));
            AppPreferences.getInstance(this).setOnboardingSkipped(true);
            sendResultAndFinish(false);
        } else {
            // pageIndex is decreased before the fragment is popped, so the footer matches the page
            // the user returns to.
            updatePageInfo(false);
            // A failed removal is logged and ignored, so super.onBackPressed still pops the back
            // stack.
            try {
                getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().getFragments().get(0)).commit();
            } catch (Exception e) {
                ErrorHandler.logError(e, OnboardingActivityI.class.getSimpleName());
            }
            super.onBackPressed();
        }
    }


    private void sendAnalyticsEvent(AnalyticsEvent event) {
        // Every analytics call in this class goes through here, except the policy link taps.
        if (isUserMember) {
            return;
        }
        AnalyticsController.getInstance().sendEvent(event);

    }

    @Override
    public void onSubscriptionStatusChanged() {
        // Only an active subscription type counts; a status change that leaves none active is
        // ignored and onboarding continues.
        IabSkuList.SubscriptionType subscriptionType = MembershipStatus.getActiveSubscriptionType(this);
        if (subscriptionType != null) {
            onJoinedSevenClub(subscriptionType);
        }
    }

    @Override
    public void onClientConnected() {
        // Runs on every billing connection, once the store's prices have arrived: owned purchases
        // are re-sent for verification.
        getBillingManager().queryAllOwnedPurchases(BillingAction.SEND_FOR_VERIFICATION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request codes of the login flows are passed on to the login handler
        switch (requestCode) {
            case 42001: {
                if (loginHandler != null) {
                    loginHandler.handleActivityResult(requestCode, resultCode, data);
                }
                break;
            }
            case 120: {
                if (loginHandler != null) {
                    loginHandler.handleActivityResult(requestCode, resultCode, data);
                }
                break;
            }
            case 64206: {
                if (loginHandler != null) {
                    loginHandler.handleActivityResult(requestCode, resultCode, data);
                }
                break;
            }
        }
        // super still receives every request code, including the ones forwarded above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTokenRequesting() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onTokenAcquired(boolean newUser) {
        super.onTokenAcquired(newUser);
        // A new user who gets a token without having signed up on this screen is treated as
        // finished by login: both flags are saved, both events are sent, and the screen finishes
        // without saving the choices. If onUserCreated(true) came first, signedUp is true and this
        // branch is skipped.
        if (newUser && !signedUp) {
            AppPreferences.getInstance(this).setOnboardingCompleted(true);
            AppPreferences.getInstance(this).setOnboardingSkipped(true);
            sendAnalyticsEvent(new OnboardingComplete(onboarding.isSubscriber(), onboarding.getSubscriptionType(), onboarding.getPlan(), onboarding.didClickedLearnMore(), null));
            sendAnalyticsEvent(new OnboardingFinishedByLogin());
            sendResultAndFinish(false);
        }

        // The handler still receives the token even when finish was already requested above.
        if (loginHandler != null) {
            loginHandler.handleTokenAcquired(newUser);
        }
    }

    @Override
    public void onUserCreated(boolean userCreated) {
        // A false result leaves signedUp unchanged, and once true it stays true for this activity.
        if (userCreated) {
            signedUp = true;
        }
    }
}
