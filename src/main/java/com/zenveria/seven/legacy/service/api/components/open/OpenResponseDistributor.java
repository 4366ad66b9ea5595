/*
 * Routes server responses for the open API requests to one OpenEventsListener, choosing by the
 * runtime type of the request and the HTTP status. handleHttpError picks out specific status and
 * server error code pairs and returns true when it has consumed the error, or false to leave it to
 * whoever called it. handleSuccess forwards the response body as a String, or a bare notification,
 * to the matching listener method. The listener is fixed at construction and every branch that
 * reports uses it, so it must not be null.
 */
package com.zenveria.seven.legacy.service.api.components.open;

import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.backend.data.ResponseHttpError;
import com.zenveria.seven.service.api.components.ResponseDistributor;
import com.zenveria.seven.service.api.components.account.helper.GiftCardErrorType;
import com.zenveria.seven.service.api.components.open.endpoints.RequestAddInstaller;
import com.zenveria.seven.service.api.components.open.endpoints.RequestGetArena;
import com.zenveria.seven.legacy.service.api.components.open.endpoints.RequestGetBlogPosts;
import com.zenveria.seven.legacy.service.api.components.open.endpoints.RequestGetCompletedWorkouts;
import com.zenveria.seven.service.api.components.open.endpoints.RequestGetGiftCard;
import com.zenveria.seven.legacy.service.api.components.open.endpoints.RequestGetLatestActivity;
import com.zenveria.seven.service.api.components.open.endpoints.RequestGetLiveSessions;
import com.zenveria.seven.legacy.service.api.components.open.endpoints.RequestGetReferrerFromLink;
import com.zenveria.seven.legacy.service.api.components.open.endpoints.RequestGetResolveDynamicLink;
import com.zenveria.seven.legacy.service.api.components.open.endpoints.RequestGetSevenMonthChampions;
import com.zenveria.seven.service.api.components.account.endpoints.RequestGetSubscriptionPurchases;
import com.zenveria.seven.legacy.service.api.components.open.endpoints.RequestGetTopCustomWorkouts;
import com.zenveria.seven.legacy.service.api.components.open.endpoints.RequestGetTopSevenWorkouts;
import com.zenveria.seven.service.api.components.open.endpoints.RequestSendFeedback;
import com.zenveria.seven.service.api.components.open.endpoints.RequestSendPerigeeAnalyticsEvent;
import com.zenveria.seven.legacy.service.api.components.open.endpoints.RequestSessionStarted;
import com.zenveria.seven.service.api.components.open.endpoints.RequestUpdateInstaller;
import com.zenveria.seven.service.api.components.account.endpoints.RequestVerifyPurchases;
import com.zenveria.seven.legacy.service.api.components.open.endpoints.RequestWorkoutComplete;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.util.Map;

public class OpenResponseDistributor extends ResponseDistributor {
    /**
     * Single receiver for the outcomes of both handlers; assigned only in the constructor.
     */
    private OpenEventsListener openEventsListener;

    public OpenResponseDistributor(OpenEventsListener openEventsListener){
        this.openEventsListener = openEventsListener;
    }

    /**
     * Branches are tried in order and the first match wins; any status and code pair not listed
     * returns false, for example a 500 on a gift card lookup.
     */
    @Override
    public boolean handleHttpError(RequestBase request, int httpCode, ResponseHttpError serverError, Map<String, String> headers) {
        // Errors of these requests are always treated as handled
        if (request instanceof RequestSessionStarted ||
                request instanceof RequestWorkoutComplete)
            return true;

        // Unlike the branches below, this one does not check the request type, so a 404 with code
        // 4047 on any request other than the two returned early above reports a missing installer.
        if (httpCode == 404 && serverError.getCode() == 4047) {
            openEventsListener.onInstallerNotFound();
            return true;
        } else if (request instanceof RequestVerifyPurchases && httpCode == 400 && serverError.getCode() == 3063) {
             openEventsListener.onPurchaseUsedByAnotherAccount();
             return true;
        } else if (request instanceof RequestGetSubscriptionPurchases && httpCode == 404 && serverError.getCode() == 4032) {
            openEventsListener.onSubscriptionPurchasesBuyerNotFound();
            return true;
        } else if (request instanceof RequestSendPerigeeAnalyticsEvent && httpCode == 400 && serverError.getCode() == 3096) {
            RequestSendPerigeeAnalyticsEvent getSendPerigeeAnalyticsEventRequest = (RequestSendPerigeeAnalyticsEvent) request;
            final RequestSendPerigeeAnalyticsEvent.UsageEventType eventName = getSendPerigeeAnalyticsEventRequest.getSentEvent();
            openEventsListener.onEventAdded(eventName);
            return true;
        }  else if (request instanceof RequestSendFeedback && httpCode == 400 && serverError.getCode() == 3002) {
            return true;
        } else if (request instanceof RequestGetGiftCard && httpCode == 404) {
            openEventsListener.onGiftCardNotFound(GiftCardErrorType.NOT_FOUND);
            return true;
        }
        return false;
    }

