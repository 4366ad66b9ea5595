/*
 * Turns account commands into request objects on a new background thread, hands them to the
 * request-init listener, and reacts to the server outcomes that the response distributor routes
 * back through the AccountEventsListener callbacks. Building runs in one synchronized method, so
 * builds on one instance run one at a time. Several commands return early and finish later from an
 * async callback (signup data, token data, push token). Results update local state through the
 * response processor and AppPreferences, and are then broadcast to the UI event manager. Three
 * volatile fields coordinate token handling: tokenAcquireInProgress limits ACQUIRE_TOKEN builds,
 * tokenAcquiredLoop permits a single re-auth retry after an authorization error, and
 * refreshTokenBeingUpdated marks the refresh token in flight so duplicate refreshes and stale 401s
 * are ignored.
 */
package com.zenveria.seven.legacy.service.api.components.account;

import android.app.PendingIntent;
import android.content.Context;

import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.model.data.remotemodel.enums.ROMarketingLevel;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.model.data.remotemodel.objects.ROArgument;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.achievement.AchievementController;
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
import com.zenveria.seven.service.api.components.account.AccountEventsListener;
import com.zenveria.seven.service.api.components.account.AccountResponseDistributor;
import com.zenveria.seven.service.api.components.account.AccountResponseProcessor;
import com.zenveria.seven.service.api.components.account.LogoutSource;
import com.zenveria.seven.service.api.components.account.endpoints.RequestAccountSignup;
import com.zenveria.seven.service.api.components.account.endpoints.RequestAccountUsername;
import com.zenveria.seven.service.api.components.account.endpoints.RequestAcquireToken;
import com.zenveria.seven.service.api.components.account.endpoints.RequestBaseAccount;
import com.zenveria.seven.service.api.components.account.endpoints.RequestGetReactionsForLobbyActivity;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.RequestLobbyAddReaction;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.RequestLobbyDeleteComment;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.RequestLobbyDeleteReaction;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseLeagueLobbyActivities;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseWebSocketToken;
import com.zenveria.seven.service.api.components.account.helper.GiftCardErrorType;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.legacy.service.api.components.sync.SyncCoordinator;
import com.zenveria.seven.service.auth.AuthManager;
import com.zenveria.seven.legacy.service.emailAuth.accessToken.ResponseRefreshToken;
import com.zenveria.seven.service.emailAuth.network.NetworkCoordinator;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.legacy.util.ErrorHandler;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/*
*  Account coordinator, executes calls for the Request builder, and processes their results
* */

public class AccountCoordinator extends ApiComponent implements AccountEventsListener, NetworkCoordinator.RefreshTokenListener {
    /**
     * Tag passed to ErrorHandler.logError for the auth-loop, account-exists and general-error
     * reports below.
     */
    private final static String TAG = "AccountCoordinator";

    /**
     * Passed into the signup and acquire-token request builders; changed only through setDev, so
     * it affects requests built after the change.
     */
    private boolean dev = false;
    /**
     * Set to true when onAuthorizationError starts a credential renewal. Cleared by a completed
     * read, general or connection errors, account-not-found, successful removal, user logout,
     * forced logout and buyer-identifier retries. While it is true, another authorization error
     * reported with triedAgain logs the endless-loop alert instead of retrying.
     */
    private volatile boolean tokenAcquiredLoop = false;
    /**
     * Guards ACQUIRE_TOKEN so that only one token-data preparation runs at a time. It is volatile
     * because the build thread, async callbacks and response callbacks all read or write it.
     */
    private volatile boolean tokenAcquireInProgress = false;
    /**
     * Holds the refresh token currently sent to NetworkCoordinator, or null when none is in
     * flight. onTokenExpired uses it to skip duplicate refreshes, and onTokenRefreshError uses it
     * to detect a 401 that belongs to an older token.
     */
    private volatile String refreshTokenBeingUpdated = null;

    private final AccountRequestBuilder accountRequestBuilder;
    private final AccountResponseProcessor accountResponseProcessor;
    private final AccountResponseDistributor accountResponseDistributor;
    private final NetworkCoordinator networkCoordinator;
    private final AuthManager authManager;


    /**
     * Builder, processor and distributor are created per coordinator. The distributor receives
     * this instance so it can call the listener methods below, and the coordinator registers
     * itself with its own NetworkCoordinator so refresh outcomes arrive at onTokenRefreshed and
     * onTokenRefreshError.
     */
    public AccountCoordinator(Context context, RequestInitListener requestInitListener) {
        super(context, requestInitListener);
        accountRequestBuilder = new AccountRequestBuilder(context);
        accountResponseProcessor = new AccountResponseProcessor(context);
        accountResponseDistributor = new AccountResponseDistributor(this);
        networkCoordinator = new NetworkCoordinator(context, null);
        authManager = new AuthManager(context);
        networkCoordinator.setRefreshTokenListener(this);
    }

