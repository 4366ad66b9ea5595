/*
 * Moves the app's Realm database and preference data between files and other apps. Exports replace
 * a fixed-name file in the external cache directory and share it through FileProvider with a read
 * grant. Import copies a chosen file over the database file in internal storage. initDataRestore
 * closes Realm, sets the current database aside, deletes it, imports the backup, restores the old
 * file if the import did not complete, and then signals DataChangeManager.
 */
package com.zenveria.seven.legacy.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.util.AndroidUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Map;

import timber.log.Timber;

public class ExportImportData {

    /**
     * These request codes are passed to startActivityForResult so the result handler can tell the
     * pickers apart; selectRealmFile uses REALM_FILE_SELECT_CODE.
     */
    public final static int PREFERENCES_FILE_SELECT_CODE = 41;
    public final static int REALM_FILE_SELECT_CODE = 42;

    public static boolean importRealmFile(Uri uri) {
        try {
            // Only the path part of the URI is used, read as a plain file path.
            File inFile = new File(uri.getPath());
            FileInputStream inputStream = new FileInputStream(inFile);

            final File defaultRealmFile = new File(SevenApplication.getAppContext().getFilesDir(), "sevenDatabase.realm");
            // FileOutputStream truncates the database file before the copy starts.
            FileOutputStream outputStream = new FileOutputStream(defaultRealmFile);

            int read = 0;
            byte[] bytes = new byte[1024];

            // read returns -1 at end of stream, which ends the loop.
            while ((read = inputStream.read(bytes)) > 0) {
                outputStream.write(bytes, 0, read);
            }

            outputStream.close();
            Timber.d("Database import complete");
            return true;
        } catch (IOException e) {
            Timber.d("Database import failed");
            if (e.getMessage() != null && !e.getMessage().isEmpty()) {
                Timber.e(e.getMessage());
            }
        }
        return false;
    }

    public static void shareFile(Context context, File file) {
        // The authority string must match the FileProvider declared by the app, otherwise
        // getUriForFile fails.
        final Uri generatedUri = FileProvider.getUriForFile(context,
                "com.zenveria.seven.fileprovider",
                file);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/*");
        // setFlags replaces any existing flags. The read grant lets the chosen app open the
        // content URI.
        sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.putExtra(Intent.EXTRA_STREAM, generatedUri);
        context.startActivity(Intent.createChooser(sendIntent, "Save using..."));
    }

    public static void exportPreferences(Context context) {
        File preferencesExportFile = getExportedPreferences(context);
        shareFile(context, preferencesExportFile);
    }

    /**
     * Writes every entry of the main preferences, then the API preferences, as "key: value" lines.
     * Exceptions are logged and the file reference is returned anyway, so callers should check
     * that it exists.
     */
    public static File getExportedPreferences(Context context) {
        File file = null;
        try {
            final File appDir = new File(SevenApplication.getAppContext().getExternalCacheDir(), "export-preferences.txt");
            file = appDir;
            // The previous export is deleted first so each export starts from a fresh file.
            file.delete();

            Writer output = null;
            output = new FileWriter(file);
            PrintWriter pw = new PrintWriter(output);

            SharedPreferences sp = AppPreferences.getInstance(context).getPreferences();
            SharedPreferences apiSp = AppPreferences.getInstance(context).getApiPreferences();

            Map<String, ? > allEntries = sp.getAll();

            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                pw.println(entry.getKey() + ": " + entry.getValue().toString());
            }

            allEntries = apiSp.getAll();
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                pw.println(entry.getKey() + ": " + entry.getValue().toString());
            }

            pw.close();

            output.close();

        } catch (Exception e) {
            if (e.getMessage() != null && !e.getMessage().isEmpty()) {
                Timber.e(e.getMessage());
            }
        }
        return file;
    }

    public static File getExportedRealmFile(boolean encrypted) {
        Realm realm = null;
        File file = null;
        try {
            realm = DatabaseConfig.getDefaultRealm();
            final File appDir = new File(SevenApplication.getAppContext().getExternalCacheDir(), "export-database.realm");
            file = appDir;
            // Realm will not write a copy over an existing file, so any previous export is removed
            // first.
            file.delete();
            if (encrypted) {
                // The encrypted copy uses the database key from DatabaseConfig, so reading it
                // requires that same key.
                realm.writeEncryptedCopyTo(file, DatabaseConfig.getRealmKey());
            } else {
                realm.writeCopyTo(file);
            }
        } catch (Exception e) {
            ErrorHandler.logError(e, "ExportImportData", true);
        } finally {
            // The Realm instance opened here is always closed, even when the copy fails.
            if (realm != null) {
                realm.close();
            }
        }
        return file;
    }

    public static void initDataRestore(File backupDatabase, long currentTime, Context context) {
        Realm realm = DatabaseConfig.getDefaultRealm();
        RealmConfiguration config = realm.getConfiguration();
        // The instance is closed before deleting, because Realm.deleteRealm throws
        // IllegalStateException while instances are open; that case is caught below.
        realm.close();

        File current = new File(config.getPath());
        File saved = new File(config.getPath() + ".bak");
        boolean savedAside = false;
        boolean imported = false;

        try {
            // Keep the existing database aside until the new one is in place.
            savedAside = current.renameTo(saved);
            boolean result = Realm.deleteRealm(config);
            Timber.v(result ? "deleted realm file" : "realm file deletion failed");

            // The import runs only if deleteRealm reports that the files for this configuration
            // are gone.
            if (result) {
                if (backupDatabase.renameTo(backupDatabase)) {
                    imported = importRealmFile(Uri.fromFile(backupDatabase));
                }
            }
        } catch (IllegalStateException e) {
            Timber.e("Instance of Realm seems to be opened in another thread. aborting..");
        } finally {
            // The set-aside copy is kept until the outcome is known: it is deleted after a
            // successful import and renamed back otherwise. If the rename aside failed, there is
            // nothing to restore.
            if (savedAside) {
                if (imported) saved.delete();
                else saved.renameTo(current);
            }
            // These calls run whether or not the restore succeeded.
            AppPreferences.getInstance(context);
            DataChangeManager.getInstance().onMigrationComplete();
        }
    }

    public static void initExport(Context context, boolean encrypted) {
        final File realmFile = getExportedRealmFile(encrypted);
        shareFile(context, realmFile);
    }

    public static void selectRealmFile(Activity fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            // The picked file comes back with REALM_FILE_SELECT_CODE in the activity's
            // onActivityResult.
            fragment.startActivityForResult(
                    Intent.createChooser(intent, "Select a File to Upload"),
                    REALM_FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(fragment, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the preferences export is attached. Missing files are skipped, so the list sent may be
     * empty.
     */
    public static void sendDataFiles(Context context, String reportId) {
        final File preferenceExportFile = getExportedPreferences(context);
        File[] files = {preferenceExportFile};

        final ArrayList<Uri> arrayList = new ArrayList<>();
        for (File file : files) {
            if (file != null && file.exists()) {
                final Uri generatedUri = FileProvider.getUriForFile(context,
                        "com.zenveria.seven.fileprovider",
                        file);
                arrayList.add(generatedUri);
            }
        }
        AndroidUtils.sendReportByEmail(context, arrayList, reportId);
    }
}
