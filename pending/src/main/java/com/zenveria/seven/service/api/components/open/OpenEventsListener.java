/*
 * Declares the callbacks through which the requests in this package report their outcomes. Many
 * success callbacks hand over the raw response body as a String for the implementer to parse.
 * Others report a specific outcome with no payload, such as a missing installer or a purchase used
 * by another account, or carry a gift card error type.
 */
package com.zenveria.seven.service.api.components.open;

import com.zenveria.seven.service.api.components.account.helper.GiftCardErrorType;
import com.zenveria.seven.service.api.components.open.endpoints.RequestSendPerigeeAnalyticsEvent;
import com.zenveria.seven.ui.viewmodels.Referrer;

public interface OpenEventsListener {
    void onLatestActivityAcquired(String responseJson);
    void onBlogPostsAcquired(String content);
    void onInstallerCreated(String response);
    void onInstallerNotFound();
    void onInstallerUpdated();
    void onPurchaseVerificationComplete(String nModelsJson, Referrer referrer);
    void onPurchaseUsedByAnotherAccount();
    void onSubscriptionPurchasesBuyerNotFound();
    void onSubscriptionPurchasesRetrieved(String nModelsJson);
    /**
     * Receives the event type instead of a response body, so one listener can tell which analytics
     * event was added.
     */
    void onEventAdded(RequestSendPerigeeAnalyticsEvent.UsageEventType eventType);
    void onNumCompletedWorkoutsAcquired(String responseJson);
    void onSevenMonthChampionsAcquired(String responseJson);
    void onTopCustomWorkoutsAcquired(String responseJson);
    void onTopSevenWorkoutsAcquired(String responseJson);
    void onReferrerFromLinkAcquired(String responseJson);
    void onLiveSessionsAcquired(String responseJson);
    void onArenaAcquired(String responseJson);

    void onSendFeedbackSuccessful();

    void onGetGiftCardSuccessful(String response);
    void onGiftCardNotFound(GiftCardErrorType type);
}