    /**
     * Commands accepted by buildRequest; the positional arguments each one expects are checked or
     * cast in buildRequestThread.
     */
    public enum Command{  SIGNUP, USERNAME_GET, USERNAME_UPDATE, ACQUIRE_TOKEN, CONNECT_TO_GOOGLE,
        REMOVE_ACCOUNT, LOGOUT, CHANGE_EMAIL, CHANGE_EMAIL_VERIFY, GET_ACCOUNT, DEVICE_CREATE,
        DEVICE_UPDATE, REQUEST_DATA_DOWNLOAD, VERIFY_PURCHASE, GET_SUBSCRIPTION_PURCHASES,
        GET_WEBSOCKET_TOKEN, LOBBY_ADD_COMMENT, LOBBY_DELETE_COMMENT, LOBBY_ADD_REACTION,
        LOBBY_DELETE_REACTION, LOBBY_GET_ACTIVITIES, LOBBY_GET_REACTION_FOR_ACTIVITY,
        GET_ARENA, GET_ARENA_DETAILS, JOIN_ARENA, ARENA_LOBBY_GET_ACTIVITIES, ARENA_LOBBY_ADD_COMMENT, ARENA_GET_CONTESTANTS,
        GET_GIFT_CARDS, GIFT_CARD_UPDATE
    }

    /**
     * Carried in the ForcedLogoutEvent analytics event sent by onForcedLogout.
     */
    public enum ForcedLogoutReason{ MISSING_EMAIL, EMAIL_AUTH_ERROR, ACCOUNT_REMOVED, GOOGLE_AUTH_ERROR }

    /**
     * Returns immediately. The built request or the failure arrives later through the
     * RequestInitListener. The retry paths in this class also call it, for example to re-run
     * ACQUIRE_TOKEN or to create or update the device.
     */
    @Override
    public void buildRequest(Enum command, Object... objects) {
        runBuildRequestThread(command, objects);
    }

    /**
     * Every call starts a fresh thread. The command is cast to Command inside that thread, so only
     * this class's Command values can be built here.
     */
    private void runBuildRequestThread(final Enum command, final Object[] objects){

        Thread requestBuilderThread = new Thread(new Runnable() {
            @Override
            public void run()
            {
                buildRequestThread((Command) command, objects);
            }
        });
        requestBuilderThread.start();
    }

