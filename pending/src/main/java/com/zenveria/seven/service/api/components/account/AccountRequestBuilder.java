/*
 * Builds the account, lobby, arena, gift card and purchase request objects, and gathers the
 * credentials they need through callbacks. initAcquireTokenData and initSignupData read the stored
 * auth fields from AppPreferences; for the Google provider they first fetch a fresh server auth
 * code by silent sign-in, then hand the result to listeners through the static deliver helpers.
 * The get builders wrap the stored session token, device identifier and similar RequestBuilder
 * values into endpoint objects, and the ones that check getToken() return null when it is missing,
 * so callers must test for null. getPushToken turns the Firebase token success and failure
 * callbacks into one listener call that gets null on failure.
 */
package com.zenveria.seven.service.api.components.account;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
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
import com.zenveria.seven.service.api.components.account.endpoints.RequestJoinArena;
import com.zenveria.seven.service.api.components.account.endpoints.RequestLobbyAddComment;
import com.zenveria.seven.service.api.components.account.endpoints.RequestLobbyAddReaction;
import com.zenveria.seven.service.api.components.account.endpoints.RequestLobbyDeleteComment;
import com.zenveria.seven.service.api.components.account.endpoints.RequestLobbyDeleteReaction;
import com.zenveria.seven.service.api.components.account.endpoints.RequestLogout;
import com.zenveria.seven.service.api.components.account.endpoints.RequestUpdateGiftCard;
import com.zenveria.seven.service.api.components.account.endpoints.RequestUsernameUpdate;
import com.zenveria.seven.service.api.components.account.endpoints.RequestVerifyPurchases;
import com.zenveria.seven.service.api.components.account.endpoints.RequestWebSocketToken;
import com.zenveria.seven.service.notifications.pushnotification.SevenFirebaseMessagingService;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.LoginHandler;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.ErrorHandler;

import java.util.List;
import java.util.regex.Pattern;

class AccountRequestBuilder extends RequestBuilder {

    /**
     * Log tag passed to ErrorHandler when stored credentials are incomplete.
     */
    private static final String TAG = AccountRequestBuilder.class.getSimpleName();

    public AccountRequestBuilder(Context context) {
        super(context);
    }

    /**
     * onTokenDataFailed gets UNKNOWN when a stored auth field is missing and AUTH_GOOGLE when
     * silent Google sign-in yields no auth code.
     */
    public interface AcquireTokenResultListener {
        void onTokenDataAcquired(RequestAcquireToken.AcquireTokenData data);
        void onTokenDataFailed(LogoutSource source);
    }

    /**
     * onSignupFailed is called when there is no stored secret for a non-Google provider, or when
     * the Google auth code comes back null.
     */
    public interface AcquireSignupResultListener {
        void onSignupComplete(RequestAccountSignup.SignupData data);
        void onSignupFailed();
    }

    /**
     * Receives null instead of a token when Firebase reports a failure.
     */
    public interface AquireFirebaseTokenListener{
        void onFirebaseTokenAquired(String token);
    }

    /**
     * authCode is null whenever silent sign-in fails or returns no account.
     */
    public interface GoogleTokenResultListener {
        void onGoogleTokenAcquired(String authCode);
    }

    /**
     * All three stored values must be present, even for Google, whose stored secret is then
     * replaced by a fresh server auth code. The listener may be called during this call or later
     * from the sign-in task's completion callback.
     */
    public void initAcquireTokenData(final AcquireTokenResultListener listener) {
        AppPreferences appPreferences = AppPreferences.getInstance(getContext());
        final String authId = appPreferences.getAuthId();
        final ROAuthProvider authProvider = appPreferences.getAuthProvider();
        final String authSecret = appPreferences.getAuthSecret();


        if (authId != null && authProvider != null && authSecret != null) {
            // Google server auth codes are fetched again on each call, so the stored secret is not
            // sent for this provider.
            if (authProvider == ROAuthProvider.GOOGLE) {
                initGetGoogleAuthCode(new GoogleTokenResultListener() {
                    @Override
                    public void onGoogleTokenAcquired(String authCode) {
                        // The fresh auth code takes the secret slot; a null code turns into
                        // onTokenDataFailed with AUTH_GOOGLE.
                        deliverTokenData(listener, authProvider, authId, authCode);
                    }
                });
            } else {
                listener.onTokenDataAcquired(new RequestAcquireToken.AcquireTokenData(authProvider, authId, authSecret));
            }
        } else {
            // Logged first and then reported as UNKNOWN, so the caller can log the user out.
            ErrorHandler.logError(new Exception("Either authId, authProvider or authSecret is null. Logging out user"), TAG, true);
            listener.onTokenDataFailed(LogoutSource.UNKNOWN);
        }
    }

