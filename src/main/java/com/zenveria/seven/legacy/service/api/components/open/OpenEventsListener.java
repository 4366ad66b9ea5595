/*
 * Defines the callbacks for the results of open API calls. OpenCoordinator implements them and
 * hands itself to its OpenResponseDistributor, which reports each outcome through these methods.
 * Most methods receive the raw response body and leave the parsing to the implementer.
 */
package com.zenveria.seven.legacy.service.api.components.open;

import com.zenveria.seven.service.api.components.account.helper.GiftCardErrorType;
import com.zenveria.seven.service.api.components.open.endpoints.RequestSendPerigeeAnalyticsEvent;
import com.zenveria.seven.ui.viewmodels.Referrer;

public interface OpenEventsListener {

    void onSubscriptionPurchasesBuyerNotFound();
    void onSubscriptionPurchasesRetrieved(String responseBody);
    void onArenaAcquired(String responseBody);
    void onLiveSessionsAcquired(String responseBody);
    void onGetGiftCardSuccessful(String responseBody);
    void onGiftCardNotFound(GiftCardErrorType errorType);
    void onBlogPostsAcquired(String responseBody);
    void onSendFeedbackSuccessful();
    void onNumCompletedWorkoutsAcquired(String responseBody);
    void onSevenMonthChampionsAcquired(String responseBody);
    void onTopCustomWorkoutsAcquired(String responseBody);
    void onTopSevenWorkoutsAcquired(String responseBody);
    void onLatestActivityAcquired(String responseBody);
    void onReferrerFromLinkAcquired(String responseBody);
    /**
     * Receives the already resolved event type, not a response body.
     */
    void onEventAdded(RequestSendPerigeeAnalyticsEvent.UsageEventType eventType);
    void onInstallerCreated(String responseBody);
    void onInstallerUpdated();
    void onInstallerNotFound();
    void onPurchaseUsedByAnotherAccount();
    /**
     * Receives the Referrer together with the verification body.
     */
    void onPurchaseVerificationComplete(String responseBody, Referrer referrer);
    void onDynamicLinkResolved(String responseBody);
}
