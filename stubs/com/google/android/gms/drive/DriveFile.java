package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

/**
 * Stand-in for the Google Drive Android API's DriveFile (play-services-drive, which the registry
 * doesn't serve): opening a file's contents.
 */
public interface DriveFile {
    int MODE_READ_ONLY = 268435456;

    interface DownloadProgressListener {
    }

    PendingResult<DriveApi.DriveContentsResult> open(GoogleApiClient client, int mode, DownloadProgressListener listener);
}
