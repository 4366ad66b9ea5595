package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Google Drive Android API's DriveApi (play-services-drive, which the registry
 * doesn't serve). No client connects to Drive here (see {@link Drive}), so each call answers a
 * failed result with the "API not connected" status, as the API does for a client that isn't
 * connected.
 */
public class DriveApi {

    public interface DriveContentsResult extends Result {
        DriveContents getDriveContents();
    }

    public interface MetadataBufferResult extends Result {
        MetadataBuffer getMetadataBuffer();
    }

    DriveApi() {
    }

    public PendingResult<Status> requestSync(GoogleApiClient client) {
        return PendingResults.immediateFailedResult(Status.RESULT_API_NOT_CONNECTED, client);
    }

    public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client) {
        return PendingResults.immediateFailedResult((DriveContentsResult) new NotConnected(), client);
    }

    public DriveFolder getAppFolder(GoogleApiClient client) {
        return new DriveFolder() {
            @Override
            public PendingResult<DriveFileResult> createFile(GoogleApiClient apiClient, MetadataChangeSet changeSet, DriveContents contents) {
                return PendingResults.immediateFailedResult((DriveFileResult) new NotConnected(), apiClient);
            }

            @Override
            public PendingResult<MetadataBufferResult> listChildren(GoogleApiClient apiClient) {
                return PendingResults.immediateFailedResult((MetadataBufferResult) new NotConnected(), apiClient);
            }
        };
    }

    /**
     * A failed result: no contents or listing.
     */
    private static final class NotConnected implements DriveContentsResult, MetadataBufferResult, DriveFolder.DriveFileResult {
        @Override
        public Status getStatus() {
            return Status.RESULT_API_NOT_CONNECTED;
        }

        @Override
        public DriveContents getDriveContents() {
            return null;
        }

        @Override
        public MetadataBuffer getMetadataBuffer() {
            return null;
        }
    }
}
