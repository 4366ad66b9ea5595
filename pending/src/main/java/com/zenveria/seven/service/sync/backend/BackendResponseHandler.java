/*
 * Turns raw backend responses into calls on an ApiEventListener. Every success and error body is
 * first gzip-decompressed into a string. distributeResponse picks a callback by the concrete
 * RequestBase subclass and, for sync and signup requests, by status code. handleHttpError parses
 * the body with Gson as a list of errors, applies status-specific handling for 401, 404 and 423,
 * and then dispatches each listed error by its numeric code. Connection errors are passed straight
 * through.
 */
package com.zenveria.seven.service.sync.backend;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenveria.seven.service.sync.ApiCoordinator;
import com.zenveria.seven.service.sync.ApiEventListener;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBase;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBuilderAccountRemove;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBuilderAccountSignup;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBuilderAccountUsername;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBuilderAcquireToken;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBuilderLogout;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBuilderSyncRead;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBuilderSyncWrite;
import com.zenveria.seven.service.sync.backend.endpoints.ResponseHttpError;
import com.zenveria.seven.service.sync.backend.endpoints.ResponseHttpErrors;
import com.zenveria.seven.util.StringCompressor;

import java.io.IOException;
import java.util.Map;

class BackendResponseHandler {
    private static final String TAG = BackendResponseHandler.class.getSimpleName();

    /**
     * Both headers are read only for status 409 with error code 1, and both must be present.
     */
    private static final String HEADER_TIMES_SCREWED_UP = "X-Times-Screwed-Up";
    private static final String HEADER_SCREWED_UP_VERSION = "X-Times-Screwed-Up-Version";

    private ApiEventListener listener;
    private Gson gson;

    BackendResponseHandler(ApiEventListener listener) {
        this.listener = listener;
        gson = new Gson();
    }

    /**
     * Every body is treated as gzip. If decompression throws, onSyncError is reported with the
     * exception message, or "IOException" when the message is null, and null is returned. The
     * caller then carries on with that null string, so a further callback may follow with a null
     * body.
     */
    private String checkIfZippedAndReturn(RequestBase request, int statusCode, byte[] data) {
        String string = null;
        try {
            string = StringCompressor.gzipDecompress(data);
        } catch (IOException e) {
            listener.onSyncError(request, statusCode, e.getMessage() != null ? e.getMessage() : "IOException");
        }
        return string;
    }

    void distributeResponse(RequestBase request, int statusCode, byte[] data) {

        // With no listener the response is logged and dropped.
        if (listener == null) {
            Log.e(TAG, "listener in distributeResponse() cannot be null");
            return;
        }

        String string = checkIfZippedAndReturn(request, statusCode, data);

        // The first matching subclass decides the callback. A request of any other type gets no
        // callback here.
        if (request instanceof RequestBuilderSyncWrite) {//sync write
            // Only exactly 200 counts as success; for example a 204 goes to onSyncError with the
            // body string.
            if (statusCode == 200) {
                listener.onWriteSuccess(string);
            } else {
                listener.onSyncError(request, statusCode, string);
            }
        } else if (request instanceof RequestBuilderSyncRead) {//sync read
            if (statusCode == 200) {
                listener.onReadSuccess(string);
            } else {
                listener.onSyncError(request, statusCode, string);
            }
        } else if (request instanceof RequestBuilderAccountSignup) {//account signup
            // Signup succeeds only on 201, so a 200 is reported as onAccountSignupFailed.
            if (statusCode == 201) {
                listener.onAccountSignupComplete(request);
            } else {
                listener.onAccountSignupFailed(request, statusCode);
            }
        } else if (request instanceof RequestBuilderAccountUsername) {//username check
            // Any status reaching this method reports the name as available. The arguments must be
            // a String or the cast throws.
            listener.onUsernameResult((String) request.getArguments(), true, false);
        } else if (request instanceof RequestBuilderAcquireToken) {//token request
            // The token is the decompressed body string, which is null if decompression failed.
            listener.onTokenAcquired(string);
        } else if (request instanceof RequestBuilderLogout) {//logout
            listener.onLogoutSuccess();
        } else if (request instanceof RequestBuilderAccountRemove) {//remove account
            listener.onRemovedAccount();
        }
    }

