/*
 * Moves the app's data in and out of the device. Exports write either the preferences as text or a
 * copy of the default Realm, optionally encrypted, into the external cache dir. That file is then
 * handed to the share sheet or an email through a FileProvider URI. A restore closes the default
 * Realm, moves its file aside and deletes the realm, then copies the chosen file into the files
 * dir. It then drops or restores the backup, reinitialises the database and reports migration
 * completion. selectRealmFile opens a file picker tagged with REALM_FILE_SELECT_CODE.
 */
package com.zenveria.seven.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.realm.DatabaseConfig;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Map;

import unnamed.AppServices;

public class ExportImportData {
    public static final String LOG_TAG = "ExportImportData";

    /**
     * Request codes for picker intents; selectRealmFile sends REALM_FILE_SELECT_CODE so its result
     * can be told apart.
     */
    public static final int PREFERENCES_FILE_SELECT_CODE = 41;
    public static final int REALM_FILE_SELECT_CODE = 42;

    /**
     * Import database from file
     * @param uri file uri
     * @return true if file was imported correctly
     */
    public static boolean importDatabase(Uri uri) {
        // Copies the file at the URI's path over sevenDatabase.realm in the files dir, in 1 KB
        // chunks. Returns true only after the copy and the close of the output finish; an
        // IOException is logged and yields false.
        boolean complete = false;
        InputStream input;
        OutputStream output;

        try {
            File sourceFile = new File(uri.getPath());
            input = new FileInputStream(sourceFile);
            File dest = new File(SevenApplication.getAppContext().getFilesDir(), "sevenDatabase.realm");
            output = new FileOutputStream(dest);
            byte[] buf = new byte[1024];
            int len;
            // The loop ends when read returns -1 at end of stream.
            while ((len = input.read(buf)) > 0) {
                output.write(buf, 0, len);
            }
            output.close();
            complete = true;
            Log.d(LOG_TAG, "Database import complete");

        } catch (IOException e) {
            Log.d(LOG_TAG, "Database import failed");

            if (e.getMessage() != null && !e.getMessage().isEmpty()) {
                Log.e(LOG_TAG, e.getMessage());
            }
        }

        return complete;
    }

    /**
     * Share any file via the sharesheet.
     * @param file
     */
    public static void shareFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/*");
        // Lets the app that receives the intent read the content URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The authority must match the app's declared FileProvider, or getUriForFile throws.
        Uri contentUri = FileProvider.getUriForFile(context, "com.zenveria.seven.fileprovider", file);

        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        context.startActivity(Intent.createChooser(intent, "Save using..."));
    }

    /**
     * Exports SharedPreferences to a text file and prompts the user to share the file.
     * @param context
     */
    public static void exportPreferences(Context context) {
        File fileToShare = getExportedPreferences(context);
        shareFile(context, fileToShare);
    }

    public static File getExportedPreferences(Context context) {
        File file = null;
        try {
            file = new File(SevenApplication.getAppContext().getExternalCacheDir(), "export-preferences.txt");
            // Any earlier export is removed so the file holds only this run's entries.
            file.delete();

            FileWriter fileWriter = new FileWriter(file);
            PrintWriter printWriter = new PrintWriter(fileWriter);

            SharedPreferences sharedPreferences = AppPreferences.getInstance(context).getPreferences();
            SharedPreferences apiPreferences = AppPreferences.getInstance(context).getApiPreferences();

            // Both stores go into one file as "key: value" lines, the main preferences first and
            // the API ones after. A key present in both appears twice.
            for(Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
                printWriter.println(entry.getKey() + ": " + entry.getValue().toString());
            }
            for(Map.Entry<String, ?> entry : apiPreferences.getAll().entrySet()) {
                printWriter.println(entry.getKey() + ": " + entry.getValue().toString());
            }

            printWriter.close();
            fileWriter.close();

        } catch (Exception e) {
            if (e.getMessage() != null && !e.getMessage().isEmpty()) {
                Log.e(LOG_TAG, e.getMessage());
            }
        }

        return file;
    }

    public static File getExportedRealmFile(boolean encrypt) {
        File realmFile = null;
        Realm defaultRealm = null;

        try {
            defaultRealm = DatabaseConfig.getDefaultRealm();
            realmFile = new File(SevenApplication.getAppContext().getExternalCacheDir(), "export-database.realm");
            realmFile.delete();

            // With encrypt set, the copy is encrypted with the same key the database uses.
            if (encrypt) defaultRealm.writeEncryptedCopyTo(realmFile, DatabaseConfig.getRealmKey());
            else defaultRealm.writeCopyTo(realmFile);

        } catch (Exception e) {
            ErrorHandler.logError(e, LOG_TAG, true);
        } finally {
            // The Realm opened here is closed even when the copy fails.
            if (null != defaultRealm) defaultRealm.close();
        }

        return realmFile;
    }

    /**
     * Initialize data restore from backup
     * @param source source file
     * @param context app context
     */
    public static void initDataRestore(File source, long filesize, Context context) {

        // The configuration is kept to find the file path, and the Realm is closed because
        // deleteRealm needs it closed.
        Realm defaultRealm = DatabaseConfig.getDefaultRealm();
        RealmConfiguration config = defaultRealm.getConfiguration();
        defaultRealm.close();

        File current = new File(config.getPath());
        File backup = new File(config.getPath() + ".bak");
        boolean backedUp = false;
        boolean imported = false;

        try {
            // Keep the existing database aside until the new one is in place.
            backedUp = current.renameTo(backup);
            // default realm must be closed before it's deleted
            boolean success = Realm.deleteRealm(config);
            Log.v(LOG_TAG, success ? "deleted realm file" : "realm file deletion failed");

            // The import is tried only after the old realm was deleted.
            if (success) {
                boolean renamed = source.renameTo(source);

                if (renamed) {
                    Uri uri = Uri.fromFile(source);
                    imported = importDatabase(uri);
                }
            }
        } catch (IllegalStateException e) {
            Log.e(LOG_TAG, "Instance of Realm seems to be opened in another thread. aborting..");
        } finally {
            // The backup is deleted only after a successful import; otherwise it is renamed back
            // to the original path. The database is reinitialised and migration completion
            // reported in every case.
            if (backedUp) {
                if (imported) backup.delete();
                else backup.renameTo(current);
            }
            // reinit the database for our app
            DatabaseConfig.initDatabase(context);

            AppServices.getInstance().onMigrationComplete();
        }
    }


    public static void initExport(Context context, boolean encrypt) {
        File file = getExportedRealmFile(encrypt);
        shareFile(context, file);
    }

    /**
     * Allow user to select custom backup file
     * @param activity
     */
    public static void selectRealmFile(Activity activity) {
        // Offers any openable file, whatever its type.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            activity.startActivityForResult(
                    Intent.createChooser(intent, "Select a File to Upload"), REALM_FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            // When no app can handle the picker intent, a toast is shown instead.
            Toast.makeText(activity, "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public static void sendDataFiles(Context context, String subject) {

        File prefs = getExportedPreferences(context);
        File[] files = {prefs};
        ArrayList<Uri> fileUris = new ArrayList<>();
        // Only the preferences export is attached, and only when its file exists; otherwise the
        // email is sent with no attachment.
        if (files[0] != null && files[0].exists()) {

            Uri photoUri = FileProvider.getUriForFile(context, "com.zenveria.seven.fileprovider",
                    files[0]);
            fileUris.add(photoUri);
        }
        AndroidUtils.sendReportByEmail(context, fileUris, subject);
    }

}