    /**
     * On the synchronous path the outcome is either onRequestBuildComplete or onRequestBuildFailed
     * with NO_INTERNET or REQUEST_EMPTY. The SIGNUP, ACQUIRE_TOKEN, CONNECT_TO_GOOGLE,
     * DEVICE_CREATE, DEVICE_UPDATE and VERIFY_PURCHASE branches return early and report from their
     * callbacks or directly.
     */
    private synchronized void buildRequestThread(final Command command, final Object... args){
        RequestBaseAccount requestBuilt = null;
        // Without connectivity the switch is skipped entirely, and the method falls to the final
        // failure call with NO_INTERNET.
        RequestBuildError errorOccurred = AndroidUtils.hasConnectivity(getContext()) ? null : RequestBuildError.NO_INTERNET;

        if (errorOccurred == null) {
            Timber.v("initRequest("+command+")");

            switch (command){

                case GET_ACCOUNT: {
                    requestBuilt = accountRequestBuilder.getAccountGetRequest();
                }break;

                // SIGNUP expects exactly seven arguments: six Strings followed by a
                // ROMarketingLevel. Any other count is logged and ends as REQUEST_EMPTY.
                case SIGNUP: {
                    //validate
                    if (args == null || args.length != 7) {
                        Timber.e( "missing or wrong arguments for command "+command );
                    }else {
                        accountRequestBuilder.initSignupData(new AccountRequestBuilder.AcquireSignupResultListener() {
                            @Override
                            public void onSignupComplete(RequestAccountSignup.SignupData result) {
                                getRequestInitListener().onRequestBuildComplete( accountRequestBuilder.getSignupRequest(result, dev) );
                            }

                            @Override
                            public void onSignupFailed() {
                                getRequestInitListener().onRequestBuildFailed(RequestBuildError.AUTH_PROVIDER_ERROR, command );

                            }
                        }, (String)args[0], (String)args[1], (String)args[2], (String)args[3], (String)args[4], (String)args[5], (ROMarketingLevel)args[6]);

                        // Returning here keeps the shared REQUEST_EMPTY path from firing while the
                        // signup data is still being prepared; the listener reports completion or
                        // AUTH_PROVIDER_ERROR later.
                        return;
                    }
                }break;
                case USERNAME_GET:{
                    // The first argument must be a String; otherwise the request stays null and
                    // the build fails with REQUEST_EMPTY.
                    if (args == null || args.length==0 || (!(args[0] instanceof String)) ) {
                        Timber.e( "missing or wrong arguments for command "+command );
                    }else {
                        RequestAccountUsername requestAccountUsername = accountRequestBuilder.getUsernameRequest(((String) args[0]));
                        // A null request means the builder produced nothing for this name. The UI
                        // is told directly with isTaken false and valid true, and the build is
                        // then still reported as REQUEST_EMPTY.
                        if (requestAccountUsername==null){
                            onUsernameGetResult((String) args[0], false, true);
                        }
                        requestBuilt = requestAccountUsername;
                    }
                }break;

                case USERNAME_UPDATE: {
                    // Any call other than a single String argument leaves the request null and
                    // ends as REQUEST_EMPTY.
                    if (args == null || args.length != 1 || (!(args[0] instanceof String)) ) {
                        //do nothing
                    }else {
                        requestBuilt = accountRequestBuilder.getUsernameUpdateRequest((String)args[0]);
                    }
                }break;
                
                case ACQUIRE_TOKEN: {
                    //allow only one ACQUIRE_TOKEN request at a time
                    if (!tokenAcquireInProgress) {
                        tokenAcquireInProgress = true;
                        accountRequestBuilder.initAcquireTokenData(new AccountRequestBuilder.AcquireTokenResultListener() {
                            @Override
                            public void onTokenDataAcquired(RequestAcquireToken.AcquireTokenData result) {

                                // The flag is cleared once token data is ready, before the push
                                // token and the request exist, so a new ACQUIRE_TOKEN can be
                                // started during that wait.
                                tokenAcquireInProgress = false;
                                //receives the push token async, then builds the request
                                accountRequestBuilder.getPushToken(pushToken -> buildAcquireTokenRequest(result, pushToken));
                            }

                            @Override
                            public void onTokenDataFailed(LogoutSource logoutSource) {
                                // On failure the user is logged out with the source supplied by
                                // the builder first, then the guard is released and the build is
                                // reported as REQUEST_EMPTY.
                                onLogoutResult(logoutSource);
                                tokenAcquireInProgress = false;
                                getRequestInitListener().onRequestBuildFailed(RequestBuildError.REQUEST_EMPTY, command);
                            }

                            private void buildAcquireTokenRequest(RequestAcquireToken.AcquireTokenData result, String deviceToken){
                                getRequestInitListener().onRequestBuildComplete( accountRequestBuilder.getAcquireTokenRequest(result, dev, deviceToken));
                            }
                        });

                        return;
                    }else{
                        Timber.e("token acquiring already in progress");
                    }
                }break;

                case CONNECT_TO_GOOGLE: {

                    // The built request goes straight to the listener and the method returns, so
                    // the REQUEST_EMPTY check below is not applied here. A missing or non-String
                    // argument ends as REQUEST_EMPTY.
                    if (args != null && args.length>0 && (args[0] instanceof String)){
                        getRequestInitListener().onRequestBuildComplete( accountRequestBuilder.ConnectWithGoogle((String)args[0]));
                        return;
                    }

                }break;

                case REMOVE_ACCOUNT: {
                    // Exactly one argument is required, and it is cast to Boolean.
                    if (args != null && args.length == 1){
                        requestBuilt = accountRequestBuilder.getRemoveAccountRequest((Boolean)args[0]);
                    }
                }break;

                case LOGOUT: {
                    // Exactly one String argument is required; otherwise the build ends as
                    // REQUEST_EMPTY.
                    if (args != null && args.length == 1 && (args[0] instanceof String)){
                        requestBuilt = accountRequestBuilder.getLogoutRequest((String) args[0]);
                    }
                }break;

                case CHANGE_EMAIL: {
                    if (args == null || args.length != 2) {
                        Timber.e( "missing or wrong arguments for command "+command );
                    }else {
                        requestBuilt = accountRequestBuilder.getChangeEmailRequest((String)args[0], (String)args[1]);
                    }
                }break;
                case CHANGE_EMAIL_VERIFY: {
                    // Expects a String, a String, a ROAuthProvider and a String, in that order.
                    if (args == null || args.length != 4) {
                        Timber.e( "missing or wrong arguments for command "+command );
                    }else {
                        requestBuilt = accountRequestBuilder.getChangeEmailVerifyRequest((String)args[0], (String)args[1], (ROAuthProvider) args[2], (String)args[3]);
                    }
                }break;
                // Arguments are ignored. The request is built in createDeviceRequest once the push
                // token is delivered, and the return skips the REQUEST_EMPTY path.
                case DEVICE_CREATE: {
                    //receives the push token async, then builds the request
                    accountRequestBuilder.getPushToken(pushToken -> createDeviceRequest(pushToken));
                    return;
                }
                
                case DEVICE_UPDATE: {
                    //receives the push token async, then builds the request
                    accountRequestBuilder.getPushToken(pushToken -> updateDeviceRequest(pushToken));
                    return;
                }
                
                case REQUEST_DATA_DOWNLOAD: {
                    requestBuilt = accountRequestBuilder.getDataDownloadRequest();
                }break;
                
                case VERIFY_PURCHASE: {
                    // Four arguments are required. The array is captured by the lambda and cast in
                    // verifyPurchaseRequest as a String, a List, a Boolean and a Referrer.
                    if (args == null || args.length != 4) {
                        Timber.e( "missing or wrong arguments for command " + command);
                    }else {
                        //receives the push token async, then builds the request
                        accountRequestBuilder.getPushToken(pushToken -> verifyPurchaseRequest(args, pushToken));
                        return;
                    }
                }break;

                case GET_SUBSCRIPTION_PURCHASES: {
                    if (args == null || args.length != 2) {
                        Timber.e( "missing or wrong arguments for command "+ command);
                    }else {
                        // Expects a String followed by a Long.
                        requestBuilt = accountRequestBuilder.getSubscriptionPurchasesEndpoint((String)args[0], (Long)args[1]);
                    }
                }break;

                case GET_WEBSOCKET_TOKEN: {
                    requestBuilt = accountRequestBuilder.getWebSocketTokenRequest();
                }break;

                case GET_GIFT_CARDS: {
                    requestBuilt = accountRequestBuilder.getGiftCardsRequest();
                }break;

                case LOBBY_ADD_COMMENT: {
                    // Unlike the branches above, the lobby and arena cases read args without a
                    // null check, so callers must always pass arguments. Two arguments select the
                    // overload that takes a Long; any other count uses only the first String.
                    if (args.length == 2) {
                        requestBuilt = accountRequestBuilder.getLobbyAddCommentRequest((String) args[0], (Long) args[1]);
                    } else {
                        requestBuilt = accountRequestBuilder.getLobbyAddCommentRequest((String) args[0]);
                    }
                }break;

                case LOBBY_DELETE_COMMENT: {
                    requestBuilt = accountRequestBuilder.getLobbyDeleteCommentRequest(((Long) args[0]), (RequestLobbyDeleteComment.LobbyType) args[1]);
                }break;

                case LOBBY_ADD_REACTION: {
                    // The request is built only with exactly three arguments (a Long id, a
                    // ROReactionType and a lobby type); any other count ends as REQUEST_EMPTY.
                    if (args.length == 3) {
                        requestBuilt = accountRequestBuilder.getLobbyAddReactionRequest(((Long) args[0]), (ROReactionType) args[1], (RequestLobbyAddReaction.LobbyType) args[2]);
                    }
                }break;

                case LOBBY_DELETE_REACTION: {
                    requestBuilt = accountRequestBuilder.getLobbyDeleteReactionRequest(((Long) args[0]), (RequestLobbyDeleteReaction.LobbyType) args[1]);
                }break;

                case LOBBY_GET_ACTIVITIES: {
                    // Both Integer arguments are passed through to the builder unchanged.
                    requestBuilt = accountRequestBuilder.getLobbyActivitiesRequest((Integer) args[0], (Integer) args[1]);
                }break;

                case LOBBY_GET_REACTION_FOR_ACTIVITY: {
                    requestBuilt = accountRequestBuilder.getReactionsForLobbyActivity(((Long) args[0]), ((RequestGetReactionsForLobbyActivity.LobbyType) args[1]));
                }break;

                case GET_ARENA: {
                    requestBuilt = accountRequestBuilder.getArenaRequest();
                }break;

                case GET_ARENA_DETAILS: {
                    requestBuilt = accountRequestBuilder.getArenaDetailsRequest(((Long) args[0]));
                }break;

                case JOIN_ARENA: {
                    requestBuilt = accountRequestBuilder.getArenaJoinRequest(((Long) args[0]));
                }break;

                case ARENA_GET_CONTESTANTS: {
                    requestBuilt = accountRequestBuilder.getArenaContestantsRequest(((Long) args[0]));
                }break;

                case ARENA_LOBBY_GET_ACTIVITIES: {
                    // Expects a Long followed by two Integers.
                    requestBuilt = accountRequestBuilder.getArenaLobbyActivitiesRequest((Long) args[0], (Integer) args[1], (Integer) args[2]);
                }break;

                case ARENA_LOBBY_ADD_COMMENT: {
                    // With three arguments the overload taking a second Long is used; otherwise
                    // only the String and the first Long are passed.
                    if (args.length == 3) {
                        requestBuilt = accountRequestBuilder.getArenaLobbyAddCommentRequest((String) args[0], (Long) args[1], ((Long) args[2]));
                    } else {
                        requestBuilt = accountRequestBuilder.getArenaLobbyAddCommentRequest((String) args[0], (Long) args[1]);
                    }
                }break;

                case GIFT_CARD_UPDATE: {
                    // The code and pin are read from the first two positions. Zip, first and the
                    // update flag are optional trailing arguments that become null when absent;
                    // for example, three arguments set the zip and leave first and update null.
                    if (args != null && args.length>=1){
                        String giftCardCode = (String) args[0];
                        String giftCardPin = (String) args[1];
                        String giftCardZip;
                        String giftCardFirst;
                        Boolean update;

                        if (args.length>=3){
                            giftCardZip = (String) args[2];
                        }else{
                            giftCardZip = null;
                        }

                        if (args.length>=4){
                            giftCardFirst = (String) args[3];
                        }else{
                            giftCardFirst = null;
                        }

                        if (args.length>=5){
                            update = (Boolean) args[4];
                        }else{
                            update = null;
                        }

                        requestBuilt = accountRequestBuilder.getUpdateGiftCardRequest(giftCardCode, giftCardPin, giftCardZip, giftCardFirst, update);
                    }
                }break;

            }

            // Every synchronous branch that left requestBuilt null, whether from bad arguments or
            // a null from the builder, ends as REQUEST_EMPTY.
            if (requestBuilt != null) {
                getRequestInitListener().onRequestBuildComplete(requestBuilt);
                return;
            }else{
                errorOccurred = RequestBuildError.REQUEST_EMPTY;
            }
        }

        // Reached only for NO_INTERNET or REQUEST_EMPTY, because each successful or async branch
        // returns earlier.
        getRequestInitListener().onRequestBuildFailed(errorOccurred, command);
    }

