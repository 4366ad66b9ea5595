/*
 * Turns account commands into backend requests, and turns backend outcomes for those requests into
 * local state changes and UI events. A caller passes a Command and loosely typed params to
 * buildRequest, which builds the request on a new thread and reports to the RequestInitListener.
 * The report is sent either directly or from a builder callback, for commands that first need
 * asynchronous data. HTTP successes and errors go to a response distributor built with this
 * instance, and the AccountEventsListener and refresh-token callbacks here store results through
 * the response processor and notify the UI event manager. Two volatile flags, shared by the build
 * threads and the callbacks, gate token acquisition.
 */
package com.zenveria.seven.service.api.components.account;

import android.content.Context;

import com.zenveria.seven.model.achievement.AchievementController;
import com.zenveria.seven.model.data.dbmanager.UserManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.model.data.remotemodel.enums.ROMarketingLevel;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.model.data.remotemodel.objects.ROArgument;
import com.zenveria.seven.model.data.remotemodel.objects.ROReaction;
import com.zenveria.seven.model.entities.Arena;
import com.zenveria.seven.model.entities.ArenasSummary;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.technical.ForcedLogoutEvent;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.backend.data.ResponseHttpError;
import com.zenveria.seven.service.api.backend.errorTypes.RequestBuildError;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.service.api.components.ApiComponent;
import com.zenveria.seven.service.api.components.RequestInitListener;
import com.zenveria.seven.service.api.components.account.endpoints.RequestAccountSignup;
import com.zenveria.seven.service.api.components.account.endpoints.RequestAcquireToken;
import com.zenveria.seven.service.api.components.account.endpoints.RequestBaseAccount;
import com.zenveria.seven.service.api.components.account.endpoints.RequestGetReactionsForLobbyActivity;
import com.zenveria.seven.service.api.components.account.endpoints.RequestLobbyAddReaction;
import com.zenveria.seven.service.api.components.account.endpoints.RequestLobbyDeleteComment;
import com.zenveria.seven.service.api.components.account.endpoints.RequestLobbyDeleteReaction;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseArenaGetContestants;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseArenaLobbyActivities;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseArenaLobbyAddComment;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseGiftCardsGet;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseLeagueLobbyActivities;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseLobbyAddComment;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseWebSocketToken;
import com.zenveria.seven.service.api.components.account.helper.GiftCardErrorType;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.legacy.service.api.components.sync.SyncCoordinator;
import com.zenveria.seven.service.emailAuth.accessToken.ResponseRefreshToken;
import com.zenveria.seven.service.emailAuth.network.NetworkCoordinator;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.Log;

import java.util.List;
import java.util.Map;

/**
 * Serves both as the request source for its Command set and as the listener for account responses
 * and token refreshes, so request building and result handling share the same token-state flags.
 */
public class AccountCoordinator extends ApiComponent implements AccountEventsListener, NetworkCoordinator.RefreshTokenListener {

    /**
     * Passed only into the signup and acquire-token requests; false unless setDev changes it.
     */
    private boolean dev = false;

    /**
     * Keys accepted by buildRequest; each case in buildRequestThread defines the params it needs,
     * and a case whose shape check fails ends as REQUEST_EMPTY.
     */
    public enum Command {
        SIGNUP,
        USERNAME_GET,
        USERNAME_UPDATE,
        ACQUIRE_TOKEN,
        CONNECT_TO_GOOGLE,
        REMOVE_ACCOUNT,
        LOGOUT,
        CHANGE_EMAIL,
        CHANGE_EMAIL_VERIFY,
        GET_ACCOUNT, DEVICE_CREATE, DEVICE_UPDATE, REQUEST_DATA_DOWNLOAD, VERIFY_PURCHASE, GET_SUBSCRIPTION_PURCHASES, GET_WEBSOCKET_TOKEN, LOBBY_ADD_COMMENT, LOBBY_DELETE_COMMENT, LOBBY_ADD_REACTION, LOBBY_DELETE_REACTION, LOBBY_GET_ACTIVITIES, LOBBY_GET_REACTION_FOR_ACTIVITY,  GET_ARENA, GET_ARENA_DETAILS, JOIN_ARENA, ARENA_LOBBY_GET_ACTIVITIES, ARENA_LOBBY_ADD_COMMENT, ARENA_GET_CONTESTANTS,  GET_GIFT_CARDS, GIFT_CARD_UPDATE}



    /**
     * Reason carried into onForcedLogout and sent with the ForcedLogoutEvent analytics event.
     */
    public enum ForcedLogoutReason {
        MISSING_EMAIL,
        EMAIL_AUTH_ERROR,
        ACCOUNT_REMOVED,
        GOOGLE_AUTH_ERROR
    }

    private static final String TAG = AccountCoordinator.class.getSimpleName();
    /**
     * Builds each request object; the signup, token and push-token methods answer through
     * callbacks rather than return values.
     */
    private AccountRequestBuilder accountRequestBuilder;
    /**
     * Receives the raw response strings and request arguments that the callbacks hand on, and
     * returns the parsed objects they publish.
     */
    private AccountResponseProcessor accountResponseProcessor;
    /**
     * Built with this instance; handleSuccess and handleHttpError pass every response straight to
     * it.
     */
    private AccountResponseDistributor accountResponseDistributor;
    /**
     * Used here only for refresh-token calls, whose results come back through onTokenRefreshed and
     * onTokenRefreshError because this instance registers as its listener.
     */
    private NetworkCoordinator networkCoordinator;

