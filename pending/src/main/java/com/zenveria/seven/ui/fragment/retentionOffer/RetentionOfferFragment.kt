/*
 * Shows a subscription retention offer with a live countdown and a renew button. At construction
 * it asks SubscriptionPurchaseManager for the active offer. It reads the intro price, period,
 * cycles and full price for the offer SKU from BillingHelper, and computes a saving percent. It
 * also starts a coroutine that ticks the countdown each second and then leaves the screen.
 * onCreateView reads those fields to fill the texts and wire the purchase flow. onDestroy reports
 * the outcome through wasOfferClaimed, which only the purchase callback sets.
 */
package com.zenveria.seven.ui.fragment.retentionOffer

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.zenveria.seven.R
import com.zenveria.seven.databinding.RetentionOfferScreenBinding
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.model.data.remotemodel.enums.ROTimePeriod
import com.zenveria.seven.model.data.resource.RetentionOffer
import com.zenveria.seven.model.data.resource.RetentionTrigger
import com.zenveria.seven.model.purchases.BillingAction
import com.zenveria.seven.service.analytics.events.monetization.retentionoffer.RenewSubscriptionTapped
import com.zenveria.seven.service.analytics.events.monetization.retentionoffer.RetentionOfferScreenClosed
import com.zenveria.seven.legacy.service.billing.BillingHelper
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.DateTimeUtils
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RetentionOfferFragment : BrowsableBaseFragment() {
    /**
     * Assigned in init; null means no offer is active, and onCreateView then schedules a home
     * press instead of filling the screen.
     */
    private var retentionOffer: RetentionOffer?
    private lateinit var introductoryPrice: String
    /**
     * Stays null when the SKU's period string has no ROTimePeriod match; onCreateView treats that
     * the same as a missing offer.
     */
    private var introductoryPeriod: ROTimePeriod? = null
    private var introductoryCycles = 0
    private lateinit var originalPrice: String
    private var wasOfferClaimed: Boolean = false
    private lateinit var binding: RetentionOfferScreenBinding
    /**
     * Whole percent saved by the intro price; stays 0 when a price is "?" or does not start with
     * digits.
     */
    private var savingPercent: Int = 0

    init {
        val timeElapsedSinceLastSubscriptionVerification = appPreferences.applicationUpdateLog
        val subscriptionPurchaseManager =
            SubscriptionPurchaseManager.newInstance()
        retentionOffer =
            subscriptionPurchaseManager.isRetentionOfferActive(
                timeElapsedSinceLastSubscriptionVerification
            )
        // Calling handleHomePress does not stop init; the let block below is then skipped because
        // the offer is null.
        if (retentionOffer == null) {
            workoutBrowsableActivity?.handleHomePress()
        }

        retentionOffer?.let {
            introductoryPrice =
                BillingHelper.getIntroductoryPriceForSkuIdentifier(it.retentionOfferSku)
            val period =
                BillingHelper.getIntroductoryPeriodForSkuIdentifier(it.retentionOfferSku)
            val roTimePeriod =
                ROTimePeriod.getForValue(period)
            if (roTimePeriod == null) {
                workoutBrowsableActivity?.handleHomePress()
            } else {
                introductoryPeriod = roTimePeriod
            }
            introductoryCycles =
                BillingHelper.getIntroductoryCyclesForSkuIdentifier(it.retentionOfferSku)
            originalPrice = BillingHelper.getPriceForSkuIdentifier(it.retentionOfferSku)
            // Only the leading digit run of each price counts. For example, "4.99" gives 4 and
            // "9.99" gives 9, so 100 - 4/9*100 = 55.55 truncates to 55. A price such as "$4.99"
            // stops at index 0, yields an empty prefix and so 0.
            savingPercent =
                if (introductoryPrice != "?" && originalPrice != "?") {
                    var introPrice: String = introductoryPrice
                    var fullPrice: String = originalPrice
                    // If every character is a digit the loop never breaks and the whole string is
                    // kept.
                    for (i in introductoryPrice.indices) {
                        if (!Character.isDigit(introductoryPrice[i])) {
                            introPrice = introductoryPrice.substring(0, i)
                            break
                        }
                    }
                    for (i in originalPrice.indices) {
                        if (!Character.isDigit(originalPrice[i])) {
                            fullPrice = originalPrice.substring(0, i)
                            break
                        }
                    }
                    // Checking that both parts are non-empty and all digits keeps toFloat from
                    // throwing on an empty string.
                    if (introPrice.isNotEmpty() && TextUtils.isDigitsOnly(introPrice) &&
                        fullPrice.isNotEmpty() && TextUtils.isDigitsOnly(fullPrice)
                    ) {
                        (100 - introPrice.toFloat() / fullPrice.toFloat() * 100).toInt()
                    } else
                        0
                } else {
                    0
                }
            // Integer division truncates, so 1,999 ms left counts as 1 second.
            var offerExpirationTimeInSeconds =
                (it.endOfOffer.time - System.currentTimeMillis()) / 1000
            // Offers ending within a second leave right away, but init still goes on and launches
            // the countdown.
            if (offerExpirationTimeInSeconds <= 1) {
                workoutBrowsableActivity?.handleHomePress()
            }
            // The loop runs off the main thread; only the view update switches to Main.
            lifecycleScope.launch(Dispatchers.Default) {
                // whenStarted suspends the block until the lifecycle is at least STARTED, which is
                // after onCreateView has set binding.
                whenStarted {
                    // The iteration count is fixed from the first value. Each pass recomputes the
                    // remaining time from endOfOffer, so delays do not add up in the display. For
                    // example, 120 seconds gives 119 ticks before the screen closes.
                    for (i in 0 until offerExpirationTimeInSeconds - 1) {
                        offerExpirationTimeInSeconds =
                            ((retentionOffer?.endOfOffer?.time ?: 0L) - System.currentTimeMillis()) / 1000
                        withContext(Dispatchers.Main) {
                            binding.countdown.setRemainingTime(offerExpirationTimeInSeconds)
                        }
                        delay(1000)
                    }
                    //Close the screen
                    workoutBrowsableActivity?.handleHomePress()
                }
            }
        }
    }

    /**
     * Inflates the layout, then either bails out or fills the price and retention texts from the
     * fields set in init.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RetentionOfferScreenBinding.inflate(inflater, container, false)
        // Copies to locals so the null checks smart-cast for the rest of the method.
        val introPeriod = introductoryPeriod
        val roOffer = retentionOffer
        if (introPeriod == null || roOffer == null) {
            val view = setupWithBaseView(binding.root)
            // Posting defers the navigation until after the view has been returned and attached.
            view.post {
                workoutBrowsableActivity?.handleHomePress()
            }
            return view
        }
        // The subtitle and previous price come from plurals or strings chosen by the intro period;
        // P3D and P1W keep the layout's own text.
        when (introPeriod) {
            ROTimePeriod.P3D,
            ROTimePeriod.P1W -> {
                //Do nothing
            }
            ROTimePeriod.P1M -> {
                val formattedText = resources.getQuantityString(
                    R.plurals.price_for_months,
                    introductoryCycles, introductoryPrice, introductoryCycles
                )
                binding.subtitle.text = formattedText
                binding.previousPrice.text = resources.getString(
                    R.string.price_after_a_month,
                    originalPrice
                )
            }
            ROTimePeriod.P3M -> {
                // Each cycle is three months, so 2 cycles give the quantity 6 and the text says 6
                // months.
                val formattedText = resources.getQuantityString(
                    R.plurals.price_for_months,
                    introductoryCycles * 3, introductoryPrice, introductoryCycles * 3
                )
                binding.subtitle.text = formattedText
                binding.previousPrice.text = resources.getString(
                    R.string.price_after_a_month,
                    originalPrice
                )
            }
            ROTimePeriod.P6M -> {
                // Each cycle is six months, so 2 cycles give 12 months.
                val formattedText = resources.getQuantityString(
                    R.plurals.price_for_months,
                    introductoryCycles * 6, introductoryPrice, introductoryCycles * 6
                )
                binding.subtitle.text = formattedText
                binding.previousPrice.text = resources.getString(
                    R.string.price_after_a_month,
                    originalPrice
                )
            }
            ROTimePeriod.P1Y -> {
                binding.subtitle.text = resources.getString(
                    R.string.price_for_a_year,
                    introductoryPrice
                )
                binding.previousPrice.text = resources.getString(
                    R.string.price_after_a_year,
                    originalPrice
                )
            }
        }
        // The trigger picks the retention text; only the cancellation triggers insert
        // savingPercent, formatted by percentage_string.
        val trigger: RetentionTrigger = roOffer.trigger
        val retText: String = when (trigger) {
            RetentionTrigger.ANNUAL_CANCELLED -> resources.getString(
                R.string.retention_text_yearly_cancelled_after_expiration,
                resources.getString(R.string.percentage_string, savingPercent)
            )
            RetentionTrigger.ANNUAL_EXPIRED, RetentionTrigger.DEFAULT -> resources.getString(R.string.retention_text_yearly_cancelled_before_expiration)
            RetentionTrigger.MONTHLY_CANCELLED -> resources.getString(
                R.string.retention_text_monthly,
                resources.getString(R.string.percentage_string, savingPercent)
            )
        }
        binding.retentionText.text = retText
        // The lambda passed to the purchase flow is the completion callback, not the click
        // handler.
        binding.renewButton.setOnClickListener {
            baseActivity.billingManager
                .launchClubMembershipPurchaseFlowFromRetentionOffer(
                    requireActivity(),
                    roOffer.retentionOfferSku,
                    roOffer.previousSku,
                    Referrer.RETENTION_OFFER
                ) {
                    // Purchases go for verification either through a query on the ready billing
                    // manager or by initializing it with the same action.
                    if (baseActivity.isBillingReady) {
                        baseActivity
                            .billingManager
                            .queryAllOwnedPurchases(BillingAction.SEND_FOR_VERIFICATION)
                    } else {
                        baseActivity.initBillingManager(BillingAction.SEND_FOR_VERIFICATION)
                    }
                    // Hides the offer for the rest of the session and resets the dismissal time.
                    appPreferences.setRetentionOfferShouldHideThisSession(true)
                    appPreferences.retentionOfferDismissedTime = 0
                    wasOfferClaimed = true
                    // Days from now until endOfOffer go into the analytics event with the SKU.
                    val daysBetweenDates =
                        DateTimeUtils.daysBetweenDates(Date(), roOffer.endOfOffer)
                    analyticsController.sendEvent(
                        RenewSubscriptionTapped(daysBetweenDates, roOffer.retentionOfferSku)
                    )
                    workoutBrowsableActivity?.handleHomePress()
                }
        }
        return setupWithBaseView(binding.root)
    }

    /**
     * Sends a closed event only when an offer was loaded, carrying whether the renew callback ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        retentionOffer?.let {
            val daysBetweenDates = DateTimeUtils.daysBetweenDates(Date(), it.endOfOffer)
            analyticsController.sendEvent(
                RetentionOfferScreenClosed(
                    daysBetweenDates,
                    wasOfferClaimed,
                    it.retentionOfferSku
                )
            )
        }
    }
}
