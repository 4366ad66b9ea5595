/*
 * Callbacks for sync outcomes; SyncCoordinator implements them and hands itself to its response
 * distributor, resetting or restarting sync in each one.
 */
package com.zenveria.seven.legacy.service.api.components.sync;

import com.zenveria.seven.service.api.backend.data.RequestBase;

/**
 * Events triggered by sync.
 */
public interface SyncEventsListener {
    void onAchievementAlreadyUnlocked();

    void onAchievementNotFound();

    void onAuthorizationError();

    /**
     * SyncCoordinator skips the cleanup unless both values are non-null, then stores the backup
     * version as the sync version.
     */
    void onCleanupAfterServerScrewedUpRequired(final Integer newScrewedUpSyncVersion,
                                        final Long currentlyLoadedBackupVersion);

    void onNotEnoughHearts();

    void onReadSuccess(final StringBuilder response);

    void onResourceAlreadyDeleted(final int errorCode);

    void onRetryLaterPossible(RequestBase original);

    void onSyncError(final RequestBase original, final int statusCode, final String response);

    void onSyncRequired();

    void onWorkoutAlreadyUnlocked();

    /**
     * The response may be null when there was nothing to write.
     */
    void onWriteSuccess(final StringBuilder response);
}