    /**
     * Set when a first authorization error starts an automatic ACQUIRE_TOKEN; while set, later
     * errors do not retry again. Cleared by onReadComplete, connection and general errors, signup,
     * user logout, account removal, forced logout, account-not-found and a buyer-identifier reset
     * that requests a new token.
     */
    private volatile boolean tokenAcquiredLoop = false;
    /**
     * True from the moment token data is ready until the token attempt ends; while true, a new
     * ACQUIRE_TOKEN build is refused and reported as REQUEST_EMPTY. Both flags are volatile
     * because build threads and response callbacks read and write them.
     */
    private volatile boolean tokenAcquireInProgress = false;

    public AccountCoordinator(Context context, RequestInitListener initListener) {
        super(context, initListener);
        accountRequestBuilder = new AccountRequestBuilder(context);
        accountResponseProcessor = new AccountResponseProcessor(context);
        accountResponseDistributor = new AccountResponseDistributor(this);
        // The second argument is null; the setRefreshTokenListener call right after routes refresh
        // results back here.
        networkCoordinator = new NetworkCoordinator(context, null);
        networkCoordinator.setRefreshTokenListener(this);
    }

    /**
     * Returns at once; each call gets its own thread, and because buildRequestThread is
     * synchronized those threads build one at a time on this instance's lock, in no guaranteed
     * order.
     */
    @Override
    public void buildRequest(final Enum command, final Object... params){
        new Thread(() -> buildRequestThread((Command) command, params)).start();
    }