    /**
     * Each branch needs both the request type and the status this code expects for it: 200 for
     * most reads, 201 for analytics events and feedback, 204 for installer update. Any other
     * status, or a type with no branch such as session started or workout complete, reaches no
     * listener.
     */
    @Override
    public boolean handleSuccess(RequestBase request, int httpCode, StringBuilder result) {
        // Never reassigned, so every call returns false whichever branch ran.
        boolean synchronousHandlingOnly = false;

        if (request instanceof RequestGetBlogPosts && httpCode == 200) {
            String response = result.toString();
            // The StringBuilder is turned into a String before the hand-off, so the listener gets
            // a fixed copy rather than the mutable buffer.
            openEventsListener.onBlogPostsAcquired(response);
        } else if (request instanceof RequestVerifyPurchases && httpCode == 200) {
            // The cast requires getArguments() of a verify request to return a Referrer or null;
            // any other type throws ClassCastException here.
            openEventsListener.onPurchaseVerificationComplete(result.toString(), (Referrer) request.getArguments());
        } else if (request instanceof RequestGetSubscriptionPurchases && httpCode == 200) {
            String response = result.toString();
            openEventsListener.onSubscriptionPurchasesRetrieved(response);
        } else if (request instanceof RequestAddInstaller && httpCode == 200) {
            String response = result.toString();
            openEventsListener.onInstallerCreated(response);
        } else if (request instanceof RequestUpdateInstaller && httpCode == 204) {
            openEventsListener.onInstallerUpdated();
        } else if (request instanceof RequestSendPerigeeAnalyticsEvent && httpCode == 201) {
            RequestSendPerigeeAnalyticsEvent getSendPerigeeAnalyticsEventRequest = (RequestSendPerigeeAnalyticsEvent) request;
            final RequestSendPerigeeAnalyticsEvent.UsageEventType eventName = getSendPerigeeAnalyticsEventRequest.getSentEvent();
            openEventsListener.onEventAdded(eventName);
        } else if (request instanceof RequestGetCompletedWorkouts && httpCode == 200) {
            String response = result.toString();
            openEventsListener.onNumCompletedWorkoutsAcquired(response);
        } else if (request instanceof RequestGetSevenMonthChampions && httpCode == 200) {
            String response = result.toString();
            openEventsListener.onSevenMonthChampionsAcquired(response);
        } else if (request instanceof RequestGetTopCustomWorkouts && httpCode == 200) {
            String response = result.toString();
            openEventsListener.onTopCustomWorkoutsAcquired(response);
        } else if (request instanceof RequestGetTopSevenWorkouts && httpCode == 200) {
            String response = result.toString();
            openEventsListener.onTopSevenWorkoutsAcquired(response);
        } else if (request instanceof RequestGetLatestActivity && httpCode == 200) {
            String response = result.toString();
            openEventsListener.onLatestActivityAcquired(response);
        } else if (request instanceof RequestGetReferrerFromLink && httpCode == 200) {
            String response = result.toString();
            openEventsListener.onReferrerFromLinkAcquired(response);
        } else if (request instanceof RequestGetLiveSessions && httpCode == 200) {
            String response = result.toString();
            openEventsListener.onLiveSessionsAcquired(response);
        } else if (request instanceof RequestGetArena && httpCode == 200) {
            String response = result.toString();
            openEventsListener.onArenaAcquired(response);
        } else if (request instanceof RequestSendFeedback && httpCode == 201) {
            openEventsListener.onSendFeedbackSuccessful();
        } else if (request instanceof RequestGetGiftCard && httpCode == 200) {
            String response = result.toString();
            openEventsListener.onGetGiftCardSuccessful(response);
        } else if (request instanceof RequestGetResolveDynamicLink && httpCode == 200) {
            String response = result.toString();
            openEventsListener.onDynamicLinkResolved(response);
        }
        return synchronousHandlingOnly;
    }
}
