/*
 * Inflates a club promotion screen, fills its centre text from a format string, and switches
 * between two trial-offer texts for an A/B test. In the true branch the offer is assembled from
 * three strings, one of which embeds the billing price of the default trial SKU, and the first
 * line is set in bold. Each setForAbTest call sets the visibility of both texts again, so it can
 * be repeated.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.service.billing.IabSkuList;

public class Onboarding10SevenClubView extends FrameLayout {

    public Onboarding10SevenClubView(@NonNull Context context) {
        this(context, null);
    }

    public Onboarding10SevenClubView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Delegates to BillingHelper. The offer text is built once per setForAbTest call, so a price
     * that arrives later only shows after another call.
     */
    public final String getSkuPrice(String sku) {
        return BillingHelper.getPriceForSkuIdentifier(sku);
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_onboarding_10_seven_club, this);

        TextView textViewCenter = findViewById(R.id.text_view_center);
        // 200 is passed as the only format argument of the description string.
        textViewCenter.setText(getContext().getString(R.string.onboarding_seven_club_workouts_descB, 200));
    }

    public void setForAbTest(boolean aBTestCondition) {
        TextView tryTextV10 = findViewById(R.id.try_text_v10);
        TextView tryTextV11 = findViewById(R.id.try_text_v11);
        // false shows the v10 text as laid out. true hides it and builds the v11 text below.
        if(aBTestCondition == false) {
            tryTextV10.setVisibility(VISIBLE);
            tryTextV11.setVisibility(GONE);
        } else {
            tryTextV10.setVisibility(GONE);
            tryTextV11.setVisibility(VISIBLE);

            String line1 = getContext().getString(R.string.try_x_days_free, 7) + " ";
            String line2 = getContext().getString(R.string.then_x_per_year_continue, getSkuPrice(IabSkuList.getDefaultTrialSku().getSku()));
            String line3 = "\n" + getContext().getString(R.string.cancel_anytime);

            String message = line1 + line2 + line3;
            SpannableString spannableString = new SpannableString(message);
            // The bold span covers line1 including its trailing space. If line1 is 16 characters,
            // indices 0 to 15 are bold and line2 starts unbolded at index 16. line3 begins with a
            // newline, so the cancel text sits on its own line.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, line1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // BufferType.SPANNABLE keeps the bold span when the TextView stores the text.
            tryTextV11.setText(spannableString, TextView.BufferType.SPANNABLE);
        }
    }
}
