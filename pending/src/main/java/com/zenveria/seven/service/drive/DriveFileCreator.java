/*
 * Backs up an exported local database file to the app folder on Drive and restores the newest
 * backup from there. Each public flow chains pending results with then(). Backup gets new
 * contents, copies the export into them, creates a file tagged with custom properties for backup
 * time and schema version, then lists files with the same title newest first and deletes all but
 * the first. Restore runs the same query, checks the newest file's schema property and creation
 * date, downloads it to the cache directory and hands it to the listener. The last backup
 * timestamp in preferences is written by backup and read by restore.
 */
package com.zenveria.seven.service.drive;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.ResultTransform;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.CreateFileActivityBuilder;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.metadata.CustomPropertyKey;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;
import com.google.android.gms.drive.query.SortOrder;
import com.google.android.gms.drive.query.SortableField;
import com.zenveria.seven.model.data.ExportImportData;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Map;

/**
 * Holds the client and context shared by both flows; the key objects below name the custom
 * properties that backup writes and restore reads.
 */
public class DriveFileCreator extends CreateFileActivityBuilder {

    private static final String logTag = DriveFileCreator.class.getSimpleName();

    private Context context;
    private GoogleApiClient client;
    /**
     * Private custom properties are visible only to this app; only the schema version key is read
     * back here, by isSchemaVersionCompatible.
     */
    private CustomPropertyKey backupDateKey = new CustomPropertyKey("backupDate", CustomPropertyKey.PRIVATE);
    private CustomPropertyKey schemaVersionKey = new CustomPropertyKey("databaseSchemaVersion", CustomPropertyKey.PRIVATE);

    /**
     * onComplete gets the downloaded cache file and the Drive creation time in milliseconds;
     * onDriveEmpty fires only when no file with the backup title exists.
     */
    public interface OnRestoreCompleteListener {
        void onComplete(File file, long fileDate);
        void onDriveEmpty();
    }

    public DriveFileCreator(GoogleApiClient client, Context context) {
        this.context = context;
        this.client = client;
    }

    /**
     * Streams the whole local file into the Drive contents and closes the output stream. It
     * returns the same contents object it was given, untouched if there is no output stream, or
     * null when the local file cannot be read completely.
     */
    private DriveContents copyFileToContents(DriveContents contents, File file) {
        OutputStream outputStream = contents.getOutputStream();
        if (outputStream != null) {
            try {
                InputStream inputStream = new FileInputStream(file);
                byte[] buffer = new byte[8192];
                int n;
                // The loop ends when read returns -1 at end of file, so the whole file is copied
                // in chunks of up to 8192 bytes.
                while ((n = inputStream.read(buffer, 0, buffer.length)) > 0) {
                    outputStream.write(buffer, 0, n);
                    outputStream.flush();
                }
            } catch (Exception ex) {
                // The copy is incomplete, so no contents are returned
                contents = null;
            } finally {
                // Closing in finally runs after both success and failure, so the contents' stream
                // is never left open.
                try {
                    outputStream.close();
                } catch (Exception e) {
                    // Ignored
                }
            }

        }

        return contents;
    }

