/*
 * Shows the club membership screen: it reads cached prices for the monthly and yearly plans, lays
 * out trial, plan, upgrade and manage-subscription controls by membership and account-hold state,
 * and starts billing flows through IabManager when those controls are clicked. onCreate creates
 * the IabManager and looks up the views before its call to setViewsDependingOfMembership. That
 * method runs again with member status once a purchase flow completes. Click handlers set tap
 * flags that onDestroy reports in analytics events, after which the billing service connection is
 * unbound.
 */
package com.zenveria.seven.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase;
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.model.purchaseStatus.PriceCacheManager;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.misc.PrivacyAndTerms;
import com.zenveria.seven.service.analytics.events.monetization.BillingEvent;
import com.zenveria.seven.service.analytics.events.monetization.ManageSubscriptionTapped;
import com.zenveria.seven.service.analytics.events.monetization.SevenClubInfoView;
import com.zenveria.seven.service.billing.IabManager;
import com.zenveria.seven.service.billing.IabSkuList;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.ui.view.UpgradeToAnnualCardElement;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

public class SevenClubInfoActivityD extends BaseActivity implements View.OnClickListener,
        IabManager.PurchaseFlowListener
{

    /**
     * Intent extra key for an int workout id; onCreate treats a missing extra, which reads as -1,
     * as no workout.
     */
    public static String WORKOUT_TAG = "Workout_tag";

    private IabManager               iabManager;
    private Referrer		         referrer = Referrer.NONE;
    /**
     * Set by the click and layout code while the screen is shown and reported in onDestroy; none
     * is reset once it becomes true.
     */
    private Boolean yearlyTapped = false, monthlyTapped = false, trialTapped = false, upgradeTapped = false,
                    upgradeDisplayed = false;
    /**
     * Stays null unless the launching intent carries a workout id; passed as-is to the view
     * analytics event.
     */
    private RealmWorkout                  workout = null;

    private ListViewItemMain buttonYearly, buttonMonthly;

    private SevenButton buttonTrial;
    private TextView privacyPolicy, terms, manageSubscription;
    private UpgradeToAnnualCardElement cardElement;

    /**
     * Builds the monthly plan's price label from the cached price of the monthly trial SKU; a
     * cached value of "?" yields an empty label instead of a formatted string.
     */
    private String getMonthlyPlanPrice(){
        String price = getPrice(IabSkuList.SubscriptionType.MONTHLY_TRIAL_2.getSku());
        if (price.equals("?")) return "";
        return getString(R.string.price_per_month, price);
    }

    private String getPrice(String sku){
        PriceCacheManager cacheManager = PriceCacheManager.newInstance(this);
        return cacheManager.getPriceForSku(sku);
    }

    /**
     * Shows the yearly plan as a monthly amount: the cached yearly price is passed with 12 to
     * PriceFormatter.getDividedPriceFromIabPrice, and the result is wrapped in the same per-month
     * string as the monthly plan. A "?" price gives an empty label before any division is tried.
     */
    private String getYearlyPlanPrice(){
        String price = getPrice(IabSkuList.SubscriptionType.YEARLY_TRIAL_2.getSku());
        if (price.equals("?")) return "";
        String yearPrice = PriceFormatter.getDividedPriceFromIabPrice(price, 12);

        return getString(R.string.price_per_month, yearPrice);
    }

    /**
     * Applies one membership state to the screen and can run repeatedly: the trial button is made
     * visible first so a later call can show it after an earlier call hid it. Members lose the
     * trial and plan buttons; account hold keeps only the trial button, relabelled to update
     * billing; other users see the free trial and both plans. It reads every view field, so it
     * must run after onCreate has looked them up.
     */
    private void setViewsDependingOfMembership(boolean isUserMember, boolean isInAccountHold){
        buttonTrial.setVisibility(View.VISIBLE);
        if (isUserMember){
            buttonTrial.setVisibility(View.GONE);
            // Manage subscription is only ever made visible here; no branch hides it again.
            manageSubscription.setVisibility(View.VISIBLE);

        }else if (isInAccountHold){
            buttonTrial.setText(getString(R.string.update_billing_info));
        }else{
            buttonTrial.setText(getString(R.string.day_free_trial, 7));
        }
        buttonMonthly.setVisibility((!isUserMember && !isInAccountHold) ? View.VISIBLE : View.GONE);
        buttonYearly.setVisibility((!isUserMember && !isInAccountHold) ? View.VISIBLE : View.GONE);

        TextView membershipText = findViewById(R.id.join_the_club_header);
        // May be null even for a member; then the header keeps the text it already had and the
        // upgrade card stays hidden.
        IabSkuList.SubscriptionType type = MembershipStatus.getActiveSubscriptionType(this);
        if (!isUserMember) {
            membershipText.setText(getString(R.string.join_the_seven_club));
        } else if (type != null ){
            if (IabSkuList.isSubscriptionMonthly(type))
                membershipText.setText(getString(R.string.monthly_membership));
            else if (IabSkuList.isSubscriptionYearly(type))
                membershipText.setText(getString(R.string.yearly_membership));
        }

        //show/hide yearly upgrade card
        if (isUserMember && type != null && IabSkuList.isSubscriptionMonthly(type) && shouldShowSaveOnSeven()){
            // The card appears only for a member whose active subscription is monthly and for whom
            // shouldShowSaveOnSeven holds; upgradeDisplayed then stays true so onDestroy logs the
            // card display.
            cardElement.setVisibility(View.VISIBLE);
            upgradeDisplayed = true;
        }else{
            cardElement.setVisibility(View.GONE);
        }

        // A member or account hold gets the club title; everyone else gets the same title onCreate
        // set first.
        changeToolbarTitle(getString(isUserMember || isInAccountHold ?
                R.string.seven_club :
                R.string.got_seven));
    }

    /**
     * True only when the latest subscription is active and expires within 14 days. An expiry already in
     * the past gives a negative difference and also returns true. No subscription returns false.
     */
    private boolean shouldShowSaveOnSeven(){
        SubscriptionPurchaseManager manager = SubscriptionPurchaseManager.newInstance(getRealm());
        SubscriptionPurchase subscription = manager.getLatestSubscriptionPurchase();

        if (subscription != null && subscription.isActive()){
            // Example: an expiry 10 days ahead gives 864,000,000 ms, below the limit, so true; 20
            // days ahead gives 1,728,000,000 ms, so false.
            long timeDiff = subscription.getExpiresAt() - System.currentTimeMillis();
            // less than 14 days until expiry
            return timeDiff < 1209600000L;
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 101 go to the billing manager and the payment log; every
        // result, matching or not, still reaches the superclass below.
        if (requestCode == 101 && iabManager != null){
            iabManager.onActivityResult(requestCode, resultCode, data);
            AnalyticsController.getInstance().flurryLogPayment(resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Each branch checks its view field for null before comparing ids; the upgrade branch
        // compares against a layout id because that button belongs to the card element.
        if (buttonTrial != null && v.getId() == buttonTrial.getId()){
            // In account hold the trial button opens the billing update page instead of starting a
            // purchase, and trialTapped is left unchanged.
            if (MembershipStatus.isInAccountHold(this))
                AndroidUtils.openWebPage(this, getString(R.string.url_update_billing));
            else{
                trialTapped = true;
                // The trial button buys the same yearly trial SKU as the yearly button; only the
                // flag that records the tap differs.
                iabManager.launchClubMembershipPurchaseFlow(referrer, IabSkuList.SubscriptionType.YEARLY_TRIAL_2, this);
            }
        }else if (manageSubscription != null && v.getId() == manageSubscription.getId()){
            AnalyticsController.getInstance().sendEvent(new ManageSubscriptionTapped());
            AndroidUtils.openWebPage(this, getString(R.string.url_subscriptions));
        }else if (buttonMonthly != null && v.getId() == buttonMonthly.getId()){
            monthlyTapped = true;
            iabManager.launchClubMembershipPurchaseFlow(referrer, IabSkuList.SubscriptionType.MONTHLY_TRIAL_2, this);
        }else if (buttonYearly != null && v.getId() == buttonYearly.getId()) {
            yearlyTapped = true;
            iabManager.launchClubMembershipPurchaseFlow(referrer, IabSkuList.SubscriptionType.YEARLY_TRIAL_2, this);
        }else if (v.getId() == R.id.upgrade_button){
            // Holds the SKU being replaced; it stays empty when no active subscription type is
            // found, and the upgrade flow is still launched with the empty list.
            ArrayList<String> subscriptionsSkusToUpgrade = new ArrayList<>();
            IabSkuList.SubscriptionType type = MembershipStatus.getActiveSubscriptionType(this);
            if (type != null) {
                subscriptionsSkusToUpgrade.add(type.getSku());
            }
            iabManager.launchClubMembershipPurchaseFlowForUpgrade(referrer, IabSkuList.SubscriptionType.YEARLY_TRIAL_2 , this,
                    subscriptionsSkusToUpgrade);

            // Set after the flow is launched and reported with the upgrade card event in
            // onDestroy.
            upgradeTapped = true;
        }else if (privacyPolicy != null && v.getId() == privacyPolicy.getId()){
            WebviewActivity.open(this, WebviewActivity.ViewType.PRIVACY_POLICY);
            AnalyticsController.getInstance().sendEvent(
                    new PrivacyAndTerms(PrivacyAndTerms.Type.PRIVACY_POLICY, Referrer.SEVEN_CLUB_INFO));
        }else if (terms != null && v.getId() == terms.getId()){
            WebviewActivity.open(this, WebviewActivity.ViewType.TERMS_OF_USE);
            AnalyticsController.getInstance().sendEvent(
                    new PrivacyAndTerms(PrivacyAndTerms.Type.TERMS_AND_CONDITIONS, Referrer.SEVEN_CLUB_INFO));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seven_club_info_d);

        changeToolbarTitle(getString(R.string.got_seven));

        if (getIntent() != null) {
            // The referrer read here is passed into every purchase flow and analytics event; the
            // field's NONE default is kept only when getIntent returns null.
            referrer = Referrer.valueOfStr(getIntent().getStringExtra("com.zenveria.seven.REFERRER_EXTRA_TAG"));
            int workoutSevenId = getIntent().getIntExtra(WORKOUT_TAG, -1);

            if (workoutSevenId != -1){
                WorkoutManager manager = WorkoutManager.newInstance(getRealm());
                workout = manager.getWorkoutBySevenId(workoutSevenId);
            }
        }

        // Created before any view gets this activity as its click listener, since each purchase
        // branch of onClick calls it without a null check.
        iabManager = new IabManager(this, null);

        buttonTrial = (SevenButton) findViewById(R.id.btn_trial);
        buttonTrial.setOnClickListener(this);

        manageSubscription = (TextView) findViewById(R.id.manage_subscription);
        manageSubscription.setOnClickListener(this);

        privacyPolicy = (TextView) findViewById(R.id.privacy_policy);
        privacyPolicy.setOnClickListener(this);

        terms = (TextView) findViewById(R.id.terms_of_use);
        terms.setOnClickListener(this);

        buttonMonthly = (ListViewItemMain) findViewById(R.id.btn_monthly);
        buttonMonthly.addListOptions(ListViewItemMain.ListOptions.TITLE, ListViewItemMain.ListOptions.SUBTITLE, ListViewItemMain.ListOptions.ADDITIONAL_TITLE_TEXT);
        buttonMonthly.setTitle(getString(R.string.monthly_plan));
        buttonMonthly.setSubtitle(getString(R.string.monthly_plan_desc));
        // Prices come from the local price cache when the screen is built and are not refreshed
        // afterwards.
        buttonMonthly.setAdditionalTitle(getMonthlyPlanPrice());
        buttonMonthly.setItemBackground(R.drawable.sevenclub_info_buy_btn_bcg);
        buttonMonthly.setOnClickListener(this);

        buttonYearly = (ListViewItemMain) findViewById(R.id.btn_yearly);
        buttonYearly.addListOptions(ListViewItemMain.ListOptions.TITLE, ListViewItemMain.ListOptions.SUBTITLE, ListViewItemMain.ListOptions.ADDITIONAL_TITLE_TEXT);
        buttonYearly.setTitle(getString(R.string.yearly_plan));
        buttonYearly.setSubtitle(getString(R.string.yearly_plan_desc, 30));
        buttonYearly.setAdditionalTitle(getYearlyPlanPrice());
        buttonYearly.setItemBackground(R.drawable.sevenclub_info_buy_btn_bcg);
        buttonYearly.setOnClickListener(this);

        cardElement = (UpgradeToAnnualCardElement) findViewById(R.id.upgrade_to_annual_card);
        cardElement.getUpgradeButton().setOnClickListener(this);

        // Runs last because it reads the button, text and card fields assigned above; here the
        // state comes from MembershipStatus, while onPurchaseFlowComplete passes it directly.
        setViewsDependingOfMembership(MembershipStatus.isUserMember(), MembershipStatus.isInAccountHold(this));
    }

    @Override
    public void onDestroy() {
        // Sent on every destroy with the tap flags gathered while the screen was shown.
        AnalyticsController.getInstance().sendEvent(
                new SevenClubInfoView(referrer, yearlyTapped, monthlyTapped, trialTapped, workout, false, false));

        if (upgradeDisplayed){
            AnalyticsController.getInstance().sendEvent(
                    new BillingEvent(BillingEvent.Type.UPGRADE_TO_YEARLY_COMIC_DISPLAYED, referrer.getValue(), upgradeTapped));
        }

        // Unbinds before the superclass finishes destroying; onCreate assigns iabManager
        // unconditionally, so no null check is made here.
        iabManager.unbindService(); //unbind the connection to google play billing service
        super.onDestroy();
    }

    @Override
    public void onPurchaseFlowComplete(String productId, @Nullable List<String> oldProductIdList) {
        // Any completed flow is treated as membership without account hold, whatever product was
        // bought, so the trial and plan buttons are hidden at once.
        setViewsDependingOfMembership(true, false);
    }

    @Override
    public void onPurchaseFlowFailed() {
        // Only a short notice is shown; the layout and the tap flags are left as they were.
        Toast.makeText(this, R.string.waiting_for_purchase_data, Toast.LENGTH_SHORT).show();
    }
}
