/*
 * Lets the user pick a yearly or monthly subscription during onboarding and shows each option's
 * price. A guest pass switches both options to referral SKUs and raises the free-trial length from
 * 7 to 30 days in the titles. setupViews must be called after construction: it records the guest
 * pass, wires the clicks and fills both option texts. Tapping an option updates the selected SKU
 * and moves the visual selection.
 */
package com.zenveria.seven.ui.view;


import com.zenveria.seven.legacy.ui.customview.purchase.PurchaseOptionView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.service.billing.IabSkuList;

public class Onboarding14SevenClubView extends FrameLayout {

    public BillingHelper billingHelper;
    public PurchaseOptionView yearlyOption;
    public PurchaseOptionView monthlyOption;
    public ConstraintLayout guestPass;
    public TextView guestPassFrom;

    /**
     * Set only in setupViews and never cleared, so every price and SKU choice before that call
     * uses the default SKUs.
     */
    public boolean hasGuestPass;
    /**
     * Starts at the default yearly SKU and, even with a guest pass, stays there until an option is
     * tapped.
     */
    public IabSkuList.SubscriptionType selectedSubscription = IabSkuList.getDefaultYearlySku();


    public Onboarding14SevenClubView(@NonNull Context context) {
        this(context, null);
    }

    public Onboarding14SevenClubView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    /**
     * Picks the referral or default yearly SKU to match the guest-pass state, then highlights
     * yearly and clears monthly.
     */
    private void onYearlyClicked(View v){
        SoundManager.getInstance().playTapSound();
        selectedSubscription = hasGuestPass ? IabSkuList.getReferralYearlySku() : IabSkuList.getDefaultYearlySku();
        yearlyOption.setOptionSelected(true);
        monthlyOption.setOptionSelected(false);
    }


    private void onMonthlyClicked(View v){
        SoundManager.getInstance().playTapSound();
        selectedSubscription = hasGuestPass ? IabSkuList.getReferralMonthlySku() : IabSkuList.getDefaultMonthlySku();
        yearlyOption.setOptionSelected(false);
        monthlyOption.setOptionSelected(true);
    }

    /**
     * A price of "?" from billing leaves the monthly subtitle empty rather than showing a
     * placeholder price.
     */
    private String getMonthlyPlanPrice(){
        IabSkuList.SubscriptionType selectedType = hasGuestPass ? IabSkuList.getReferralMonthlySku() : IabSkuList.getDefaultMonthlySku();
        String price = getPriceForSku(selectedType.getSku());
        String out = "";
        if(!price.equals("?")){
            out = getContext().getString(R.string.price_per_month_low_caps, price);
        }

        return out;
    }

    /**
     * Shows the yearly plan as a monthly figure, the SKU price divided by 12 by BillingHelper,
     * under the same "?" rule as the monthly price.
     */
    private String getYearlyPlanPriceForMonth(){
        IabSkuList.SubscriptionType selectedType =  hasGuestPass ? IabSkuList.getReferralYearlySku() : IabSkuList.getDefaultYearlySku();
        String priceForMonth = getPriceForSku(selectedType.getSku());
        String out = "";
        if(!priceForMonth.equals("?")){
            String numMonth = BillingHelper.getPriceForSkuIdentifierDividedBy(selectedType.getSku(), 12);
            out = getContext().getString(R.string.price_per_month_low_caps, numMonth);
        }
        return out;
    }

    /**
     * Returns an empty string when billing has no details for the SKU, otherwise the price text
     * BillingHelper formats.
     */
    public final String getPriceForSku(String sku){
        String price = "";
        if(BillingHelper.getSkuDetailsForSkuName(sku) != null){
            price = BillingHelper.getPriceForSkuIdentifier(sku);
        }
        return price;
    }



    public final void initViews(){
        View.inflate(getContext(), R.layout.view_onboarding_14_seven_club, this);
        yearlyOption = findViewById(R.id.purchase_option_yearly);
        monthlyOption = findViewById(R.id.purchase_option_monthly);
        guestPass = findViewById(R.id.guest_pass);
        guestPassFrom = findViewById(R.id.guest_pass_from);
    }

    /**
     * A null guestPassName hides the guest-pass banner; any other value shows it with the friend's
     * name and turns on referral pricing.
     */
    public void setupViews(BillingHelper billingHelper, String guestPassName){

        if(guestPassName == null){
            guestPass.setVisibility(GONE);
        } else {
            hasGuestPass = true;
            guestPass.setVisibility(VISIBLE);
            guestPassFrom.setText(getContext().getString(R.string.from_friend,guestPassName));
        }

        this.billingHelper = billingHelper;
        yearlyOption.setOnClickListener(this::onYearlyClicked);
        // The selection state comes from selectedSubscription, so with its initial value the
        // yearly option starts selected.
        yearlyOption.setOptionSelected(IabSkuList.isSubscriptionYearly(selectedSubscription));
        yearlyOption.setIsBestOption(true);
        yearlyOption.setBoldTitle(true);
        // Builds a title such as "Annual - first 30 days free" with a guest pass, or 7 days
        // without one.
        yearlyOption.setTitleText(String.format("%s - %s", getContext().getString(R.string.annual), getContext().getString(R.string.first_x_days_free, hasGuestPass ? 30 : 7)));
        // The subtitle joins the per-month equivalent with the full yearly price from the same
        // SKU.
        yearlyOption.setSubtitleText(String.format("%s, %s", getYearlyPlanPriceForMonth(),
                getContext().getString(R.string.billed_yearly, getPriceForSku(hasGuestPass ? IabSkuList.getReferralYearlySku().getSku() : IabSkuList.getDefaultYearlySku().getSku()))));


        monthlyOption.setOnClickListener(this::onMonthlyClicked);
        monthlyOption.setOptionSelected(IabSkuList.isSubscriptionMonthly(selectedSubscription));
        monthlyOption.setIsBestOption(false);
        monthlyOption.setTitleText(String.format("%s - %s", getContext().getString(R.string.monthly), getContext().getString(R.string.first_x_days_free, hasGuestPass ? 30 : 7)));
        monthlyOption.setSubtitleText(getMonthlyPlanPrice());

    }



}
