/*
 * Callback contract for the results of account, device, purchase, gift card, arena, lobby, email
 * and username requests. Many success callbacks pass only a String requestId rather than parsed
 * data. Failures pass the request, its int id and the parsed ResponseHttpError, or a
 * RequestServerError. The interface declares no default methods, so an implementation has to
 * provide every method.
 */
package com.zenveria.seven.service.api.components.account;

import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator;
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator.ForcedLogoutReason;
import com.zenveria.seven.model.data.remotemodel.objects.ROArgument;
import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.backend.data.ResponseHttpError;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.service.api.components.account.helper.GiftCardErrorType;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.util.List;

public interface AccountEventsListener {

    void onDeviceNotFound();

    void onDeviceAlreadyExists();

    void onDeviceCreated();

    void onDeviceUpdated();

    void onAuthorizationError(boolean sign_in);

    void onRemovedAccount(boolean rt, boolean lt);

    void onBuyerIdentifierNotFound(boolean andAuthorizeDevice);

    void onLogoutResult(LogoutSource logoutSource);

    void onTokenAcquired(String token);

    void onWebSocketTokenAcquired(String token);

    void onTokenExpired();

    void onAccountSignupComplete(RequestBase requestBase);

    void onAccountFetched(String requestId);

    /**
     * Unlike the String ids elsewhere, requestId here is an int, paired with the raw HTTP status
     * code.
     */
    void onGeneralError(RequestBase request, int requestId, int httpResponseCode);

    void onAccountAlreadyExists(RequestBase requestBase);

    /**
     * Carries the request and the parsed error, so the handler can see which request hit the
     * conflict and read the server's message.
     */
    void onEmailAlreadyExists(RequestBase request,
                              int requestId,
                              ResponseHttpError error);

    void onAccountNotFound(RequestBase request,
                           int requestId,
                           ResponseHttpError error);

    void onSubscriptionPurchasesRetrieved(String purchasesReceipt);

    void onAccountSignupFailed(RequestBase requestBase, int requestId);

    void onDataDownloadRequestComplete(boolean downloadingData);

    void onAccountDoesNotExistAnymore();

    /**
     * Reports the verified purchase token together with its Referrer.
     */
    void onPurchaseVerificationComplete(String purchaseToken,
                                        Referrer referrer);

    void onPurchaseUsedByAnotherAccount();

    /**
     * Passes the argument list and Referrer of the verification that could not be completed.
     */
    void onPurchaseVerificationDatabaseDown(List<ROArgument> remoteArgumentList, Referrer referrer);

    void onGiftCardsGetSuccess(String requestId);

    void onGiftCardUpdated(String requestId);

    void onArenaGetSuccess(String requestId);

    void onArenaLobbyAddCommentSuccess(String requestId);

    void onArenaLobbyActivitiesAcquired(String requestId);

    void onArenaGetContestantsSuccess(String requestId);

    void onArenaDetailsGetSuccess(String requestId);

    void onArenaJoinSuccess(String requestId);

    void onArenaAlreadyJoined();

    /**
     * Takes a boxed Boolean, so implementations should allow for null.
     */
    void onConnectedWithGoogle(Boolean connected);

    void onChangeEmailSent();

    void onChangeEmailSendError(RequestServerError error);

    void onChangeEmailVerified();

    void onChangeEmailVerifyError(RequestServerError error);

    void onForcedLogout(AccountCoordinator.ForcedLogoutReason reason);

    void onGiftCardError(GiftCardErrorType errorType);

    /**
     * Reports the checked username with separate flags for uniqueness and valid format.
     */
    void onUsernameGetResult(String username, boolean is_unique, boolean is_valid_format);

    void onUsernameUpdateResult(String newUsername, boolean success);


    /**
     * Receives the lobby activities as a raw string rather than as parsed objects.
     */
    void onLobbyActivitiesAcquired(String lobbyActivitiesStr);

    void onLobbyAddReactionSuccess(String requestId);

    void onLobbyDeleteReactionSuccess(String requestId);

    void onLobbyGetReactionSuccess(String requestId);

    void onLobbyAddCommentSuccess(String requestId);

    void onAuthProviderError(RequestServerError requestServerError);

    void onReadComplete();
}