    /**
     * Invoked from the push-token callback, so the device request is built only after a token is
     * available.
     */
    private void createDeviceRequest(String pushToken) {
        getRequestInitListener().onRequestBuildComplete( accountRequestBuilder.getCreateDeviceRequest(pushToken));
    }

    private void updateDeviceRequest(String pushToken) {
        getRequestInitListener().onRequestBuildComplete( accountRequestBuilder.getUpdateDeviceRequest(pushToken));
    }

    /**
     * Expects the four-element array that VERIFY_PURCHASE validated; the elements are cast in the
     * same order they were passed.
     */
    private void verifyPurchaseRequest(Object[] objects, String pushToken) {
        getRequestInitListener().onRequestBuildComplete(accountRequestBuilder.getVerifyPurchaseRequest(
                (String) objects[0], (List) objects[1], (Boolean) objects[2],
                (Referrer) objects[3], pushToken));
    }

    /**
     * Both token flags are reset so a later ACQUIRE_TOKEN can start, and observers receive a
     * failed acquire result.
     */
    @Override
    public void onAccountNotFound(RequestBase request, int responseCode, ResponseHttpError error) {
        tokenAcquiredLoop = false;
        tokenAcquireInProgress = false;
        getApiUiEventManager().notifyObservers(ApiEventType.ACQUIRE_TOKEN_RESULT, false);
    }

