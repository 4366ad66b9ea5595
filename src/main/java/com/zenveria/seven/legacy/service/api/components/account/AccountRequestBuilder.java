/*
 * Builds the account, lobby, arena, gift-card and purchase request objects for the API. Each one
 * is filled with the session token and, where the endpoint needs them, device details from the
 * inherited RequestBuilder getters and the app context. Many token-based getters return null when
 * getToken() gives null, so callers must check before sending. Token and signup payloads are
 * assembled from values stored in AppPreferences and handed back through listener callbacks. The
 * push token is fetched asynchronously and delivered to a listener, as null when it cannot be
 * obtained.
 */
package com.zenveria.seven.legacy.service.api.components.account;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenveria.seven.legacy.ApplicationUpdateHandler;
import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceFamily;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs;
import com.zenveria.seven.model.data.remotemodel.enums.ROMarketingLevel;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.model.data.remotemodel.objects.ROArgument;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.api.components.RequestBuilder;
import com.zenveria.seven.service.api.components.account.LogoutSource;
import com.zenveria.seven.service.api.components.account.endpoints.ConnectWithGoogle;
import com.zenveria.seven.service.api.components.account.endpoints.RequestAccountCreateDevice;
import com.zenveria.seven.service.api.components.account.endpoints.RequestAccountRemove;
import com.zenveria.seven.service.api.components.account.endpoints.RequestAccountSignup;
import com.zenveria.seven.service.api.components.account.endpoints.RequestAccountUpdateDevice;
import com.zenveria.seven.service.api.components.account.endpoints.RequestAccountUsername;
import com.zenveria.seven.service.api.components.account.endpoints.RequestAcquireToken;
import com.zenveria.seven.service.api.components.account.endpoints.RequestArenaLobbyAddComment;
import com.zenveria.seven.service.api.components.account.endpoints.RequestChangeEmail;
import com.zenveria.seven.service.api.components.account.endpoints.RequestChangeEmailVerify;
import com.zenveria.seven.service.api.components.account.endpoints.RequestGdprDataDownload;
import com.zenveria.seven.service.api.components.account.endpoints.RequestGetAccount;
import com.zenveria.seven.service.api.components.account.endpoints.RequestGetArena;
import com.zenveria.seven.service.api.components.account.endpoints.RequestGetArenaContestants;
import com.zenveria.seven.service.api.components.account.endpoints.RequestGetArenaDetails;
import com.zenveria.seven.service.api.components.account.endpoints.RequestGetArenaLobbyActivities;
import com.zenveria.seven.service.api.components.account.endpoints.RequestGetGiftCards;
import com.zenveria.seven.service.api.components.account.endpoints.RequestGetLeagueLobbyActivities;
import com.zenveria.seven.service.api.components.account.endpoints.RequestGetReactionsForLobbyActivity;
import com.zenveria.seven.service.api.components.account.endpoints.RequestGetSubscriptionPurchases;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.RequestJoinArena;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.RequestLobbyAddComment;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.RequestLobbyAddReaction;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.RequestLobbyDeleteComment;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.RequestLobbyDeleteReaction;
import com.zenveria.seven.service.api.components.account.endpoints.RequestLogout;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.RequestUpdateGiftCard;
import com.zenveria.seven.service.api.components.account.endpoints.RequestUsernameUpdate;
import com.zenveria.seven.service.api.components.account.endpoints.RequestVerifyPurchases;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.RequestWebSocketToken;
import com.zenveria.seven.service.notifications.pushnotification.SevenFirebaseMessagingService;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.legacy.util.ErrorHandler;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Declares no instance fields of its own; every shared value (token, device identifier, buyer
 * identifier, context) comes from inherited getters, and each method builds a new request object
 * per call.
 */
class AccountRequestBuilder extends RequestBuilder {

    /**
     * Used as the log tag when initAcquireTokenData reports missing stored credentials.
     */
    private static final String TAG = "AccountRequestBuilder";

    /**
     * Result callback for initAcquireTokenData; in the shown code exactly one of the two methods
     * is called per invocation, synchronously before initAcquireTokenData returns.
     */
    public interface AcquireTokenResultListener {
        void onTokenDataAcquired(RequestAcquireToken.AcquireTokenData tokenData);
        void onTokenDataFailed(LogoutSource errorSource);
    }

    /**
     * Result callback for initSignupData; exactly one method fires per call, synchronously, and
     * the failure case carries no reason.
     */
    public interface AcquireSignupResultListener {
        void onSignupComplete(RequestAccountSignup.SignupData tokenData);
        void onSignupFailed();
    }

