/*
 * Routes finished open-endpoint requests to callbacks on the one OpenEventsListener given at
 * construction. handleHttpError and handleSuccess test conditions in a fixed order: mostly the
 * request's runtime type, the HTTP status and, for errors, the server error code. The first
 * matching branch calls the listener and returns true. A false result means this class did not
 * handle the response. Most success callbacks receive the raw response body as a string and leave
 * parsing to the listener.
 */
package com.zenveria.seven.service.api.components.open;

import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.backend.data.ResponseHttpError;
import com.zenveria.seven.service.api.components.ResponseDistributor;
import com.zenveria.seven.service.api.components.account.helper.GiftCardErrorType;
import com.zenveria.seven.service.api.components.open.endpoints.RequestAddInstaller;
import com.zenveria.seven.service.api.components.open.endpoints.RequestGetArena;
import com.zenveria.seven.service.api.components.open.endpoints.RequestGetBlogPosts;
import com.zenveria.seven.service.api.components.open.endpoints.RequestGetCompletedWorkouts;
import com.zenveria.seven.service.api.components.open.endpoints.RequestGetGiftCard;
import com.zenveria.seven.service.api.components.open.endpoints.RequestGetLatestActivity;
import com.zenveria.seven.service.api.components.open.endpoints.RequestGetLiveSessions;
import com.zenveria.seven.service.api.components.open.endpoints.RequestGetReferrerFromLink;
import com.zenveria.seven.service.api.components.open.endpoints.RequestGetSevenMonthChampions;
import com.zenveria.seven.service.api.components.account.endpoints.RequestGetSubscriptionPurchases;
import com.zenveria.seven.service.api.components.open.endpoints.RequestGetTopCustomWorkouts;
import com.zenveria.seven.service.api.components.open.endpoints.RequestGetTopSevenWorkouts;
import com.zenveria.seven.service.api.components.open.endpoints.RequestSendFeedback;
import com.zenveria.seven.service.api.components.open.endpoints.RequestSendPerigeeAnalyticsEvent;
import com.zenveria.seven.service.api.components.open.endpoints.RequestSessionStarted;
import com.zenveria.seven.service.api.components.open.endpoints.RequestUpdateInstaller;
import com.zenveria.seven.service.api.components.account.endpoints.RequestVerifyPurchases;
import com.zenveria.seven.service.api.components.open.endpoints.RequestWorkoutComplete;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.util.Map;

/**
 * Maps open endpoint responses to OpenEventsListener callbacks by request type, HTTP status and
 * server error code.
 */
public class OpenResponseDistributor extends ResponseDistributor {

    /**
     * The only state in this class; every handled response except the silently suppressed ones
     * ends in a call on this listener.
     */
    private OpenEventsListener openEventsListener;

    public OpenResponseDistributor(OpenEventsListener openEventsListener) {
        this.openEventsListener = openEventsListener;
    }

    /**
     * Returns true when the error is handled here, and false for any other request, status or
     * code.
     */
    @Override
    public boolean handleHttpError(RequestBase request, int responseCode, ResponseHttpError responseHttpError, Map<String, String> headers) {
        // Checked first, so errors for these two requests never reach a later branch, including
        // the 404/4047 one.
        if (request instanceof RequestSessionStarted || request instanceof RequestWorkoutComplete) { // errors for these requests are always suppressed
            // Returning true with no callback means every status and error code for these two
            // request types is swallowed.
            return true;
        } else if (responseCode == 404 && responseHttpError.getCode() == 4047) { // installer not found
            // This branch checks no request type, so a 404 with code 4047 from any open request
            // that gets this far (a blog post fetch, for example) reports the installer as
            // missing.
            openEventsListener.onInstallerNotFound();
            return true;
        } else if (request instanceof RequestVerifyPurchases && responseCode == 400 && responseHttpError.getCode() == 3063) {
            // All three conditions must hold: a 400 with 3063 from another request type goes on to
            // the later branches and, if none match, returns false.
            openEventsListener.onPurchaseUsedByAnotherAccount();
            return true;
        } else if (request instanceof RequestGetSubscriptionPurchases && responseCode == 404 && responseHttpError.getCode() == 4032) { // buyer not found
            // Only the 404/4032 pair counts as buyer-not-found; other subscription lookup errors
            // return false.
            openEventsListener.onSubscriptionPurchasesBuyerNotFound();
            return true;
        } else if (request instanceof RequestSendPerigeeAnalyticsEvent && responseCode == 400 && responseHttpError.getCode() == 3096) { // event is treated as added
            // The listener receives the same sent event as on the 201 success path, so it cannot
            // tell an added event from this error case.
            openEventsListener.onEventAdded(((RequestSendPerigeeAnalyticsEvent) request).getSentEvent());
            return true;
        } else if (request instanceof RequestSendFeedback && responseCode == 400 && responseHttpError.getCode() == 3002) {
            // Handled without notifying the listener
            return true;
        } else if (request instanceof RequestGetGiftCard && responseCode == 404) {
            // Every 404 for a gift card lookup maps to NOT_FOUND regardless of error code; other
            // statuses for this request return false.
            openEventsListener.onGiftCardNotFound(GiftCardErrorType.NOT_FOUND);
            return true;
        }

        // Reached for anything unmatched, e.g. a 500 for any request other than the two suppressed
        // types.
        return false;
    }

