/*
 * Routes the outcome of each account-related HTTP request to one AccountEventsListener callback.
 * Given a finished request and its status code, handleHttpError or handleSuccess picks a callback
 * from the request's runtime type, the HTTP status and, for errors, the numeric server error code.
 * handleHttpError walks three stages in order: a chain of request-specific cases, then error codes
 * shared by all request types, then two status-based fallbacks. Its boolean result tells whether a
 * branch treated the error as handled. handleSuccess maps each request type to one callback,
 * usually passing the raw response body as a string.
 */
package com.zenveria.seven.service.api.components.account;

import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator;
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator.ForcedLogoutReason;
import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.backend.data.ResponseHttpError;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.service.api.components.ResponseDistributor;
import com.zenveria.seven.service.api.components.account.endpoints.ConnectWithGoogle;
import com.zenveria.seven.service.api.components.account.endpoints.RequestAccountCreateDevice;
import com.zenveria.seven.service.api.components.account.endpoints.RequestAccountRemove;
import com.zenveria.seven.service.api.components.account.endpoints.RequestAccountSignup;
import com.zenveria.seven.service.api.components.account.endpoints.RequestAccountUpdateDevice;
import com.zenveria.seven.service.api.components.account.endpoints.RequestAccountUsername;
import com.zenveria.seven.service.api.components.account.endpoints.RequestAcquireToken;
import com.zenveria.seven.service.api.components.account.endpoints.RequestArenaLobbyAddComment;
import com.zenveria.seven.service.api.components.account.endpoints.RequestBaseAccount;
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
import com.zenveria.seven.legacy.service.api.components.account.endpoints.RequestLobbyDeleteReaction;
import com.zenveria.seven.service.api.components.account.endpoints.RequestLogout;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.RequestUpdateGiftCard;
import com.zenveria.seven.service.api.components.account.endpoints.RequestUsernameUpdate;
import com.zenveria.seven.service.api.components.account.endpoints.RequestVerifyPurchases;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.RequestWebSocketToken;
import com.zenveria.seven.service.api.components.account.helper.GiftCardErrorType;
import com.zenveria.seven.service.api.components.open.endpoints.RequestGetGiftCard;
import com.zenveria.seven.service.api.components.sync.endpoints.RequestBuilderSyncRead;

import java.util.Map;

/**
 * Holds no state besides the listener, so every decision comes from the arguments of each call.
 */
public class AccountResponseDistributor extends ResponseDistributor {

    /**
     * The single target for every callback; it is set once in the constructor and read by both
     * handlers.
     */
    private AccountEventsListener accountEventsListener;

    /**
     * Stored as given; both handlers call it directly on every matching branch.
     */
    public AccountResponseDistributor(AccountEventsListener accountEventsListener) {
        this.accountEventsListener = accountEventsListener;
    }