    /**
     * Synchronous cases set request and report at the bottom. The cases that return early leave
     * the report to the builder callback they registered.
     */
    private synchronized void buildRequestThread(Command command, Object... params){
        RequestBuildError error = null;

        RequestBaseAccount request = null;
        // Without connectivity no case runs and the command fails with NO_INTERNET instead of
        // REQUEST_EMPTY.
        if (!AndroidUtils.hasConnectivity(getContext())) {
            error = RequestBuildError.NO_INTERNET;
        }
        if (error == null) {
            Log.v(TAG, "initRequest(" + command.toString() + ")");
            switch (command) {
                case GET_ACCOUNT:
                    request = accountRequestBuilder.getAccountGetRequest();
                    break;
                case SIGNUP:
                    // Needs exactly seven params: six Strings, then a ROMarketingLevel, in the
                    // order initSignupData takes them. Any other count logs and fails as
                    // REQUEST_EMPTY.
                    if (params == null || params.length != 7) {
                        Log.e(TAG, "missing or wrong arguments for command " + command);
                    } else {
                        accountRequestBuilder.initSignupData(new AccountRequestBuilder.AcquireSignupResultListener() {
                            @Override
                            public void onSignupComplete(RequestAccountSignup.SignupData signupData) {
                                // The dev flag is read when this callback fires, not when the
                                // command was issued.
                                getRequestInitListener().onRequestBuildComplete(accountRequestBuilder.getSignupRequest(signupData, dev));
                            }

                            @Override
                            public void onSignupFailed() {
                                // A failure while gathering signup data is reported as
                                // AUTH_PROVIDER_ERROR rather than REQUEST_EMPTY.
                                getRequestInitListener().onRequestBuildFailed(RequestBuildError.AUTH_PROVIDER_ERROR, command);
                            }
                        },
                                (String) params[0],
                                (String) params[1],
                                (String) params[2],
                                (String) params[3],
                                (String) params[4],
                                (String) params[5],
                                (ROMarketingLevel) params[6]);
                        // Returning skips the bottom report, which the callbacks above send
                        // instead.
                        return;
                    }
                    break;
                case ACQUIRE_TOKEN:
                    // If an acquisition is already marked as under way, this call only logs and
                    // then fails as REQUEST_EMPTY.
                    if (!tokenAcquireInProgress) {
                        accountRequestBuilder.initAcquireTokenData(new AccountRequestBuilder.AcquireTokenResultListener() {
                            @Override
                            public void onTokenDataAcquired(RequestAcquireToken.AcquireTokenData tokenData) {
                                // Marks the acquisition as under way before the push-token lookup.
                                // onTokenAcquired, onTokenExpired, onEmailAlreadyExists,
                                // onAccountNotFound, connection and general errors, forced logout
                                // and a second authorization failure clear it.
                                tokenAcquireInProgress = true;
                                // The request is built only once a push token is available, and it
                                // is reported from that callback.
                                accountRequestBuilder.getPushToken(token ->
                                        getRequestInitListener().onRequestBuildComplete(
                                                accountRequestBuilder.getAcquireTokenRequest(tokenData, dev, token)));
                            }

                            @Override
                            public void onTokenDataFailed(LogoutSource source) {
                                onLogoutResult(source);
                                getRequestInitListener().onRequestBuildFailed(RequestBuildError.REQUEST_EMPTY, command);
                            }
                        });
                        return;
                    } else {
                        Log.e(TAG, "token acquiring already in progress");
                    }
                    break;
                case CONNECT_TO_GOOGLE:
                    // A missing or non-String first param falls through to REQUEST_EMPTY.
                    if (params != null && params.length > 0 && params[0] instanceof String) {
                        getRequestInitListener().onRequestBuildComplete(accountRequestBuilder.ConnectWithGoogle((String) params[0]));
                        return;
                    }
                    break;
                case USERNAME_GET:
                    if (params == null || params.length <= 0 || !(params[0] instanceof String)) {
                        Log.e(TAG, "missing or wrong arguments for command " + command);
                    } else {
                        request = accountRequestBuilder.getUsernameRequest((String) params[0]);
                        // Besides the USERNAME_RESULT event sent below, the null request still
                        // reaches the bottom and is reported as REQUEST_EMPTY.
                        if (request == null) {
                            //no request built, report the username as invalid without a backend call
                            onUsernameGetResult((String) params[0], false, true);
                        }
                    }
                    break;
                case USERNAME_UPDATE:
                    // Needs exactly one String, the new name; any other shape becomes
                    // REQUEST_EMPTY.
                    if (params != null && params.length == 1 && params[0] instanceof String) {
                        request = accountRequestBuilder.getUsernameUpdateRequest((String) params[0]);
                    }
                    break;
                case LOGOUT:
                    // Exactly one String param; any other shape becomes REQUEST_EMPTY.
                    if (params != null && params.length == 1 && params[0] instanceof String) {
                        request = accountRequestBuilder.getLogoutRequest((String) params[0]);
                    }
                    break;
                case REMOVE_ACCOUNT:
                    // The single param must be a Boolean; it is the flag getRemoveAccountRequest
                    // receives.
                    if (params != null && params.length == 1) {
                        request = accountRequestBuilder.getRemoveAccountRequest((Boolean) params[0]);
                    }
                    break;
                case CHANGE_EMAIL:
                    // Two Strings, in the order getChangeEmailRequest takes them.
                    if (params == null || params.length != 2) {
                        Log.e(TAG, "missing or wrong arguments for command " + command);
                    } else {
                        request = accountRequestBuilder.getChangeEmailRequest(
                                (String) params[0],
                                (String) params[1]);
                    }
                    break;
                case CHANGE_EMAIL_VERIFY:
                    // Four params: a String, a String, a ROAuthProvider and a String.
                    if (params == null || params.length != 4) {
                        Log.e(TAG, "missing or wrong arguments for command " + command);
                    } else {
                        request = accountRequestBuilder.getChangeEmailVerifyRequest((String) params[0],
                                (String) params[1],
                                (ROAuthProvider) params[2],
                                (String) params[3]);
                    }
                    break;
                case DEVICE_CREATE:
                    // Both device commands take no params, look up the push token first and report
                    // from its callback. The connectivity check above still applies to them.
                    accountRequestBuilder.getPushToken(token ->
                            getRequestInitListener().onRequestBuildComplete(
                                    accountRequestBuilder.getCreateDeviceRequest(token)));
                    return;
                case DEVICE_UPDATE:
                    accountRequestBuilder.getPushToken(token ->
                    getRequestInitListener().onRequestBuildComplete(
                    accountRequestBuilder.getUpdateDeviceRequest(token)));
                    return;
                case REQUEST_DATA_DOWNLOAD:
                    request = accountRequestBuilder.getDataDownloadRequest();
                    break;
                case VERIFY_PURCHASE:
                    // Four params: a String, a List of ROArgument, a Boolean and a Referrer; the
                    // push token is added once it is available.
                    if (params == null || params.length != 4) {
                        Log.e(TAG, "missing or wrong arguments for command " + command);
                    } else {
                        accountRequestBuilder.getPushToken(token ->
                        getRequestInitListener().onRequestBuildComplete(
                                accountRequestBuilder.getVerifyPurchaseRequest((String) params[0],
                                (List<ROArgument>) params[1],
                                (Boolean) params[2],
                                        (Referrer) params[3],
                                        token)));
                        return;
                    }
                    break;
                case GET_SUBSCRIPTION_PURCHASES:
                    // A String and a Long, cast as given.
                    if (params == null || params.length != 2) {
                        Log.e(TAG, "missing or wrong arguments for command " + command);
                    } else {
                        request = accountRequestBuilder.getSubscriptionPurchasesEndpoint((String) params[0], (Long)params[1]);
                    }
                    break;
                case GET_WEBSOCKET_TOKEN:
                    request = accountRequestBuilder.getWebSocketTokenRequest();
                    break;
                case LOBBY_GET_ACTIVITIES:
                    // No shape check here or in the lobby and arena cases below without one;
                    // params must already hold the listed types in order, here two Integers.
                    request = accountRequestBuilder.getLobbyActivitiesRequest( (Integer) params[0],  (Integer) params[1]);
                    break;
                case LOBBY_ADD_COMMENT:
                    // With two params the Long goes into the comment request. Any other length
                    // sends the text alone, so extra params are ignored.
                    if (params.length == 2)
                    request = accountRequestBuilder.getLobbyAddCommentRequest(( String) params[0],  (Long) params[1]);
                    else request = accountRequestBuilder.getLobbyAddCommentRequest(( String) params[0]);
                    break;
                case LOBBY_DELETE_COMMENT:
                    request = accountRequestBuilder.getLobbyDeleteCommentRequest((Long )params[0],
                            (RequestLobbyDeleteComment.LobbyType) params[1]);
                    break;
                case LOBBY_ADD_REACTION:
                    // Exactly three params: a Long, a ROReactionType and a LobbyType. Any other
                    // count leaves request null and fails as REQUEST_EMPTY.
                    if (params.length == 3) {
                        request = accountRequestBuilder.getLobbyAddReactionRequest((Long) params[0],
                                (ROReactionType) params[1],
                                (RequestLobbyAddReaction.LobbyType) params[2]);
                    }
                    break;
                case LOBBY_DELETE_REACTION:
                    request = accountRequestBuilder.getLobbyDeleteReactionRequest( (Long) params[0],
                            (RequestLobbyDeleteReaction.LobbyType) params[1]);
                    break;
                case LOBBY_GET_REACTION_FOR_ACTIVITY:
                    request = accountRequestBuilder.getReactionsForLobbyActivity((Long) params[0],
                            (RequestGetReactionsForLobbyActivity.LobbyType) params[1]);
                    break;
                case GET_ARENA:
                    request = accountRequestBuilder.getArenaRequest();
                    break;
                case GET_ARENA_DETAILS:
                    request = accountRequestBuilder.getArenaDetailsRequest( ((Long) params[0]));
                    break;
                case JOIN_ARENA:
                    request = accountRequestBuilder.getArenaJoinRequest(  (Long) params[0]);
                    break;
                case ARENA_LOBBY_GET_ACTIVITIES:
                    // A Long followed by two Integers.
                    request = accountRequestBuilder.getArenaLobbyActivitiesRequest( (Long) params[0], (Integer) params[1],  (Integer) params[2]);
                    break;
                case ARENA_LOBBY_ADD_COMMENT:
                    // Three params add a second Long. With any other count, only the text and the
                    // first Long are sent.
                    if (params.length == 3) {
                        request = accountRequestBuilder.getArenaLobbyAddCommentRequest((String) params[0],  (Long) params[1],  (Long) params[2]);
                    } else {
                        request = accountRequestBuilder.getArenaLobbyAddCommentRequest((String) params[0],  (Long) params[1]);
                    }
                    break;
                case ARENA_GET_CONTESTANTS:
                    request = accountRequestBuilder.getArenaContestantsRequest( (Long) params[0]);
                    break;
                case GET_GIFT_CARDS:
                    request = accountRequestBuilder.getGiftCardsRequest();
                    break;
                case GIFT_CARD_UPDATE:
                    // Only the first param is required; missing trailing ones become null. For
                    // params ("n", "x"), ccNonce is "x" while newEmail, promoCode and enabled are
                    // null.
                    if (params != null && params.length >= 1) {
                        String ccNumber = (String) params[0];
                        String ccNonce = params.length >= 2 ? (String) params[1] : null;
                        String newEmail = params.length >= 3 ? (String) params[2] : null;
                        String promoCode = params.length >= 4 ? (String) params[3] : null;
                        Boolean enabled = params.length >= 5 ? (Boolean) params[4] : null;
                        request = accountRequestBuilder.getUpdateGiftCardRequest(ccNumber, ccNonce, newEmail, promoCode, enabled);
                    }
            }
        }

        // Reached by every synchronous case and by failed shape checks; a null request with no
        // earlier error is reported as REQUEST_EMPTY.
        if (request != null) {
            getRequestInitListener().onRequestBuildComplete(request);
        } else {
            if (error == null)
                error = RequestBuildError.REQUEST_EMPTY;
            getRequestInitListener().onRequestBuildFailed(error, command);
        }
    }