    /**
     * Runs asynchronously and returns before any step completes; each onSuccess below casts the
     * generic result to its concrete type and delegates to the typed transform.
     */
    public void createDatabaseBackupToDrive() {
        Drive.DriveApi.newDriveContents(client)
                .then(new ResultTransform<Result, DriveApi.DriveContentsResult>() {
                    public PendingResult<DriveFolder.DriveFileResult> transform(@NonNull DriveApi.DriveContentsResult result) {
                        Log.d(logTag, "contents acquired, creating file...");

                        //Create file
                        File tmpFile = ExportImportData.getExportedRealmFile(true);
                        // A null here means the local export could not be read completely.
                        DriveContents contents = copyFileToContents(result.getDriveContents(), tmpFile);
                        if (contents == null) {
                            Log.e(logTag, "Could not read the exported file, backup not created");
                            // The contents were opened but will not become a file, so they are
                            // released instead of being committed.
                            result.getDriveContents().discard(client);
                            return null;
                        }

                        // The backup date is the device clock in milliseconds as a decimal string,
                        // and the schema version is written as "6", the value
                        // isSchemaVersionCompatible compares against.
                        MetadataChangeSet metadataChangeSet = new MetadataChangeSet.Builder()
                                .setTitle("SevenWorkout.data")
                                .setMimeType("application/seven")
                                .setCustomProperty(backupDateKey, String.valueOf(System.currentTimeMillis()))
                                .setCustomProperty(schemaVersionKey, String.valueOf(6L))
                                .build();

                        // Creates the file in the app-specific folder, committing the metadata and
                        // the copied contents together.
                        return Drive.DriveApi.getAppFolder(client).createFile(client, metadataChangeSet, contents);
                    }

                    @Override
                    public PendingResult onSuccess(@NonNull Result result) {
                        return transform(((DriveApi.DriveContentsResult) result));
                    }
                })
                .then(new ResultTransform<Result, DriveFolder.DriveFileResult>() {
                    public PendingResult<DriveApi.MetadataBufferResult> transform(@NonNull DriveFolder.DriveFileResult driveFileResult) {
                        Log.d(logTag, "file created, checking for files...");

                        //Search for files existing in AppFolder
                        Query query =  new Query.Builder()
                                .addFilter(Filters.eq(SearchableField.TITLE, "SevenWorkout.data"))
                                .setSortOrder(new SortOrder.Builder().addSortDescending(SortableField.CREATED_DATE).build())
                                .build();
                        // Sorting by creation date descending puts the most recently created
                        // matching file at index 0.
                        return Drive.DriveApi.getAppFolder(client).queryChildren(client, query);
                    }

                    @Override
                    public PendingResult onSuccess(@NonNull Result driveFileResult) {
                        return transform((DriveFolder.DriveFileResult) driveFileResult);
                    }
                })
                .then(new ResultTransform<Result, DriveApi.MetadataBufferResult>() {
                    public PendingResult<Result> transform(@NonNull DriveApi.MetadataBufferResult metadataBufferResult) {
                        Log.d(logTag, "File list retrieved, deleting old files...");

                        // Index 0 is the newest file; its creation time becomes the stored last
                        // backup timestamp that restore compares against, and the push-required
                        // flag is cleared.
                        final int count = metadataBufferResult.getMetadataBuffer().getCount();

                        //Remember the date
                        AppPreferences.getInstance(context).setLastDatabaseBackupTimestamp(metadataBufferResult.getMetadataBuffer().get(0).getCreatedDate().getTime());
                        AppPreferences.getInstance(context).setDatabaseBackupPushRequired(false);

                        if (count == 1) {
                            Log.d(logTag, "No old files to delete...");
                        }

                        // Starting at index 1 keeps only the newest file; with count 3, indexes 1
                        // and 2 are deleted. Each delete is asynchronous and its callback only
                        // logs.
                        for (int i = 1; i < count; i++) {
                            // A final copy of the loop index is needed so the anonymous callback
                            // can capture it.
                            final int fileIndex = i;
                            metadataBufferResult.getMetadataBuffer()
                                    .get(i)
                                    .getDriveId()
                                    .asDriveFile()
                                    .delete(client)
                                    .setResultCallback(
                                            new ResultCallback<Status>() {
                                                @Override
                                                public void onResult(@NonNull Status status) {
                                                    Log.d(logTag, "Old file deleted successfully, index " + fileIndex);
                                                }
                                            }
                                    );
                        }

                        // No further pending result follows, so the chain ends here.
                        return null;
                    }

                    @Override
                    public PendingResult onSuccess(@NonNull Result metadataBufferResult) {
                        return transform((DriveApi.MetadataBufferResult) metadataBufferResult);
                    }
                });
    }

    /**
     * Blocks the calling thread on await() while opening the file, then copies its stream into a
     * fixed-name file in the cache directory, overwriting any earlier download. Returns null when
     * the open fails or the copy throws.
     */
    private File downloadToCacheFile(DriveFile file, GoogleApiClient client) {
        DriveApi.DriveContentsResult driveContentsResult = file.open(
                client,
                DriveFile.MODE_READ_ONLY, null).await();

        // DriveContents object contains pointers to the actual byte stream
        if (!driveContentsResult.getStatus().isSuccess()) {
            return null;
        }

        DriveContents contents = driveContentsResult.getDriveContents();
        File cacheFile = new File(context.getCacheDir(), "SevenWorkout.data");

        InputStream inputStream = contents.getInputStream();
        try {
            OutputStream output = new FileOutputStream(cacheFile);
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                output.write(buffer, 0, bytesRead);
            }
            output.close();
            inputStream.close();
        } catch (Exception e) {
            // Only a non-empty message is logged; the null result still reports the failure to the
            // caller.
            if (e.getMessage() != null && !e.getMessage().isEmpty()) {
                Log.e(logTag, e.getMessage());
            }

            cacheFile = null;
        }

