/*
 * Builds this text view's free-trial pricing message once, during construction, from the billing
 * helper's price for the selected subscription SKU, and bolds the price part with a span. Yearly
 * SKUs show the full price and a per-month price. Other SKUs show a single price.
 */
package com.zenveria.seven.ui.screens.freetrial

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import com.zenveria.seven.R
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.service.billing.IabSkuList

@StabilityInferred(parameters = 0)
class FreeTrialPriceTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Property initializers run before init, so init reads this default value and the default
     * trial days. Assigning either property after construction does not rebuild the text.
     */
    var subscriptionType: IabSkuList.SubscriptionType = IabSkuList.defaultYearlySku
    var firstDaysFree = 7

    init {
        // The setTextAppearance overload without a context exists only from API 23. Older devices
        // use the deprecated overload that takes a context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(R.style.TextAppearance_Seven_Body1)
        } else {
            @Suppress("DEPRECATION")
            setTextAppearance(context, R.style.TextAppearance_Seven_Body1)
        }

        val sku: String = subscriptionType.sku

        if (IabSkuList.isSubscriptionYearly(subscriptionType)) {
            //get yearly pricing

            val priceForSkuName = BillingHelper.getPriceForSkuIdentifier(sku)
            // The per-month figure is the yearly SKU price split over 12 months.
            val perMonthPriceForSkuName = BillingHelper.getPriceForSkuIdentifierDividedBy(sku, 12)

            val priceText: String = context.resources.getString(
                R.string.seven_days_trial_pricing_yearly,
                firstDaysFree,
                priceForSkuName,
                perMonthPriceForSkuName
            )

            val spannableString = SpannableString(priceText)

            // The bold span starts at the first occurrence of the price and ends before the first
            // "(". Both must be found, in that order, because setSpan rejects negative or reversed
            // ranges.
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                priceText.indexOf(priceForSkuName),
                priceText.indexOf("("),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            text = spannableString
        } else {
            // Monthly pricing comes from the SKU details
            // With no SKU details, "?" is shown and bolded in place of a price.
            val priceForSkuName = BillingHelper.getPriceForSkuIdentifier(sku)

            val priceText: String = context.resources.getString(
                R.string.seven_days_trial_pricing_monthly,
                firstDaysFree,
                priceForSkuName
            )

            val spannableString = SpannableString(priceText)

            // Here the bold span runs from the price to the end of the message.
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                priceText.indexOf(priceForSkuName),
                priceText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            text = spannableString
        }
    }
}