    /**
     * HTTP errors go straight to the distributor, and its boolean result is returned unchanged.
     */
    @Override
    public boolean handleHttpError(RequestBase req, int responseCode, ResponseHttpError response, Map<String, String> headers) {
        return accountResponseDistributor.handleHttpError(req, responseCode, response, headers);
    }

    /**
     * Clears both token flags, so a request that never got an answer does not block later
     * acquisitions or retries; always returns false.
     */
    @Override
    public boolean handleConnectionError(RequestBase request) {
        tokenAcquiredLoop = false;
        tokenAcquireInProgress = false;
        return false;
    }

    /**
     * Clears only the loop flag, which allows one more automatic token retry; the in-progress flag
     * is left as it is.
     */
    @Override
    public void onReadComplete() {
        tokenAcquiredLoop = false;
    }



    @Override
    public boolean handleSuccess(RequestBase req, int responseCode, StringBuilder response) {
        return accountResponseDistributor.handleSuccess(req, responseCode, response);
    }

    /**
     * Stores the user from the request's SignupData arguments and resets both flags so the
     * ACQUIRE_TOKEN queued next is not refused. Then it reports success and checks achievements.
     * The token build runs on its own thread, so SIGNUP_RESULT can reach observers first.
     */
    @Override
    public void onAccountSignupComplete(RequestBase req) {
        accountResponseProcessor.editUserFromSignupData((RequestAccountSignup.SignupData) req.getArguments());
        Log.v(TAG, "Account signup complete. Acquiring token");
        tokenAcquiredLoop = false;
        tokenAcquireInProgress = false;
        buildRequest(AccountCoordinator.Command.ACQUIRE_TOKEN);
        getApiUiEventManager().notifyObservers(ApiEventType.SIGNUP_RESULT, true);
        AchievementController.getInstance().checkConditionsForApiAndStartup(true);
    }

