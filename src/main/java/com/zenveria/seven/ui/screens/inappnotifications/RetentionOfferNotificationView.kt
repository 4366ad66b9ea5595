/*
 * Shows a retention-offer banner used as Snackbar content, with a live countdown to the offer's
 * end date. The secondary constructor sets up the click handler, the dismiss listener, the
 * trial-expiring mode and whether the close cross is shown. Attaching the view to a window starts
 * the countdown, and detaching it or dismissing it cancels the coroutine scope. When the offer
 * runs out, the view dismisses itself through the listener.
 */
package com.zenveria.seven.ui.screens.inappnotifications

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.ContentViewCallback
import com.zenveria.seven.R
import com.zenveria.seven.databinding.RetentionOfferSnackbarBinding
import com.zenveria.seven.util.DateTimeUtils

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RetentionOfferNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ContentViewCallback {

    /**
     * Background scope for the per-second countdown. Both dismiss and onDetachedFromWindow cancel
     * it, which stops any running countdown.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Default)
    private val binding = RetentionOfferSnackbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Must be set before the view is attached, because onAttachedToWindow reads it and an unset
     * lateinit property throws.
     */
    lateinit var offerEnds: Date
    var dismissListener: SwipeDismissBehavior.OnDismissListener? = null
    /**
     * Decides whether setCountdownLabel writes to the offer-ends label or to the title.
     */
    var trialExpiring = false

    init {
        if (!trialExpiring) {
            binding.claimButton.text = resources.getString(R.string.retention_claim_offer)
        } else {
            binding.claimButton.text = resources.getString(R.string.retention_keep_subscription)
        }
    }

    constructor(
        context: Context,
        offerEnds: Date,
        isTrialExpiring: Boolean,
        onRetentionOfferClicked: OnClickListener,
        onDismissListener: SwipeDismissBehavior.OnDismissListener?
    ) : this(context) {
        binding.mainLayout.setOnClickListener(onRetentionOfferClicked)
        this.offerEnds = offerEnds
        this.dismissListener = onDismissListener
        // In trial mode the countdown text goes into the title, so the separate offer-ends label
        // is hidden.
        if (isTrialExpiring) {
            trialExpiring = isTrialExpiring
            binding.claimButton.text = resources.getString(R.string.retention_keep_subscription)
            binding.offerends.visibility = GONE
        }
        // The offer can only be dismissed while more than two days remain
        binding.exitCross.visibility =
            if (System.currentTimeMillis() < offerEnds.time - 2 * DateUtils.DAY_IN_MILLIS) {
                VISIBLE
            } else {
                GONE
            }
        if (System.currentTimeMillis() < offerEnds.time - 2 * DateUtils.DAY_IN_MILLIS) {
            binding.exitCross.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Snackbar animation hooks are left empty, so the content itself does no extra animation.
     */
    override fun animateContentIn(delay: Int, duration: Int) {

    }

    override fun animateContentOut(delay: Int, duration: Int) {

    }

    /**
     * Cancels the countdown before notifying the listener, so no further label updates follow the
     * dismissal.
     */
    private fun dismiss() {
        scope.cancel()
        dismissListener?.onDismiss(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startCountdown(offerEnds)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
    }

    private fun startCountdown(offerEnds: Date) {
        // With a day or more left, a plural day label is set once and never ticks.
        val offerEndsInDays = DateTimeUtils.daysBetweenDates(Date(), offerEnds)
        if (offerEndsInDays >= 1)
        {
            val countdown = context.resources.getQuantityString(R.plurals.days, offerEndsInDays, offerEndsInDays)
            setCountdownLabel(countdown)
        } else {
            // Example: 90 seconds left gives 89 loop passes. Each pass recomputes the remaining
            // time from the clock, so delay drift never skews the displayed value.
            var secondsToOfferEnd = ((offerEnds.time - System.currentTimeMillis()) / 1000).toInt()
            if (secondsToOfferEnd <= 1) {
                dismiss()
            }
            scope.launch {
                for (i in 0 until secondsToOfferEnd - 1) {
                    secondsToOfferEnd = ((offerEnds.time - System.currentTimeMillis()) / 1000).toInt()

                    // View updates are switched to the main thread, because the loop runs on
                    // Dispatchers.Default.
                    withContext(Dispatchers.Main) {
                        val countdown = DateTimeUtils.getCountdownFromTimestamp(context, secondsToOfferEnd)
                        setCountdownLabel(countdown)
                    }
                    delay(1000)
                }
                withContext(Dispatchers.Main) {
                    dismiss()
                }
            }
        }
    }

    /**
     * Touches views, so it must run on the main thread; startCountdown calls it on the main
     * thread.
     */
    internal fun setCountdownLabel(remainingTime: String) {
        if (!trialExpiring) {
            binding.offerends.text =
                context.resources.getString(R.string.retention_offer_ends_in_time, remainingTime)
        } else {
            binding.title.text = resources.getString(R.string.retention_offer_trial_expiring, remainingTime)
        }
    }
}
