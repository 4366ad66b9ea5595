/*
 * Exports the app's data to files in the external cache directory and restores the database from a
 * chosen file. The preferences export writes both SharedPreferences stores as text lines. The
 * Realm export writes an encrypted or plain copy of the default Realm. Either file is then offered
 * through a share chooser, or both are renamed and passed to an email report. Restore runs in a
 * fixed order: take the Realm configuration, finish the default Realm, delete it, copy the backup
 * over the database file and store the backup timestamp. Finally it always resets the Realm
 * configuration and reports migration complete.
 */
package com.zenveria.seven.model.data;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.datamanager.DataChangeManager;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.Log;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Map;

public class ExportImportData {

    /**
     * Request code that comes back in onActivityResult after selectRealmFile; the preferences code
     * is not used in this class.
     */
    public final static int REALM_FILE_SELECT_CODE = 42;
    public final static int PREFERENCES_FILE_SELECT_CODE = 41;

    private final static String EXPORT_FILE_NAME_DATABASE = "export-database.realm";
    private final static String EXPORT_FILE_NAME_PREFERENCES = "export-preferences.txt";

    private static final String TAG = ExportImportData.class.getSimpleName();

    public static void exportPreferences(Context context) {
        sendFileIntent(context, getExportedPreferences(context));
    }

    /**
     * Writes one "key: value" line per entry, main preferences first, then sync preferences. On an
     * exception the message is logged and the File object is still returned.
     */
    public static File getExportedPreferences(Context context) {
        File file = null;
        try {
            file = new File(SevenApplication.getAppContext().getExternalCacheDir(),
                    EXPORT_FILE_NAME_PREFERENCES);
            file.delete();

            FileWriter fw = new FileWriter(file);
            PrintWriter pw = new PrintWriter(fw);

            SharedPreferences pref = AppPreferences.getInstance(context).getPreferences();
            SharedPreferences syncPref = AppPreferences.getInstance(context).getSyncPreferences();

            for (Map.Entry<String, ?> entry : pref.getAll().entrySet()) {
                pw.println(entry.getKey() + ": " + entry.getValue().toString());
            }

            for (Map.Entry<String, ?> entry : syncPref.getAll().entrySet()) {
                pw.println(entry.getKey() + ": " + entry.getValue().toString());
            }

            // Closing the PrintWriter flushes the buffered lines before the FileWriter is closed.
            pw.close();
            fw.close();

        } catch (Exception e) {
            if (e.getMessage() != null) {
                if (!e.getMessage().isEmpty()) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }

        return file;
    }

    public static File getExportedRealmFile(boolean encrypted) {

        Realm realm = Realm.getDefaultInstance();

        File exportRealmFile = null;
        try {

            exportRealmFile = new File(SevenApplication.getAppContext().getExternalCacheDir(), EXPORT_FILE_NAME_DATABASE);
            // The old export is deleted first because Realm's writeCopyTo and writeEncryptedCopyTo
            // refuse an existing target file.
            exportRealmFile.delete();

            if (encrypted) {
                // The copy is encrypted with the key from DatabaseConfig, so it opens only with
                // that same key.
                realm.writeEncryptedCopyTo(exportRealmFile, DatabaseConfig.getInstance().getRealmKey());
            } else {
                realm.writeCopyTo(exportRealmFile);
            }

        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        } finally {
            // Closed whether or not the copy succeeded; the file is returned either way, so
            // callers may get a missing or partial file.
            realm.close();
        }

        return exportRealmFile;

    }

    public static void initDataRestore(File file, long timestamp, Context context) { //get data for restore from file
        // The configuration is captured before finishDefaultRealm, because Realm.deleteRealm needs
        // it to find the files.
        RealmConfiguration configuration = DatabaseConfig.getInstance().getDefaultRealmInstance().getConfiguration();
        DatabaseConfig.getInstance().finishDefaultRealm();


        boolean realmDeleted = false;

        try {
            realmDeleted = Realm.deleteRealm(configuration);
            if (realmDeleted) {
                Log.v(TAG, "deleted realm file");
            } else {
                Log.v(TAG, "realm file deletion failed");
            }

            // The import only runs when the backup file can be renamed in place
            boolean restoreSuccessful = realmDeleted;
            if (realmDeleted && file.renameTo(file)) {
                restoreSuccessful = initImport(Uri.fromFile(file));
            }
            if (restoreSuccessful) {
                AppPreferences.getInstance(SevenApplication.getAppContext()).setLastDatabaseBackupTimestamp(timestamp);
            }
        } catch (IllegalStateException ise) {
            Log.e(TAG, "Instance of Realm seems to be opened in another thread. aborting..");
        } finally {
            // Runs after success or failure, so the database is always reconfigured and listeners
            // told the migration ended.
            DatabaseConfig.getInstance().resetRealmConfiguration(context);
            DataChangeManager.getInstance().onMigrationComplete();
        }
    }

    public static void initExport(Context context, boolean encrypted) {

        File file = getExportedRealmFile(encrypted);
        sendFileIntent(context, file);

    }

    /**
     * Copies the selected file in 1024-byte chunks over sevenDatabase.realm in the app's files
     * directory. read() returns -1 at end of file, which ends the loop. Returns true only if every
     * write succeeded.
     */
    private static boolean initImport(Uri selectedFileUri) {

        boolean importSuccessful = false;

        try {
            File selectedFile = new File(selectedFileUri.getPath());
            FileInputStream in = new FileInputStream(selectedFile);
            File newFile = new File(SevenApplication.getAppContext().getFilesDir(),
                    "sevenDatabase.realm");
            FileOutputStream out = new FileOutputStream(newFile);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.close();
            importSuccessful = true;
            Log.d(TAG, "Database import complete");
        } catch (IOException e) {
            Log.d(TAG, "Database import failed");
            if (e.getMessage() != null) {
                if (!e.getMessage().isEmpty()) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
        return importSuccessful;
    }

    public static void selectRealmFile(Activity from) {
        // Any MIME type with CATEGORY_OPENABLE; the picked file returns to the activity's
        // onActivityResult with REALM_FILE_SELECT_CODE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            from.startActivityForResult(
                    Intent.createChooser(intent, "Select a File to Upload"), REALM_FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            // Shown when no installed app can handle the chooser intent.
            Toast.makeText(from, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    public static void sendDataFiles(Context context, String userToken) {

        // Always the encrypted database copy plus the preferences text file.
        File[] debugFiles = {getExportedRealmFile(true), ExportImportData.getExportedPreferences(context)};

        ArrayList<Uri> uris = new ArrayList<Uri>();
        for (File file : debugFiles) {
            File from = file;
            // Same directory with a "sent_" prefix, e.g. export-database.realm becomes
            // sent_export-database.realm; the URI is built from this new path.
            File to = new File(file.getParent() + "/sent_" + file.getName());
            from.renameTo(to);
            uris.add(Uri.parse("file://" + to.getPath()));
        }

        AndroidUtils.sendReportByEmail(context, uris, userToken);
    }

    private static void sendFileIntent(Context context, File file) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

        context.startActivity(Intent.createChooser(share, "Save using..."));
    }

}
