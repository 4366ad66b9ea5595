/*
 * Locates and manages exercise media kept in two folders under the app's internal files directory:
 * Bundle, filled by extracting a zip shipped in the assets, and Download, for fetched assets.
 * Lookups build file paths from an asset type's folder path, the exercise ID and a model suffix,
 * and return a file URI only when the file exists. Videos of exercises in the bundled ID list come
 * from Bundle and all other videos from Download, while sounds are looked for in Bundle first and
 * then in Download. Unpacking runs on a background thread guarded by a static volatile flag,
 * records success in preferences and can notify DataChangeManager.
 */
package com.zenveria.seven.util;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.download.AssetType;

import java.io.File;
import java.io.IOException;

public class AssetsManager {
    public static final String TAG = AssetsManager.class.getSimpleName();

    // Exercise IDs whose animations and sounds are bundled with the app
    public final static int[] BUNDLED_EXERCISE_IDS = {
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 19, 22, 111
    };

    /**
     * Volatile so that a write by the unpacking thread is seen on other threads; while it is true,
     * new unpack requests return at once.
     */
    public static volatile boolean bundleUnpacking = false;

    public static String getModelSuffix(ROInstructorModel model) {
        // Anything other than Male, including null, maps to the female suffix.
        return (model == ROInstructorModel.Male ? "_M" : "_F");
    }

    public static void deleteExternalExercisesFolder(Context context) {
        // Removes both the Bundle and Download trees; afterwards even bundled exercises report as
        // not downloaded until the bundle is unpacked again.
        Log.d(TAG,"deleteExternalExercisesFolder() started");
        deleteRecursive(getBundleFolder(context));
        deleteRecursive(getDownloadFolder(context));
        Log.d(TAG, "deleteExternalExercisesFolder() complete");
    }

    public static void deleteRecursive(File dir) {
        // Children are deleted before their directory because File.delete fails on a non-empty
        // directory. A null listFiles result, or any other exception, is logged and ends that
        // branch.
        try {
            if (dir.isDirectory()) {
                for (File child : dir.listFiles()) {
                    deleteRecursive(child);
                }
            }
            dir.delete();
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        }
    }

    public static File getBundleFolder(Context context) {
        return new File(context.getFilesDir(), "Bundle/");
    }

    public static File getDownloadFolder(Context context) {
        return new File(context.getFilesDir(), "Download/");
    }

    /**
     * The thumbnail for the model the user chose for workouts.
     */
    @Nullable
    public static Uri getUriForExerciseThumb(Context context, int exerciseId) {
        return getExerciseThumbnailUri(context, exerciseId, AppPreferences.getInstance(context).getWSConfig().getInstructorModel());
    }

    @Nullable
    public static Uri getExerciseThumbnailUri(Context context, int exerciseId,
            ROInstructorModel instructorModel) {
        File file;
        // Thumbnails are looked up only in the Bundle folder. For exercise 7 and the male model,
        // the name is <male thumbnail folder>7Thumb_M.png.
        String thumbnailsFolder = (instructorModel == ROInstructorModel.Male) ?
                AssetType.THUMBNAILS_MALE.getFolderPath() :
                AssetType.THUMBNAILS_FEMALE.getFolderPath();

        file = new File(getBundleFolder(context), thumbnailsFolder + exerciseId + "Thumb"
                + getModelSuffix(instructorModel) + ".png");

        if (file.exists()) {
            return Uri.fromFile(file);
        } else {
            return null;
        }
    }

    @Nullable
    public static Uri getExerciseVideoUri(Context context, int exerciseId,
            ROInstructorModel instructorModel) {

        File file;
        String folderPath = instructorModel == ROInstructorModel.Male ?
                AssetType.ANIMATION_MALE.getFolderPath() : AssetType.ANIMATION_FEMALE.getFolderPath();

        File folder;
        // Exercise 22, which is bundled, with the female model resolves to Bundle/<female
        // animation folder>22_F.mp4, while exercise 30 with the male model resolves to
        // Download/<male animation folder>30_M.mp4.
        if (isBundledExercise(exerciseId)) {
            folder = getBundleFolder(context);
        } else {
            folder = getDownloadFolder(context);
        }

        file = new File(folder, folderPath + exerciseId + getModelSuffix(instructorModel) + ".mp4");

        if(file.exists()) {
            return Uri.fromFile(file);
        } else {
            return null;
        }
    }