    @Override
    public void onAccountFetched(String response) {
        // The processor handles the response before observers hear ACCOUNT_GET.
        accountResponseProcessor.handleAccountGetSuccess(response);
        getApiUiEventManager().notifyObservers(ApiEventType.ACCOUNT_GET);
    }

    @Override
    public void onUsernameGetResult(String username, boolean isTaken, boolean valid){
        Timber.v("Username result: Username " + username + " " + (isTaken ? "TAKEN" : "FREE") + ", " + (valid ? "INVALID" : "VALID"));
        getApiUiEventManager().notifyObservers(ApiEventType.USERNAME_RESULT, username, isTaken, valid);
    }

    @Override
    public void onUsernameUpdateResult(String username, boolean success){
        // The stored username changes only on success, but observers get USERNAME_UPDATED with the
        // success flag in both cases.
        if (success){
            Timber.v ("username change success. Changing in DB.");
            accountResponseProcessor.changeUsername(username);
        }else{
            Timber.e("username change failed");
        }
        getApiUiEventManager().notifyObservers(ApiEventType.USERNAME_UPDATED, username, success);
    }

    @Override
    public void onAuthorizationError(boolean triedAgain) {
        boolean alert = false;
        if (triedAgain){
            tokenAcquireInProgress = false;
            //do not allow a continuous loop of acquire-error-acquire
            if (tokenAcquiredLoop){
                alert = true;
            }else{
                return;
            }
        }else{
            //Allow one acquire-error-retry loop
            if (!tokenAcquiredLoop) {
                tokenAcquiredLoop = true;
                // onSuccess re-runs ACQUIRE_TOKEN, onPendingIntent forwards the intent for the UI
                // to show, and onFailed only logs, leaving tokenAcquiredLoop set until another
                // path clears it.
                authManager.prepareAuthCredentials(new AuthManager.AuthManagerCallback() {
                    @Override
                    public void onSuccess() {
                        buildRequest(Command.ACQUIRE_TOKEN);
                    }

                    @Override
                    public void onPendingIntent(PendingIntent intent) {
                        getApiUiEventManager().notifyObservers(ApiEventType.GOOGLE_INTENT_NEEDS_RENDERING, intent);
                    }

                    @Override
                    public void onFailed(AuthManager.AuthManagerError error) {
                        ErrorHandler.logError(new Exception("Auth error failed renewing auth credentials."), TAG, true);
                    }
                });
            }
        }

        if (alert){
            ErrorHandler.logError(new Exception("Auth error endless loop prevented."), TAG, true);
        }
    }

    @Override
    public void onTokenAcquired(String token) {
        Timber.d("Token acquired: "+token);
        tokenAcquireInProgress = false;

        AppPreferences appPreferences = AppPreferences.getInstance(getContext());
        appPreferences.setDidForcedLogoutOccurred(false);
        accountResponseProcessor.saveToken(token);

        appPreferences.setApiNotificationPushTokenChanged(false);

        getApiUiEventManager().notifyObservers(ApiEventType.ACQUIRE_TOKEN_RESULT, true);

        ApiCoordinator.getInstance(getContext()).initCommand(SyncCoordinator.Command.READ);


        // The pending flag is cleared by onDeviceCreated or onDeviceUpdated, so the update is
        // re-sent after each token acquisition until one succeeds.
        if (appPreferences.isDeviceUpdatePushRequired()){
            //a device update is still pending, try to update it again
            ApiCoordinator.getInstance(getContext()).initCommand(AccountCoordinator.Command.DEVICE_UPDATE);
        }

        ApiCoordinator.getInstance(getContext()).initCommand(SocialCoordinator.Command.GET_MY_EXTENDED_PROFILE);
        ApiCoordinator.getInstance(getContext()).initCommand(SocialCoordinator.Command.GET_CHALLENGES);
        ApiCoordinator.getInstance(getContext()).initCommand(Command.GET_ACCOUNT);
    }

    @Override
    public void onDeviceCreated() {
        Timber.d("device create success");
        AppPreferences.getInstance(getContext()).setDeviceUpdatePushRequired(false);
    }

    @Override
    public void onDeviceUpdated() {
        Timber.d("device update success");
        AppPreferences.getInstance(getContext()).setDeviceUpdatePushRequired(false);
    }

    @Override
    public void onSubscriptionPurchasesRetrieved(String response) {
        Timber.d("onSubscriptionPurchasesRetrieved() with response "+response);
        accountResponseProcessor.handleGetPurchasesSuccess(response);
    }

    @Override
    public void onPurchaseVerificationComplete(String response, Referrer referrer) {
        Timber.d("onPurchaseVerificationComplete() with response "+response);
        accountResponseProcessor.handlePurchaseValidationSuccess(response, referrer);
    }

    @Override
    public void onPurchaseVerificationDatabaseDown(List<ROArgument> purchases, Referrer referrer) {
        Timber.d("onPurchaseVerificationDatabaseDown() called");
        accountResponseProcessor.handlePurchasesDatabaseDown(purchases, referrer);
    }

