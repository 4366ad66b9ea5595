/*
 * Builds request objects for the endpoints in this package and for the account purchase endpoints.
 * Values the caller does not pass come from the RequestBuilder base (the currency country code and
 * the Context) and from app state (the install timestamp and the current user id). Most factory
 * methods only forward their arguments to a constructor. The installer, purchase-verification and
 * feedback requests add derived fields. The push token is the one asynchronous step: getPushToken
 * returns nothing, and a caller that needs the token for getAddPushTokenRequest gets it only once
 * the listener runs.
 */
package com.zenveria.seven.service.api.components.open;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.dbmanager.UserManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROBlogPostUser;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs;
import com.zenveria.seven.model.data.remotemodel.objects.ROABTest;
import com.zenveria.seven.model.data.remotemodel.objects.ROArgument;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.service.api.components.RequestBuilder;
import com.zenveria.seven.service.api.components.open.endpoints.RequestAddInstaller;
import com.zenveria.seven.service.api.components.open.endpoints.RequestAddPushToken;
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
import com.zenveria.seven.service.notifications.pushnotification.SevenFirebaseMessagingService;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.CommonUtils;

import java.util.List;

/**
 * Package-private, so only code in this package can create it. It takes a Context because the
 * installer and purchase requests read the install timestamp through getContext().
 */
class OpenRequestBuilder extends RequestBuilder {

    public OpenRequestBuilder(Context context) {
        super(context);
    }

    /**
     * Returns before the token is known, so the listener is the only way to get the result. Both
     * outcomes go to the same listener method, and implementers must accept null.
     */
    public void getPushToken(final AquireFirebaseTokenListener listener) {
        // A failure to obtain the token is reported as a null token
        SevenFirebaseMessagingService.getToken(
                token -> listener.onFirebaseTokenAquired(token),
                e -> listener.onFirebaseTokenAquired(null));
    }

    public RequestAddPushToken getAddPushTokenRequest(String pushToken, @NonNull String pushTokenType) {
        return new RequestAddPushToken(pushToken, pushTokenType);
    }

    public RequestGetArena getArenaRequest() {
        return new RequestGetArena();
    }

    /**
     * limit and offset are boxed Integers and may be null, whereas postTimestamp is a primitive
     * and cannot be.
     */
    public RequestGetBlogPosts getBlogPostsRequest(Integer limit, Integer offset, ROBlogPostUser user, long postTimestamp) {
        return new RequestGetBlogPosts(limit, offset, user, postTimestamp);
    }

    /**
     * Adds two values the caller does not supply: the country code from the base class and the
     * app's install time wrapped in RODateTime. Both are read again on each call.
     * getUpdaterInstallerRequest builds the same four fields for the update endpoint.
     */
    public RequestAddInstaller getCreateInstallerRequest(final String installerId, List<ROABTest> abTests) {
        return new RequestAddInstaller(installerId, getCountryCodeForCurrency(),
                new RODateTime(CommonUtils.getInstalledAtTimestamp(getContext())),
                abTests);
    }

    public RequestGetGiftCard getGiftCard(String code) {
        return new RequestGetGiftCard(code);
    }

    public RequestGetLatestActivity getLatestActivityRequest() {
        return new RequestGetLatestActivity();
    }

    public RequestGetLiveSessions getLiveSessions() {
        return new RequestGetLiveSessions();
    }

    /**
     * period is forwarded as given; nothing here checks its range.
     */
    public RequestGetCompletedWorkouts getNumCompletedWorkoutsRequest(int period) {
        return new RequestGetCompletedWorkouts(period);
    }

    /**
     * Builds the account-package request. timestamp is a boxed Long, so null passes through
     * unchanged.
     */
    public RequestGetSubscriptionPurchases getOpenSubscriptionPurchasesEndpoint(String productId, String purchaseToken, Long timestamp) {
        return new RequestGetSubscriptionPurchases(productId, purchaseToken, timestamp);
    }

    public RequestGetReferrerFromLink getReferrerFromLink(String referrerLink) {
        return new RequestGetReferrerFromLink(referrerLink);
    }

    public RequestSendPerigeeAnalyticsEvent getSendPerigeeAnalyticsEventRequest(String deviceId, RequestSendPerigeeAnalyticsEvent.UsageEventType eventType) {
        return new RequestSendPerigeeAnalyticsEvent(deviceId, eventType);
    }

    /**
     * Reads the current user's remote id at build time, so a current user must exist; if
     * getCurrentUser returns null, this call throws a NullPointerException. The OS field is always
     * set to Android.
     */
    public RequestSendFeedback getSendRequestFeedback(String message) {
        return new RequestSendFeedback(message, RODeviceOs.Android, UserManager.newInstance().getCurrentUser().getRemoteId());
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
     * Derives its fields the same way as getCreateInstallerRequest, so a change to how the country
     * code or install time is obtained should go into both.
     */
    public RequestUpdateInstaller getUpdaterInstallerRequest(String installerId, List<ROABTest> abTests) {
        return new RequestUpdateInstaller(installerId, getCountryCodeForCurrency(),
                new RODateTime(CommonUtils.getInstalledAtTimestamp(getContext())),
                abTests);
    }

    /**
     * Forwards the caller's arguments in order and inserts the country code and install time
     * between args and isSubscription. The privateKey is handed to the request as given.
     */
    public RequestVerifyPurchases getVerifyPurchaseRequest(String productId, String purchaseToken, List<ROArgument> args,
                                                           boolean isSubscription, Referrer referrer, String privateKey) {
        return new RequestVerifyPurchases(productId, purchaseToken, args,
                getCountryCodeForCurrency(),
                new RODateTime(CommonUtils.getInstalledAtTimestamp(getContext())),
                isSubscription, referrer, privateKey);
    }

    public RequestWorkoutComplete getWorkoutCompleteRequest(String workoutRemoteId) {
        return new RequestWorkoutComplete(workoutRemoteId);
    }

    /**
     * Callback for getPushToken; its single method receives either the token or null.
     */
    public interface AquireFirebaseTokenListener {
        void onFirebaseTokenAquired(String pushToken);
    }
}