    @Override
    public void onAccountSignupFailed(RequestBase req, int responseCode) {
        Log.e(TAG, "account signup failed, responseCode " + responseCode);
        getApiUiEventManager().notifyObservers(ApiEventType.SIGNUP_RESULT, false);
    }

    /**
     * On a first failure, if no retry has run since the last reset, sets the loop flag and
     * requests a new token. On a second failure, ends the acquisition and, if that retry was
     * already spent, logs instead of retrying. Example: false sets the flag and rebuilds; another
     * false before a reset does nothing; true then logs.
     */
    @Override
    public void onAuthorizationError(boolean failedTwice) {
        if (failedTwice) {
            tokenAcquireInProgress = false;
            if (tokenAcquiredLoop) {
                ErrorHandler.logError(new Exception("Auth error endless loop prevented."), TAG, true);
            }
        } else if (!tokenAcquiredLoop) {
            tokenAcquiredLoop = true;
            buildRequest(AccountCoordinator.Command.ACQUIRE_TOKEN);
        }
    }

    /**
     * Also called directly from USERNAME_GET when the builder rejects a name locally, with taken
     * false and invalid true.
     */
    @Override
    public void onUsernameGetResult(String username, boolean taken, boolean invalid) {
        Log.v(TAG, "Username result: Username " + username + " " + (taken ? "TAKEN" : "FREE") + ", " + (invalid ? "INVALID" : "VALID"));
        getApiUiEventManager().notifyObservers(ApiEventType.USERNAME_RESULT, username, taken, invalid);
    }

    /**
     * Only a successful change is written locally; observers hear both outcomes along with the
     * name.
     */
    @Override
    public void onUsernameUpdateResult(String username, boolean success) {
        if (success) {
            Log.v(TAG, "username change success. Changing in DB.");
            accountResponseProcessor.changeUsername(username);
        } else {
            Log.e(TAG, "username change failed");
        }
        getApiUiEventManager().notifyObservers(ApiEventType.USERNAME_UPDATED, username, success);
    }

    /**
     * With a stored refresh token, the refresh runs and answers in onTokenRefreshed or
     * onTokenRefreshError. Without one, the expiry is treated as a second authorization failure,
     * so no new token is requested here.
     */
    @Override
    public void onTokenExpired() {
        Log.d(TAG, "Token expired");
        tokenAcquireInProgress = false;
        String refreshToken = AppPreferences.getInstance(getContext()).getAuthRefreshToken();
        if (refreshToken != null) {
            networkCoordinator.refreshToken(refreshToken);
        } else {
            onAuthorizationError(true);
        }
    }

    /**
     * Clears the forced-logout and push-token-changed markers and stores the token. It then queues
     * follow-up commands through ApiCoordinator: a sync READ, DEVICE_UPDATE only while a device
     * push is pending, the extended profile, challenges and GET_ACCOUNT.
     */
    @Override
    public void onTokenAcquired(String token) {
        Log.d(TAG, "Token acquired");
        tokenAcquireInProgress = false;
        AppPreferences appPrefs = AppPreferences.getInstance(getContext());
        appPrefs.setDidForcedLogoutOccurred(false);
        accountResponseProcessor.saveToken(token);
        appPrefs.setApiNotificationPushTokenChanged(false);
        getApiUiEventManager().notifyObservers(ApiEventType.ACQUIRE_TOKEN_RESULT, true);
        ApiCoordinator.getInstance(getContext()).initCommand(SyncCoordinator.Command.READ);
        if (appPrefs.isDeviceUpdatePushRequired()) {
            ApiCoordinator.getInstance(getContext()).initCommand(AccountCoordinator.Command.DEVICE_UPDATE);
        }
        ApiCoordinator.getInstance(getContext()).initCommand(SocialCoordinator.Command.GET_MY_EXTENDED_PROFILE);
        ApiCoordinator.getInstance(getContext()).initCommand(SocialCoordinator.Command.GET_CHALLENGES);
        ApiCoordinator.getInstance(getContext()).initCommand(AccountCoordinator.Command.GET_ACCOUNT);
    }

    /**
     * A user-initiated logout only clears the loop flag. Any other source logs the user out
     * locally, passing false for ACCOUNT_REMOVED and UNKNOWN and true otherwise; this is the same
     * argument onRemovedAccount passes as deleteUserData. Every source ends with SIGNOUT_RESULT.
     */
    @Override
    public void onLogoutResult(LogoutSource source) {
        Log.v(TAG, "Logout triggered by" + source.getValue());
        if (source == LogoutSource.USER_SUCCESS) {
            tokenAcquiredLoop = false;
        } else {
            AccountResponseProcessor proc = accountResponseProcessor;
            if (proc != null) {
                proc.logoutUser(!(source == LogoutSource.ACCOUNT_REMOVED || source == LogoutSource.UNKNOWN));
            }
        }
        getApiUiEventManager().notifyObservers(ApiEventType.SIGNOUT_RESULT, source);
    }