    @Override
    public void onPurchaseUsedByAnotherAccount() {
        Timber.d("onPurchaseUsedByAnotherAccount() called");
        getApiUiEventManager().notifyObservers(ApiEventType.SUBSCRIPTION_IN_USE_BY_ANOTHER_ACCOUNT);
    }

    @Override
    public void onBuyerIdentifierNotFound(boolean triedAgain) {
        accountResponseProcessor.handleBuyerIdentifierReset();
        if (triedAgain){
            tokenAcquiredLoop = false;
            buildRequest(Command.ACQUIRE_TOKEN);

        }
    }

    @Override
    public void onReadComplete() {
        //successful read, allow a new acquire token loop in case of following server errors
        tokenAcquiredLoop = false;
    }

    @Override
    public void onDataDownloadRequestComplete(boolean isSuccess) {
        getApiUiEventManager().notifyObservers(ApiEventType.DATA_DOWNLOAD_REQUEST, isSuccess);
    }

    @Override
    public void onAccountAlreadyExists(RequestBase request){

        // The simple class name of the request goes into the logged message; it stays empty when
        // the request is null.
        String reqName = "";
        if (request != null && request.getClass() != null){
            reqName = request.getClass().getSimpleName();
        }

        ErrorHandler.logError(new Exception("Account alreadyExists error after request "+ reqName), TAG, true);
        // Observers see this as a client-side connection error.
        getApiUiEventManager().notifyObservers(ApiEventType.CONNECTION_ERROR, RequestServerError.CLIENT);
    }

    @Override
    public void onAccountDoesNotExistAnymore() {
        Timber.v("Account doesn't exist anymore. logging out");
        // Routed through onLogoutResult with ACCOUNT_REMOVED, which calls logoutUser with false.
        onLogoutResult(LogoutSource.ACCOUNT_REMOVED);
    }


    @Override
    public void onRemovedAccount(boolean success, boolean didLogOut) {
        Timber.v("Account removed called, success: "+success);
        // Only a successful removal clears the loop flag and logs the user out, passing didLogOut
        // through. Observers receive the success flag either way.
        if (success) {
            tokenAcquiredLoop = false;
            if (accountResponseProcessor != null) {
                accountResponseProcessor.logoutUser(didLogOut);
            }
        }
        getApiUiEventManager().notifyObservers(ApiEventType.REMOVE_ACCOUNT_RESULT, success);
    }

    @Override
    public void onDeviceNotFound(){
        Timber.d("device not found. creating");
        buildRequest(Command.DEVICE_CREATE);
    }

    @Override
    public void onDeviceAlreadyExists() {
        Timber.d("device already exists. updating");
        buildRequest(Command.DEVICE_UPDATE);
    }

    /*
    * Resets the token state and force-logs-out the user
    * */
    @Override
    public void onForcedLogout(ForcedLogoutReason forcedLogoutReason) {
        // The token flags are reset even when there is no context. The logout and the analytics
        // event happen only when a context is available.
        tokenAcquiredLoop = false;
        tokenAcquireInProgress = false;
        Context context = getContext();
        if (context != null) {
            UserManager.newInstance().forceLogoutUser(context);
            AnalyticsController.getInstance().sendEvent(new ForcedLogoutEvent(forcedLogoutReason));
        }
    }

    @Override
    public void onLogoutResult(LogoutSource logoutSource) {
        // USER_SUCCESS only clears the loop flag and skips the processor logout. Any other source
        // calls logoutUser with true, except ACCOUNT_REMOVED and UNKNOWN, which pass false; for
        // example, AUTH_PERIGEE_EMAIL leads to logoutUser(true).
        Timber.v("Logout triggered by" + logoutSource.getValue());

        if (logoutSource == LogoutSource.USER_SUCCESS){
            tokenAcquiredLoop = false;
        }else{
            if (accountResponseProcessor != null){
                accountResponseProcessor.logoutUser(logoutSource != LogoutSource.ACCOUNT_REMOVED && logoutSource != LogoutSource.UNKNOWN);
            }
        }

        getApiUiEventManager().notifyObservers(ApiEventType.SIGNOUT_RESULT, logoutSource);
    }


    @Override
    public void onAccountSignupComplete(RequestBase requestBase) {
        // The request arguments are cast to SignupData, so this applies only to requests built by
        // SIGNUP.
        accountResponseProcessor.editUserFromSignupData((RequestAccountSignup.SignupData)requestBase.getArguments());
        getApiUiEventManager().notifyObservers(ApiEventType.SIGNUP_RESULT, true);

        //run an achievement validation
        AchievementController achievementController = new AchievementController();
        // Passes true to the achievement check, and it runs before observers get the acquire-token
        // success.
        achievementController.checkConditionsForApiAndStartup(true);

        //notify the acquire token result
        getApiUiEventManager().notifyObservers(ApiEventType.ACQUIRE_TOKEN_RESULT, true);
    }

    @Override
    public void onAccountSignupFailed(RequestBase requestBase, int respondeCode) {
        Timber.e("account signup failed, responseCode " + respondeCode);
        // Observers receive a failed SIGNUP_RESULT; the response code is only logged.
        getApiUiEventManager().notifyObservers(ApiEventType.SIGNUP_RESULT, false);
    }

    @Override
    public void onEmailAlreadyExists(RequestBase request, int responseCode, ResponseHttpError errorCode) {
        // An existing email is reported to observers as a failed token acquisition.
        getApiUiEventManager().notifyObservers(ApiEventType.ACQUIRE_TOKEN_RESULT, false);
    }

