package com.zenveria.seven.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stores pictures as JPEG files in app-private directories, one directory per PictureType, each
 * file named by its uuid.
 */
public class PictureAssetsManager {
    public static final String TAG = "PictureAssetsManager";

    public enum PictureType {
        PROFILE_PICTURE,
        CUSTOM_WORKOUT_PICTURE,
    }

    /**
     * Returns null when any argument is null or the file does not exist. Each read sets
     * lastModified to now, which marks the picture as in use so clearPicturesOlderThan keeps it.
     */
    public static File getPicture(Context context, PictureType type, String uuid) {
        File file = null;

        if (uuid != null && context != null && type != null) {
            file = new File(getPictureFolder(context, type), uuid);
            if (file.exists()) {
                file.setLastModified(System.currentTimeMillis());
            } else {
                file = null;
            }
        }

        return file;
    }

    public static File getProfilePicture(Context context, String uuid) {
        return getPicture(context, PictureType.PROFILE_PICTURE, uuid);
    }

    public static File getCustomWorkoutPicture(Context context, String uuid) {
        return getPicture(context, PictureType.CUSTOM_WORKOUT_PICTURE, uuid);
    }

    /**
     * Saves a picture from a bitmap to the private app directory of the specified type.
     *
     * @param context the context of the application
     * @param bitmap  the bitmap of the picture
     * @param type    the type of picture, directory to store the picture in
     * @param uuid    the uuid filename to use for saving, overwrites existing file
     * @return file object with the newly stored file
     * @throws IOException
     */
    public static File savePicture(Context context, Bitmap bitmap, PictureType type, String uuid) throws IOException {
        // Overwrites any file with the same uuid. Always writes JPEG at quality 85, whatever the
        // bitmap holds, so transparency is not kept.
        File filesDir = getPictureFolder(context, type);
        File profilePictureLocation = new File(filesDir, uuid);

        FileOutputStream out = new FileOutputStream(profilePictureLocation);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        out.flush();
        out.close();

        return profilePictureLocation;
    }

    /**
     * Saves a profile picture from a bitmap to the private app directory.
     *
     * @param context the context of the application
     * @param bitmap  the bitmap of the picture
     * @param uuid    the uuid filename to use for saving, overwrites existing file
     * @return file object with the newly stored file
     * @throws IOException
     */
    public static File saveProfilePicture(Context context, Bitmap bitmap, String uuid) throws IOException {
        return savePicture(context, bitmap, PictureType.PROFILE_PICTURE, uuid);
    }

    /**
     * Saves a custom workout picture from a bitmap to the private app directory.
     *
     * @param context the context of the application
     * @param bitmap  the bitmap of the picture
     * @param uuid    the uuid filename to use for saving, overwrites existing file
     * @return file object with the newly stored file
     * @throws IOException
     */
    public static File saveCustomWorkoutPicture(Context context, Bitmap bitmap, String uuid) throws IOException {
        return savePicture(context, bitmap, PictureType.CUSTOM_WORKOUT_PICTURE, uuid);
    }

    /**
     * Removes a picture from the private app directory. Returns true if successful
     *
     * @param context     the context of the application
     * @param fileName    the file name of the file to remove
     * @param pictureType the type of picture, location of picture in directory
     * @return true if the picture was successfully removed, false if it wasn't
     */
    public static boolean removePicture(Context context, PictureType pictureType, String fileName) {
        boolean result = false;

        // Looking the file up through getPicture touches lastModified first. A missing file gives
        // false.
        File file = getPicture(context, pictureType, fileName);

        if (file != null && file.exists()) {
            result = file.delete();
        }

        return result;
    }

    /**
     * Removes a custom workout picture from the private app directory. Returns true if successful
     *
     * @param context  the context of the application
     * @param fileName the file name of the file to remove
     * @return true if the picture was successfully removed, false if it wasn't
     */
    public static boolean removeCustomWorkoutPicture(Context context, String fileName) {
        return removePicture(context, PictureType.CUSTOM_WORKOUT_PICTURE, fileName);
    }

    /**
     * Removes the profile pictures from the private app directory, stopping at the first failed deletion.
     * Returns true if successful
     *
     * @param context the context of the application
     * @return true if the picture was successfully removed, false if it wasn't
     */
    public static boolean removeProfilePicture(Context context) {
        // Deletes every file in the profile folder. After the first failed delete the rest are
        // left in place. An empty folder gives true.
        boolean result = true;

        File[] pictures = getPictureFolder(context, PictureType.PROFILE_PICTURE).listFiles();

        for (File picture : pictures) {
            if (result) {
                result = picture.delete();
            }
        }
        return result;
    }

    /**
     * @param context     the context of the application
     * @param pictureType the type of picture to retrieve
     * @return {@code File} which point to the directory where pictures of specific type have to be stored. May return {@code null} if type was not specified.
     */
    public static File getPictureFolder(Context context, PictureType pictureType) {
        File profilePictureFolder = null;
        if (pictureType == PictureType.PROFILE_PICTURE) {
            profilePictureFolder = getProfilePictureFolder(context);
        } else if (pictureType == PictureType.CUSTOM_WORKOUT_PICTURE) {
            profilePictureFolder = getCustomWorkoutPictureFolder(context);
        }
        return profilePictureFolder;
    }

    public static File getProfilePictureFolder(Context context) {
        // getDir creates the directory when it does not exist.
        return context.getDir("profile_picture", Context.MODE_PRIVATE);
    }

    public static File getCustomWorkoutPictureFolder(Context context) {
        return context.getDir("custom_workout_pictures", Context.MODE_PRIVATE);
    }

    /**
     * timeInMillis is an absolute epoch cutoff, not an age: passing now minus 30 days removes
     * files not read or saved in 30 days. Work runs on a new thread and this returns at once, so
     * the catch covers only starting the thread, not errors inside run.
     */
    public static void clearPicturesOlderThan(final Context context, final long timeInMillis) {
        try {
            new Thread() {
                @Override
                public void run() {
                    ArrayList<File> files = new ArrayList<>();
                    files.addAll(Arrays.asList(getProfilePictureFolder(context).listFiles()));
                    files.addAll(Arrays.asList(getCustomWorkoutPictureFolder(context).listFiles()));

                    int numFilesDeleted = 0;

                    for (File file : files) {
                        // Only files are deleted; subdirectories are skipped.
                        if (file.isFile()) {
                            if (file.lastModified() < timeInMillis) {
                                file.delete();
                                numFilesDeleted++;
                            }
                        }
                    }

                    Log.d(getTag(), "Cleared " + numFilesDeleted + " unused cached profile images");
                }
            }.start();
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        }
    }

    public static String getTag() {
        return TAG;
    }
}