    /**
     * A failed removal changes nothing locally but is still reported to observers as false.
     */
    @Override
    public void onRemovedAccount(boolean success, boolean deleteUserData) {
        Log.v(TAG, "Account removed called, success: " + success);
        if (success) {
            tokenAcquiredLoop = false;
            if (accountResponseProcessor != null) {
                accountResponseProcessor.logoutUser(deleteUserData);
            }
        }
        getApiUiEventManager().notifyObservers(ApiEventType.REMOVE_ACCOUNT_RESULT, success);
    }

    /**
     * Resets both flags first. The local forced logout and the analytics event need a Context and
     * are skipped without one; no UI event is sent from here.
     */
    @Override
    public void onForcedLogout(ForcedLogoutReason reason) {
        tokenAcquiredLoop = false;
        tokenAcquireInProgress = false;
        Context context = getContext();
        if (context != null) {
            UserManager.newInstance().forceLogoutUser(context);
            AnalyticsController.getInstance().sendEvent(new ForcedLogoutEvent(reason));
        }
    }

    @Override
    public void onDataDownloadRequestComplete(boolean success) {
        getApiUiEventManager().notifyObservers(ApiEventType.DATA_DOWNLOAD_REQUEST, success);
    }

    @Override
    public void onConnectedWithGoogle(Boolean success) {
        Log.v(TAG, "Connected with Google Sign in: " + success);
        getApiUiEventManager().notifyObservers(ApiEventType.CONNECT_WITH_GOOGLE_RESULT, success);
    }

    /**
     * Always resets the buyer identifier. Only with shouldLogout does it clear the loop flag and
     * request a fresh token, so that attempt can earn one automatic retry.
     */
    @Override
    public void onBuyerIdentifierNotFound(boolean shouldLogout) {
        accountResponseProcessor.handleBuyerIdentifierReset();
        if (shouldLogout) {
            tokenAcquiredLoop = false;
            buildRequest(AccountCoordinator.Command.ACQUIRE_TOKEN);
        }
    }

    /**
     * Applies the refreshed token data, then runs the full ACQUIRE_TOKEN build, whose success
     * lands in onTokenAcquired.
     */
    @Override
    public void onTokenRefreshed(ResponseRefreshToken token) {
        accountResponseProcessor.handleTokenRefreshed(token);
        buildRequest(AccountCoordinator.Command.ACQUIRE_TOKEN);
    }

    /**
     * A refresh error counts as a first authorization failure, so it retries acquisition once
     * unless the loop flag is already set; the status code and error go unused.
     */
    @Override
    public void onTokenRefreshError(int statusCode, com.zenveria.seven.legacy.service.emailAuth.error.Error error) {
        onAuthorizationError(false);
    }

    @Override
    public void onChangeEmailSent() {
        getApiUiEventManager().notifyObservers(ApiEventType.CHANGE_EMAIL_RESULT);
    }

    /**
     * Sends the same event as onChangeEmailSent; observers tell failure apart by the extra error
     * argument.
     */
    @Override
    public void onChangeEmailSendError(RequestServerError error) {
        getApiUiEventManager().notifyObservers(ApiEventType.CHANGE_EMAIL_RESULT, error);
    }

    @Override
    public void onChangeEmailVerified() {
        getApiUiEventManager().notifyObservers(ApiEventType.CHANGE_EMAIL_VERIFY_RESULT);
    }

    /**
     * Sends the same event as onChangeEmailVerified, with the error added to mark the failure.
     */
    @Override
    public void onChangeEmailVerifyError(RequestServerError error) {
        getApiUiEventManager().notifyObservers(ApiEventType.CHANGE_EMAIL_VERIFY_RESULT, error);
    }

    /**
     * Goes through onLogoutResult with ACCOUNT_REMOVED, so the local logout gets false and
     * SIGNOUT_RESULT is sent.
     */
    @Override
    public void onAccountDoesNotExistAnymore() {
        Log.v(TAG, "Account doesn't exist anymore. logging out");
        onLogoutResult(LogoutSource.ACCOUNT_REMOVED);
    }

    /**
     * Logs the request's class name, or an empty string for a null request, and shows the UI a
     * CLIENT connection error.
     */
    @Override
    public void onAccountAlreadyExists(RequestBase req) {
        String errorText = req != null ? req.getClass().getSimpleName() : "";
        ErrorHandler.logError(new Exception("Account alreadyExists error after request " + errorText), TAG, true);
        getApiUiEventManager().notifyObservers(ApiEventType.CONNECTION_ERROR, RequestServerError.CLIENT);
    }

