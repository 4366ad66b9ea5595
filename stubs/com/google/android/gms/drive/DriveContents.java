package com.google.android.gms.drive;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the Google Drive Android API's DriveContents (play-services-drive, which the
 * registry doesn't serve): a file's bytes.
 */
public interface DriveContents {
    InputStream getInputStream();

    OutputStream getOutputStream();
}