    @Override
    public boolean handleHttpError(RequestBase requestBase, int statusCode, ResponseHttpError error, Map<String, String> headers) {
        // The first matching branch wins, so request-specific cases here shadow the shared code
        // cases further down. A RequestAcquireToken error with code 2012, for example, is caught
        // by the third branch and only calls onTokenExpired, never the logout pair in the shared
        // switch.
        if(requestBase instanceof RequestAccountUsername && statusCode == 404){
            // The cast assumes the request's arguments are the username String. A 404 reports that
            // name with both flags false.
            String username = (String) requestBase.getArguments();
            accountEventsListener.onUsernameGetResult(username, false, false);
            return true;
        }else if(requestBase instanceof RequestAcquireToken && statusCode == 400 && error.getCode() == 3052){
            accountEventsListener.onForcedLogout(AccountCoordinator.ForcedLogoutReason.MISSING_EMAIL);
            return true;
        }else if (requestBase instanceof RequestAcquireToken && error.getCode() == 2012){
            accountEventsListener.onTokenExpired();
            return true;
        }else if(requestBase instanceof RequestAccountSignup && statusCode == 400){
            // Null arguments or a missing username are reported as an empty string. A 400 with a
            // code other than 3002 or 3003 returns nothing here and drops through to the shared
            // code switch below.
            RequestAccountSignup.SignupData data = (RequestAccountSignup.SignupData) requestBase.getArguments();
            String username = (data != null && data.getUsername() != null) ? data.getUsername() : "";
            // The two codes set opposite flags: 3002 gives (false, true) and 3003 gives (true,
            // false).
            if(error.getCode() == 3002){
                accountEventsListener.onUsernameGetResult(username, false, true);
                return true;
            }else if(error.getCode() == 3003){
                accountEventsListener.onUsernameGetResult(username, true, false);
                return true;
            }
        }else if(requestBase instanceof RequestLogout && (statusCode == 404 || statusCode == 401)){
            accountEventsListener.onLogoutResult(LogoutSource.USER_FAILURE);
            return true;
        }else if(requestBase instanceof RequestUsernameUpdate && statusCode == 400 && error.getCode() == 3002){
            String username = (String) requestBase.getArguments();
            accountEventsListener.onUsernameUpdateResult(username, false);
            return true;
        }else if(requestBase instanceof RequestAccountRemove){
            // Any error on account removal reports failure, along with whether local data removal
            // was requested, yet this branch returns false rather than true.
            accountEventsListener.onRemovedAccount(false, ((RequestAccountRemove) requestBase).requestedRemoveLocalData());
            return false;
        }else if(requestBase instanceof RequestVerifyPurchases){

            // Only these two status/code pairs are handled. Any other purchase verification error
            // leaves the chain and continues to the shared switch.
            if(statusCode == 400 && error.getCode() == 3063) {
                accountEventsListener.onPurchaseUsedByAnotherAccount();
                return true;
            }
            if(statusCode == 500 && error.getCode() == 5015) {
                // The listener receives the purchases that failed verification and their referrer,
                // taken from the request itself.
                accountEventsListener.onPurchaseVerificationDatabaseDown(
                        ((RequestVerifyPurchases) requestBase).getArgumentsList(),
                        ((RequestVerifyPurchases) requestBase).getReferrer()
                );
                return true;
            }

        }else if(statusCode == 404 && error.getCode() == 4032){
            accountEventsListener.onBuyerIdentifierNotFound(requestBase instanceof RequestAcquireToken);
            return true;
        }else if(statusCode == 400 && error.getCode() == 3067){
            accountEventsListener.onBuyerIdentifierNotFound(requestBase instanceof RequestAcquireToken);
            return true;
        }else if(statusCode == 404 && (requestBase instanceof RequestGetGiftCard || error.getCode() == 3104)){
            accountEventsListener.onGiftCardError(GiftCardErrorType.NOT_FOUND);
            return true;
        }else if(statusCode == 400 && (error.getCode() == 3077 || error.getCode() == 3105 || error.getCode() == 3102)){
            accountEventsListener.onGiftCardError(GiftCardErrorType.NOT_ALLOWED);
            return true;
        }else if(statusCode == 400 && error.getCode() == 3103){
            accountEventsListener.onGiftCardError(GiftCardErrorType.ALREADY_REDEEMED);
            return true;
        }else if(requestBase instanceof RequestChangeEmail){
            // Every RequestChangeEmail error reaching here is consumed. It starts as SERVER and is
            // narrowed by code, except 301400 and 301500, which are reported as a sent email
            // instead of an error. Because this branch returns before the shared switch, code 3021
            // becomes EMAIL_NOT_AVAILABLE here rather than reaching onEmailAlreadyExists.
            RequestServerError requestServerError = RequestServerError.SERVER;
            switch(error.getCode()){
                case 3021:
                case 302100:
                    requestServerError = RequestServerError.EMAIL_NOT_AVAILABLE;
                    break;
                case 301400:
                case 301500:
                    accountEventsListener.onChangeEmailSent();
                    return true;
                case 302000:
                    requestServerError = RequestServerError.TO_MANY_ATTEMPTS;
                    break;
                default:
                    break;
            }
            accountEventsListener.onChangeEmailSendError(requestServerError);
            return true;
        }else if(requestBase instanceof RequestChangeEmailVerify){
            // Works the same way for verification: unknown codes stay SERVER, and every error
            // returns true.
            RequestServerError requestServerError = RequestServerError.SERVER;
            switch(error.getCode()){
                case 301600:
                    requestServerError = RequestServerError.TO_MANY_ATTEMPTS;
                    break;
                case 301700:
                    requestServerError = RequestServerError.INCORRECT_CODE;
                    break;
                case 301800:
                case 301900:
                case 400100:
                    requestServerError = RequestServerError.CHANGE_EMAIL_REQUEST_INVALID;
                    break;
                case 302100:
                    requestServerError = RequestServerError.EMAIL_NOT_AVAILABLE;
                    break;
                default:
                    break;
            }
            accountEventsListener.onChangeEmailVerifyError(requestServerError);
            return true;
        }else if(requestBase instanceof RequestAccountCreateDevice && statusCode == 400 && error.getCode() == 3056){
            accountEventsListener.onDeviceAlreadyExists();
            return true;
        }else if(requestBase instanceof RequestAccountUpdateDevice && statusCode == 404 && error.getCode() == 4006){
            accountEventsListener.onDeviceNotFound();
            return true;
        }else if (requestBase instanceof RequestJoinArena && statusCode == 400 && error.getCode() == 3097){
            // This notifies but does not return, so the error continues into the shared switch and
            // the fallbacks. Code 3097 at status 400 matches none of them, so the method ends
            // returning false.
            accountEventsListener.onArenaAlreadyJoined();
        }

        // Error codes handled the same way for every request type
        switch (error.getCode()){
            case 2000:
            case 2001:
            case 2002:
                // The flag tells whether the rejected request was token acquisition.
                accountEventsListener.onAuthorizationError(requestBase instanceof RequestAcquireToken);
                return true;
            case 2011:
                accountEventsListener.onLogoutResult(LogoutSource.AUTH_ACCOUNT_KIT);
                return true;
            // In practice this only applies to requests other than RequestAcquireToken, since that
            // type returned earlier for code 2012. Both callbacks fire, in this order.
            case 2012:
                accountEventsListener.onLogoutResult(LogoutSource.AUTH_PERIGEE_EMAIL);
                accountEventsListener.onForcedLogout(AccountCoordinator.ForcedLogoutReason.EMAIL_AUTH_ERROR);
                return true;
            case 4001:
                accountEventsListener.onAccountNotFound(requestBase, statusCode, error);
                return true;
            case 3021:
                accountEventsListener.onEmailAlreadyExists(requestBase, statusCode, error);
                return true;
            case 3020:
                accountEventsListener.onAccountAlreadyExists(requestBase);
                return true;
            case 2015:
                accountEventsListener.onForcedLogout(AccountCoordinator.ForcedLogoutReason.GOOGLE_AUTH_ERROR);
                return true;

        }

        // Code 2003 is not a switch case, so any request type with status 401 and this code lands
        // here. It first reports the account as gone, then forces a logout.
        if(statusCode == 401 && error.getCode() == 2003){
            accountEventsListener.onAccountDoesNotExistAnymore();
            accountEventsListener.onForcedLogout(AccountCoordinator.ForcedLogoutReason.ACCOUNT_REMOVED);
            return true;
        }
        // This is the last resort for account requests: any 500 not handled above becomes a
        // general error carrying its code.
        if(requestBase instanceof RequestBaseAccount && statusCode == 500) {
            accountEventsListener.onGeneralError(requestBase, statusCode, error.getCode());
            return true;
        }

        // Everything else returns false, including 500s on requests that are not
        // RequestBaseAccount and errors that matched no code.
        return false;
    }

