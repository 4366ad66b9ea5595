/*
 * Shows a time-limited offer that invites a subscriber to renew at an introductory price. At
 * construction the fragment reads the active offer and the offer SKU's introductory price, period,
 * cycle count and regular price. It derives a rough saving percentage from these and starts a
 * per-second countdown that leaves the screen when the offer runs out. onCreateView fills the
 * texts from those fields, or posts a return home if no offer or period was found. The renew
 * button starts the purchase flow, whose callback triggers verification and marks the claim that
 * onDestroy reports.
 */
package com.zenveria.seven.legacy.ui.fragment.retentionOffer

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
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.util.DateTimeUtils
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RetentionOfferFragment : BrowsableBaseFragment() {

	lateinit var binding: RetentionOfferScreenBinding

	lateinit var retentionOffer: RetentionOffer
	/**
	 * Set only in onOfferClaimed and sent as the claimed flag in the closing analytics event.
	 */
	private var wasOfferClaimed = false

	private lateinit var introductoryPrice: String
	private var introductoryPeriod: ROTimePeriod? = null
	private var introductoryCycles: Int = 0
	private lateinit var originalPrice: String
	private var savingPercent: Int = 0

	/**
	 * Runs before onCreateView. When no offer is active, retentionOffer stays uninitialized, and
	 * the isInitialized checks here, in onCreateView and in onDestroy depend on that.
	 */
	init {
		SubscriptionPurchaseManager.newInstance().isRetentionOfferActive(appPreferences.applicationUpdateLog).let {
			if (it == null) {
				workoutBrowsableActivity?.handleHomePress()
			} else {
				retentionOffer = it
			}
		}

		if (this::retentionOffer.isInitialized) {
			introductoryPrice = BillingHelper.getIntroductoryPriceForSkuIdentifier(retentionOffer.retentionOfferSku)

			(ROTimePeriod.getForValue(BillingHelper.getIntroductoryPeriodForSkuIdentifier(retentionOffer.retentionOfferSku))).let {
				// A null period leaves introductoryPeriod null, which onCreateView treats the same
				// as having no offer.
				if (it == null) {
					workoutBrowsableActivity?.handleHomePress()
				} else {
					introductoryPeriod = it
				}
			}

			introductoryCycles = BillingHelper.getIntroductoryCyclesForSkuIdentifier(retentionOffer.retentionOfferSku)

			originalPrice = BillingHelper.getPriceForSkuIdentifier(retentionOffer.retentionOfferSku)

			// Compares the leading digits of both prices; "?" means the price is unknown
			savingPercent = if (introductoryPrice != "?" && originalPrice != "?") {
				// takeWhile stops at the first non-digit, so "4,99" and "9,99" give "4" and "9",
				// and the saving is (100 - 4/9*100).toInt() = 55. A price starting with a currency
				// symbol yields no digits, which gives 0.
				val introductoryDigits = introductoryPrice.takeWhile { it.isDigit() }
				val originalDigits = originalPrice.takeWhile { it.isDigit() }
				if (introductoryDigits.isNotEmpty() && TextUtils.isDigitsOnly(introductoryDigits)
					&& originalDigits.isNotEmpty() && TextUtils.isDigitsOnly(originalDigits)) {
					(100f - introductoryDigits.toFloat() / originalDigits.toFloat() * 100f).toInt()
				} else {
					0
				}
			} else {
				0
			}

			// Whole seconds, truncated by integer division, and negative once the end has passed.
			var secondsUntilEnd = getSecondsUntilEnd()

			// The rest of the setup still runs after this call, including the countdown launch,
			// which then loops zero times.
			if (secondsUntilEnd <= 1) {
				workoutBrowsableActivity?.handleHomePress()
			}

			// Countdown timer
			lifecycleScope.launch(Dispatchers.Default) {
				// whenStarted suspends the block while the fragment is below STARTED, so binding
				// has been set by onCreateView before the first tick. Each tick recomputes the
				// time from the clock, so the display stays correct even if delays drift.
				this@RetentionOfferFragment.whenStarted {
					// The tick count is fixed from the starting value. For example, 125 seconds
					// left gives 124 ticks of about one second each.
					repeat((secondsUntilEnd - 1).toInt()) {
						secondsUntilEnd = getSecondsUntilEnd()
						withContext(Dispatchers.Main) {
							binding.countdown.setRemainingTime(secondsUntilEnd)
						}
						delay(1000)
					}
					workoutBrowsableActivity?.handleHomePress()
				}
			}
		}
	}

	private fun getSecondsUntilEnd() = (retentionOffer.endOfOffer.time - System.currentTimeMillis()) / 1000

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = RetentionOfferScreenBinding.inflate(inflater, container, false)

		val period = introductoryPeriod

		// if this fragment has been created when there is no active retention offer, dismiss it
		if (period == null || !this::retentionOffer.isInitialized) {
			// Posting defers navigation until after the view has been handed back and attached.
			return setupWithBaseView(binding.root).also { it.post(::goHome) }
		}

		// Month-based periods scale the cycle count by the months in each period, so P3M with 2
		// cycles shows 6 months.
		when (period) {
			ROTimePeriod.P1W, ROTimePeriod.P3D -> {
				// weekly and three-day periods keep the layout's default texts
			}
			ROTimePeriod.P1M -> {
				binding.subtitle.text = resources.getQuantityString(R.plurals.price_for_months, introductoryCycles, introductoryPrice, introductoryCycles)

				binding.previousPrice.text = resources.getString(R.string.price_after_a_month, originalPrice)
			}
			ROTimePeriod.P3M -> {
				binding.subtitle.text = resources.getQuantityString(R.plurals.price_for_months, introductoryCycles * 3, introductoryPrice, introductoryCycles * 3)

				binding.previousPrice.text = resources.getString(R.string.price_after_a_month, originalPrice)
			}
			ROTimePeriod.P6M -> {
				binding.subtitle.text = resources.getQuantityString(R.plurals.price_for_months, introductoryCycles * 6, introductoryPrice, introductoryCycles * 6)

				binding.previousPrice.text = resources.getString(R.string.price_after_a_month, originalPrice)
			}
			ROTimePeriod.P1Y -> {
				binding.subtitle.text = resources.getString(R.string.price_for_a_year, introductoryPrice)

				binding.previousPrice.text = resources.getString(R.string.price_after_a_year, originalPrice)
			}
		}


		// The cancelled triggers show savingPercent, which is 0 when either price could not be
		// parsed.
		binding.retentionText.text =
			when (retentionOffer.trigger) {
				RetentionTrigger.DEFAULT, RetentionTrigger.ANNUAL_EXPIRED -> resources.getString(R.string.retention_text_yearly_cancelled_before_expiration)
				RetentionTrigger.ANNUAL_CANCELLED -> resources.getString(R.string.retention_text_yearly_cancelled_after_expiration, resources.getString(R.string.percentage_string, savingPercent))
				RetentionTrigger.MONTHLY_CANCELLED -> resources.getString(R.string.retention_text_monthly, resources.getString(R.string.percentage_string, savingPercent))
			}

		binding.renewButton.setOnClickListener(::onRenewButtonClicked)

		return setupWithBaseView(binding.root)
	}

	private fun goHome() {
		workoutBrowsableActivity?.handleHomePress()
	}

	//region Actions

	private fun onOfferClaimed() {
		// Owned purchases are sent for verification through the existing billing manager when it
		// is ready. Otherwise the manager is initialized with the same action.
		if (baseActivity.isBillingReady) {
			baseActivity.billingManager.queryAllOwnedPurchases(BillingAction.SEND_FOR_VERIFICATION)
		} else {
			baseActivity.initBillingManager(BillingAction.SEND_FOR_VERIFICATION)
		}
		// Hides the offer for the rest of this session and resets the stored dismissal time.
		appPreferences.retentionOfferShouldHideThisSession = true
		appPreferences.retentionOfferDismissedTime = 0
		wasOfferClaimed = true
		// Reports the whole days from now until the offer ends, along with the offer SKU.
		analyticsController.sendEvent(RenewSubscriptionTapped(DateTimeUtils.daysBetweenDates(Date(), retentionOffer.endOfOffer), retentionOffer.retentionOfferSku))

		workoutBrowsableActivity?.handleHomePress()
	}

	/**
	 * onOfferClaimed is handed over as the success callback, and the billing manager decides when
	 * to invoke it.
	 */
	private fun onRenewButtonClicked(view: View) =
		baseActivity.billingManager.launchClubMembershipPurchaseFlowFromRetentionOffer(requireActivity(), retentionOffer.retentionOfferSku, retentionOffer.previousSku, Referrer.RETENTION_OFFER, ::onOfferClaimed)

	//endregion

	override fun onDestroy() {
		super.onDestroy()

		// Sent only when an offer was loaded. wasOfferClaimed tells a renewal apart from a plain
		// close.
		if (this::retentionOffer.isInitialized) {
			analyticsController.sendEvent(RetentionOfferScreenClosed(DateTimeUtils.daysBetweenDates(Date(), retentionOffer.endOfOffer), wasOfferClaimed, retentionOffer.retentionOfferSku))
		}
	}
}
