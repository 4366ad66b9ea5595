/*
 * Drives a retention-offer dialog by holding a RetentionOfferViewState in LiveData and exposing a
 * separate dismiss flag. updateRetentionOffer stores a prompt, and startCountdown then works out
 * from that stored prompt whether the offer may be dismissed and whether to show whole days or
 * seconds left. onCanceled and viewOfferClicked report the user's choice to analytics. Each action
 * does nothing while the state is Loading. Because mutableState.value is assigned directly, these
 * methods must run on the main thread.
 */
package com.zenveria.seven.legacy.ui.dialog.retentionoffer

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.data.resource.RetentionOfferPrompt
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.monetization.retentionoffer.RetentionOfferTapped
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.util.DateTimeUtils

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Takes AppPreferences only to timestamp a dismissal; nothing else in the class touches
 * preferences.
 */
class RetentionOfferViewModel(private val preferences: AppPreferences) : ViewModel() {

    /**
     * Starts as Ready with a default RetentionOfferPrompt, so the methods below act even before
     * updateRetentionOffer is called.
     */
    private val mutableState = MutableLiveData<RetentionOfferViewState>(RetentionOfferViewState.Ready())

    val retentionOfferViewState : LiveData<RetentionOfferViewState> = mutableState

    /**
     * Set to true by startCountdown when one second or less remains, for the dialog to observe.
     */
    val dismiss = MutableLiveData(false)

    /**
     * A standalone Job on Dispatchers.Default; the countdown coroutine switches to
     * Dispatchers.Main before touching LiveData.
     */
    private val coroutineScope = CoroutineScope(Job() + Dispatchers.Default)

    fun onCanceled() {
        retentionOfferViewState.value?.let { viewState ->
            when (viewState) {
                is RetentionOfferViewState.Ready -> {
                    // Analytics and the dismissal time are recorded only when the offer has an end
                    // date; a prompt without one is cancelled silently.
                    viewState.retentionOfferPrompt.endOfOffer?.let {
                        AnalyticsController.instance.sendEvent(RetentionOfferTapped(
                            isTrialOffer = viewState.retentionOfferPrompt.isTrialOffer,
                            daysRemaining = DateTimeUtils.daysBetweenDates(Date(), it),
                            isDismissed = true,
                            offerSku = viewState.retentionOfferPrompt.retentionOfferSku
                        ))
                        // Wall-clock milliseconds of this dismissal, persisted through
                        // AppPreferences.
                        preferences.retentionOfferDismissedTime = System.currentTimeMillis()
                    }
                }
                is RetentionOfferViewState.Loading -> {
                    // Nothing to do while loading
                }
            }
        }
    }

    fun startCountdown() {
        retentionOfferViewState.value?.let { viewState ->
            when (viewState) {
                is RetentionOfferViewState.Ready -> {
                    // Without an end date there is nothing to count down, so no state is
                    // published.
                    if (viewState.retentionOfferPrompt.endOfOffer == null) return

                    // Two days is 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms, which fits in an Int.
                    // With 3 days left, now is before the cutoff and isDismissible becomes true;
                    // with 47 hours left it becomes false.
                    viewState.retentionOfferPrompt.endOfOffer?.let { endOfOffer ->
                        // If the offer has less than 2 days to go, don't let the user dismiss it.
                        viewState.retentionOfferPrompt.isDismissible = (System.currentTimeMillis() < endOfOffer.time - 1000 * 60 * 60 * 24 * 2)
                        // MutableLiveData dispatches on every assignment, so writing a fresh copy
                        // publishes the isDismissible change made in place on the shared prompt
                        // object.
                        mutableState.value = viewState.copy(retentionOfferPrompt = viewState.retentionOfferPrompt)
                    }

                    // If at least a day remains, show the day count instead of a countdown
                    val daysUntilEnd = DateTimeUtils.daysBetweenDates(Date(), viewState.retentionOfferPrompt.endOfOffer)
                    // At one day or more, only the day count is published and secondsUntilEnd
                    // keeps its previous value.
                    if (daysUntilEnd >= 1) {
                        // Copies the original viewState, whose prompt is the same object mutated
                        // above, so isDismissible is kept.
                        mutableState.value = viewState.copy(daysUntilEnd = daysUntilEnd)
                    } else {
                        // Start countdown
                        viewState.retentionOfferPrompt.endOfOffer?.let { endOfOffer ->
                            val secondsUntilEnd = ((endOfOffer.time - System.currentTimeMillis()) / 1000).toInt()
                            // Example: an end 1,500 ms away gives 1 after integer division, which
                            // sets dismiss; the seconds state is still published below.
                            if (secondsUntilEnd <= 1) {
                                dismiss.value = true
                            }

                            // The seconds value is computed once before launch, so this block
                            // publishes it a single time.
                            coroutineScope.launch {
                                // LiveData values must be set on the main thread
                                withContext(Dispatchers.Main) {
                                    mutableState.value = viewState.copy(daysUntilEnd = 0, secondsUntilEnd = secondsUntilEnd)

                                    // Wait for the next tick
                                    delay(1000)
                                }
                            }
                        }
                    }
                }
                is RetentionOfferViewState.Loading -> {
                    // Nothing to do while loading
                }
            }
        }
    }

    /**
     * Replaces only the prompt; daysUntilEnd and secondsUntilEnd carry over until startCountdown
     * recomputes them.
     */
    fun updateRetentionOffer(retentionOfferPrompt: RetentionOfferPrompt) {
        retentionOfferViewState.value?.let { viewState ->
            when (viewState) {
                is RetentionOfferViewState.Ready -> {
                    val newState = viewState.copy(retentionOfferPrompt = retentionOfferPrompt)
                    mutableState.value = newState
                }
                is RetentionOfferViewState.Loading -> {
                    // Nothing to do while loading
                }
            }
        }
    }

    /**
     * Needs a Context both for its package name and to start the next screen.
     */
    fun viewOfferClicked(baseActivity: Context) {
        retentionOfferViewState.value?.let { viewState ->
            when (viewState) {
                is RetentionOfferViewState.Ready -> {

                    // Unlike onCanceled, this sends the event whether or not endOfOffer is set,
                    // and takes daysRemaining from the prompt's daysToEndOfOffer instead of
                    // computing it.
                    AnalyticsController.instance.sendEvent(RetentionOfferTapped(
                        isTrialOffer = viewState.retentionOfferPrompt.isTrialOffer,
                        daysRemaining = viewState.retentionOfferPrompt.daysToEndOfOffer,
                        isDismissed = false,
                        offerSku = viewState.retentionOfferPrompt.retentionOfferSku
                    ))

                    // A trial offer opens the Google Play subscriptions page for the previous SKU
                    // and this app's package; any other offer opens the in-app retention offer
                    // screen.
                    if (viewState.retentionOfferPrompt.isTrialOffer) {
                        val intentBuilder = Intent(Intent.ACTION_VIEW,
                                Uri.parse(
                                        "https://play.google.com/store/account/subscriptions?" +
                                                "sku=${viewState.retentionOfferPrompt.previousSku}&package=${baseActivity.packageName}")
                        )
                        baseActivity.startActivity(intentBuilder)
                    } else {
                        WorkoutBrowsableActivity.startActivity(
                                baseActivity,
                                InnerFragmentType.RETENTION_OFFER,
                                true
                        )
                    }
                }
                is RetentionOfferViewState.Loading -> {
                    // Nothing to do while loading
                }
            }
        }
    }
}
