/*
 * Uses the Drive API through a connected GoogleApiClient, chaining asynchronous result callbacks.
 * Saving asks for new contents, writes the profile's string form as UTF-8, then creates a file in
 * the app folder. Loading lists the app folder, picks the newest file with the backup title, opens
 * it read-only, reads all of it and caches the parsed profile. Neither method reports back to its
 * caller: the outcome shows only in AppPreferences and the log.
 */
package com.zenveria.seven.util;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataChangeSet;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.preferences.AppPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Backs the user's profile up to, and restores it from, a JSON file in the app's Drive folder.
 * Each backup writes a new file; a restore reads the newest one.
 */
public class DriveUtils {

    private static final String TAG = DriveUtils.class.getSimpleName();
    /**
     * The title that loadUserData matches on. Each backup creates a new file rather than replacing
     * one, so several files can share this title.
     */
    private static final String USER_DATA_FILE = "user_data.json";

    /**
     * Clears the push flag once the file is written; a failed step leaves it set for the next
     * connection.
     */
    public static void saveUserData(final Context context, final ROProfile profile, final GoogleApiClient client) {
        Drive.DriveApi.newDriveContents(client).setResultCallback(contentsResult -> {
            if (!contentsResult.getStatus().isSuccess()) {
                Log.d(TAG, "saveUserData: no Drive contents, " + contentsResult.getStatus());
                return;
            }
            try (OutputStream output = contentsResult.getDriveContents().getOutputStream()) {
                output.write(profile.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                Log.e(TAG, "saveUserData: " + e.getMessage());
                // A failed write returns before createFile, so no file is created and the push
                // flag stays set.
                return;
            }
            // This title and MIME type are what the new file gets in the app folder. loadUserData
            // looks for the title.
            MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                    .setTitle(USER_DATA_FILE)
                    .setMimeType("application/json")
                    .build();
            Drive.DriveApi.getAppFolder(client).createFile(client, changeSet, contentsResult.getDriveContents())
                    .setResultCallback(fileResult -> {
                        if (fileResult.getStatus().isSuccess()) {
                            // A failed create leaves the flag set, so the backup is tried again
                            // later.
                            AppPreferences.getInstance(context).setDrivePushRequired(false);
                        }
                    });
        });
    }

    /**
     * Restores the newest backed-up profile as the cached profile; with no backup nothing changes.
     */
    public static void loadUserData(final Context context, final GoogleApiClient client) {
        Drive.DriveApi.getAppFolder(client).listChildren(client).setResultCallback(listResult -> {
            if (!listResult.getStatus().isSuccess()) {
                Log.d(TAG, "loadUserData: no Drive file list, " + listResult.getStatus());
                return;
            }
            Metadata newest = null;
            for (Metadata metadata : listResult.getMetadataBuffer()) {
                // Files with other titles are ignored. Among matching files, the latest modified
                // date wins; when dates are equal, the file listed first is kept, because after is
                // strict.
                if (USER_DATA_FILE.equals(metadata.getTitle())
                        && (newest == null || metadata.getModifiedDate().after(newest.getModifiedDate()))) {
                    newest = metadata;
                }
            }
            if (newest == null) {
                // The metadata buffer is released on both paths once it is no longer needed.
                listResult.getMetadataBuffer().release();
                return;
            }
            // The file handle is taken from the metadata before the buffer that backs it is
            // released.
            DriveFile file = newest.getDriveId().asDriveFile();
            listResult.getMetadataBuffer().release();
            file.open(client, DriveFile.MODE_READ_ONLY, null).setResultCallback(contentsResult -> {
                if (!contentsResult.getStatus().isSuccess()) {
                    return;
                }
                try (InputStream input = contentsResult.getDriveContents().getInputStream()) {
                    ByteArrayOutputStream json = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read;
                    // read returns -1 at the end of the stream. Until then the loop copies the
                    // data in chunks of up to 8 KiB.
                    while ((read = input.read(buffer)) > 0) {
                        json.write(buffer, 0, read);
                    }
                    ROProfile profile = ROProfile.fromString(json.toString("UTF-8"));
                    // If parsing gives null, the cached profile is left as it was.
                    if (profile != null) {
                        AppPreferences.getInstance(context).setMyCachedProfile(profile);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "loadUserData: " + e.getMessage());
                }
            });
        });
    }
}
