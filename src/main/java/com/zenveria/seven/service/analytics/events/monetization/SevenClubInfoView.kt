/*
 * Analytics event for a view of the subscription info screen. It records where the screen was
 * opened from, which purchase options were tapped, the referral type and, when known, the workout
 * that led there. The inputs are reduced to strings at construction, and each getEventData call
 * copies them into a new data object.
 */
package com.zenveria.seven.service.analytics.events.monetization

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.ui.viewmodels.Referrer

class SevenClubInfoView(
    val referrer: Referrer,
    yearlyTapped: Boolean?,
    monthlyTapped: Boolean?,
    trialTapped: Boolean?,
    workout: RealmWorkout?,
    referrals: Boolean,
    updateBillingTapped: Boolean
    ) : AnalyticsEvent() {

    /**
     * A null tap flag counts the same as false, so all three tap attributes are always sent.
     */
    val yearlyTapped = getYesNoFromBool(yearlyTapped ?: false)
    val monthlyTapped = getYesNoFromBool(monthlyTapped ?: false)
    val trialTapped = getYesNoFromBool(trialTapped ?: false)
    val updateBillingTapped = getYesNoFromBool(updateBillingTapped)
    /**
     * Stays nullable. The "Workout Referer" attribute below is added only when this value is
     * non-null, for example never when no workout was passed.
     */
    val workoutName = workout?.nameResName
    val referralsType = if(referrals) "Guest Pass" else "None"

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            putAttribute("Referrer", referrer.value)
            putAttribute("yearlyTapped", yearlyTapped)
            putAttribute("monthlyTapped", monthlyTapped)
            putAttribute("trialTapped", trialTapped)
            putAttribute("Referrals Type", referralsType)
            putAttribute("updateBillingTapped", updateBillingTapped)
            workoutName?.let { putAttribute("Workout Referer", it) }
        }
    }

    override fun getEventName(): String = "Seven Club Info View"
}
