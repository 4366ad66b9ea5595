/*
 * Builds request objects for the open API endpoints: each factory method returns a new request
 * made from its arguments, with no caching or shared state between calls. Installer creation,
 * installer update and purchase verification also add the country code from the inherited
 * getCountryCodeForCurrency and the install timestamp from CommonUtils, read at the moment of
 * building. Push token retrieval is the one asynchronous path: getPushToken asks
 * SevenFirebaseMessagingService and reports through AquireFirebaseTokenListener, with a failure
 * reported as a null token.
 */
package com.zenveria.seven.legacy.service.api.components.open;

import android.content.Context;

import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROBlogPostUser;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs;
import com.zenveria.seven.model.data.remotemodel.enums.RODynamicLinkType;
import com.zenveria.seven.model.data.remotemodel.objects.ROABTest;
import com.zenveria.seven.model.data.remotemodel.objects.ROArgument;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.service.api.components.RequestBuilder;
import com.zenveria.seven.service.api.components.open.endpoints.RequestAddInstaller;
import com.zenveria.seven.service.api.components.open.endpoints.RequestAddPushToken;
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
import com.zenveria.seven.service.notifications.pushnotification.SevenFirebaseMessagingService;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.CommonUtils;

import java.util.List;

/**
 * Package-private, so only code in this package can build open-endpoint requests through it; it
 * declares no fields and relies on RequestBuilder for the context.
 */
class OpenRequestBuilder extends RequestBuilder {

    /**
     * Callback for getPushToken; onFirebaseTokenAquired receives the token on success and null on
     * failure, so implementations must accept null.
     */
    public interface AquireFirebaseTokenListener {
        void onFirebaseTokenAquired(String token);
    }

    public OpenRequestBuilder(Context context) {
        super(context);
    }

    /**
     * Entry point used by the success lambda in getPushToken; forwards the token unchanged to the
     * private handler.
     */
    public static void notifyTokenAcquired(final AquireFirebaseTokenListener listener, String token) {
        onTokenAcquired(listener, token);
    }
    /**
     * Failure counterpart of notifyTokenAcquired, used by the error lambda in getPushToken.
     */
    public static void notifyTokenFailed(final AquireFirebaseTokenListener listener, Exception e) {
        onTokenFailed(listener, e);
    }

    private static void onTokenAcquired(final AquireFirebaseTokenListener listener, String token) {
        listener.onFirebaseTokenAquired(token);
    }
    /**
     * Failure goes through the success callback with a null token; e is not used, so the listener
     * cannot tell why acquisition failed.
     */
    private static void onTokenFailed(final AquireFirebaseTokenListener listener, Exception e) {
        listener.onFirebaseTokenAquired(null);
    }

    //Requests for open endpoints
    public RequestAddPushToken getAddPushTokenRequest(String installerId, String token) {
        return new RequestAddPushToken(installerId, token);
    }

    public RequestGetArena getArenaRequest() {
        return new RequestGetArena();
    }

    /**
     * page and pageSize are Integer rather than int, so callers can pass null through to the
     * request; startAfterTime is passed on as given.
     */
    public RequestGetBlogPosts getBlogPostsRequest(Integer page, Integer pageSize, ROBlogPostUser user, long startAfterTime) {
        return new RequestGetBlogPosts(page, pageSize, user, startAfterTime);
    }

    /**
     * Besides the push token and A/B tests, the request carries the country code from
     * getCountryCodeForCurrency and the install time from CommonUtils, wrapped in RODateTime, both
     * read when this method runs.
     */
    public RequestAddInstaller getCreateInstallerRequest(String pushToken, List<ROABTest> abTests) {

        return new RequestAddInstaller(pushToken, getCountryCodeForCurrency(), new RODateTime(CommonUtils.getInstalledAtTimestamp(getContext())), abTests);
    }

    public RequestGetGiftCard getGiftCard(String giftCardCode) {
        return new RequestGetGiftCard(giftCardCode);
    }

    public RequestGetLatestActivity getLatestActivityRequest() {
        return new RequestGetLatestActivity();
    }

    public RequestGetLiveSessions getLiveSessions() {
        return new RequestGetLiveSessions();
    }

    public RequestGetCompletedWorkouts getNumCompletedWorkoutsRequest(int numDays) {
        return new RequestGetCompletedWorkouts(numDays);
    }

    public RequestGetSubscriptionPurchases getOpenSubscriptionPurchasesEndpoint(String productId, String buyerId, Long buyerEmail) {
        return new RequestGetSubscriptionPurchases(productId, buyerId, buyerEmail);
    }

    /**
     * The token never comes back as a return value, only through the listener, which gets the
     * token from the success lambda or null from the failure lambda.
     */
    public void getPushToken(final AquireFirebaseTokenListener listener) {
        SevenFirebaseMessagingService.getToken(token -> notifyTokenAcquired(listener, token), e -> notifyTokenFailed(listener, e));
    }

    public RequestGetReferrerFromLink getReferrerFromLink(String referralCode) {
        return new RequestGetReferrerFromLink(referralCode);
    }

    public RequestGetResolveDynamicLink getResolveDynamicLink(String type, RODynamicLinkType subType) {
        return new RequestGetResolveDynamicLink(type, subType);
    }

    public RequestSendPerigeeAnalyticsEvent getSendPerigeeAnalyticsEventRequest(String eventName, RequestSendPerigeeAnalyticsEvent.UsageEventType eventType) {
        return new RequestSendPerigeeAnalyticsEvent(eventName, eventType);
    }

    /**
     * The sender's remote id is read from UserManager's current user when the request is built,
     * and the OS is fixed to Android.
     */
    public RequestSendFeedback getSendRequestFeedback(String feedbackMessage) {
        return new RequestSendFeedback(feedbackMessage, RODeviceOs.Android, UserManager.newInstance().getCurrentUser().getRemoteId());
    }

    public RequestSessionStarted getSessionStartedRequest() {
        return new RequestSessionStarted();
    }

    public RequestGetSevenMonthChampions getSevenMonthChampionsRequest() {
        return new RequestGetSevenMonthChampions();
    }

    public RequestGetTopCustomWorkouts getTopCustomWorkoutsRequest() {
        return new RequestGetTopCustomWorkouts();
    }

    public RequestGetTopSevenWorkouts getTopSevenWorkoutsRequest() {
        return new RequestGetTopSevenWorkouts();
    }

    /**
     * Same country code and install timestamp as getCreateInstallerRequest, but addressed by the
     * existing installerId instead of a push token.
     */
    public RequestUpdateInstaller getUpdaterInstallerRequest(String installerId, List<ROABTest> abTests) {

        return new RequestUpdateInstaller(installerId, getCountryCodeForCurrency(), new RODateTime(CommonUtils.getInstalledAtTimestamp(getContext())), abTests);
    }

    /**
     * Adds the same country code and install timestamp as the installer requests to the purchase
     * data; OpenResponseDistributor later casts the request's arguments to Referrer when
     * verification succeeds.
     */
    public RequestVerifyPurchases getVerifyPurchaseRequest(String receipt, String installerId, List<ROArgument> giftCardArguments, boolean isSubscriptionObfuscated, Referrer userReferral, String purchaseToken) {
        return new RequestVerifyPurchases(receipt, installerId, giftCardArguments, getCountryCodeForCurrency(), new RODateTime(CommonUtils.getInstalledAtTimestamp(getContext())), isSubscriptionObfuscated, userReferral, purchaseToken);
    }

    public RequestWorkoutComplete getWorkoutCompleteRequest(String workoutId) {
        return new RequestWorkoutComplete(workoutId);
    }
}
