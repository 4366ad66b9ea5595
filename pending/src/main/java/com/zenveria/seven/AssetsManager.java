/*
 * Locates and manages files on device storage for exercises and profile pictures. Exercise images,
 * videos and voice sounds live under an exercises folder in the app's external files directory,
 * named by exercise id plus a gender or sound suffix, and each lookup returns null when its file
 * is absent. Profile pictures sit in a private app directory. Reading a picture refreshes its
 * modified time, so the background sweep in clearProfilePicturesOlderThan skips pictures read
 * since the cutoff. unpackDefaultExercisesBundle extracts a zip from the app assets into the
 * exercises folder on a background thread, marks success in preferences and then notifies the data
 * change manager.
 */
package com.zenveria.seven;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Process;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.datamanager.DataChangeManager;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.legacy.util.ErrorHandler;
import com.zenveria.seven.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsManager {

    public static final String EXT_DIR_EXERCISES_FOLDER = "exercises/";
    private static final String LOG_TAG = AssetsManager.class.getSimpleName();
    /**
     * True while an unpack thread runs. It is volatile so that the check in
     * unpackDefaultExercisesBundle sees writes made on that thread.
     */
    private static volatile boolean defaultBundleUnpacking = false;


    /**
     * Base folder for all exercise assets. getExternalFilesDir(null) is the app-specific external
     * directory.
     */
    private static File getExercisesFolder(Context context) {
        return new File(context.getExternalFilesDir(null), EXT_DIR_EXERCISES_FOLDER);
    }

    /**
     * Example: id 12 with gender 1 resolves to videos/12_M.mp4 under the exercises folder, and the
     * method returns null if that file does not exist.
     */
    private static File getExerciseVideoFile(Context context, int exerciseId, int gender) {
        File file = new File(getExercisesFolder(context), "videos/" + exerciseId + getGenderSuffix(gender) + ".mp4");

        if (!file.exists()) {
            return null;
        }

        return file;
    }

    /**
     * Only 1 maps to the male suffix; every other value, including 0, gives _F.
     */
    private static String getGenderSuffix(int gender) {
        if (gender == 1) {
            return "_M";
        } else {
            return "_F";
        }
    }

    /**
     * Children are deleted first because File.delete cannot remove a directory that still has
     * contents.
     */
    private static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }

        file.delete();
    }

    /**
     * timeOffset is an absolute time in milliseconds that is compared with lastModified, not a
     * duration. Deletion runs on a new thread so the caller is not blocked, and the catch covers
     * only creating and starting that thread.
     */
    public static void clearProfilePicturesOlderThan(final Context context, final long timeOffset) {
        try {
            Thread thread = new Thread() {
                public void run() {
                    int removed = 0;
                    File[] files = getProfilePictureFolder(context).listFiles();
                    for (File file : files) {
                        // Only plain files older than the cutoff are removed. getProfilePicture
                        // refreshes the modified time on each read, so pictures in use survive.
                        if (file.isFile() && file.lastModified() < timeOffset) {
                            file.delete();
                            removed++;
                        }
                    }
                    Log.d(LOG_TAG, "Cleared " + removed + " unused cached profile images");
                }
            };
            thread.start();
        } catch (Exception e) {
            ErrorHandler.logError(e, LOG_TAG, true);
        }
    }

    public static void deleteExternalExercisesFolder(Context context) {
        deleteRecursively(getExercisesFolder(context));
    }

    public static File getFileForExerciseImage(Context context, int exerciseId, int gender) {
        File file = new File(getExercisesFolder(context), "images/" + exerciseId + getGenderSuffix(gender) + ".png");

        if (!file.exists()) {
            return null;
        }

        return file;
    }

    /**
     * Example: id 5 with suffix "intro" gives sounds/voice5_intro.aac, and an empty suffix gives
     * sounds/voice5.aac.
     */
    public static File getFileForSound(Context context, int exerciseId, String suffix) {
        if (!suffix.isEmpty()) {
            suffix = "_" + suffix;
        }

        File file = new File(getExercisesFolder(context), "sounds/voice" + exerciseId + suffix + ".aac");

        if (!file.exists()) {
            return null;
        }

        return file;
    }

    public static File getProfilePicture(Context context, String fileName) {
        File outFile = null;
        if (fileName != null && context != null) {
            File file = new File(getProfilePictureFolder(context), fileName);
            if (file.exists()) {
                // Touching the modified time marks the picture as recently used for the cleanup in
                // clearProfilePicturesOlderThan.
                file.setLastModified(System.currentTimeMillis());
                outFile = file;
            }
        }

        return outFile;
    }

    public static File getProfilePictureFolder(Context context) {
        // getDir creates the directory when it is absent and keeps it private to the app.
        return context.getDir("profile_picture", Context.MODE_PRIVATE);
    }

    public static Uri getUriForExerciseImage(Context context, int exerciseId, int gender) {
        File file = getFileForExerciseImage(context, exerciseId, gender);

        if (file == null) {
            return null;
        }

        return Uri.fromFile(file);
    }

    public static Uri getUriForExerciseVideo(Context context, int exerciseId, int gender) {
        File file = getExerciseVideoFile(context, exerciseId, gender);

        if (file == null) {
            return null;
        }

        return Uri.fromFile(file);
    }

    public static Uri getUriFromSoundFile(Context context, int exerciseId, String suffix){
        // Looks the file up twice, once to test that it exists and once to build the Uri.
        if (getFileForSound(context, exerciseId, suffix) != null){
            return Uri.fromFile(getFileForSound(context, exerciseId, suffix));
        } else {
            return null;
        }
    }

    /**
     * An exercise counts as downloaded only when its unsuffixed sound, both gendered images and
     * both gendered videos all exist. The first missing file returns false.
     */
    public static boolean isExerciseDownloaded(int exerciseId, Context context) {
        if (getFileForSound(context, exerciseId, "") == null) {
            return false;
        }

        File male = getFileForExerciseImage(context, exerciseId, 1);
        File female = getFileForExerciseImage(context, exerciseId, 0);

        if (male == null || female == null) {
            return false;
        }

        male = getExerciseVideoFile(context, exerciseId, 1);
        female = getExerciseVideoFile(context, exerciseId, 0);

        if (male == null || female == null) {
            return false;
        }

        return true;
    }

    /**
     * Goes through getProfilePicture, so a missing file or a null name gives false and no delete
     * is attempted.
     */
    public static boolean removeProfilePicture(Context context, String fileName) {
        boolean removed = false;
        File file = getProfilePicture(context, fileName);
        if (file != null) {
            removed = file.delete();
        }

        return removed;
    }

    public static File saveProfilePicture(Context context, Bitmap bitmap, String fileName) throws IOException {
        File folder = getProfilePictureFolder(context);
        File file = new File(folder, fileName);
        FileOutputStream fos = new FileOutputStream(file);
        // Writes JPEG at quality 85 whatever extension fileName has.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
        fos.flush();
        fos.close();

        return file;
    }

    /**
     * Returns at once while an unpack is already running. It throws before starting any thread
     * when external storage is not writable. The application context is captured so the thread
     * does not keep the caller's context.
     */
    public static void unpackDefaultExercisesBundle(Context context) throws IOException {
        if (defaultBundleUnpacking) {
            return;
        }

        if (!CommonUtils.isExternalStorageWritable()) {
            throw new IOException("External storage not available!");
        }

        final Context appContext = context.getApplicationContext();
        Thread thread = new Thread() {
            public void run() {
                Log.d(LOG_TAG, "unpacking default exercises.");
                defaultBundleUnpacking = true;
                // Background priority keeps the extraction from competing with foreground work.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                File exercisesFolder = new File(appContext.getExternalFilesDir(null), EXT_DIR_EXERCISES_FOLDER);
                exercisesFolder.mkdirs();

                try {
                    InputStream is = appContext.getAssets().open("exercises_default.zip");
                    CommonUtils.unzipStream(is, exercisesFolder);
                    // Set only after the whole zip has been extracted. On IOException the
                    // preference stays unchanged and the error is logged.
                    AppPreferences.getInstance(appContext).setDefaultExercisesBundleUnpacked(true);
                } catch (IOException e) {
                    ErrorHandler.logError(e, LOG_TAG, true);
                }

                // The flag is cleared and the change manager is notified whether extraction
                // succeeded or failed.
                defaultBundleUnpacking = false;
                Log.d(LOG_TAG, "unpacking complete!");
                DataChangeManager.getInstance().onDefaultExercisesUnpacked();
            }
        };

        thread.start();
    }

    /**
     * Checks only that the exercises folder exists, not its contents; isExerciseDownloaded checks
     * the individual files.
     */
    public static boolean unpackedExercisesMissing(Context context) {
        File dir = new File(context.getExternalFilesDir(null), EXT_DIR_EXERCISES_FOLDER);
        return !dir.exists();
    }

}
