package com.zenveria.seven.service.analytics.events.monetization;

import androidx.annotation.Nullable;

import com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase;
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROSubscriptionPurchaseStatus;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.util.List;

/**
 * Compares a snapshot of Play Store purchases taken before a change with the current list, and
 * sends join, trial, purchase and type-change events.
 */
public class SubscriptionAnalyticsHandler {

    /**
     * In both lists, element 0 is treated as the latest purchase and element 1 as the one before
     * it.
     */
    public static void handleSubscriptionChangedAnalytics(List<SubscriptionPurchase> previousSubscriptionSnapshot, SubscriptionPurchaseManager subscriptionPurchaseManager, @Nullable Referrer referrer) {
        List<SubscriptionPurchase> playStoreSubscriptionPurchases = subscriptionPurchaseManager.getAllPlayStoreSubscriptionPurchases();

        // if the purchase list is empty, but so is the old list, then nothing to see here, aka ignore it.
        if (previousSubscriptionSnapshot.isEmpty() && playStoreSubscriptionPurchases.isEmpty()) {
            return;
        }

        // if the lists aren't the same size, then we know something changed
        // if the lists are the same size, then the first item should be different
        if ((previousSubscriptionSnapshot.size() != playStoreSubscriptionPurchases.size()) ||
                (!previousSubscriptionSnapshot.get(0).equals(playStoreSubscriptionPurchases.get(0)))
        ) {
            // something changed. check if the current item might be improvement on the last
            SubscriptionPurchase current = playStoreSubscriptionPurchases.isEmpty() ? null : playStoreSubscriptionPurchases.get(0);

            // is that current item in a state that actually gives the user some value?
            if (current != null &&
                    current.getStatus().equals(ROSubscriptionPurchaseStatus.NORMAL) &&
                    current.isActive()) {

                // Read from the manager for the latest purchase, not from current. Zero means no
                // renewal has been recorded.
                int renews = subscriptionPurchaseManager.getNumOfRenewalsOnLatestPurchase();

                if (current.isTrial()) {
                    // A trial sends trial-started and then joined. It sends no purchase or
                    // type-change event.
                    AnalyticsController.getInstance().sendEvent(new SevenClubTrialStarted(referrer, current.getSkuIdentifier()));

                    AnalyticsController.getInstance().sendEvent(new SevenClubJoined(referrer, current.getSkuIdentifier()));
                } else {

                    // A paid purchase with renews of 2 sends only the purchase event below. With
                    // renews of 0 it also sends joined.
                    if (renews == 0) { // if there ever was a renew event, you must have joined in a previous update, so ignore this
                        AnalyticsController.getInstance().sendEvent(new SevenClubJoined(referrer, current.getSkuIdentifier()));
                    }
                    // still notify about your purchase
                    AnalyticsController.getInstance().sendEvent(new SevenClubPurchased(referrer, current.getSkuIdentifier(), renews > 0, renews, current.getStatus()));

                    // two records and a cross-grade: notify on a type change
                    if (playStoreSubscriptionPurchases.size() > 1 && subscriptionPurchaseManager.isCrossGrade()) {
                        // This is the purchase replaced by the cross-grade. The size check above
                        // keeps index 1 in range.
                        SubscriptionPurchase old = playStoreSubscriptionPurchases.get(1);
                        if (old != null) {
                            // The new SKU goes first and the old one second, matching the
                            // constructor's (newSku, oldSku) order.
                            AnalyticsController.getInstance().sendEvent(new SubscriptionTypeChanged(current.getSkuIdentifier(), old.getSkuIdentifier(), referrer));
                        }
                    }
                }

            }
        }
    }
}