    /**
     * Answers a missing device with DEVICE_CREATE; onDeviceAlreadyExists does the reverse with
     * DEVICE_UPDATE, so each mismatch is handled by the other command.
     */
    @Override
    public void onDeviceNotFound() {
        Log.d(TAG, "device not found. creating");
        buildRequest(Command.DEVICE_CREATE);
    }

    @Override
    public void onDeviceAlreadyExists() {
        Log.d(TAG, "device already exists. updating");
        buildRequest(Command.DEVICE_UPDATE);
    }

    /**
     * Either device success clears the pending flag, so onTokenAcquired stops queueing
     * DEVICE_UPDATE.
     */
    @Override
    public void onDeviceCreated() {
        Log.d(TAG, "device create success");
        AppPreferences.getInstance(getContext()).setDeviceUpdatePushRequired(false);
    }

    @Override
    public void onDeviceUpdated() {
        Log.d(TAG, "device update success");
        AppPreferences.getInstance(getContext()).setDeviceUpdatePushRequired(false);
    }

    @Override
    public void onPurchaseVerificationComplete(String response, Referrer referrer) {
        Log.d(TAG, "onPurchaseVerificationComplete() with response " + response);
        accountResponseProcessor.handlePurchaseValidationSuccess(response, referrer);
    }

    @Override
    public void onSubscriptionPurchasesRetrieved(String response) {
        Log.d(TAG, "onSubscriptionPurchasesRetrieved() with response " + response);
        accountResponseProcessor.handleGetPurchasesSuccess(response);
    }

    /**
     * Hands the unverified purchases and referrer to the processor; no UI event is sent from here.
     */
    @Override
    public void onPurchaseVerificationDatabaseDown(List<ROArgument> purchases, Referrer referrer) {
        Log.d(TAG, "onPurchaseVerificationDatabaseDown() called");
        accountResponseProcessor.handlePurchasesDatabaseDown(purchases, referrer);
    }

    /**
     * Only the UI is told; nothing is stored.
     */
    @Override
    public void onPurchaseUsedByAnotherAccount() {
        Log.d(TAG, "onPurchaseUsedByAnotherAccount() called");
        getApiUiEventManager().notifyObservers(ApiEventType.SUBSCRIPTION_IN_USE_BY_ANOTHER_ACCOUNT);

    }

    /**
     * Observers get only the token string from the parsed response.
     */
    @Override
    public void onWebSocketTokenAcquired(String response) {
        Log.d(TAG, "websocket token acquired success");
        ResponseWebSocketToken responseWebSocketToken = accountResponseProcessor.handleWebSocketTokenAcquired(response);
        getApiUiEventManager().notifyObservers(ApiEventType.WEBSOCKET_TOKEN_ACQUIRED, responseWebSocketToken.getToken());
    }

    /**
     * Stores the account first, then sends ACCOUNT_GET with no payload.
     */
    @Override
    public void onAccountFetched(String response) {
        accountResponseProcessor.handleAccountGetSuccess(response);
        getApiUiEventManager().notifyObservers(ApiEventType.ACCOUNT_GET);
    }

    /**
     * Ends the token attempt by clearing both flags and reporting ACQUIRE_TOKEN_RESULT as false,
     * so a later acquisition is not blocked.
     */
    @Override
    public void onAccountNotFound(RequestBase base, int httpResponseCode, ResponseHttpError error) {
        tokenAcquiredLoop = false;
        tokenAcquireInProgress = false;
        getApiUiEventManager().notifyObservers(ApiEventType.ACQUIRE_TOKEN_RESULT, false);
    }

    /**
     * Publishes only the data list of the parsed response.
     */
    @Override
    public void onLobbyActivitiesAcquired(String response) {
        Log.d(TAG, "lobby activities acquired success");
        ResponseLeagueLobbyActivities activities = accountResponseProcessor.parseLobbyActivities(response);
        getApiUiEventManager().notifyObservers(ApiEventType.LOBBY_ACTIVITIES_ACQUIRED, activities.getData());
    }

    @Override
    public void onLobbyGetReactionSuccess(String response) {
        Log.d(TAG, "lobby get reaction success");
        List<ROReaction> roReactions = accountResponseProcessor.parseLobbyActivityReactions(response);
        getApiUiEventManager().notifyObservers(ApiEventType.LOBBY_GET_REACTION_SUCCESS, roReactions);
    }

    /**
     * Clears only the in-progress flag, unlike onAccountNotFound; the loop flag stays as it was.
     */
    @Override
    public void onEmailAlreadyExists(RequestBase req, int httpResponseCode, ResponseHttpError error) {
        tokenAcquireInProgress = false;
        getApiUiEventManager().notifyObservers(ApiEventType.ACQUIRE_TOKEN_RESULT, false);

    }

    @Override
    public void onLobbyAddCommentSuccess(String response) {
        Log.d(TAG, "lobby add comment acquired success");
        ResponseLobbyAddComment lobbyActivityComment = accountResponseProcessor.parseResponseLobbyAddCommentSent(response);
        getApiUiEventManager().notifyObservers(ApiEventType.LOBBY_ADD_COMMENT_SUCCESS, lobbyActivityComment);
    }