    @Override
    public void onGeneralError(RequestBase request, int responseCode, int errorCode) {
        // The status and error codes are logged, both token flags are reset, and observers receive
        // a server-side connection error.
        ErrorHandler.logError(new Exception("General error statusCode:" + responseCode+" errorCode:" + errorCode), TAG, true);
        tokenAcquiredLoop = false;
        tokenAcquireInProgress = false;
        getApiUiEventManager().notifyObservers(ApiEventType.CONNECTION_ERROR, RequestServerError.SERVER);
    }

    @Override
    public void onAuthProviderError(RequestServerError api) {
        // The error value is forwarded to observers unchanged as a connection error.
        getApiUiEventManager().notifyObservers(ApiEventType.CONNECTION_ERROR, api);
    }

    @Override
    public void onConnectedWithGoogle(Boolean connected) {
        Timber.v("Connected with Google Sign in: "+connected);
        getApiUiEventManager().notifyObservers(ApiEventType.CONNECT_WITH_GOOGLE_RESULT, connected);
    }

    @Override
    public void onChangeEmailSent() {
        getApiUiEventManager().notifyObservers(ApiEventType.CHANGE_EMAIL_RESULT);
    }

    @Override
    public void onChangeEmailSendError(RequestServerError errorCode) {
        getApiUiEventManager().notifyObservers(ApiEventType.CHANGE_EMAIL_RESULT, errorCode);
    }

    @Override
    public void onChangeEmailVerified() {
        getApiUiEventManager().notifyObservers(ApiEventType.CHANGE_EMAIL_VERIFY_RESULT);
    }

    @Override
    public void onChangeEmailVerifyError(RequestServerError errorCode) {
        getApiUiEventManager().notifyObservers(ApiEventType.CHANGE_EMAIL_VERIFY_RESULT, errorCode);
    }

    @Override
    public void onLobbyAddCommentSuccess(String response) {
        Timber.d("lobby add comment acquired success");
        // The processor parses the response before it is sent, so observers receive the parsed
        // result, not the raw string.
        getApiUiEventManager().notifyObservers(ApiEventType.LOBBY_ADD_COMMENT_SUCCESS, accountResponseProcessor.parseResponseLobbyAddCommentSent(response));
    }

    @Override
    public void onLobbyGetReactionSuccess(String response) {
        Timber.d("lobby get reaction success");
        getApiUiEventManager().notifyObservers(ApiEventType.LOBBY_GET_REACTION_SUCCESS, accountResponseProcessor.parseLobbyActivityReactions(response));
    }

    @Override
    public void onLobbyDeleteReactionSuccess(String response) {
        Timber.d("lobby delete reaction success");
        // The response is ignored; observers get only the event type. The add-reaction success
        // below works the same way.
        getApiUiEventManager().notifyObservers(ApiEventType.LOBBY_DELETE_REACTION_SUCCESS);
    }

    @Override
    public void onLobbyAddReactionSuccess(String response) {
        Timber.d("lobby add reaction success");
        getApiUiEventManager().notifyObservers(ApiEventType.LOBBY_ADD_REACTION_SUCCESS);
    }

    @Override
    public void onLobbyActivitiesAcquired(String response) {
        Timber.d("lobby activities acquired success");
        ResponseLeagueLobbyActivities responseLeagueLobbyActivities = accountResponseProcessor.parseLobbyActivities(response);
        // Only the data payload of the parsed activities is forwarded.
        getApiUiEventManager().notifyObservers(ApiEventType.LOBBY_ACTIVITIES_ACQUIRED, responseLeagueLobbyActivities.getData());
    }

    @Override
    public void onGiftCardsGetSuccess(String response) {
        Timber.d("gift cards get success");
        getApiUiEventManager().notifyObservers(ApiEventType.GIFT_CARDS_GET_SUCCESS, accountResponseProcessor.parseResponseGiftCardsGet(response));
    }

    @Override
    public void onGiftCardUpdated(String response) {
        Timber.d("gift card update success");
        // The raw response string is forwarded without parsing.
        getApiUiEventManager().notifyObservers(ApiEventType.GIFT_CARD_UPDATE_SUCCESS, response);
    }

    @Override
    public void onGiftCardError(GiftCardErrorType error) {
        Timber.d("gift card error" + error);
        getApiUiEventManager().notifyObservers(ApiEventType.GIFT_CARD_ERROR, error);
    }

    @Override
    public void onArenaGetSuccess(String response) {
        Timber.d("arena get success");
        getApiUiEventManager().notifyObservers(ApiEventType.ARENA_GET_SUCCESS, accountResponseProcessor.parseResponseArenaGet(response));
    }

    @Override
    public void onArenaDetailsGetSuccess(String response) {
        Timber.d("arena details get success");
        getApiUiEventManager().notifyObservers(ApiEventType.ARENA_DETAILS_GET_SUCCESS, accountResponseProcessor.parseResponseArenaDetailsGet(response));
    }

    @Override
    public void onArenaAlreadyJoined() {
        Timber.d("arena already joined");
        getApiUiEventManager().notifyObservers(ApiEventType.ARENA_ALREADY_JOINED);
    }

    @Override
    public void onArenaJoinSuccess(String response) {
        Timber.d("arena join success");
        getApiUiEventManager().notifyObservers(ApiEventType.ARENA_JOIN_SUCCESS, accountResponseProcessor.parseResponseJoinArena(response));
    }