    /**
     * Unlike token acquisition, only the provider and secret are read here; a null provider is not
     * rejected and falls through to the stored secret branch.
     */
    public void initSignupData(final AcquireSignupResultListener listener, final String username, final String email, final String password, @Nullable final String parameters, final String deviceIdentifier, final String remoteType, final ROMarketingLevel acquisitionChannel) {
        AppPreferences appPreferences = AppPreferences.getInstance(getContext());
        final ROAuthProvider authProvider = appPreferences.getAuthProvider();

        // The Google branch ignores the stored secret entirely and relies only on the silent
        // sign-in result.
        if (authProvider == ROAuthProvider.GOOGLE) {
            initGetGoogleAuthCode(new GoogleTokenResultListener() {
                @Override
                public void onGoogleTokenAcquired(String authCode) {
                    deliverSignupData(listener, username, email, password, parameters, deviceIdentifier, remoteType,
                            authProvider, acquisitionChannel, authCode);
                }
            });
        } else if (appPreferences.getAuthSecret() != null) {
            // Non-Google providers send the stored secret as is.
            listener.onSignupComplete(new RequestAccountSignup.SignupData(username, email, password,
                    parameters, deviceIdentifier, remoteType, authProvider, appPreferences.getAuthSecret(), acquisitionChannel));
        } else {
            listener.onSignupFailed();
        }
    }

