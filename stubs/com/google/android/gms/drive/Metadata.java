package com.google.android.gms.drive;

import java.util.Date;

/**
 * Stand-in for the Google Drive Android API's Metadata (play-services-drive, which the registry
 * doesn't serve): the fields of a listed file the app reads.
 */
public interface Metadata {
    String getTitle();

    Date getModifiedDate();

    DriveId getDriveId();
}