    @Override
    public void onArenaLobbyActivitiesAcquired(String response) {
        Timber.d("arena lobby activities get success");
        getApiUiEventManager().notifyObservers(ApiEventType.ARENA_LOBBY_ACTIVITIES_ACQUIRED, accountResponseProcessor.parseResponseArenaLobbyActivities(response));
    }

    @Override
    public void onArenaLobbyAddCommentSuccess(String response) {
        Timber.d("lobby add comment acquired success");
        getApiUiEventManager().notifyObservers(ApiEventType.ARENA_LOBBY_ADD_COMMENT_SUCCESS, accountResponseProcessor.parseResponseArenaLobbyAddCommentSent(response));
    }

    @Override
    public void onArenaGetContestantsSuccess(String response) {
        Timber.d("arena contestants acquired success");
        getApiUiEventManager().notifyObservers(ApiEventType.ARENA_GET_CONTESTANTS_SUCCESS, accountResponseProcessor.parseResponseArenaGetContestants(response));
    }

    @Override
    public void onWebSocketTokenAcquired(String response) {
        Timber.d("websocket token acquired success");

        ResponseWebSocketToken responseWebSocketToken = accountResponseProcessor.handleWebSocketTokenAcquired(response);
        // Only the token string from the processed response reaches observers.
        getApiUiEventManager().notifyObservers(ApiEventType.WEBSOCKET_TOKEN_ACQUIRED, responseWebSocketToken.getToken());
    }

    @Override
    public void onTokenRefreshed(ResponseRefreshToken response) {
        // The in-flight marker is cleared first so a later expiry can refresh again. After the
        // processor stores the result, a new API token is requested.
        refreshTokenBeingUpdated = null;
        accountResponseProcessor.handleTokenRefreshed(response);
        buildRequest(Command.ACQUIRE_TOKEN);
    }

    @Override
    public void onTokenRefreshError(int errorCode, com.zenveria.seven.legacy.service.emailAuth.error.Error error) {
        // The marker is read and cleared together. On a 401 the attempted token is compared with
        // the stored one: if "A" was sent but "B" is stored now, the failure is ignored as stale.
        // If "A" is still stored, or nothing was recorded, the user is logged out and
        // force-logged-out. Any other code goes to the re-auth path with triedAgain false.
        String attemptedRefreshToken = refreshTokenBeingUpdated;
        refreshTokenBeingUpdated = null;
        if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            String currentRefreshToken = AppPreferences.getInstance(getContext()).getAuthRefreshToken();
            boolean staleFailure = attemptedRefreshToken != null && !attemptedRefreshToken.equals(currentRefreshToken);
            if (staleFailure) {
                Timber.d("Ignoring stale token-refresh 401 - refresh token was already updated");
                return;
            }
            onLogoutResult(LogoutSource.AUTH_PERIGEE_EMAIL);
            onForcedLogout(ForcedLogoutReason.EMAIL_AUTH_ERROR);
        } else {
            onAuthorizationError(false);
        }
    }

    @Override
    public void onTokenExpired() {
        Timber.d("Token expired");

        // With no stored refresh token, onAuthorizationError(true) returns silently unless a
        // re-auth loop is already running. A token that matches the one in flight is skipped.
        // Otherwise it is recorded and sent, and the outcome arrives at onTokenRefreshed or
        // onTokenRefreshError.
        tokenAcquireInProgress = false;
        String refreshToken = AppPreferences.getInstance(getContext()).getAuthRefreshToken();
        if (refreshToken == null) {
            // No refresh token stored; fall back to re-auth
            onAuthorizationError(true);
            return;
        }
        // Guard against concurrent refresh attempts — only one at a time
        if (refreshToken.equals(refreshTokenBeingUpdated)) {
            return;
        }
        refreshTokenBeingUpdated = refreshToken;
        networkCoordinator.refreshToken(refreshToken);
    }

    public void setDev(boolean dev){
        this.dev = dev;
    }

    /**
     * handle a specific HttpError resulting from a networkCommand
     *
     * @param request         request
     * @param responseCode    responseCode
     * @param errorObject     errorObject
     * @param headers         headers
     * @return boolean whether the error was handled by the coordinator or not {true if handled}
     */
    @Override
    public boolean handleHttpError(RequestBase request, int responseCode, ResponseHttpError errorObject, Map<String, String> headers) {
        // The distributor decides which listener method of this class to call from the request and
        // response code.
        return accountResponseDistributor.handleHttpError(request, responseCode, errorObject, headers);
    }

    /**
     * handle a specific onSuccess resulting from a networkCommand
     *
     * @param request           request
     * @param responseCode      responseCode
     * @param JSONDocument      JSON Document in response, can either be a success object or a error object
     * @return boolean whether the success was handled by the coordinator or not {true if handled}
     */
    @Override
    public boolean handleSuccess(RequestBase request, int responseCode, StringBuilder JSONDocument) {
        // Delegates to the distributor, which maps the response to the success callbacks above.
        return accountResponseDistributor.handleSuccess(request, responseCode, JSONDocument);
    }

    /**
     * Handles an error on connecting to the server
     *
     * @param request request
     * @return boolean whether the error was handled by the coordinator or not {true if handled}
     */
    @Override
    public boolean handleConnectionError(RequestBase request) {
        // Both token flags are reset so later attempts are not blocked. Returning false reports
        // the error as not handled by this coordinator.
        tokenAcquiredLoop = false;
        tokenAcquireInProgress = false;
        return false;
    }
}