    /**
     * Takes the fast path when silent sign-in has already succeeded and calls the listener at
     * once; otherwise it waits for task completion. Every failure route found here (null account,
     * ApiException) still calls the listener, with null.
     */
    private void initGetGoogleAuthCode(final GoogleTokenResultListener listener) {
        Task<GoogleSignInAccount> task = LoginHandler.getDefaultSignInClient(getContext()).silentSignIn();
        if (task.isSuccessful()) {
            GoogleSignInAccount account = task.getResult();
            listener.onGoogleTokenAcquired(account != null ? account.getServerAuthCode() : null);
        } else {
            task.addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(Task<GoogleSignInAccount> task) {
                    try {
                        // getResult(ApiException.class) rethrows a failed sign-in's ApiException
                        // as a checked exception, so it can be caught below.
                        GoogleSignInAccount signInAccount = task.getResult(ApiException.class);
                        listener.onGoogleTokenAcquired(signInAccount != null ? signInAccount.getServerAuthCode() : null);
                    } catch (ApiException e) {
                        // The ApiException status code indicates the detailed failure reason.
                        listener.onGoogleTokenAcquired(null);
                    }
                }
            });
        }
    }

    /**
     * Needs no session token, because signup happens before the account has one.
     */
    public RequestAccountSignup getSignupRequest(RequestAccountSignup.SignupData signupData, boolean queueIfOffline) {
        return new RequestAccountSignup(signupData, queueIfOffline);
    }

    public RequestChangeEmail getChangeEmailRequest(String email, String password) {
        // Returns null rather than building an unauthenticated request; the same guard recurs in
        // the builders below.
        if (getToken() == null) return null;
        return new RequestChangeEmail(getToken(), email, password);
    }

    public RequestChangeEmailVerify getChangeEmailVerifyRequest(String email, String password, ROAuthProvider authProvider, String authSecret) {
        if (getToken() == null) return null;
        return new RequestChangeEmailVerify(getToken(), email, password, authProvider, authSecret);
    }

    /**
     * Needs no session token, because this request is what obtains one; device family, identifier
     * and buyer identifier come from this builder and its base, and the OS is always Android.
     */
    public RequestAcquireToken getAcquireTokenRequest(RequestAcquireToken.AcquireTokenData data, boolean createNew, String pushNotificationsToken) {
        return new RequestAcquireToken(data, pushNotificationsToken, getDeviceIdentifier(), getDeviceFamily(), RODeviceOs.Android, getBuyerIdentifier(), createNew);
    }

    /**
     * Unlike the guarded builders, passes the stored token as is, even when it is null; the same
     * holds for the other builders without a null check.
     */
    public RequestAccountUpdateDevice getUpdateDeviceRequest(String pushNotificationsToken) {
        return new RequestAccountUpdateDevice(getToken(), getDeviceIdentifier(), getAppVersionName(), pushNotificationsToken);
    }

    public RequestAccountCreateDevice getCreateDeviceRequest(String notificationsToken) {
        return new RequestAccountCreateDevice(getToken(), getDeviceIdentifier(), getDeviceFamily(), RODeviceOs.Android, getAppVersionName(), notificationsToken);
    }

    public RequestGetAccount getAccountGetRequest() {
        if (getToken() == null) return null;
        return new RequestGetAccount(getToken());
    }

    /**
     * Returns null for usernames that isUsernameValid rejects, so callers can tell a local
     * rejection from a server answer; no token is needed.
     */
    public RequestAccountUsername getUsernameRequest(String username) {
        if (isUsernameValid(username)) {
            return new RequestAccountUsername(username);
        }
        return null;
    }

    public RequestUsernameUpdate getUsernameUpdateRequest(String username) {
        return new RequestUsernameUpdate(getToken(), username);
    }

    public RequestWebSocketToken getWebSocketTokenRequest() {
        if (getToken() == null) return null;

        return new RequestWebSocketToken(getToken(), getDeviceIdentifier());
    }

    /**
     * Resolves the token through the base class's getToken(String) overload using the caller's
     * token, rather than only the stored one.
     */
    public RequestLogout getLogoutRequest(String token) {
        return new RequestLogout(getToken(token), getDeviceIdentifier());
    }

    public ConnectWithGoogle ConnectWithGoogle(String authCode) {
        return new ConnectWithGoogle(getToken(), authCode);
    }

    public RequestAccountRemove getRemoveAccountRequest(boolean queueIfOffline) {
        return new RequestAccountRemove(getToken(), queueIfOffline);
    }

    /**
     * code may be null, and it is passed through unchanged to the endpoint.
     */
    public RequestLobbyAddReaction getLobbyAddReactionRequest(Long commentId, @Nullable ROReactionType code, RequestLobbyAddReaction.LobbyType lobbyType) {
        if (getToken() == null) return null;
        return new RequestLobbyAddReaction(getToken(), commentId, code, lobbyType);
    }

    public RequestLobbyDeleteReaction getLobbyDeleteReactionRequest(Long reactionId, RequestLobbyDeleteReaction.LobbyType lobbyType) {
        if (getToken() == null) return null;
        return new RequestLobbyDeleteReaction(getToken(), reactionId, lobbyType);
    }

    /**
     * Adds the currency country code and the app install timestamp, wrapped in an RODateTime, to
     * the caller's purchase data.
     */
    public RequestVerifyPurchases getVerifyPurchaseRequest(String tag, List<ROArgument> extras, boolean extended, Referrer referrer, String origin) {
        return new RequestVerifyPurchases(getToken(), tag, extras, getCountryCodeForCurrency(),
                new RODateTime(CommonUtils.getInstalledAtTimestamp(getContext())), extended, referrer, origin);
    }

    /**
     * Convenience form for a comment that is not a reply; it passes null as inReplyToCommentId.
     */
    public RequestLobbyAddComment getLobbyAddCommentRequest(String body) {
        return getLobbyAddCommentRequest(body, null);
    }

    public RequestLobbyAddComment getLobbyAddCommentRequest(String body, @Nullable Long inReplyToCommentId) {
        if (getToken() == null) return null;
        return new RequestLobbyAddComment(getToken(), body, inReplyToCommentId);
    }

    /**
     * Same pattern as above for arena lobbies: the reply id is null and the arena id is forwarded.
     */
    public RequestArenaLobbyAddComment getArenaLobbyAddCommentRequest(String body, Long arenaId) {
        return getArenaLobbyAddCommentRequest(body, null, arenaId);
    }

    public RequestArenaLobbyAddComment getArenaLobbyAddCommentRequest(String body, @Nullable Long inReplyToCommentId, Long arenaId){
        if (getToken() == null) return null;
        return new RequestArenaLobbyAddComment(getToken(), body, inReplyToCommentId, arenaId);
    }

    public RequestLobbyDeleteComment getLobbyDeleteCommentRequest(Long commentId, RequestLobbyDeleteComment.LobbyType lobbyType) {
        if (getToken() == null) return null;
        return new RequestLobbyDeleteComment(getToken(), commentId, lobbyType);
    }

    /**
     * limit and offset are forwarded in that order; the arena variant below swaps them for its
     * constructor.
     */
    public RequestGetLeagueLobbyActivities getLobbyActivitiesRequest(int limit, int offset) {
        if (getToken() == null) return null;
        return new RequestGetLeagueLobbyActivities(getToken(), limit, offset);
    }

    @Nullable
    public RequestGetArenaLobbyActivities getArenaLobbyActivitiesRequest(long arenaId, int limit, int offset) {
        if (getToken() == null) return null;
        // The constructor takes offset before limit, the reverse of this method's parameters, so
        // keep this order when editing either side.
        return new RequestGetArenaLobbyActivities(getToken(), offset, limit, arenaId);
    }

    public RequestGetReactionsForLobbyActivity getReactionsForLobbyActivity(Long commentId, RequestGetReactionsForLobbyActivity.LobbyType lobbyType) {
        if (getToken() == null) return null;
        return new RequestGetReactionsForLobbyActivity(getToken(), commentId, lobbyType);
    }

    public RequestGetArena getArenaRequest() {
        return new RequestGetArena(getToken());
    }

    public RequestGetArenaContestants getArenaContestantsRequest(Long arenaId) {
        if (getToken() == null) return null;
        return new RequestGetArenaContestants(getToken(), arenaId);
    }

    public RequestGetArenaDetails getArenaDetailsRequest(Long arenaId) {
        return new RequestGetArenaDetails(getToken(), arenaId);
    }

    public RequestJoinArena getArenaJoinRequest(Long arenaId) {
        return new RequestJoinArena(getToken(), arenaId);
    }

    public RequestGetGiftCards getGiftCardsRequest() {
        return new RequestGetGiftCards(getToken());
    }

    public RequestUpdateGiftCard getUpdateGiftCardRequest(String currency, String giftCardTypeId, String description,
                                                          String recipientName, Boolean isFavorite) {
        if (getToken() == null) return null;
        return new RequestUpdateGiftCard(getToken(), currency, giftCardTypeId,
                description, recipientName, isFavorite);
    }

    public RequestGdprDataDownload getDataDownloadRequest() {
        return new RequestGdprDataDownload(getToken());
    }

    public RequestGetSubscriptionPurchases getSubscriptionPurchasesEndpoint(String developerReference, Long juneTransaction) {
        return new RequestGetSubscriptionPurchases(getToken(), developerReference, juneTransaction);
    }

    /**
     * Success and failure both go to listener.onFirebaseTokenAquired, with null on failure, so the
     * listener must handle a null token.
     */
    public void getPushToken(AquireFirebaseTokenListener listener) {
        SevenFirebaseMessagingService.getToken(token -> deliverFirebaseToken(listener, token),
                e -> deliverFirebaseTokenFailure(listener, e));
    }

    /**
     * Any device that CommonUtils does not report as a phone is sent as Tablet.
     */
    private RODeviceFamily getDeviceFamily() {
        return CommonUtils.isPhone(getContext()) ?
                RODeviceFamily.Phone :
                RODeviceFamily.Tablet;
    }

    private String getAppVersionName() {
        return ApplicationUpdateHandler.getAppVersionName();
    }

    /**
     * Pattern.matches must match the whole string, so the name must be three or more word
     * characters (letters, digits, underscore). For example, "ab" fails on length, "jo e" fails
     * the pattern, "Admin" is rejected because the check ignores case, and "admin1" passes. A null
     * name returns false before the regex runs.
     */
    private boolean isUsernameValid(String username) {
        return username != null
                && Pattern.matches("[\\w]{3,}", username)
                && !username.contains(" ")
                && !username.equalsIgnoreCase("admin")
                && !username.equalsIgnoreCase("seven")
                && !username.equalsIgnoreCase("perigee");
    }

    /**
     * Here authSecret carries the Google server auth code from initAcquireTokenData, so a null
     * value means the Google sign-in failed and is reported as AUTH_GOOGLE.
     */
    public static void deliverTokenData(AcquireTokenResultListener listener, ROAuthProvider authProvider, String authId, String authSecret) {
        if(authSecret != null) {
            listener.onTokenDataAcquired(new RequestAcquireToken.AcquireTokenData(authProvider, authId, authSecret));
        } else {
            listener.onTokenDataFailed(LogoutSource.AUTH_GOOGLE);
        }
    }

    /**
     * The Google auth code fills the SignupData secret slot; without it, signup is reported as
     * failed rather than sent with a null secret.
     */
    public static void deliverSignupData(AcquireSignupResultListener listener, String username, String email, String password, String parameters, String deviceIdentifier, String remoteType,
                                         ROAuthProvider authProvider, ROMarketingLevel acquisitionChannel, String authCode) {
        if(authCode != null) {
            RequestAccountSignup.SignupData signupData;
            signupData = new RequestAccountSignup.SignupData(username, email, password, parameters, deviceIdentifier, remoteType, authProvider, authCode, acquisitionChannel);
            listener.onSignupComplete(signupData);
        } else {
            listener.onSignupFailed();
        }
    }

    public static void deliverFirebaseToken(AquireFirebaseTokenListener listener, String token) {
        listener.onFirebaseTokenAquired(token);
    }

    /**
     * The exception is dropped, and the listener only sees a null token.
     */
    public static void deliverFirebaseTokenFailure(AquireFirebaseTokenListener listener, Exception e) {
        listener.onFirebaseTokenAquired(null);
    }
}
