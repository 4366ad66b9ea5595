/*
 * Runs a step-by-step onboarding wizard inside one container: a start fragment, then instructor,
 * fitness level, plan, club offer and a final page, each swapped in with a back-stack entry.
 * Fragment callbacks store each choice on one shared Onboarding object and build the next fragment
 * from it, so later screens see earlier choices. A page counter moves up when a fragment reports
 * itself loaded and down on back; it decides which bottom controls show and what the corner button
 * does. Billing runs through IabManager, and subscription events keep the chosen subscription type
 * current. Completing saves the plan and workout settings, then finishes with a result.
 */
package com.zenveria.seven.ui.activity;

import android.content.Intent;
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
import android.transition.Fade;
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
import com.zenveria.seven.service.analytics.events.misc.PrivacyAndTerms;
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingComplete;
import com.zenveria.seven.service.analytics.events.onboarding.OnboardingEvent;
import com.zenveria.seven.service.billing.IabManager;
import com.zenveria.seven.service.billing.IabSkuList;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.fragment.OnboardingChoiceFragmentC;
import com.zenveria.seven.ui.fragment.OnboardingListFragmentC;
import com.zenveria.seven.ui.fragment.OnboardingStartFragmentC;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewmodels.onboarding.Onboarding;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingBuilderC;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.ErrorHandler;

import java.util.List;

public class OnboardingActivityC extends BaseActivity implements View.OnClickListener, EventBus.SubscriptionChangedListener, IabManager.PurchaseFlowListener, OnboardingChoiceFragmentC.Listener, OnboardingListFragmentC.Listener, OnboardingStartFragmentC.Listener {

    /**
     * Passed with the tapped view to addSharedElement; for the shared-element animation to match,
     * the incoming fragment's view must carry the same transition name.
     */
    public static final String SHARED_ELEMENT_TRANSITION_INSTRUCTOR = "SharedElementInstructor";
    public static final String SHARED_ELEMENT_TRANSITION_LEVEL = "SharedElementFitnessLevel";
    public static final String SHARED_ELEMENT_TRANSITION_PLAN = "SharedElementPlan";
    /**
     * The same array is used to subscribe in onCreate and to unsubscribe in onDestroy, which keeps
     * the two calls paired.
     */
    private static final EventType[] uiEvents = {
            EventType.SUBSCRIPTION_STATUS_CHANGED
    };

    /**
     * Created anew in each onCreate and never written to the saved-state bundle here; it collects
     * instructor, level, plan and subscription as the user advances.
     */
    private Onboarding onboarding;

    private ImageView exitCross;
    private SevenButton buttonBottomRightCorner;
    private TextView policyInfoText;

    private IabManager iabManager;
    private boolean isUserMember;
    /**
     * These four flags make each screen-displayed event fire at most once per activity instance,
     * even when the user goes back and reaches the screen again.
     */
    private boolean clubScreenDisplayed = false;
    private boolean goalScreenDisplayed = false;
    private boolean fitnessLevelScreenDisplayed = false;
    private boolean letsGoPageDisplayed = false;
    /**
     * Starts at -1 for the start page; each loaded callback adds one and back subtracts one. At 3
     * the corner button shows, at 2 it opens the final page, and only at -1 do the exit cross and
     * policy text show.
     */
    private int pageIndex = -1;

    /**
     * Any earlier manager is unbound before it is replaced, so only one service binding stays
     * open; prices and inventory are queried only after the connection callback, once the service
     * can be used.
     */
    private void initBilling() {
        if (iabManager != null) {
            iabManager.unbindService();
        }

        iabManager = new IabManager(this, new IabManager.ServiceConnectionListener() {
            @Override
            public void onConnected() {
                // The listener reads the field when it runs, not when it was created, so it acts
                // on whichever manager is current at that moment.
                iabManager.queryPrices();
                iabManager.queryInventory();
            }
        });
    }

