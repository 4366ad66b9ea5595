/*
 * Runs a retention offer dialog through a view state that starts as Ready. updateRetentionOffer
 * puts an offer prompt into that state, and startCountdown then shows the whole days left or, in
 * the final day, counts down the seconds on a background scope. The dismiss flag tells the view to
 * close. Cancel and view-offer taps both log a RetentionOfferTapped event; cancel also stores the
 * time it happened, and view-offer opens a store page or an in-app screen.
 */
package com.zenveria.seven.ui.dialog.retentionoffer

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.data.resource.RetentionOfferPrompt
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.monetization.retentionoffer.RetentionOfferTapped
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.util.DateTimeUtils
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RetentionOfferViewModel(private val appPreferences: AppPreferences) : ViewModel() {

    /**
     * Every public method acts only while this holds Ready; in any other state it does nothing.
     */
    private val mutableViewState = MutableLiveData<RetentionOfferViewState>(RetentionOfferViewState.Ready())
    val retentionOfferViewState : LiveData<RetentionOfferViewState> = mutableViewState

    /**
     * Set to true by the countdown once the offer has one second or less left.
     */
    val dismiss = MutableLiveData<Boolean>(false)

    /**
     * A separate Job on the Default dispatcher, so the countdown loop runs off the main thread.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Default)

    fun updateRetentionOffer(retentionOfferPrompt: RetentionOfferPrompt) {
        retentionOfferViewState.value?.run {
            when (this) {
                is RetentionOfferViewState.Ready -> {
                    // copy creates a new state object, so observers receive a changed value.
                    mutableViewState.value = this.copy(retentionOfferPrompt = retentionOfferPrompt)
                }
                else -> {}
            }
        }
    }

    fun startCountdown() {
        retentionOfferViewState.value?.run state@{
            when (this) {
                is RetentionOfferViewState.Ready -> {
                    // Without an end date, no countdown starts.
                    if(this.retentionOfferPrompt.endOfOffer != null) {
                        if(this.retentionOfferPrompt.endOfOffer != null) {
                            // dismissible only while more than two days (in milliseconds) remain
                            retentionOfferPrompt.dismissible = System.currentTimeMillis() < retentionOfferPrompt.endOfOffer!!.time - 172800000L
                            mutableViewState.value = this.copy(retentionOfferPrompt = retentionOfferPrompt)
                        }

                        val days = DateTimeUtils.daysBetweenDates(Date(), retentionOfferPrompt.endOfOffer)
                        if(days >= 1) { //more than one full day left
                            mutableViewState.value = this.copy(daysUntilEnd = days)
                        } else { //less than one full day
                            retentionOfferPrompt.endOfOffer?.run {
                                val endTime = this
                                // Example: with 90,500 ms left this gives 90, so the loop runs 89
                                // times and recomputes the remaining seconds from the clock each
                                // time.
                                var secondsToEnd =  ((endTime.time - System.currentTimeMillis()) / 1000).toInt()
                                // A count of zero or less makes repeat run no iterations, so only
                                // this flag closes the dialog.
                                if((secondsToEnd <= 1)) dismiss.value = true
                                scope.launch {
                                    repeat(secondsToEnd - 1) {
                                        secondsToEnd = ((endTime.time - System.currentTimeMillis()) / 1000).toInt()
                                        // LiveData.value may only be set on the main thread; delay
                                        // on Main suspends the coroutine rather than blocking the
                                        // thread.
                                        withContext(Dispatchers.Main){
                                            // this@state is the Ready captured when startCountdown
                                            // was called, so each tick copies that snapshot rather
                                            // than any later state.
                                            mutableViewState.value = this@state.copy(daysUntilEnd = 0, secondsUntilEnd = secondsToEnd)
                                            delay(1000)
                                        }
                                        withContext(Dispatchers.Main){
                                            dismiss.value = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    fun onCanceled() {
        retentionOfferViewState.value?.run {
            when (this) {
                is RetentionOfferViewState.Ready -> {
                    retentionOfferPrompt.endOfOffer?.run {
                        // Logs only when an end date exists. The days value is computed from the
                        // current time, and true marks the tap as a cancel.
                        AnalyticsController.getInstance().sendEvent(
                            RetentionOfferTapped(
                                retentionOfferPrompt.isTrialOffer,
                                DateTimeUtils.daysBetweenDates(Date(), this),
                                true,
                                retentionOfferPrompt.retentionOfferSku
                            )
                        )
                        // Kept in preferences so the dismissal is still on record after this view
                        // model is gone.
                        appPreferences.retentionOfferDismissedTime = System.currentTimeMillis()
                    }
                }
                else -> {}
            }
        }
    }

    fun viewOfferClicked(baseActivity: Context) {
        retentionOfferViewState.value?.run {
            when (this) {
                is RetentionOfferViewState.Ready -> {
                    // Here false marks a view tap, and the days come from the prompt's
                    // daysToEndOfOffer instead of the clock.
                    AnalyticsController.getInstance().sendEvent(
                        RetentionOfferTapped(
                            retentionOfferPrompt.isTrialOffer,
                            retentionOfferPrompt.daysToEndOfOffer,
                            false,
                            retentionOfferPrompt.retentionOfferSku
                        )
                    )
                    // Trial offers open the store's subscription page for the previous SKU and
                    // this app's package; other offers open the in-app retention offer screen.
                    if(retentionOfferPrompt.isTrialOffer) {
                        val url =
                            "https://play.google.com/store/account/subscriptions?sku=${retentionOfferPrompt.previousSku}&package=${baseActivity.packageName}"
                        baseActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } else {
                        WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.RETENTION_OFFER, true)
                    }
                }
                else -> {}
            }
        }
    }

}