    /**
     * getPushToken uses this single method for both outcomes, so the listener must treat a null
     * argument as the failure case.
     */
    public interface AquireFirebaseTokenListener {
        void onFirebaseTokenAquired(String token);//if onFirebaseTokenAquired(null) is called it means token could not be acquired
    }

    public AccountRequestBuilder(Context context){
        super(context);
    }

    /**
     * Forwards the current session token and the Google JWT without a null check on the token.
     */
    public ConnectWithGoogle ConnectWithGoogle(String googleJwtToken) {
        return new ConnectWithGoogle(getToken(), googleJwtToken);
    }

    /**
     * With no session token this returns null instead of a request, so the caller has nothing to
     * send.
     */
    public RequestGetAccount getAccountGetRequest(){
        if(getToken() == null){
            return null;
        } else {
            return new RequestGetAccount(getToken());
        }
    }

    /**
     * Does not use the session token; the caller's credentials, usually built by
     * initAcquireTokenData, are combined with the device identifier, the phone or tablet family,
     * the fixed Android OS value and the buyer identifier, and forceTokenNew is forwarded
     * unchanged.
     */
    public RequestAcquireToken getAcquireTokenRequest(RequestAcquireToken.AcquireTokenData accountData, boolean forceTokenNew, String firebaseToken) {
        return new RequestAcquireToken(accountData, firebaseToken, getDeviceIdentifier(), getDeviceFamily(), RODeviceOs.Android,
                getBuyerIdentifier(), forceTokenNew);
    }

    public RequestGetArena getArenaRequest() {
        return new RequestGetArena(getToken());
    }

    public RequestGetArenaContestants getArenaContestantsRequest(Long arenaId) {
        if(getToken() == null){
            return null;
        } else {
            return new RequestGetArenaContestants(getToken(), arenaId);
        }
    }

    public RequestJoinArena getArenaJoinRequest(Long arenaId) {
        return new RequestJoinArena(getToken(), arenaId);
    }

    /**
     * Returns null with no token; note the constructor takes offset before id, so the arguments
     * are passed in a different order from this method's signature, followed by arenaId.
     */
    public RequestGetArenaLobbyActivities getArenaLobbyActivitiesRequest(long arenaId, int id, int offset) {
        if(getToken() == null){
            return null;
        }

        return new RequestGetArenaLobbyActivities(getToken(), offset, id, arenaId);
    }

    /**
     * Shorthand for the three-argument form with a null statusId.
     */
    public RequestArenaLobbyAddComment getArenaLobbyAddCommentRequest(String comment, Long arenaId) {
        return getArenaLobbyAddCommentRequest(comment, null, arenaId);
    }

    /**
     * statusId may be null, as the two-argument overload passes; the request is built only when a
     * session token exists.
     */
    public RequestArenaLobbyAddComment getArenaLobbyAddCommentRequest(String comment, Long statusId, Long arenaId) {
        if(getToken() == null){
            return null;
        } else {
            return new RequestArenaLobbyAddComment(getToken(), comment, statusId, arenaId);
        }
    }

    public RequestGetArenaDetails getArenaDetailsRequest(Long arenaId){
        return new RequestGetArenaDetails(getToken(), arenaId);
    }

    public RequestChangeEmail getChangeEmailRequest(String oldEmail, String newEmail) {
        if(getToken() == null){
            return null;
        } else {
            return new RequestChangeEmail(getToken(), oldEmail, newEmail);
        }
    }

    /**
     * All four caller values are forwarded as given; only the presence of a session token is
     * checked here.
     */
    public RequestChangeEmailVerify getChangeEmailVerifyRequest(String email, String identity, ROAuthProvider authProvider, String
            code) {
        if(getToken() == null){
            return null;
        } else {
            return new RequestChangeEmailVerify(getToken(), email, identity, authProvider, code);
        }
    }

    /**
     * Registers this device with its identifier, family, OS, app version and the Firebase push
     * token supplied by the caller, which may be null if getPushToken failed.
     */
    public RequestAccountCreateDevice getCreateDeviceRequest(String firebaseToken){
        return new RequestAccountCreateDevice(getToken(), getDeviceIdentifier(), getDeviceFamily(), RODeviceOs.Android, getAppVersionName(), firebaseToken);
    }

    public RequestGdprDataDownload getDataDownloadRequest(){
        return new RequestGdprDataDownload(getToken());
    }

    public RequestGetGiftCards getGiftCardsRequest(){
        return new RequestGetGiftCards(getToken());
    }

