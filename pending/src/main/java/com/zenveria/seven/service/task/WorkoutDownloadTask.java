/*
 * Fetches one zip archive per requested workout from S3 into the app's external files folder under
 * "exercises/", unpacks it there and deletes the archive. For each workout it then unlocks it in
 * the stored user and posts OnWorkoutUnlockedEvent on the main thread. executeTask runs on the
 * background thread started by NetworkTask.execute and sets statusLine before each download and
 * each unzip stage. Transfer progress arrives through onStart and onProgress and is passed to the
 * NetworkTask callbacks.
 */
package com.zenveria.seven.service.task;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.amazonaws.services.s3.AmazonS3Client;
import com.google.gson.annotations.Expose;
import com.zenveria.seven.AppEvents;
import com.zenveria.seven.AppPreferences;
import com.zenveria.seven.EventBus;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.activity.WorkoutListActivity;
import com.zenveria.seven.util.AwsUtils;
import com.zenveria.seven.util.CommonUtils;

import java.io.File;
import java.io.IOException;

public class WorkoutDownloadTask extends NetworkTask implements CommonUtils.ProgressListener {

    private static final String TAG = WorkoutDownloadTask.class.getSimpleName();

    @Expose
    int[] workoutIds;

    /**
     * Current stage text, serialised with the task and returned by getTaskStatusText.
     */
    @Expose
    private String statusLine;

    /**
     * File size from the latest onStart; used as max for every later onProgress call until the
     * next file.
     */
    private int contentLength;

    public WorkoutDownloadTask() {
        super();
    }

    public WorkoutDownloadTask(int workoutId) {
        // A single id becomes a one-element array and gets the status strings without a counter.
        this(new int[] {workoutId});
    }

    public WorkoutDownloadTask(int[] workoutIds) {
        super();
        this.workoutIds = workoutIds;
    }

    public boolean hasWorkoutWithId(int workoutId) {
        // Linear scan over the ids; false when the id is absent.
        return CommonUtils.asList(workoutIds).contains(workoutId);
    }

    @Override
    protected void executeTask() {
        try {
            if (CommonUtils.isExternalStorageWritable()) {
                //prepare destination folder
                File destinationFolder = new File(context.getExternalFilesDir(null), "exercises/");

                //prepare aws client
                AmazonS3Client s3Client = AwsUtils.getAwsClient();

                //download all resources
                for (int i = 0; i < workoutIds.length; i++) {
                    // The Runnable below runs later on the main thread, so it captures this final
                    // copy instead of the changing loop variable.
                    final int index = i;
                    //download zip file
                    String fileName = "workout_" + workoutIds[i] + ".zip";
                    // One workout uses the plain string; with several, e.g. 4 ids and i = 2, the
                    // counter shows 3 of 4.
                    if (workoutIds.length == 1){
                        statusLine = context.getString(R.string.download_workout_status);
                    } else {
                        statusLine = context.getString(R.string.download_workout_status_i, i + 1, workoutIds.length);
                    }
                    // This task is the progress listener, so the transfer's byte counts reach
                    // callbackOnProgress.
                    File zipFile = AwsUtils.loadFileFromS3(s3Client, destinationFolder, fileName, this);

                    //unzip zip file
                    if (workoutIds.length == 1){
                        statusLine = context.getString(R.string.unzip_workout_status);
                    } else {
                        statusLine = context.getString(R.string.unzip_workout_status_i, i + 1, workoutIds.length);
                    }
                    // Reports 0 of 0 during unzip, because unzipFile gives no progress.
                    callbackOnProgress(0, 0);
                    CommonUtils.unzipFile(zipFile, destinationFolder);

                    //remove zip file
                    zipFile.delete();

                    // Runs on the main thread after this archive is unpacked; saveUser follows
                    // unlockWorkout so the event is posted after the unlock is stored.
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            final AppPreferences prefInstance = AppPreferences.getInstance(context);
                            prefInstance.getUser().unlockWorkout(workoutIds[index]);
                            prefInstance.saveUser();

                            // Lets other components react to the newly unlocked workout without
                            // holding a reference to this task.
                            EventBus.getBus().post(new AppEvents.OnWorkoutUnlockedEvent(workoutIds[index]));
                        }
                    });
                }

                //disconnect
                s3Client.shutdown();
                // Set before callbackOnSuccess so onSuccess already reads the done text.
                statusLine = context.getString(R.string.download_status_done);
                callbackOnSuccess();
            } else {
                // Turns missing storage into an exception so it takes the same failure path as
                // download errors.
                throw new IOException("External storage not available!");
            }
        } catch (Exception e) {
            // Any failure stops the remaining ids; workouts already unlocked stay unlocked.
            Log.e(TAG, "Failed to download data", e);
            statusLine = context.getString(R.string.download_status_error);
            callbackOnFailure();
        }
    }

    @Override
    public String getTaskStatusText(Context ctx) {
        // Falls back to an error string, and stores it, when no stage has set a line yet.
        if (statusLine == null){
            statusLine = ctx.getString(R.string.download_statum_line_error);
        }
        return statusLine;
    }

    @Override
    public PendingIntent getTaskPendingIntent(Context ctx) {
        // Builds a back stack of WorkoutListActivity's parents; request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent across tasks.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(ctx);
        stackBuilder.addParentStack(WorkoutListActivity.class);
        Intent intent = new Intent(ctx, WorkoutListActivity.class);
        stackBuilder.addNextIntent(intent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        return resultPendingIntent;
    }

    @Override
    public void onStart(int contentLength) {
        // Called as each archive's transfer begins, replacing the previous file's size.
        this.contentLength = contentLength;
    }

    @Override
    public void onProgress(int progress) {
        callbackOnProgress(contentLength, progress);
    }
}