    private void initViews() {
        buttonBottomRightCorner = (SevenButton) findViewById(R.id.button_bottom_right_corner);
        // Starts INVISIBLE rather than GONE; updatePageInfo later switches it between VISIBLE and
        // GONE.
        buttonBottomRightCorner.setVisibility(View.INVISIBLE);
        buttonBottomRightCorner.setOnClickListener(this);

        exitCross = (ImageView) findViewById(R.id.exit_cross);
        exitCross.setVisibility(View.VISIBLE);
        exitCross.setClickable(true);
        exitCross.setOnClickListener(this);

        final String termsOfUse = getString(R.string.terms_of_use);
        final String privacyPolicy = getString(R.string.privacy_policy);
        // Both link texts are inserted into the formatted sentence, and indexOf finds their first
        // occurrence so each clickable span covers exactly that text.
        String str = getString(R.string.by_continuing_agree_policy, termsOfUse, privacyPolicy);
        SpannableString sstr = new SpannableString(str);

        final int startTermsIndex = str.indexOf(termsOfUse);
        sstr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebviewActivity.open(OnboardingActivityC.this, WebviewActivity.ViewType.TERMS_OF_USE);
                AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.TERMS_AND_CONDITIONS, Referrer.ONBOARDING));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Calling super keeps the default link styling, such as the underline, and then
                // only the colour is forced to white.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(OnboardingActivityC.this, android.R.color.white));
            }
        }, startTermsIndex, startTermsIndex + termsOfUse.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        final int startPolicyIndex = str.indexOf(privacyPolicy);
        sstr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebviewActivity.open(OnboardingActivityC.this, WebviewActivity.ViewType.PRIVACY_POLICY);
                AnalyticsController.getInstance().sendEvent(new PrivacyAndTerms(PrivacyAndTerms.Type.PRIVACY_POLICY, Referrer.ONBOARDING));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(OnboardingActivityC.this, android.R.color.white));
            }
        }, startPolicyIndex, startPolicyIndex + privacyPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        policyInfoText = (TextView) findViewById(R.id.policy_approval);
        policyInfoText.setVisibility(View.VISIBLE);
        policyInfoText.setText(sstr);
        // Without LinkMovementMethod, taps on the text never reach the ClickableSpan onClick
        // handlers.
        policyInfoText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A null sharedView skips the shared-element animation. addToBackStack lets back pop to the
     * previous step, and commitAllowingStateLoss avoids an IllegalStateException after
     * onSaveInstanceState, at the cost that the transaction may be lost.
     */
    private void replaceWithFragment(Fragment fragment, View sharedView, String transitionName) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if(sharedView != null) {
            fragmentTransaction.addSharedElement(sharedView, transitionName);
        }

        fragmentTransaction.replace(R.id.container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    private void sendAnalyticsEvent(AnalyticsEvent event) {
        // isUserMember is read once in onCreate and onSubscriptionStatusChanged never changes it, so a
        // purchase made here does not stop later events.
        if (isUserMember) return;

        AnalyticsController.getInstance().sendEvent(event);
    }

    /**
     * Only onLetsGoClicked passes savePlanAndStats=true, and by then a plan has been chosen, which
     * getPlan() needs here. The stored WSConfig is read, changed and written back, so its other
     * settings are kept. Every call in this class passes success=true, so the caller gets
     * RESULT_OK, including when the user skips.
     */
    private void sendResultAndFinish(boolean savePlanAndStats, boolean success) {
        if (savePlanAndStats) {
            PlanManager.newInstance(getRealm()).setPlanOrderFirst(onboarding.getPlan().getPlanId());

            WSConfig config = AppPreferences.getInstance(this).getWSConfig();
            config.setInstructorGender(onboarding.getInstructorGender());
            config.setFitnessLevel(onboarding.getFitnessLevel());
            AppPreferences.getInstance(this).saveWSConfig(config);

			DataChangeManager.getInstance().onOnboardingComplete();
        }

        setResult(success ? RESULT_OK : RESULT_CANCELED);
        this.finish();
    }

    /**
     * Example: going forward from the start page moves -1 to 0 and hides the cross and policy
     * text. Three more forward loads reach 3 and show the corner button; one back returns to 2 and
     * hides it again.
     */
    private void updatePageInfo(boolean pageForward) {
        if (pageForward) pageIndex++;
        else pageIndex--;

        boolean isLastButtonVisible = pageIndex == 3;
        boolean isPolicyInfoVisible = pageIndex == -1;

        buttonBottomRightCorner.setVisibility(isLastButtonVisible ? View.VISIBLE : View.GONE);
        exitCross.setVisibility(isPolicyInfoVisible ? View.VISIBLE : View.GONE);
        policyInfoText.setVisibility(isPolicyInfoVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Reached from the corner button at page 2, after a club purchase, and from the skip action.
     * It uses no shared element and logs the display event only the first time.
     */
    public void loadCompletePage() {
        OnboardingListFragmentC completeFragment = OnboardingBuilderC.newCompleteFragment(this, onboarding);
        completeFragment.setListener(this);

        replaceWithFragment(completeFragment, null, null);

        if (!letsGoPageDisplayed) {
            sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.LETS_GO_PAGE_DISPLAYED));
            letsGoPageDisplayed = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 101 is forwarded to IabManager and logged as a payment; every result
        // still goes on to super.
        if (requestCode == 101) {
            if (iabManager != null) {
                iabManager.onActivityResult(requestCode, resultCode, data);
                AnalyticsController.getInstance().flurryLogPayment(resultCode, data);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // On the start page, back means skip: the event is logged, the skip is stored, and the
        // activity finishes. Otherwise the page counter goes back first, and super then pops the
        // back-stack entry added by replaceWithFragment.
        if (pageIndex < 0) {
            sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.SKIPPED));
            AppPreferences.getInstance(this).setOnboardingSkipped(true);
            sendResultAndFinish(false, true);
        } else {
            updatePageInfo(false);
            try {
                // This removes the first fragment the manager lists. An empty list or a failed
                // removal throws here, and catching it means the back navigation below still
                // happens.
                getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().getFragments().get(0)).commitAllowingStateLoss();
            } catch (Exception e) {
                ErrorHandler.logError(e, OnboardingActivityC.class.getSimpleName());
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.button_bottom_right_corner: {
                // At page 2 the button opens the final page; at 3 it completes onboarding. At any
                // other page the tap does nothing.
                if (pageIndex == 2) {
                    loadCompletePage();
                } else if (pageIndex == 3) {
                    onLetsGoClicked();
                }

                break;
            }
            case R.id.exit_cross: {
                // The cross does something only on the start page, where it takes the same skip
                // path as back.
                if (pageIndex == -1) {
                    sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.SKIPPED));
                    AppPreferences.getInstance(this).setOnboardingSkipped(true);
                    sendResultAndFinish(false, true);
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setAllowOrientationChange(false);

        super.onCreate(savedInstanceState);

        if (CommonUtils.isTablet(this)) {
            // On tablets the onboarding uses a dialog theme with a rounded background;
            // setFinishOnTouchOutside(false) below stops a tap outside that dialog from closing
            // it.
            setTheme(R.style._SevenAppTheme_Dialog);
        } else {
            setTheme(R.style._SevenAppTheme_SevenOnboarding);
        }
        setContentView(R.layout.activity_onboardingc);


        if (CommonUtils.isTablet(this)) {
            findViewById(R.id.root).setBackgroundResource(R.drawable.onboarding_bg_rounded);
        } else {
            findViewById(R.id.root).setBackgroundResource(R.drawable.onboarding_bg);

        }
        setFinishOnTouchOutside(false);

        onboarding = new Onboarding();

        // Read once; from here on it decides whether any analytics event is sent.
        isUserMember = MembershipStatus.isUserMember();

        initViews();

        //Show the 'onboarding opened' event once
        boolean isOnboardingDisplayed = AppPreferences.getInstance(this).isOnboardingDisplayed();
        if (!isOnboardingDisplayed) {
            // The flag is stored before the event is sent. For a member, sendAnalyticsEvent drops
            // the event, yet the flag is still set, so STARTED_C is never sent for this install
            // afterwards.
            AppPreferences.getInstance(this).setOnboardingDisplayed(true);
            sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.STARTED_C));
        }

        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, uiEvents);

        OnboardingStartFragmentC fragment = OnboardingStartFragmentC.newInstance();
        fragment.setListener(this);

		if (AndroidUtils.isLollipopOrHigher()) {
			// The Fade exit transition is applied only on Lollipop or higher.
			fragment.setExitTransition(new Fade());
		}

        // The start fragment is added without a back-stack entry, so back on it reaches the skip
        // branch of onBackPressed instead of leaving an empty container.
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();

        initBilling();

    }

    @Override
    public void onDestroy() {
        // Unbinding billing and unsubscribing mirror the setup in onCreate; skipping either would
        // leave this destroyed activity as a service client or event listener.
        if (iabManager != null) {
            iabManager.unbindService();
        }
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, uiEvents);
        super.onDestroy();
    }

    @Override
    public void onFitnessLevelPageLoaded() {
        updatePageInfo(true);

        if (!fitnessLevelScreenDisplayed) {
            sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.FITNESS_LEVEL_DISPLAYED));
            fitnessLevelScreenDisplayed = true;
        }
    }

    /**
     * Each selection stores its value first and then builds the next fragment from onboarding, so
     * the new fragment sees the value just chosen.
     */
    @Override
    public void onFitnessLevelSelected(View sharedView, ROFitnessLevel level) {
        onboarding.setFitnessLevel(level);
        OnboardingChoiceFragmentC fragment = OnboardingBuilderC.newPlanFragment(this, onboarding);
        fragment.setListener(this);
        replaceWithFragment(fragment, sharedView, SHARED_ELEMENT_TRANSITION_LEVEL);
    }

    @Override
    public void onInstructorSelected(View sharedView, ROInstructorModel instructorGender) {
        onboarding.setInstructorGender(instructorGender);
        OnboardingChoiceFragmentC fragment = OnboardingBuilderC.newFitnessLevelFragment(this, onboarding);
        fragment.setListener(this);
        replaceWithFragment(fragment, sharedView, SHARED_ELEMENT_TRANSITION_INSTRUCTOR);
    }

    @Override
    public void onJoinedSevenClub(IabSkuList.SubscriptionType subscriptionType) {
        // Records the subscription type before the final page is built from onboarding.
        onboarding.setSubscriptionType(subscriptionType);
        loadCompletePage();
    }

    public void onLetsGoClicked() {
        // The order matters: the model is marked complete, the event is built from it, the
        // completion flag is stored, and only then are the plan and settings saved and the
        // activity finished.
        onboarding.setCompleted();

        sendAnalyticsEvent(new OnboardingComplete(onboarding.isSubscriber(), onboarding.getSubscriptionType(), onboarding.getPlan(), onboarding.didClickedLearnMore(), null));
        AppPreferences.getInstance(this).setOnboardingCompleted(true);

        sendResultAndFinish(true, true);
    }

    @Override
    public void onPageLoaded() {
        updatePageInfo(true);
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
    public void onPlanSelected(View sharedView, ROPlanType plan) {
        onboarding.setPlan(plan);

        OnboardingListFragmentC fragment = OnboardingBuilderC.newSevenClubFragment(this, onboarding);
        fragment.setListener(this);

        if (!clubScreenDisplayed) {
            clubScreenDisplayed = true;

            sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.CLUB_SCREEN_ONE_DISPLAYED));
        }

        replaceWithFragment(fragment, sharedView, SHARED_ELEMENT_TRANSITION_PLAN);
    }

    @Override
    public void onPurchaseFlowComplete(String purchaseId, @Nullable List<String> skuList) {
        // The subscription type comes from MembershipStatus, not from purchaseId or skuList, so
        // the skuList may be null without effect.
        sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.SUBSCRIBED_AB_C));
        onJoinedSevenClub(MembershipStatus.getActiveSubscriptionType(getApplicationContext()));
    }

    @Override
    public void onPurchaseFlowFailed() {
        // The user stays on the current page after a failed purchase; nothing else changes.
        Toast.makeText(this, R.string.waiting_for_purchase_data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSkipClicked() {
        loadCompletePage();
    }

    @Override
    public void onStartTrialClicked() {
        sendAnalyticsEvent(new OnboardingEvent(OnboardingEvent.Type.ONBOARDING_START_TRIAL_CLICKED_ONE));
        // iabManager is created in onCreate, so it exists here. Passing this makes the purchase
        // outcome arrive at onPurchaseFlowComplete or onPurchaseFlowFailed.
        iabManager.launchClubMembershipPurchaseFlow(Referrer.ONBOARDING, IabSkuList.SubscriptionType.MONTHLY_TRIAL_2, this);
    }

    @Override
    public void onSubscriptionStatusChanged() {
        // Keeps the stored type in sync with MembershipStatus whenever the subscribed status event
        // fires.
        IabSkuList.SubscriptionType subscriptionType = MembershipStatus.getActiveSubscriptionType(this);
        onboarding.setSubscriptionType(subscriptionType);
    }

}
