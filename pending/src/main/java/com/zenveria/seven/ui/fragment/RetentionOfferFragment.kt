/*
 * Shows a time-limited subscription retention offer, built from the active offer record and from
 * the store's introductory and regular prices for its SKU. The init block runs at construction: it
 * loads the offer, prices, period and saving percentage into fields and starts a once-per-second
 * countdown. onCreateView reads those fields to fill the texts, and leaves the screen instead if
 * the offer or its period could not be set. Tapping renew starts a purchase flow whose callback
 * refreshes owned purchases, updates preferences, marks the offer claimed and sends analytics.
 * onDestroy reports the close together with that claim flag.
 */
package com.zenveria.seven.ui.fragment

import android.content.Context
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

    lateinit var binding : RetentionOfferScreenBinding

    lateinit var retentionOffer: RetentionOffer
    /**
     * Set to true only in the purchase-flow callback; onDestroy sends it with the close event.
     */
    var wasOfferClaimed = false
    private lateinit var introductoryPrice : String
    private lateinit var introductoryPeriod : ROTimePeriod
    private var introductoryCycles = 0
    private lateinit var originalPrice : String
    /**
     * Whole-number percentage saved by the introductory price against the regular price. It stays
     * 0 when either price is "?" or has no leading run of digits.
     */
    private var savingPercent = 0

    init {
        // A null result means no offer applies, so the screen leaves via handleHomePress and
        // retentionOffer stays uninitialized.
        val retentionOffer = SubscriptionPurchaseManager.newInstance().isRetentionOfferActive(appPreferences.applicationUpdateLog)
        if(retentionOffer == null) {
            workoutBrowsableActivity?.handleHomePress()
        }
        else {
            this.retentionOffer = retentionOffer
        }
        // Guards every step below, since retentionOffer is left unset when no offer is active.
        if(this::retentionOffer.isInitialized) {
            introductoryPrice = BillingHelper.getIntroductoryPriceForSkuIdentifier(retentionOffer.retentionOfferSku)
            // A period value that ROTimePeriod cannot map leaves introductoryPeriod unset, which
            // onCreateView checks before drawing.
            val period = ROTimePeriod.getForValue(BillingHelper.getIntroductoryPeriodForSkuIdentifier(retentionOffer.retentionOfferSku))
            if (period == null) {
                workoutBrowsableActivity?.handleHomePress()
            } else {
                introductoryPeriod = period
            }
            introductoryCycles = BillingHelper.getIntroductoryCyclesForSkuIdentifier(retentionOffer.retentionOfferSku)
            originalPrice = BillingHelper.getPriceForSkuIdentifier(retentionOffer.retentionOfferSku)
            // "?" is treated as the marker for a price the billing helper could not supply, and
            // the saving is skipped.
            if (introductoryPrice != "?" && originalPrice != "?") {
                var prefixIntroductoryPrice = introductoryPrice
                // Keeps only the leading digits, cutting at the first non-digit. For example,
                // "4.99" gives "4", and a price starting with a currency symbol gives "".
                for (i in prefixIntroductoryPrice.indices) {
                    if (!Character.isDigit(prefixIntroductoryPrice[i])) {
                        prefixIntroductoryPrice = prefixIntroductoryPrice.substring(0, i)
                        break
                    }
                }
                var prefixOriginalPrice = originalPrice
                for (i in prefixOriginalPrice.indices) {
                    if (!Character.isDigit(prefixOriginalPrice[i])) {
                        prefixOriginalPrice = prefixOriginalPrice.substring(0, i)
                        break
                    }
                }
                // Both prefixes must be non-empty digit strings. For example, introductory "2.99"
                // and regular "9.99" give 2 and 9, so savingPercent = (100 - 2/9*100).toInt() =
                // (100 - 22.2).toInt() = 77.
                if (prefixIntroductoryPrice.isNotEmpty() && TextUtils.isDigitsOnly(
                        prefixIntroductoryPrice
                    ) && prefixOriginalPrice.isNotEmpty() && TextUtils.isDigitsOnly(
                        prefixOriginalPrice
                    )
                ) {
                    savingPercent =
                        (100f - (prefixIntroductoryPrice.toFloat() / prefixOriginalPrice.toFloat() * 100f)).toInt()
                }
            }

            // Whole seconds left until endOfOffer; for example, 90,500 ms left gives 90. At one
            // second or less the screen leaves at once.
            var initialCountdown = (retentionOffer.endOfOffer.time - System.currentTimeMillis()) /1000
            if(initialCountdown <=1L) {
                workoutBrowsableActivity?.handleHomePress()
            }

            // whenStarted holds the block while the fragment is below STARTED, so ticks advance
            // only while it is started. The binding is updated on Main because the loop itself
            // runs on Default.
            lifecycleScope.launch(Dispatchers.Default) {
                whenStarted {
                    // Tick the countdown once per second until the offer ends
                    repeat((initialCountdown - 1).toInt()) {
                        // Remaining time is recomputed from the clock on each tick instead of
                        // being decremented, so late ticks do not make the display drift. The tick
                        // count comes from the first reading: 90 seconds gives 89 ticks, after
                        // which the screen leaves.
                        initialCountdown =
                            (retentionOffer.endOfOffer.time - System.currentTimeMillis()) /1000
                        withContext(Dispatchers.Main) {
                            binding.countdown.setRemainingTime(initialCountdown)
                        }
                        delay(1000L)
                    }
                    // Reached once all ticks have run, when the offer is about to end.
                    workoutBrowsableActivity.handleHomePress()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The billing manager is prepared on attach so the renew button's purchase flow has one to
        // use.
        baseActivity.initBillingManager()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The close event is sent only when an offer was loaded; daysRemaining is counted from now
        // to endOfOffer.
        if (this::retentionOffer.isInitialized) {
            //track offer dismissal
            val daysRemaining = DateTimeUtils.daysBetweenDates(Date(), retentionOffer.endOfOffer)
            analyticsController.sendEvent(
                RetentionOfferScreenClosed(
                    daysRemaining,
                    wasOfferClaimed,
                    retentionOffer.retentionOfferSku
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RetentionOfferScreenBinding.inflate(inflater, container, false)

        when {
            // Either field being unset means init found no usable offer or period. The view is
            // still built and returned, and leaving the screen is posted to run later on the root
            // view's queue.
            !this::introductoryPeriod.isInitialized || !this::retentionOffer.isInitialized -> {
                val rootView = setupWithBaseView(inflater, container, binding.root, true, true)
                rootView.post{
                    workoutBrowsableActivity?.handleHomePress()
                }
                return rootView
            }
            else -> {
                // Monthly periods multiply their length in months by the cycle count; for example,
                // P3M with 2 cycles gives 6, which picks the plural form and fills the month
                // count. P1Y uses the single-year strings and ignores cycles. Any other period
                // leaves both texts as the layout set them.
                when (introductoryPeriod) {
                    ROTimePeriod.P1M -> {
                        binding.subtitle.text = resources.getQuantityString(R.plurals.price_for_months, 1*introductoryCycles, introductoryPrice, 1*introductoryCycles)
                        binding.previousPrice.text = resources.getString(R.string.price_after_a_month, originalPrice)
                    }
                    ROTimePeriod.P3M -> {
                        binding.subtitle.text = resources.getQuantityString(R.plurals.price_for_months, 3*introductoryCycles, introductoryPrice, 3*introductoryCycles)
                        binding.previousPrice.text = resources.getString(R.string.price_after_a_month, originalPrice)
                    }
                    ROTimePeriod.P6M -> {
                        binding.subtitle.text = resources.getQuantityString(R.plurals.price_for_months, 6*introductoryCycles, introductoryPrice, 6*introductoryCycles)
                        binding.previousPrice.text = resources.getString(R.string.price_after_a_month, originalPrice)
                    }
                    ROTimePeriod.P1Y -> {
                        binding.subtitle.text = resources.getString(R.string.price_for_a_year, introductoryPrice)
                        binding.previousPrice.text = resources.getString(R.string.price_after_a_year, originalPrice)
                    }
                    else -> {}
                }

                // The message follows the trigger that raised the offer. The annual-cancelled and
                // monthly texts embed savingPercent through percentage_string.
                binding.retentionText.text = when (retentionOffer.trigger) {
                    RetentionTrigger.DEFAULT, RetentionTrigger.ANNUAL_EXPIRED -> {
                        resources.getString(R.string.retention_text_yearly_cancelled_before_expiration)
                    }
                    RetentionTrigger.ANNUAL_CANCELLED -> {
                        resources.getString(
                            R.string.retention_text_yearly_cancelled_after_expiration,
                            resources.getString(R.string.percentage_string, savingPercent))
                    }
                    RetentionTrigger.MONTHLY_CANCELLED -> {
                        resources.getString(
                            R.string.retention_text_monthly,
                            resources.getString(R.string.percentage_string, savingPercent))
                    }
                }

                // The trailing lambda is handed to the purchase flow and runs when that flow calls
                // back.
                binding.renewButton.setOnClickListener {
                    baseActivity.billingManager.launchClubMembershipPurchaseFlowFromRetentionOffer(
                        retentionOffer.retentionOfferSku,
                        retentionOffer.previousSku,
                        Referrer.RETENTION_OFFER
                    ) {
                        baseActivity.apply {
                            // When billing is ready, owned purchases are queried for verification;
                            // otherwise billing is initialized with the same action.
                            if (isBillingReady()) billingManager.queryAllOwnedPurchases(
                                BillingAction.SEND_FOR_VERIFICATION
                            )
                            else initBillingManager(BillingAction.SEND_FOR_VERIFICATION)
                        }
                        // Hides the offer for the rest of the session and sets the stored
                        // dismissal time to 0.
                        appPreferences.retentionOfferShouldHideThisSession = true
                        appPreferences.retentionOfferDismissedTime = 0L
                        wasOfferClaimed = true
                        val daysRemaining = DateTimeUtils.daysBetweenDates(Date(), retentionOffer.endOfOffer)
                        analyticsController.sendEvent(
                            RenewSubscriptionTapped(
                                daysRemaining,
                                retentionOffer.retentionOfferSku
                            )
                        )
                        // Leaves the screen once the claim is recorded; onDestroy then reports
                        // wasOfferClaimed as true.
                        workoutBrowsableActivity.handleHomePress()
                    }
                }
                // On the normal path, the filled binding root is wrapped by the base view setup,
                // with the same flags as the fallback path.
                return setupWithBaseView(inflater, container, binding.root, true, true)
            }
        }
    }
}
