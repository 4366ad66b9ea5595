/*
 * Shows a retention offer banner with a countdown to the offer's end date. The secondary
 * constructor wires the click and dismiss listeners and picks the texts for the trial-expiring
 * case. When the view is attached, it either shows a day count once or starts a coroutine that
 * ticks every second and updates the label on the main thread. The countdown stops when the scope
 * is cancelled, which happens on dismissal or on detach, and dismissing also notifies the
 * listener.
 */
package com.zenveria.seven.legacy.ui.screens.inappnotifications

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.ContentViewCallback
import com.zenveria.seven.R
import com.zenveria.seven.databinding.RetentionOfferSnackbarBinding
import com.zenveria.seven.legacy.util.DateTimeUtils
import java.util.Date
import kotlin.time.Duration.Companion.days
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
     * Runs the per-second countdown off the main thread, and it is cancelled by dismiss and by
     * detach.
     */
    internal val scope = CoroutineScope(Job() + Dispatchers.Default)
    private val binding = RetentionOfferSnackbarBinding.inflate(
        LayoutInflater.from(context), this, true)
    private lateinit var offerEnds: Date
    internal var dismissListener: SwipeDismissBehavior.OnDismissListener? = null
    /**
     * Chooses which text setCountdownLabel writes, the offer-ends line or the title.
     */
    private var trialExpiring = false

    constructor(
        context: Context,
        offerEnds: Date,
        isTrialExpiring: Boolean,
        onRetentionOfferClicked: View.OnClickListener,
        onDismissListener: SwipeDismissBehavior.OnDismissListener?
    ) : this(context) {
        binding.mainLayout.setOnClickListener(onRetentionOfferClicked)
        this.offerEnds = offerEnds
        this.dismissListener = onDismissListener

        // Init runs before this body, so this replaces the claim text that init has already set.
        if (isTrialExpiring) {
            trialExpiring = isTrialExpiring
            binding.offerends.visibility = GONE
            binding.claimButton.text = resources.getString(R.string.retention_keep_subscription)
        }

        // The exit cross appears only while more than two days remain: with 3 days left it shows,
        // and with 1 day left it stays hidden.
        binding.exitCross.visibility = if (System.currentTimeMillis() < offerEnds.time - 2.days.inWholeMilliseconds) {
            VISIBLE
        } else{
            GONE
        }

        if (System.currentTimeMillis() < offerEnds.time - 2.days.inWholeMilliseconds) {
            binding.exitCross.setOnClickListener { dismiss() }
        }
    }

    init {
        if (!trialExpiring) {
            binding.claimButton.text = resources.getString(R.string.retention_claim_offer)
        } else {
            binding.claimButton.text = resources.getString(R.string.retention_keep_subscription)
        }
    }

    /**
     * Cancelling the scope first stops the ticker before the listener removes the view.
     */
    private fun dismiss() {
        scope.cancel()
        dismissListener?.onDismiss(this)
    }

    /**
     * When the trial is expiring, the offer-ends line is hidden, so the remaining time goes into
     * the title instead.
     */
    fun setCountdownLabel(remainingTime: String) {
        if (!trialExpiring) {
            binding.offerends.text =
                context.resources.getString(R.string.retention_offer_ends_in_time, remainingTime)
        } else {
            binding.title.text =
                resources.getString(R.string.retention_offer_trial_expiring, remainingTime)
        }
    }

    /**
     * The content needs no animation of its own, so both callbacks are left empty.
     */
    override fun animateContentIn(delay: Int, duration: Int) {}

    override fun animateContentOut(delay: Int, duration: Int) {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val daysUntilDeadline = DateTimeUtils.daysBetweenDates(Date(), offerEnds)
        // With a day or more left, the label is set once to a plural day count and nothing ticks.
        if (daysUntilDeadline >= 1) {
            val daysString = context.resources.getQuantityString(R.plurals.days, daysUntilDeadline, daysUntilDeadline)
            setCountdownLabel(daysString)
        } else {
            // Integer division drops the leftover milliseconds, for example 90,500 ms gives 90
            // seconds.
            var remainingSeconds = ((offerEnds.time - System.currentTimeMillis()) / 1000L).toInt()

            // When one second or less remains, the banner is dismissed right away.
            if (remainingSeconds <= 1) {
                scope.cancel()
                dismissListener?.onDismiss(this)
            }

            // Each tick lowers the count on the background dispatcher, then updates the label on
            // Main. With 3 seconds left, the labels read 00:02 and 00:01, and then the banner is
            // dismissed at 0.
            scope.launch {
                // Tick once per second and update the label until the offer runs out
                while (remainingSeconds > 0) {
                    delay(1000L)
                    remainingSeconds--
                    withContext(Dispatchers.Main) {
                        if (remainingSeconds < 1) {
                            dismiss()
                        } else {
                            setCountdownLabel(DateUtils.formatElapsedTime(remainingSeconds.toLong()))
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancelling here keeps the ticker from touching the view after it leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
    }
}