    @Nullable
    public static Uri getSoundUri(Context context, String filePath) {
        // 1. Check bundle folder.
        File file = new File(getBundleFolder(context), filePath);
        if (!file.exists()) {
            // 2. Check download folder
            file = new File(getDownloadFolder(context), filePath);
        }

        // 3. Check file for existence.
        if (file.exists()) {
            return Uri.fromFile(file);
        } else {
            return null;
        }
    }

    public static boolean isAssetDownloaded(Context context, AssetType assetType) {
        File folder = new File(getDownloadFolder(context), assetType.getFolderPath());
        // Only the Download folder is checked, and an existing but empty folder counts as not
        // downloaded.
        return ( folder.exists() && folder.listFiles().length > 0 );
    }

    public static boolean isBundledExercise(int exerciseId) {
        for(int i : BUNDLED_EXERCISE_IDS) {
            if(i == exerciseId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Whether the exercise's assets are present for the user's instructor model and voice.
     */
    public static boolean isExerciseDownloaded(int exerciseId, Context context) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        return isExerciseDownloaded(context, exerciseId, preferences.getWSConfig().getInstructorModel(),
                preferences.getWSConfig().getInstructorVoice().getInstructor(context));
    }

    public static boolean isExerciseDownloaded(Context context, int exerciseId,
            ROInstructorModel instructorModel, Instructor instructor) {

        // For bundled IDs only the Bundle folder's existence is checked, not the individual files.
        // Other exercises need both the video for the model and the instructor's announcement
        // sound, which may come from either folder.
        if (isBundledExercise(exerciseId)) {
            return getBundleFolder(context).exists();
        } else {
            boolean videoDownloaded = getExerciseVideoUri(context, exerciseId, instructorModel) != null;
            boolean soundDownloaded =
                    getSoundUri(context, instructor.getExerciseAnnounceFilePath(exerciseId)) != null;
            return videoDownloaded && soundDownloaded;
        }
    }

    public static void unpackDefaultExercisesBundle(Context context) {
        unpackDefaultExercisesBundle(context, true);
    }

    /**
     * With notifyWhenDone the data change manager hears when unpacking ends (which starts the
     * workouts download check); without it the unpacking is silent.
     */
    public static void unpackDefaultExercisesBundle(Context context, boolean notifyWhenDone) {
        if (bundleUnpacking) {
            return;
        }

        final Context appContext = context.getApplicationContext();

        // The work runs on a new background-priority thread. The unpacked preference is set only
        // when opening and extracting the zip succeed, while the unpacking flag is cleared and the
        // optional notification is sent even after an IOException.
        new Thread() {

            @Override
            public void run() {
                Log.d(TAG, "unpacking default exercises.");
                setBundleUnpacking(true);
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

                File bundleFolder = getBundleFolder(context);
                bundleFolder.mkdirs();

                try {
                    CommonUtils.unzipStream(appContext.getAssets().open("bundle_handheld.zip"), bundleFolder);
                    AppPreferences.getInstance(appContext).setDefaultExercisesBundleUnpacked(true);
                } catch (IOException e) {
                    ErrorHandler.logError(e, TAG, true);
                }

                setBundleUnpacking(false);
                Log.d(TAG, "unpacking complete!");

                if (notifyWhenDone) {
                    DataChangeManager.getInstance().onDefaultBundleUnpacked();
                }
            }
        }.start();
    }

    /**
     * Returns the value just stored.
     */
    public static boolean setBundleUnpacking(boolean bundleUnpacking) {
        AssetsManager.bundleUnpacking = bundleUnpacking;
        return AssetsManager.bundleUnpacking;
    }

    public static String getTag() {
        return TAG;
    }
}
