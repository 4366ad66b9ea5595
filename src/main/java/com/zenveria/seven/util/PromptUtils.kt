/*
 * Decides whether the upgrade-to-annual banner on the workout root is shown, and reports its
 * display, tap and dismissal as analytics events. The fetch function reads the stored preference
 * and the subscription state. Closing the banner clears that preference, so every later fetch
 * returns false.
 */
package com.zenveria.seven.util

import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.monetization.UpgradeToAnnualBannerDisplayed
import com.zenveria.seven.service.analytics.events.monetization.UpgradeToAnnualBannerTapped
import com.zenveria.seven.ui.viewmodels.Referrer
import java.util.concurrent.TimeUnit

internal fun closeUpgradeToAnnualBanner(appPreferences: AppPreferences, analyticsController: AnalyticsController) {
    appPreferences.showUpgradeToAnnualWorkoutTab = false
    analyticsController.sendEvent(
        UpgradeToAnnualBannerTapped(
            referrer = Referrer.WORKOUT_ROOT,
            opened = false
        )
    )
}

internal fun fetchShowUpgradeToAnnualBanner(
    appPreferences: AppPreferences,
    analyticsController: AnalyticsController,
    subscriptionPurchaseManager: SubscriptionPurchaseManager,
    sentShowUpgradeAnalytics: Boolean
): Boolean {
    val latest = subscriptionPurchaseManager.getLatestSubscriptionPurchase()
    var bannerIsShown = subscriptionPurchaseManager.isMember() &&
            appPreferences.showUpgradeToAnnualWorkoutTab &&
            latest != null

    // The banner also needs an active Play Store monthly subscription outside a trial, with under
    // 14 days left before expiry: an expiry 10 days away shows it, while one 20 days away does
    // not.
    bannerIsShown = when {
        !bannerIsShown -> false

        latest == null ||
                !(latest.isActive == true) ||
                !latest.isPlayStorePurchase ||
                subscriptionPurchaseManager.isInTrial() ||
                !subscriptionPurchaseManager.isCurrentSubscriptionMonthly() ||
                subscriptionPurchaseManager.getSubscriptionExpiryDate() - System.currentTimeMillis() >=
                TimeUnit.DAYS.toMillis(14) -> {
            false
        }

        else -> true
    }

    // The displayed event is sent only when the caller says it has not been sent yet; this
    // function does not update that flag, so the caller must track it.
    if (!sentShowUpgradeAnalytics && bannerIsShown) {
        analyticsController.sendEvent(
            UpgradeToAnnualBannerDisplayed(
                referrer = Referrer.WORKOUT_ROOT
            )
        )
    }
    return bannerIsShown
}

internal fun sendOnUpgradeToAnnualTappedAnalytics(analyticsController: AnalyticsController) {
    analyticsController.sendEvent(
        UpgradeToAnnualBannerTapped(
            referrer = Referrer.WORKOUT_ROOT,
            opened = true
        )
    )
}
