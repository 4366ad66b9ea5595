package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

/**
 * Stand-in for the Google Drive Android API's DriveFolder (play-services-drive, which the registry
 * doesn't serve): the app folder's calls the app makes.
 */
public interface DriveFolder {

    interface DriveFileResult extends Result {
    }

    PendingResult<DriveFileResult> createFile(GoogleApiClient client, MetadataChangeSet changeSet, DriveContents contents);

    PendingResult<DriveApi.MetadataBufferResult> listChildren(GoogleApiClient client);
}
