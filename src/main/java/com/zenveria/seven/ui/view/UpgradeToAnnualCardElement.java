/*
 * Shows a card offering an upgrade to an annual plan. It inflates its layout and fills every text
 * once at construction, taking the yearly price from billing, and exposes the button through
 * getUpgradeButton so the host can attach the click handling.
 */
package com.zenveria.seven.ui.view;


import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.service.billing.IabSkuList;

public class UpgradeToAnnualCardElement extends FrameLayout {

    public TextView titleView;
    public TextView savePercentText;
    public TextView noChargeText;
    public SevenButton upgradeButton;

    public UpgradeToAnnualCardElement(@NonNull Context context) {
        this(context, null);
    }

    public UpgradeToAnnualCardElement(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.upgrade_to_annual_card_element, this);

        titleView = (TextView) findViewById(R.id.title);
        savePercentText = (TextView) findViewById(R.id.save_percent_text);
        noChargeText = (TextView) findViewById(R.id.no_charge_text);
        upgradeButton = (SevenButton) findViewById(R.id.upgrade_button);

        // 30 and 4 are fixed format arguments for the string resources. The price is read only
        // here, so a price that loads later is not shown until the card is rebuilt.
        titleView.setText(getResources().getString(R.string.save_percent_on_seven_club,
                30));
        savePercentText.setText(getResources().getString(R.string.get_months_free_when_upgrade,
                4, getYearlySubscriptionPrice()));
        noChargeText.setText(R.string.you_wont_be_charged);
    }

    public SevenButton getUpgradeButton() {
        return upgradeButton;
    }

    /**
     * Looks up the formatted price for the YEARLY_TRIAL_2 SKU through BillingHelper.
     */
    private String getYearlySubscriptionPrice() {
        return BillingHelper.getPriceForSkuIdentifier(IabSkuList.SubscriptionType.YEARLY_TRIAL_2.getSku());

    }
}
