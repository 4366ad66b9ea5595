/*
 * Turns sync HTTP results into SyncEventsListener callbacks. Errors are sorted first by HTTP
 * status, then by the API error code in the body; an error with no match goes to onSyncError. The
 * return value tells the caller whether a specific callback took the error. Successes are routed
 * by request type, and only status 200 counts as a read or write success.
 */
package com.zenveria.seven.service.api.components.sync;

import com.zenveria.seven.legacy.service.api.components.sync.SyncEventsListener;
import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.backend.data.ResponseHttpError;
import com.zenveria.seven.service.api.components.ResponseDistributor;
import com.zenveria.seven.service.api.components.sync.endpoints.RequestBuilderSyncRead;
import com.zenveria.seven.service.api.components.sync.endpoints.RequestBuilderSyncWrite;
import com.zenveria.seven.util.Log;

import java.util.Map;

public class SyncResponseDistributor extends ResponseDistributor {
    private static final String HEADER_TIMES_SCREWED_UP = "X-Times-Screwed-Up";
    private static final String HEADER_SCREWED_UP_VERSION = "X-Times-Screwed-Up-Version";
    private SyncEventsListener syncEventsListener;

    public SyncResponseDistributor(SyncEventsListener syncEventsListener) {
        this.syncEventsListener = syncEventsListener;
    }

    @Override
    public boolean handleHttpError(RequestBase request, int statusCode, ResponseHttpError error, Map<String, String> responseHeaders) {
        boolean handled = false;

        // 423 and 502 are checked before the body, so they count as retryable whatever code they
        // carry. For any other status the error object must be non-null, since its code is read.
        if(statusCode == 423 || statusCode == 502) {
            // the client can retry the request later
            handled = true;
            syncEventsListener.onRetryLaterPossible(request);
        } else {
            // 3039, 3010, 3011 and 3041 all reach onResourceAlreadyDeleted with their code, which
            // the listener uses to choose the cleanup.
            switch (error.getCode()) {
                case 3039:
                    handled = true;
                    syncEventsListener.onResourceAlreadyDeleted(error.getCode());
                    break;
                case 3010:
                case 3011:
                case 3041:
                    handled = true;
                    syncEventsListener.onResourceAlreadyDeleted(error.getCode());
                    break;
                case 3004: // not enough hearts
                    handled = true;
                    syncEventsListener.onNotEnoughHearts();
                    break;
                case 3005: // workout already unlocked
                    handled = true;
                    syncEventsListener.onWorkoutAlreadyUnlocked();
                    break;
                case 3008:
                    handled = true;
                    syncEventsListener.onAchievementAlreadyUnlocked();
                    break;
                case 4004:
                    handled = true;
                    syncEventsListener.onAchievementNotFound();
                    break;
                // Handled only with status 409; with any other status code 2 falls through to
                // onSyncError.
                case 2:  // client sync version is not in sync with version saved on server
                    if (statusCode == 409) {
                        handled = true;
                        syncEventsListener.onSyncRequired();
                    }
                    break;
                case 2000:
                case 2001:
                case 3020:
                    handled = true;
                    syncEventsListener.onAuthorizationError();
                    break;
                case 1:
                    // Both header values are parsed as numbers and passed as the new counter and
                    // the new sync version. If either header is missing, the code stays unhandled
                    // and also reaches onSyncError.
                    if (statusCode == 409 && responseHeaders != null &&
                            responseHeaders.get(HEADER_TIMES_SCREWED_UP)!=null &&
                            responseHeaders.get(HEADER_SCREWED_UP_VERSION) != null) {
                        handled = true;
                        syncEventsListener.onCleanupAfterServerScrewedUpRequired(
                                Integer.valueOf(responseHeaders.get(HEADER_TIMES_SCREWED_UP)),
                                Long.valueOf(responseHeaders.get(HEADER_SCREWED_UP_VERSION)));
                    } else {
                        Log.e("SyncResponseDistributor", "Headers mismatch to handle x-times-screwed-up scenario");
                    }
                    break;
            }
            // handled is false only for a code with no case, or a case whose status or header
            // check failed.
            if(!handled){
                syncEventsListener.onSyncError(request, statusCode, error.getMessage());
            }
        }
        return handled;
    }

    @Override
    public boolean handleSuccess(RequestBase request, int statusCode, StringBuilder responseBody) {
        // Requests of neither sync type produce no callback. The method returns false whatever it
        // dispatched.
        if (request instanceof RequestBuilderSyncWrite) {
            if (statusCode == 200) {
                syncEventsListener.onWriteSuccess(responseBody);
            } else {
                // A non-200 success status is reported as an error, with the raw body as its
                // message.
                syncEventsListener.onSyncError(request, statusCode, responseBody.toString());
            }
        } else if(request instanceof RequestBuilderSyncRead) {
            if (statusCode == 200) {
                syncEventsListener.onReadSuccess(responseBody);
            } else {
                syncEventsListener.onSyncError(request, statusCode, responseBody.toString());
            }
        }
        return false;
    }
}
