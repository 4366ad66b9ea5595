/*
 * Runs a two-step onboarding flow: a plan-choice fragment is added first, and picking a plan
 * replaces it with a membership list fragment, while the user's choices build up in one Onboarding
 * model. Fragment callbacks move pageIndex, and pageIndex decides whether the exit cross, the
 * terms/policy sentence and the login link are shown. The exit cross, the skip button and a
 * finished purchase all end in onCompleted, which saves the chosen plan and workout config and
 * finishes with RESULT_OK. A back press on the first page, or a successful login, finishes without
 * saving. Billing and the event-bus subscription start in onCreate and are released in onDestroy.
 */
package com.zenveria.seven.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingSkippedEvent;
import com.zenveria.seven.service.billing.IabManager;
import com.zenveria.seven.service.billing.IabSkuList;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.fragment.OnboardingChoiceFragmentG;
import com.zenveria.seven.ui.fragment.OnboardingListFragmentG;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewmodels.onboarding.Onboarding;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingBuilderG;
import com.zenveria.seven.ui.viewutils.LoginHandler;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.ErrorHandler;

import java.util.List;

/**
 * The activity itself is the listener for both fragments, billing, login and the event bus, so
 * every step of the flow calls back into the methods below.
 */
public class OnboardingActivityG extends BaseActivity
        implements View.OnClickListener,
                   EventBus.SubscriptionChangedListener,
                   IabManager.PurchaseFlowListener,
                   OnboardingChoiceFragmentG.Listener,
                   OnboardingListFragmentG.Listener,
                   LoginHandler.LoginHandlerListener {

    /**
     * Transition name passed with the tapped plan view in onPlanSelected, so that view animates
     * into the list fragment.
     */
    public static final String SHARED_ELEMENT_TRANSITION_PLAN = "SharedElementPlan";

    /**
     * The same array is used to subscribe in onCreate and to unsubscribe in onDestroy, so both
     * calls cover the same event types.
     */
    private final static EventType[] uiEvents = new EventType[]{
            EventType.SUBSCRIPTION_STATUS_CHANGED
    };

    /**
     * Created in onCreate and filled in by the fragment, billing and bus callbacks;
     * sendResultAndFinish and onCompleted read it at the end.
     */
    private Onboarding onboarding;
    /**
     * These flags are per activity instance, so each "displayed" analytics event is sent at most
     * once per instance, even if the user goes back and forth between screens.
     */
    private boolean clubScreenDisplayed;
    private boolean goalScreenDisplayed;
    private ImageView exitCross;
    private TextView policyInfoText;
    private TextView logInText;

    private LoginHandler loginHandler;
    private boolean isUserMember;
    private IabManager iabManager;
    /**
     * -1 means no page has reported loading yet. Each onPageLoaded adds one, and each back press
     * made while the index is at least 0 subtracts one.
     */
    private int pageIndex = -1;

    public OnboardingActivityG() {
        clubScreenDisplayed = false;
        goalScreenDisplayed = false;
    }

    /**
     * Any earlier manager is unbound before a new one is made, so only one billing connection is
     * held. Prices and inventory are queried only once the service reports that it is connected.
     */
    private void initBilling() {
        if (iabManager != null) iabManager.unbindService();
        iabManager = new IabManager(this, new IabManager.ServiceConnectionListener() {
            @Override public void onConnected() {
                iabManager.queryPrices();
                iabManager.queryInventory();
            }
        });
    }

    /**
     * Builds the two tappable texts. The exit cross starts hidden and is shown only when pageIndex
     * reaches 0.
     */
    private void initViews() {
        exitCross = (ImageView) findViewById(R.id.exit_cross);
        exitCross.setVisibility(View.GONE);
        exitCross.setClickable(true);
        exitCross.setOnClickListener(this);

        String termsOfUseText = getString(R.string.terms_of_use);
        String policyText = getString(R.string.privacy_policy);
        // The formatted sentence must contain each label word for word, because the spans are
        // placed with indexOf, and a result of -1 would give setSpan a negative start.
        String bothText = getString(R.string.by_continuing_agree_policy, termsOfUseText, policyText);
        SpannableString ss = new SpannableString(bothText);

        ClickableSpan terms = new ClickableSpan() {
            @Override public void onClick(View widget) {
                WebviewActivity.open(OnboardingActivityG.this, WebviewActivity.ViewType.TERMS_OF_USE);
                AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.TERMS_AND_CONDITIONS, Referrer.ONBOARDING));
            }
            // Calling super keeps the default link styling, such as the underline; only the colour
            // is changed to white.
            @Override public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(OnboardingActivityG.this, android.R.color.white));
            }
        };
        int indexForTerms = bothText.indexOf(termsOfUseText);
        int policyTextLength = termsOfUseText.length();
        // The span covers exactly the terms label. For example, a label starting at index 20 with
        // 12 characters spans 20 to 32.
        ss.setSpan(terms , indexForTerms, indexForTerms + policyTextLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan policy = new ClickableSpan() {
            @Override public void onClick(View widget) {
                WebviewActivity.open(OnboardingActivityG.this, WebviewActivity.ViewType.PRIVACY_POLICY);
                AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.PRIVACY_POLICY, Referrer.ONBOARDING));
            }
            @Override public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(OnboardingActivityG.this, android.R.color.white));
            }
        };
        int indexForPolicy = bothText.indexOf(policyText);
        int termsTextLength = policyText.length();
        ss.setSpan(policy , indexForPolicy, indexForPolicy + termsTextLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        policyInfoText = (TextView) findViewById(R.id.policy_approval);
        policyInfoText.setVisibility(View.VISIBLE);
        policyInfoText.setText(ss);
        // Without LinkMovementMethod, the TextView does not pass taps on to the ClickableSpans.
        policyInfoText.setMovementMethod(LinkMovementMethod.getInstance());

        String loginText = getString(R.string.log_in);
        String existingUserText = getString(R.string.already_have_an_account, loginText);
        SpannableString ssExistingUser = new SpannableString(existingUserText);
        ClickableSpan click = new ClickableSpan() {
            @Override public void onClick(View widget) {
                logIn();
            }
            @Override public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Yellow with no underline, unlike the white, underlined policy links above.
                ds.setColor(ContextCompat.getColor(OnboardingActivityG.this, R.color.onboarding_yellow_color));
                ds.setUnderlineText(false);
            }
        };
        int indexLogin = existingUserText.indexOf(loginText);
        ssExistingUser.setSpan(click, indexLogin, indexLogin + loginText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Applied to the same range as the clickable span, so only the login word is shown in the
        // medium typeface.
        TypefaceSpan tfs = new TypefaceSpan("sans-serif-medium");
        ssExistingUser.setSpan(tfs, indexLogin, indexLogin + loginText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        logInText = (TextView) findViewById(R.id.log_in);
        logInText.setVisibility(View.VISIBLE);
        logInText.setText(ssExistingUser);
        logInText.setMovementMethod(LinkMovementMethod.getInstance());
        // Keeps the tapped link from flashing a highlight background.
        logInText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * The handler is kept in a field so that onActivityResult can pass login results back to the
     * same instance.
     */
    private void logIn() {
        loginHandler = new LoginHandler(this, this);
        loginHandler.launchSelectLoginDialog(null, Referrer.ONBOARDING, false);
    }

    /**
     * Adding to the back stack lets super.onBackPressed pop back to the previous fragment.
     * commitAllowingStateLoss lets this run even after the state has been saved. The shared
     * element is optional.
     */
    private void replaceWithFragment(Fragment fragment, View sharedElement, String sharedElementTransition) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if(sharedElement != null) transaction.addSharedElement(sharedElement, sharedElementTransition);

        transaction.replace(R.id.container, fragment)
                   .addToBackStack(null)
                   .commitAllowingStateLoss();
    }

    /**
     * isUserMember is read once in onCreate; subscription changes during the flow do not update
     * it.
     */
    private void sendAnalyticsEvent(AnalyticsEvent event) {
        //events are only sent for non-members
        if(isUserMember) return;
        //send analytics event
        AnalyticsController.getInstance().sendEvent(event);
    }

    /**
     * When saveOnboarding is true, the model must already hold a plan, because its id is read to
     * move that plan to the front of the order.
     */
    private void sendResultAndFinish(boolean saveOnboarding, boolean resultOk) {
        if(saveOnboarding) {
            //change plan order so that user starts with the plan they selected in onboarding
            PlanManager.newInstance(getRealm()).setPlanOrderFirst(onboarding.getPlan().getPlanId());
            //save work out config
            WSConfig wsConfig = AppPreferences.getInstance(this).getWSConfig();
            // The stored config is read, changed and written back, so any settings not touched
            // here keep their values.
            wsConfig.setInstructorGender(onboarding.getInstructorGender());
            wsConfig.setFitnessLevel(onboarding.getFitnessLevel());
            AppPreferences.getInstance(this).saveWSConfig(wsConfig);
            //notify that onboarding is complete
            DataChangeManager.getInstance().onOnboardingComplete();
        }
        //set activity result and finish
        setResult(resultOk ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    /**
     * Trace: the index starts at -1, with the policy and login texts shown. A load brings it to 0,
     * which shows the cross and hides both texts. Another load brings it to 1, which hides the
     * cross. A back press returns it to 0 and the cross shows again. One more back press returns
     * it to -1 and the two texts show again.
     */
    private void updatePageInfo(boolean isIncrement) {
        if(isIncrement)
            pageIndex += 1;
        else
            pageIndex -= 1;
        exitCross.setVisibility(pageIndex == 0 ? View.VISIBLE : View.GONE);
        policyInfoText.setVisibility(pageIndex == -1 ? View.VISIBLE: View.GONE);
        logInText.setVisibility(pageIndex == -1 ? View.VISIBLE: View.GONE);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //101 is the purchase request, 42001, 120 and 64206 are the login requests
        if (requestCode == 101 && iabManager != null) {
            iabManager.onActivityResult(requestCode, resultCode, data);
            AnalyticsController.getInstance().flurryLogPayment(resultCode, data);
        } else if ((requestCode == 42001
                || requestCode == 120
                || requestCode == 64206) && loginHandler != null) {
            loginHandler.handleActivityResult(requestCode, resultCode, data);
            // After a successful login, onboarding is marked completed and the activity finishes
            // with RESULT_OK. The plan and config are not saved, because saveOnboarding is false.
            if(resultCode == RESULT_OK || resultCode == 42002) {
                AppPreferences.getInstance(this).setOnboardingCompleted(true);
                sendResultAndFinish(false, true);
            }
        }
        // super is called on every path, so results that match neither branch still reach the base
        // class and the fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Back Pressed
    @Override public void onBackPressed() {
        // On the first page, back closes the flow with RESULT_CANCELED. Onboarding is marked as
        // displayed but not as completed.
        if(pageIndex < 0) {
            AppPreferences.getInstance(this).setOnboardingDisplayed(true);
            sendResultAndFinish(false, false);
        } else {
            updatePageInfo(false);
            try {
                // Removes the first fragment in the manager's list before the back stack is
                // popped. If the list is empty, get(0) throws, and the error is logged instead of
                // stopping the back press.
                getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().getFragments().get(0)).commitAllowingStateLoss();
            } catch (Exception e) {
                ErrorHandler.logError(e, "OnboardingActivityG");
            }
            super.onBackPressed();
        }
    }

    @Override public void onClick(View v) {
        // Only the exit cross is routed here; any other view id is ignored.
        switch (v.getId()) {
            case R.id.exit_cross:
                sendAnalyticsEvent(new OnboardingSkippedEvent(OnboardingSkippedEvent.Type.ONBOARDING_SKIPPED_X, OnboardingSkippedEvent.Type.ONBOARDING_G));
                onCompleted();
                break;
            default:
                break;
        }
    }

    /**
     * The shared finishing path for the exit cross, the skip button and a completed purchase. The
     * model is marked completed before the event is built, so the event reflects that state.
     */
    public void onCompleted() {
        //send analytics
        onboarding.setCompleted();
        sendAnalyticsEvent(new OnboardingComplete(onboarding.isSubscriber(), onboarding.getSubscriptionType(), onboarding.getPlan(), onboarding.didClickedLearnMore(), null));
        //set onboarding completed
        AppPreferences.getInstance(this).setOnboardingCompleted(true);
        sendResultAndFinish(true, true);
    }

    /**
     * Orientation locking is set before super.onCreate. The theme is applied before
     * setContentView, so the layout is inflated with it. Tablets get a dialog theme with a rounded
     * background.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        setAllowOrientationChange(false);
        super.onCreate(savedInstanceState);
        if (CommonUtils.isTablet(this))
            setTheme(R.style._SevenAppTheme_Dialog);
        else
            setTheme(R.style._SevenAppTheme_SevenOnboarding);
        setContentView(R.layout.activity_onboardinge);
        if (CommonUtils.isTablet(this)) {
            findViewById(R.id.root).setBackgroundResource(R.drawable.onboarding_bg_rounded);
        } else {
            findViewById(R.id.root).setBackgroundResource(R.drawable.onboarding_bg);
        }

        // Keeps the dialog-style window on tablets from closing when the user taps outside it.
        setFinishOnTouchOutside(false);

        //create onboarding model
        onboarding = new Onboarding();

        //check is user is member
        isUserMember = MembershipStatus.isUserMember();

        //init views
        initViews();

        // This flag is stored in preferences, so the STARTED event goes out only the first time
        // onboarding is ever shown, not on every launch.
        if(!AppPreferences.getInstance(this).isOnboardingDisplayed()) {
            AppPreferences.getInstance(this).setOnboardingDisplayed(true);
            //send analytics
            sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.STARTED_G));
        }

        //subscribe to EventBus
        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, uiEvents);

        //set default value to instructor model
        onboarding.setInstructorGender(ROInstructorModel.Female);

        //open fragment choice
        OnboardingChoiceFragmentG choiceFrag = OnboardingBuilderG.newPlanFragment(this, onboarding);
        // The listener is set before the commit so the fragment's callbacks reach this activity.
        // The choice fragment is added and not put on the back stack, so it stays as the base
        // page.
        choiceFrag.setListener(this);
        getSupportFragmentManager().beginTransaction()
                                   .add(R.id.container, choiceFrag)
                                   .commitAllowingStateLoss();
        // Billing is set up last, so iabManager is null until onCreate finishes.
        initBilling();
    }

    @Override public void onDestroy() {
        // Mirrors onCreate: the billing service is unbound and the activity unsubscribes from the
        // same event types.
        if (iabManager != null) iabManager.unbindService();
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, uiEvents);
        super.onDestroy();
    }

    /**
     * Stores the subscription type before onCompleted, so the completion event and saved state
     * include it.
     */
    @Override public void onJoinedSevenClub(IabSkuList.SubscriptionType type) {
        //set subscription type
        onboarding.setSubscriptionType(type);
        onCompleted();
    }

    @Override public void onLoginFail() {}
    /**
     * Each page that reports loading moves pageIndex forward and updates which controls are
     * visible.
     */
    @Override public void onPageLoaded() {
        updatePageInfo(true);
    }
    /**
     * The goal-screen event is sent only once per activity instance, however often the plan page
     * reloads.
     */
    @Override public void onPlanPageLoaded() {
        //send analytics event onboarding goal screen displayed
        if(!goalScreenDisplayed) {
            sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.DISPLAYED_GOAL));
            goalScreenDisplayed = true;
        }
    }

    /**
     * The view the user tapped becomes the shared element for the transition into the list
     * fragment.
     */
    @Override public void onPlanSelected(View view, final ROPlanType plan) {
        //set plan
        onboarding.setPlan(plan);
        //open seven club fragment
        OnboardingListFragmentG gmFrag = OnboardingBuilderG.newSevenClubFragment(this, onboarding);
        gmFrag.setListener(this);
        // The club-screen event is sent once per instance, even if the user goes back and picks
        // another plan.
        if(!clubScreenDisplayed) {
            clubScreenDisplayed = true;
            //send analytics onboarding club screen  displayed
            sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.CLUB_SCREEN_ONE_DISPLAYED_G));
        }
        replaceWithFragment(gmFrag, view, SHARED_ELEMENT_TRANSITION_PLAN);
    }

    @Override public void onPurchaseFlowComplete(String sub, @Nullable List<String> extras) {
        sendAnalyticsEvent(new ABTestSubscribedEventFG(ABTestSubscribedEventFG.Type.AB_TEST_SUBSCRIBED_G));
        // The subscription type comes from MembershipStatus, not from the sub string passed in.
        onJoinedSevenClub(MembershipStatus.getActiveSubscriptionType(getApplicationContext()));
    }
    @Override public void onPurchaseFlowFailed() {
        // On failure the user stays on the current page and only sees a short message.
        Toast.makeText(this, R.string.waiting_for_purchase_data, Toast.LENGTH_SHORT).show();
    }

    @Override public void onSkipClicked() {
        sendAnalyticsEvent(new OnboardingSkippedEvent(OnboardingSkippedEvent.Type.ONBOARDING_SKIPPED_BUTTON, OnboardingSkippedEvent.Type.ONBOARDING_G));
        onCompleted();
    }

    @Override public void onStartTrialClicked() {
        //Send event to analytics
        sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.ONBOARDING_START_TRIAL_CLICKED_G));
        // Depends on initBilling having run in onCreate. This always starts the MONTHLY_TRIAL_2
        // subscription type.
        iabManager.launchClubMembershipPurchaseFlow(Referrer.ONBOARDING, IabSkuList.SubscriptionType.MONTHLY_TRIAL_2, this);
    }

    @Override public void onTokenRequesting() {}

    @Override public void onSubscriptionStatusChanged() {
        // Keeps the model's subscription type in step with bus updates; isUserMember is not
        // refreshed here.
        IabSkuList.SubscriptionType subType = MembershipStatus.getActiveSubscriptionType(this);
        onboarding.setSubscriptionType(subType);
    }
}