    void handleConnectionError(ApiCoordinator.RequestError error, String errorString) {
        // Unlike the other methods, this one does not check the listener for null.
        listener.onConnectionError(error, errorString);
    }

    void handleHttpError(RequestBase request, final int statusCode, byte[] data, Map<String, String> headers) {
        if (listener == null) {
            Log.e(TAG, "listener in handleHttpError() cannot be null");
            return;
        }

        String body = checkIfZippedAndReturn(request, statusCode, data);
        ResponseHttpErrors errors = null;
        try {
            // Gson returns null for a null or empty body, and a body that is not JSON is caught
            // below. In both cases errors stays null and only the status switch acts.
            errors = gson.fromJson(body, ResponseHttpErrors.class);
        } catch (JsonSyntaxException exception) {
            Log.v(TAG, "no error message in the response");
        }

        // Case 401 falls through into 404. A logout with 401 therefore reaches onLogoutSuccess in
        // both cases before returning. A username check with 401 or 404 reports the name as
        // unavailable. Other request types continue to the error list, and so does 423 after
        // onRetryLaterPossible.
        switch (statusCode) {
            case 401:
                if (request instanceof RequestBuilderLogout) {
                    listener.onLogoutSuccess();
                }
                // no break here
            case 404:
                if (request instanceof RequestBuilderAccountUsername) {
                    listener.onUsernameResult((String) request.getArguments(), false, false);
                    return;
                } else if (request instanceof RequestBuilderLogout) {
                    listener.onLogoutSuccess();
                    return;
                }
                break;
            case 423:
                listener.onRetryLaterPossible(request);
                break;
        }

        // Each listed error is dispatched independently, so one response can trigger several
        // callbacks.
        if (errors != null && !errors.getErrors().isEmpty()) {
            for (ResponseHttpError error : errors.getErrors()) {
                switch (error.getCode()) {
                    case 2003:
                        listener.onRemovedAccount();
                        break;
                    case 4001:
                        listener.onAccountNotFound(request, statusCode, error);
                        break;
                    case 1000:
                        listener.onHttpError(request, statusCode, error);
                        break;
                    case 1:
                        if (statusCode == 409) {
                            // map sync write error to onCleanupAfterServerScrewedUpRequired
                            if (headers != null && headers.get(HEADER_TIMES_SCREWED_UP) != null &&
                                    headers.get(HEADER_SCREWED_UP_VERSION) != null) {
                                // Both values must be numeric; Integer.valueOf and Long.valueOf
                                // throw NumberFormatException otherwise, and it is not caught
                                // here. For example, headers "3" and "42" call
                                // onCleanupAfterServerScrewedUpRequired(3, 42L).
                                int timesScrewedUp = Integer.valueOf(headers.get(HEADER_TIMES_SCREWED_UP));
                                long screwedUpVersion = Long.valueOf(headers.get(HEADER_SCREWED_UP_VERSION));
                                listener.onCleanupAfterServerScrewedUpRequired(timesScrewedUp, screwedUpVersion);
                            }
                        }
                        break;
                    case 2:
                        // Code 2 with any status other than 409 triggers no callback.
                        if (statusCode == 409) {
                            listener.onSyncRequired();
                        }
                        break;
                    case 2000:
                        listener.onAuthorizationError(request, statusCode, error);
                        break;
                    case 2001:
                        listener.onInvalidToken(request, statusCode, error);
                        break;
                    // Codes 2001 and 3020 both report onInvalidToken.
                    case 3020:
                        listener.onInvalidToken(request, statusCode, error);
                        break;
                    case 3021:
                        listener.onEmailAlreadyExists(request, statusCode, error);
                        break;
                    case 3031:
                        listener.onAppUpdateRequired(request, statusCode, error);
                        break;
                    default:
                        // Any code not listed above goes here, whatever the status.
                        listener.onBadRequestError(request, statusCode, error);
                        break;
                }
            }
        }
    }
}