    /**
     * Returns null with no token; count and offset reach the constructor in the same order as they
     * arrive here.
     */
    public RequestGetLeagueLobbyActivities getLobbyActivitiesRequest(int count, int offset) {
        if(getToken() == null){
            return null;
        }

        return new RequestGetLeagueLobbyActivities(getToken(), count, offset);
    }

    /**
     * Shorthand for the two-argument form with a null statusId.
     */
    public RequestLobbyAddComment getLobbyAddCommentRequest(String comment) {
        return getLobbyAddCommentRequest(comment, null);
    }

    public RequestLobbyAddComment getLobbyAddCommentRequest(String comment, Long statusId) {
        if(getToken() == null){
            return null;
        } else {
            return new RequestLobbyAddComment(getToken(), comment, statusId);
        }
    }

    /**
     * The lobby type tells the endpoint which kind of status statusId refers to; null is returned
     * when there is no session token.
     */
    public RequestLobbyAddReaction getLobbyAddReactionRequest(Long statusId, ROReactionType type, RequestLobbyAddReaction.LobbyType statusType) {
        if(getToken() == null){
            return null;
        } else {
            return new RequestLobbyAddReaction(getToken(), statusId, type, statusType);
        }
    }

    public RequestLobbyDeleteComment getLobbyDeleteCommentRequest(Long commentId, RequestLobbyDeleteComment.LobbyType statusType) {
        if(getToken() == null){
            return null;
        } else {
            return new RequestLobbyDeleteComment(getToken(), commentId, statusType);
        }
    }

    public RequestLobbyDeleteReaction getLobbyDeleteReactionRequest(Long reactionId, RequestLobbyDeleteReaction.LobbyType statusType) {
        if(getToken() == null){
            return null;
        } else {
            return new RequestLobbyDeleteReaction(getToken(), reactionId, statusType);
        }
    }

    /**
     * Uses the getToken overload that takes the Firebase token, rather than the no-argument form,
     * together with the device identifier.
     */
    public RequestLogout getLogoutRequest(String firebaseToken){
        return new RequestLogout(
                getToken(firebaseToken),
                getDeviceIdentifier()
        );
    }

    /**
     * On success the token is forwarded through a method reference; on failure the exception is
     * dropped and the listener still receives a call.
     */
    public void getPushToken(@NonNull AquireFirebaseTokenListener listener){
        SevenFirebaseMessagingService.getToken(listener::onFirebaseTokenAquired, ex -> {
            // If the token cannot be acquired, carry on without one
            listener.onFirebaseTokenAquired(null);
        });
    }

    /**
     * Returns null with no token; otherwise the activity id and lobby type are forwarded
     * unchanged.
     */
    public RequestGetReactionsForLobbyActivity getReactionsForLobbyActivity(Long lobbyActivityId, RequestGetReactionsForLobbyActivity.LobbyType type) {
        if(getToken() == null){
            return null;
        } else {
            return new RequestGetReactionsForLobbyActivity(getToken(), lobbyActivityId, type);
        }
    }

    /**
     * checkToRemove is forwarded unchanged with the current token.
     */
    public RequestAccountRemove getRemoveAccountRequest(boolean checkToRemove) {
        return new RequestAccountRemove(getToken(), checkToRemove);
    }

    /**
     * Needs no session token; the signup payload comes from initSignupData, and forceTokenNew is
     * forwarded as in getAcquireTokenRequest.
     */
    public RequestAccountSignup getSignupRequest(RequestAccountSignup.SignupData signupData, boolean forceTokenNew) {
        return new RequestAccountSignup(signupData, forceTokenNew);
    }

    /**
     * The caller supplies the URL; the session token is attached without a null check.
     */
    public RequestGetSubscriptionPurchases getSubscriptionPurchasesEndpoint(String url, Long subscriptionId) {
        return new RequestGetSubscriptionPurchases(getToken(), url, subscriptionId);
    }

    /**
     * Unlike getCreateDeviceRequest, this sends no device family or OS, only the identifier, app
     * version and push token.
     */
    public RequestAccountUpdateDevice getUpdateDeviceRequest(String firebaseToken){
        return new RequestAccountUpdateDevice(getToken(), getDeviceIdentifier(), getAppVersionName(), firebaseToken);
    }

    /**
     * Returns null with no session token; all gift-card fields are passed through as given,
     * including deliveryDate typed as Boolean.
     */
    public RequestUpdateGiftCard getUpdateGiftCardRequest(String code, String authCode, String recipientName, String recipientEmail, Boolean deliveryDate) {
        if(getToken() == null){
            return null;
        } else {
            return new RequestUpdateGiftCard(getToken(), code, authCode, recipientName, recipientEmail, deliveryDate);
        }
    }

