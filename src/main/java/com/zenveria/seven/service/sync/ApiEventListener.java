/*
 * Declares the callbacks through which backend results reach the sync coordinator, one method per
 * outcome of an account or sync request.
 */
package com.zenveria.seven.service.sync;

import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBase;
import com.zenveria.seven.service.sync.backend.endpoints.ResponseHttpError;

/**
 * interface to listen for api and network events
 *
 */
public interface ApiEventListener {

    /**
     * The first group reports results of the account and sync endpoints. Several carry the
     * originating request so its arguments can be read back, as the signup callback does.
     */
    void onAccountNotFound(RequestBase request, int statusCode, ResponseHttpError errorResponse);
    void onUsernameResult(String username, boolean usernameTaken, boolean invalidUsername);
    void onTokenAcquired(String token);
    void onAccountSignupComplete(RequestBase request);
    void onAccountSignupFailed(RequestBase request, int statusCode);
    void onEmailAlreadyExists(RequestBase request, int statusCode, ResponseHttpError errorResponse);
    void onLogoutSuccess();
    void onRemovedAccount();
    void onReadSuccess(String data);
    void onWriteSuccess(String data);

    /**
     * The second group reports failures and server states that need a reaction, such as a new
     * token, a cleanup or a fresh read.
     */
    void onAppUpdateRequired(RequestBase request, int statusCode, ResponseHttpError errorResponse);
    void onAuthorizationError(RequestBase request, int statusCode, ResponseHttpError errorResponse);
    void onBadRequestError(RequestBase request, int statusCode, ResponseHttpError errorResponse);
    /**
     * Boxed types let a missing server value arrive as null, which the implementation checks
     * before use.
     */
    void onCleanupAfterServerScrewedUpRequired(Integer timesScrewedUp, Long version);
    void onConnectionError(RequestServerError error, String message);
    void onHttpError(RequestBase request, int statusCode, ResponseHttpError errorResponse);
    void onInvalidToken(RequestBase request, int statusCode, ResponseHttpError errorResponse);
    void onRetryLaterPossible(RequestBase request);
    void onSyncError(RequestBase request, int statusCode, String message);
    void onSyncRequired();

}