    @Override
    public boolean handleSuccess(RequestBase requestBase, int statusCode, StringBuilder response) {

        // Types are tested in order, and the first matching branch calls exactly one listener
        // method. Where a branch combines type and status, a different status drops through to
        // later branches. If none of them match, no callback runs; a RequestChangeEmail answered
        // with 200 is ignored this way.
        if (requestBase instanceof RequestBuilderSyncRead && statusCode == 200){
            accountEventsListener.onReadComplete();
        }else if (requestBase instanceof RequestAccountSignup){
            // Any status other than 201 that arrives on the success path is reported as a signup
            // failure with that status.
            if(statusCode == 201){
                accountEventsListener.onAccountSignupComplete(requestBase);
            }else{
                accountEventsListener.onAccountSignupFailed(requestBase, statusCode);
            }
        }else if(requestBase instanceof RequestAccountUsername && statusCode == 200){
            String username = (String) requestBase.getArguments();
            accountEventsListener.onUsernameGetResult(username, true, false);
        }else if(requestBase instanceof RequestUsernameUpdate){
            // Only 204 counts as available; every other status, 200 included, reports the name as
            // unavailable.
            boolean isAvailable = statusCode == 204;
            accountEventsListener.onUsernameUpdateResult((String)requestBase.getArguments(), isAvailable);
        }else if(requestBase instanceof RequestAcquireToken){
            // The body is passed unparsed, so response must be non-null in every branch that calls
            // toString.
            accountEventsListener.onTokenAcquired(response.toString());
        }else if(requestBase instanceof RequestAccountRemove){
            accountEventsListener.onRemovedAccount(statusCode == 204, ((RequestAccountRemove) requestBase).requestedRemoveLocalData());
        }else if(requestBase instanceof RequestLogout){
            // Only 204 counts as a successful logout; any other status is reported as
            // USER_FAILURE.
            LogoutSource success = statusCode == 204 ? LogoutSource.USER_SUCCESS : LogoutSource.USER_FAILURE;
            accountEventsListener.onLogoutResult(success);
        }else if(requestBase instanceof RequestVerifyPurchases && statusCode == 200){
            accountEventsListener.onPurchaseVerificationComplete(response.toString(),
                    ((RequestVerifyPurchases) requestBase).getReferrer());
        }else if(requestBase instanceof RequestGetSubscriptionPurchases && statusCode == 200){
            accountEventsListener.onSubscriptionPurchasesRetrieved(response.toString());
        }else if(requestBase instanceof RequestChangeEmail && statusCode == 201){
            accountEventsListener.onChangeEmailSent();
        }else if(requestBase instanceof RequestChangeEmailVerify && statusCode == 204){
            accountEventsListener.onChangeEmailVerified();
        }else if(requestBase instanceof RequestGetAccount && statusCode == 200){
            accountEventsListener.onAccountFetched(response.toString());
        }else if(requestBase instanceof RequestAccountCreateDevice && statusCode == 201){
            accountEventsListener.onDeviceCreated();
        }else if(requestBase instanceof RequestAccountUpdateDevice && statusCode == 204){
            accountEventsListener.onDeviceUpdated();
        }else if(requestBase instanceof RequestGdprDataDownload){
            // The success checks differ by endpoint: the data download expects 200, while the
            // Google connection below expects 201.
            accountEventsListener.onDataDownloadRequestComplete(statusCode == 200);
        }else if(requestBase instanceof ConnectWithGoogle){
            accountEventsListener.onConnectedWithGoogle(statusCode == 201);
        }else if(requestBase instanceof RequestWebSocketToken){
            // From here down, each branch forwards the body whatever the status code.
            accountEventsListener.onWebSocketTokenAcquired(response.toString());
        }else if(requestBase instanceof RequestGetLeagueLobbyActivities){
            accountEventsListener.onLobbyActivitiesAcquired(response.toString());
        }else if(requestBase instanceof RequestLobbyAddComment){
            accountEventsListener.onLobbyAddCommentSuccess(response.toString());
        }else if(requestBase instanceof RequestLobbyAddReaction){
            accountEventsListener.onLobbyAddReactionSuccess(response.toString());
        }else if(requestBase instanceof RequestLobbyDeleteReaction){
            accountEventsListener.onLobbyDeleteReactionSuccess(response.toString());
        }else if(requestBase instanceof RequestGetReactionsForLobbyActivity){
            accountEventsListener.onLobbyGetReactionSuccess(response.toString());
        }else if (requestBase instanceof RequestGetArena){
            accountEventsListener.onArenaGetSuccess(response.toString());
        }else if (requestBase instanceof RequestGetArenaDetails){
            accountEventsListener.onArenaDetailsGetSuccess(response.toString());
        }else if (requestBase instanceof RequestJoinArena){
            accountEventsListener.onArenaJoinSuccess(response.toString());
        }else if (requestBase instanceof RequestGetArenaLobbyActivities){
            accountEventsListener.onArenaLobbyActivitiesAcquired(response.toString());
        }else if (requestBase instanceof RequestArenaLobbyAddComment) {
            accountEventsListener.onArenaLobbyAddCommentSuccess(response.toString());
        }else if(requestBase instanceof RequestGetArenaContestants) {
            accountEventsListener.onArenaGetContestantsSuccess(response.toString());
        }else if(requestBase instanceof RequestGetGiftCards){
            accountEventsListener.onGiftCardsGetSuccess(response.toString());
        }else if(requestBase instanceof RequestUpdateGiftCard){
            accountEventsListener.onGiftCardUpdated(response.toString());
        }

        // Always returns false, whether or not a branch matched. Unlike handleHttpError, no case
        // here reports the response as handled.
        return false;
    }

}