    /**
     * The response body is not read, and the event carries no payload; the same holds for reaction
     * deletes.
     */
    @Override
    public void onLobbyAddReactionSuccess(String response) {
        Log.d(TAG, "lobby add reaction success");
        getApiUiEventManager().notifyObservers(ApiEventType.LOBBY_ADD_REACTION_SUCCESS);
    }

    @Override
    public void onLobbyDeleteReactionSuccess(String response) {
        Log.d(TAG, "lobby delete reaction success");
        getApiUiEventManager().notifyObservers(ApiEventType.LOBBY_DELETE_REACTION_SUCCESS);
    }
    @Override
    public void onArenaGetSuccess(String response) {
        Log.d(TAG, "arena get success");
        ArenasSummary arenasSummary = accountResponseProcessor.parseResponseArenaGet(response);
        getApiUiEventManager().notifyObservers(ApiEventType.ARENA_GET_SUCCESS, arenasSummary);
    }

    @Override
    public void onArenaDetailsGetSuccess(String response) {
        Log.d(TAG, "arena details get success");
        Arena arena = accountResponseProcessor.parseResponseArenaDetailsGet(response);
        getApiUiEventManager().notifyObservers(ApiEventType.ARENA_DETAILS_GET_SUCCESS, arena);
    }

    @Override
    public void onArenaJoinSuccess(String response) {
        Log.d(TAG, "arena join success");
        Arena arena = accountResponseProcessor.parseResponseJoinArena(response);
        getApiUiEventManager().notifyObservers(ApiEventType.ARENA_JOIN_SUCCESS, arena);
    }

    /**
     * Publishes the whole parsed response, unlike the league lobby callback, which sends only its
     * data.
     */
    @Override
    public void onArenaLobbyActivitiesAcquired(String response) {
        Log.d(TAG, "arena lobby activities get success");
        ResponseArenaLobbyActivities activities = accountResponseProcessor.parseResponseArenaLobbyActivities(response);
        getApiUiEventManager().notifyObservers(ApiEventType.ARENA_LOBBY_ACTIVITIES_ACQUIRED, activities);
    }

    /**
     * No local state changes; only the UI is told.
     */
    @Override
    public void onArenaAlreadyJoined() {
        Log.d(TAG, "arena already joined");
        getApiUiEventManager().notifyObservers(ApiEventType.ARENA_ALREADY_JOINED);
    }

    @Override
    public void onArenaLobbyAddCommentSuccess(String response) {
        Log.d(TAG, "lobby add comment acquired success");
        ResponseArenaLobbyAddComment arenaLobbyActivityComment = accountResponseProcessor.parseResponseArenaLobbyAddCommentSent(response);
        getApiUiEventManager().notifyObservers(ApiEventType.ARENA_LOBBY_ADD_COMMENT_SUCCESS, arenaLobbyActivityComment);
    }

    /**
     * Provider errors reach the UI as connection errors carrying the given server error.
     */
    @Override
    public void onAuthProviderError(RequestServerError error) {
        getApiUiEventManager().notifyObservers(ApiEventType.CONNECTION_ERROR, error);
    }

    @Override
    public void onArenaGetContestantsSuccess(String response) {
        Log.d(TAG, "arena contestants acquired success");
        ResponseArenaGetContestants arenaGetContestants = accountResponseProcessor.parseResponseArenaGetContestants(response);
        getApiUiEventManager().notifyObservers(ApiEventType.ARENA_GET_CONTESTANTS_SUCCESS, arenaGetContestants);
    }

    @Override
    public void onGiftCardsGetSuccess(String response) {
        Log.d(TAG, "gift cards get success");
        ResponseGiftCardsGet responseGiftCardsGet = accountResponseProcessor.parseResponseGiftCardsGet(response);
        getApiUiEventManager().notifyObservers(ApiEventType.GIFT_CARDS_GET_SUCCESS, responseGiftCardsGet);
    }

    /**
     * Logs both codes, resets both flags so token acquisition can start again, and shows a SERVER
     * connection error.
     */
    @Override
    public void onGeneralError(RequestBase req, int httpErrorCode, int requestErrorCode) {
        ErrorHandler.logError(new Exception("General error statusCode:" + httpErrorCode + " errorCode:" + requestErrorCode), TAG, true);
        tokenAcquiredLoop = false;
        tokenAcquireInProgress = false;
        getApiUiEventManager().notifyObservers(ApiEventType.CONNECTION_ERROR, RequestServerError.SERVER);
    }

    /**
     * Logs the type and forwards it; nothing is stored.
     */
    @Override
    public void onGiftCardError(GiftCardErrorType type) {
        Log.d(TAG, "gift card error" + type);
        getApiUiEventManager().notifyObservers(ApiEventType.GIFT_CARD_ERROR, type);
    }

    /**
     * The raw response string is the payload; it is not parsed.
     */
    @Override
    public void onGiftCardUpdated(String response) {
        Log.d(TAG, "gift card update success");
        getApiUiEventManager().notifyObservers(ApiEventType.GIFT_CARD_UPDATE_SUCCESS, response);
    }

    /**
     * Affects signup and acquire-token requests whose callbacks fire after it is set, since they
     * read the field at that point.
     */
    public void setDev(boolean dev) {
        this.dev = dev;
    }
}
