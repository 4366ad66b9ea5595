package com.google.android.gms.drive;

/**
 * Stand-in for the Google Drive Android API's DriveId (play-services-drive, which the registry
 * doesn't serve): a Drive resource's id.
 */
public interface DriveId {
    DriveFile asDriveFile();
}
