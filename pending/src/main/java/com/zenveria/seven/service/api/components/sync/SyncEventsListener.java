package com.zenveria.seven.service.api.components.sync;

import com.zenveria.seven.service.api.backend.data.RequestBase;

/**
 * Callbacks from SyncResponseDistributor, one for each response outcome it recognizes.
 */
public interface SyncEventsListener {
    // Sync write complete; the body is null when there was nothing to write
    void onWriteSuccess(StringBuilder responseBody);
    // Sync read complete
    void onReadSuccess(StringBuilder responseBody);
    // User doesn't have enough hearts to sync
    void onNotEnoughHearts();

    void onAuthorizationError();

    /**
     * errorCode is the server error code that led to this callback.
     */
    void onResourceAlreadyDeleted(int errorCode);

    void onAchievementAlreadyUnlockedOrNotFound();

    void onWorkoutAlreadyUnlocked();

    void onSyncRequired();

    void onRetryLaterPossible(RequestBase request);

    void onSyncError(RequestBase request, int statusCode, String errorMessage);

    /**
     * Both values are parsed from the response headers.
     */
    void onCleanupAfterServerScrewedUpRequired(Integer newScrewedUpValue, Long newSyncVersion);

}
