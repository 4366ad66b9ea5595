/*
 * Downloads one zip archive per requested instructor from S3 into the app's external files folder
 * under "instructors/", unpacks it there, deletes the archive and marks that instructor unlocked
 * in the stored user. executeTask runs on the background thread that NetworkTask.execute starts,
 * and it updates statusLine before each download and each unzip stage. Byte progress from AwsUtils
 * comes back through onStart and onProgress and is passed on to the NetworkTask callbacks. Each
 * unlock is posted to the main thread once its archive is unpacked, so instructors finished before
 * a later failure stay unlocked.
 */
package com.zenveria.seven.service.task;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.amazonaws.services.s3.AmazonS3Client;
import com.google.gson.annotations.Expose;
import com.zenveria.seven.AppPreferences;
import com.zenveria.seven.R;
import com.zenveria.seven.ui.screens.instructors.InstructorsActivity;
import com.zenveria.seven.util.AwsUtils;
import com.zenveria.seven.util.CommonUtils;

import java.io.File;
import java.io.IOException;

public class InstructorDownloadTask extends NetworkTask implements CommonUtils.ProgressListener {

    private static final String TAG = InstructorDownloadTask.class.getSimpleName();

    @Expose
    int[] instructorIds;

    /**
     * Text of the current stage, also serialised; getTaskStatusText returns it.
     */
    @Expose
    private String statusLine;

    /**
     * Total size given by the last onStart call; onProgress uses it as the max until the next file
     * starts.
     */
    private int contentLength;

    public InstructorDownloadTask() {
        super();
    }

    public InstructorDownloadTask(int instructorId) {
        // Wraps the id in a one-element array, so the status texts take the short form without a
        // counter.
        this(new int[] {instructorId});
    }

    public InstructorDownloadTask(int[] instructorIds) {
        super();
        this.instructorIds = instructorIds;
    }

    public int[] getInstructorIds() {
        return instructorIds;
    }

    public boolean hasInstructorWithId(int instructorId) {
        // Linear search through the ids; an id not in the array gives false.
        return CommonUtils.asList(instructorIds).contains(instructorId);
    }

    @Override
    protected void executeTask() {
        try {
            if (CommonUtils.isExternalStorageWritable()) {
                //prepare destination folder
                File destinationFolder = new File(context.getExternalFilesDir(null), "instructors/");
                destinationFolder.mkdirs();

                //prepare aws client
                AmazonS3Client s3Client = AwsUtils.getAwsClient();

                //download all resources
                for (int i = 0; i < instructorIds.length; i++) {
                    // Final copy of the loop index so the Runnable can capture it, because the
                    // Runnable runs later on the main thread.
                    final int index = i;
                    //download zip file
                    String fileName = "instructor_" + instructorIds[i] + ".zip";
                    // One id uses the plain string; otherwise the counter is filled in, e.g. with
                    // 3 ids and i = 1 it gets 2 and 3.
                    if (instructorIds.length == 1){
                        statusLine = context.getString(R.string.download_instructor_status);
                    } else {
                        statusLine = context.getString(R.string.download_instructor_status_i, i + 1, instructorIds.length);
                    }
                    // Passing this as the listener routes the transfer's onStart and onProgress
                    // back into callbackOnProgress.
                    File zipFile = AwsUtils.loadFileFromS3(s3Client, destinationFolder, fileName, this);

                    //unzip zip file
                    if (instructorIds.length == 1){
                        statusLine = context.getString(R.string.unzip_instructor_status);
                    } else {
                        statusLine = context.getString(R.string.unzip_instructor_status_i, i + 1, instructorIds.length);
                    }
                    // Reports max 0 and progress 0 while unzipping, because unzipFile reports no
                    // progress of its own.
                    callbackOnProgress(0, 0);
                    CommonUtils.unzipFile(zipFile, destinationFolder);

                    //remove zip file
                    zipFile.delete();

                    // Posted only after this archive was unpacked and deleted; the main thread may
                    // run it while the loop is already fetching the next file.
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            AppPreferences.getInstance(context).getUser().unlockInstructor(instructorIds[index]);
                            AppPreferences.getInstance(context).saveUser();
                        }
                    });
                }

                //disconnect
                s3Client.shutdown();
                // Set before callbackOnSuccess so a status read from onSuccess already shows the
                // done text.
                statusLine = context.getString(R.string.download_status_done);
                callbackOnSuccess();
            } else {
                // Sends missing storage through the same catch block as any download error.
                throw new IOException("External storage not available!");
            }
        } catch (Exception e) {
            // Any exception, even partway through the list, ends the whole task with failure;
            // archives already unpacked stay on disk.
            Log.e("InstructorDownloadTask", "Failed to download data", e);
            statusLine = context.getString(R.string.download_status_error);
            callbackOnFailure();
        }
    }

    @Override
    public String getTaskStatusText(Context ctx) {
        // Before executeTask has set a line this falls back to an error string and stores it in
        // the field.
        if (statusLine == null){
            statusLine = ctx.getString(R.string.download_statum_line_error);
        }
        return statusLine;
    }

    @Override
    public PendingIntent getTaskPendingIntent(Context ctx) {
        Intent resultIntent = new Intent(ctx, InstructorsActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(ctx);
        stackBuilder.addParentStack(InstructorsActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every such task,
        // and the parent stack gives back navigation from InstructorsActivity.
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onStart(int contentLength) {
        // Called at the start of each file's transfer, so the max is reset for each archive.
        this.contentLength = contentLength;
    }

    @Override
    public void onProgress(int progress) {
        callbackOnProgress(contentLength, progress);
    }
}