    /**
     * A request is matched only on its exact expected status. A 200 for the installer update, or
     * for the analytics or feedback request, falls through to the else branch.
     */
    @Override
    public boolean handleSuccess(RequestBase request, int responseCode, StringBuilder content) {
        // The body is passed as the raw string built from the StringBuilder; parsing is left to
        // the listener.
        if (request instanceof RequestGetBlogPosts && responseCode == 200) {
            openEventsListener.onBlogPostsAcquired(content.toString());
        } else if (request instanceof RequestVerifyPurchases && responseCode == 200) {
            // The cast throws ClassCastException if the request's arguments are non-null and not a
            // Referrer.
            openEventsListener.onPurchaseVerificationComplete(content.toString(), (Referrer) request.getArguments());
        } else if (request instanceof RequestGetSubscriptionPurchases && responseCode == 200) {
            openEventsListener.onSubscriptionPurchasesRetrieved(content.toString());
        } else if (request instanceof RequestAddInstaller && responseCode == 200) {
            // Creating an installer expects 200 with a body.
            openEventsListener.onInstallerCreated(content.toString());
        } else if (request instanceof RequestUpdateInstaller && responseCode == 204) {
            // No body is passed because the update expects 204; a 200 here falls to the else
            // branch.
            openEventsListener.onInstallerUpdated();
        } else if (request instanceof RequestSendPerigeeAnalyticsEvent && responseCode == 201) {
            // Expects 201 only, and reports the same event object that the 3096 error branch
            // reports.
            openEventsListener.onEventAdded(((RequestSendPerigeeAnalyticsEvent) request).getSentEvent());
        } else if (request instanceof RequestGetCompletedWorkouts && responseCode == 200) {
            openEventsListener.onNumCompletedWorkoutsAcquired(content.toString());
        } else if (request instanceof RequestGetSevenMonthChampions && responseCode == 200) {
            openEventsListener.onSevenMonthChampionsAcquired(content.toString());
        } else if (request instanceof RequestGetTopCustomWorkouts && responseCode == 200) {
            openEventsListener.onTopCustomWorkoutsAcquired(content.toString());
        } else if (request instanceof RequestGetTopSevenWorkouts && responseCode == 200) {
            openEventsListener.onTopSevenWorkoutsAcquired(content.toString());
        } else if (request instanceof RequestGetLatestActivity && responseCode == 200) {
            openEventsListener.onLatestActivityAcquired(content.toString());
        } else if (request instanceof RequestGetReferrerFromLink && responseCode == 200) {
            openEventsListener.onReferrerFromLinkAcquired(content.toString());
        } else if (request instanceof RequestGetLiveSessions && responseCode == 200) {
            openEventsListener.onLiveSessionsAcquired(content.toString());
        } else if (request instanceof RequestGetArena && responseCode == 200) {
            openEventsListener.onArenaAcquired(content.toString());
        } else if (request instanceof RequestSendFeedback && responseCode == 201) {
            // Feedback success expects 201 and carries no body to the listener.
            openEventsListener.onSendFeedbackSuccessful();
        } else if (request instanceof RequestGetGiftCard && responseCode == 200) {
            // A 200 delivers the card body; a 404 for the same request is handled in
            // handleHttpError instead.
            openEventsListener.onGetGiftCardSuccessful(content.toString());
        } else {
            // Any other type or status, such as a 200 for the feedback request, returns false so
            // the caller can deal with it.
            return false;
        }

        // Reached only after exactly one listener callback has run.
        return true;
    }
}