    /**
     * Checks the name locally before building a request: "ab" or "Admin" returns null, while
     * "runner_7" yields a request. No session token is attached.
     */
    public RequestAccountUsername getUsernameRequest(String username){
        if(isUsernameValid(username)){
            return new RequestAccountUsername(username);
        } else {
            return null;
        }
    }

    /**
     * No local validation here, unlike getUsernameRequest; the name goes straight into the request
     * with the current token.
     */
    public RequestUsernameUpdate getUsernameUpdateRequest(String username){
        return new RequestUsernameUpdate(getToken(), username);
    }

    /**
     * Adds two values the caller does not supply, the country code for currency and the app
     * install time; the remaining arguments are forwarded in order.
     */
    public RequestVerifyPurchases getVerifyPurchaseRequest(String firebaseToken,
                                                           List<ROArgument> arguments,
                                                           boolean brazeBypassOnly,
                                                           Referrer referrer,
                                                           String experimentData) {
        return new RequestVerifyPurchases(getToken(),
                firebaseToken,
                arguments,
                getCountryCodeForCurrency(),
                new RODateTime(CommonUtils.getInstalledAtTimestamp(getContext())),
                brazeBypassOnly,
                referrer,
                experimentData);
    }

    /**
     * Returns null with no session token; otherwise pairs the token with the device identifier.
     */
    public RequestWebSocketToken getWebSocketTokenRequest() {
        if(getToken() == null){
            return null;
        }

        return new RequestWebSocketToken(getToken(), getDeviceIdentifier());
    }

    /**
     * Reads the stored credentials and reports through the listener instead of returning a value,
     * so the caller continues in its callbacks.
     */
    public void initAcquireTokenData(AcquireTokenResultListener listener) {
        //we need the auth ID, provider and secret; without them the user is logged out

        AppPreferences prefs = AppPreferences.getInstance(getContext());
        String authId = prefs.getAuthId();
        ROAuthProvider authProvider = prefs.getAuthProvider();
        String authSecret = prefs.getAuthSecret();
        // A single missing value is enough to fail; the error is logged before the listener is
        // told, with LogoutSource.UNKNOWN as the reason.
        if(authId == null || authProvider == null || authSecret == null){
            ErrorHandler.logError(new Exception("Either authId, authProvider or authSecret is null. Logging out user"), TAG, true);
            listener.onTokenDataFailed(LogoutSource.UNKNOWN);
        } else {
            RequestAcquireToken.AcquireTokenData acquireTokenData = new RequestAcquireToken.AcquireTokenData(authProvider, authId, authSecret);
            listener.onTokenDataAcquired(acquireTokenData);
        }
    }

    /**
     * Only the stored auth secret is required; the provider is read but not checked, so a null
     * provider is passed into SignupData as is.
     */
    public void initSignupData(AcquireSignupResultListener listener,
                               String username,
                               String hearAbout,
                               String height,
                               String inches,
                               String weight,
                               String birthdate,
                               ROMarketingLevel marketingLevel) {
        AppPreferences prefs = AppPreferences.getInstance(getContext());
        ROAuthProvider authProvider = prefs.getAuthProvider();
        String authSecret = prefs.getAuthSecret();

        // A missing secret ends signup with onSignupFailed and builds no payload; the form fields
        // are not validated here.
        if(authSecret == null){
            listener.onSignupFailed();
        } else {
            RequestAccountSignup.SignupData signupData = new RequestAccountSignup.SignupData(username, hearAbout, height, inches, weight, birthdate, authProvider, authSecret, marketingLevel);
            listener.onSignupComplete(signupData);
        }
    }

    private String getAppVersionName() {
        return ApplicationUpdateHandler.getAppVersionName();
    }

    /**
     * Any device CommonUtils does not report as a phone is sent as Tablet.
     */
    private RODeviceFamily getDeviceFamily() {
        if(CommonUtils.isPhone(getContext())){
            return RODeviceFamily.Phone;
        } else {
            return RODeviceFamily.Tablet;
        }
    }

    /*
     * Simple validation of the username before sending it to the server.
     */
    private boolean isUsernameValid(String username) {
        // Pattern.matches must match the whole string, so the name needs three or more word
        // characters (letters, digits, underscore). "a-b" fails on the hyphen, and the three
        // reserved names are rejected regardless of case.
        return username != null && Pattern.matches("[\\w]{3,}", username)
                && !username.contains(" ")
                && !username.equalsIgnoreCase("admin")
                && !username.equalsIgnoreCase("seven")
                && !username.equalsIgnoreCase("acmeco");
    }
}