        return cacheFile;
    }

    /**
     * Compatible only when the stored version parses as an integer no greater than 6. For "5" the
     * result is true; for "7" it is false. A missing property reaches Integer.valueOf as null,
     * which throws NumberFormatException, so that also gives false.
     */
    private boolean isSchemaVersionCompatible(Map<CustomPropertyKey, String> properties) {
        boolean isSchemaVersionCompatible = false;

        try {
            int remoteDatabaseSchemaUrsion = Integer.valueOf(properties.get(schemaVersionKey));

            Log.d(logTag, "checkDatabaseSchemaFromPropertiesOk Remote DB schema version: " + remoteDatabaseSchemaUrsion + ", app schema version: 6");

            isSchemaVersionCompatible = remoteDatabaseSchemaUrsion <= 6L;
        } catch (NumberFormatException e) {
            Log.e(logTag, "checkDatabaseSchemaFromPropertiesOk NumberFormatException");
        }

        return isSchemaVersionCompatible;
    }

    /**
     * Runs asynchronously. New contents are requested only to start the chain; the query that
     * follows matches the one in createDatabaseBackupToDrive. bForce skips the date comparison but
     * not the schema check.
     */
    public void getDatabaseFromDrive(final OnRestoreCompleteListener onCompleteListener, final boolean bForce) {
        Drive.DriveApi.newDriveContents(client)
                .then(new ResultTransform<Result, DriveApi.DriveContentsResult>() {
                    public PendingResult<DriveApi.MetadataBufferResult> transform(@NonNull DriveApi.DriveContentsResult result) {
                        Log.d(logTag, "contents acquired, querying for file list...");

                        //Search for files existing in AppFolder
                        DriveFolder appFolder = Drive.DriveApi.getAppFolder(client);

                        Query query = new Query.Builder()
                                .addFilter(Filters.eq(SearchableField.TITLE, "SevenWorkout.data"))
                                .setSortOrder(new SortOrder.Builder().addSortDescending(SortableField.CREATED_DATE).build())
                                .build();
                        return appFolder.queryChildren(client, query);
                    }

                    @Override
                    public PendingResult onSuccess(@NonNull Result result) {
                        return transform((DriveApi.DriveContentsResult) result);
                    }
                })
                .then(new ResultTransform<Result, DriveApi.MetadataBufferResult>() {
                    public PendingResult<Result> transform(@NonNull DriveApi.MetadataBufferResult metadataBufferResult) {
                        Log.d(logTag, "File list retrieved...");

                        if (metadataBufferResult.getMetadataBuffer().getCount() > 0) {

                            // Index 0 is the newest backup because of the descending creation-date
                            // sort.
                            final Metadata pulledMetadata = metadataBufferResult.getMetadataBuffer().get(0);
                            // The device's reference point is the timestamp stored by the last
                            // successful backup from this device.
                            final Date lastBackupFromDeviceDate = new Date(AppPreferences.getInstance(context).getLastDatabaseBackupTimestamp());

                            if (isSchemaVersionCompatible(pulledMetadata.getCustomProperties())) {
                                //Download the backup from Drive to the cache directory
                                if (pulledMetadata.getCreatedDate().compareTo(lastBackupFromDeviceDate) > 0 || bForce) {
                                    // Restores only when the Drive copy is strictly newer or
                                    // bForce is set. With a stored time T and a Drive creation
                                    // time T + 1000 ms, compareTo returns a positive value and the
                                    // file is downloaded; equal times skip it.
                                    Log.d(logTag, "Newer backup found on Drive.\nLast backup date from device: " + lastBackupFromDeviceDate + "\nDrive file creation date: " + pulledMetadata.getCreatedDate());

                                    File tmpFile = downloadToCacheFile(pulledMetadata.getDriveId().asDriveFile(), client);
                                    // When the download fails, or in the skip and incompatible
                                    // branches, neither listener method is called.
                                    if (tmpFile != null && onCompleteListener != null) {
                                        // This reads the same index-0 metadata as pulledMetadata,
                                        // so the time passed is the downloaded file's creation
                                        // time.
                                        onCompleteListener.onComplete(tmpFile, metadataBufferResult.getMetadataBuffer().get(0).getCreatedDate().getTime());
                                    }
                                } else {
                                    Log.d(logTag, "Data on this device is newer or the same that the one on Drive. Nothing to do here.");
                                }
                            } else {
                                Log.d(logTag, "Could not verify schema version compatibility of the remote database. Restore will not resume.");
                            }
                        } else {
                            Log.d(logTag, "No backup files exist on the Drive. Nothing to do here.");
                            if (onCompleteListener != null) {
                                onCompleteListener.onDriveEmpty();
                            }
                        }

                        return null;
                    }

                    @Override
                    public PendingResult onSuccess(@NonNull Result metadataBufferResult) {
                        return transform((DriveApi.MetadataBufferResult) metadataBufferResult);
                    }
                });
    }
}
