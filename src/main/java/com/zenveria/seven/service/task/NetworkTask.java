/*
 * Base for download jobs that implement tape's Task interface. execute(Context, Callback) stores
 * the context and callback, marks the task running and calls the subclass's executeTask on a new
 * thread with background priority. Subclasses report through callbackOnSuccess, callbackOnFailure
 * and callbackOnProgress, which set status on the worker thread and deliver the Callback on the
 * main thread through one shared Handler. Equality rests only on taskUUID, and Gson serialises the
 * exposed attempts counter, status and UUID.
 */
package com.zenveria.seven.service.task;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.google.gson.annotations.Expose;
import com.squareup.tape.Task;

import java.util.UUID;

public abstract class NetworkTask implements Task<NetworkTask.Callback> {
    /**
     * One Handler on the main Looper shared by all tasks; runnables posted to it run in posting
     * order.
     */
    private static final Handler MAIN_THREAD = new Handler(Looper.getMainLooper());

    /**
     * Idle and running are negative; the two finished states, OK and ERROR, are positive.
     */
    public static final int STATUS_IDLE = -2;
    public static final int STATUS_RUNNING = -1;
    public static final int STATUS_OK = 1;
    public static final int STATUS_ERROR = 2;

    @Expose
    private int attemptsCounter = 1;

    @Expose
    protected int status = STATUS_IDLE;

    /**
     * A new random id for each constructed instance; equals and hashCode depend only on it.
     */
    @Expose
    protected final String taskUUID = UUID.randomUUID().toString();

    protected NetworkTask() {
        super();
    }

    public String getTaskUUID() {
        return taskUUID;
    }

    @Override
    public void execute(Callback callback) {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NetworkTask)) return false;

        NetworkTask that = (NetworkTask) o;

        // Null-safe comparison: two null UUIDs also count as equal.
        if (taskUUID != null ? !taskUUID.equals(that.taskUUID) : that.taskUUID != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return taskUUID != null ? taskUUID.hashCode() : 0;
    }

    protected abstract void executeTask();

    /**
     * Null until execute sets it; executeTask and the posted runnables use it.
     */
    protected Context context;

    public interface Callback {
        void onSuccess(NetworkTask task);
        void onFailure(NetworkTask task);
        void onProgress(NetworkTask task, int max, int progress);
    }

    /**
     * Set by execute and read by the runnables that the callback methods post.
     */
    Callback callback;

    public void setStatus(int status) {
        this.status = status;
    }

    public void execute(Context ctx, Callback callback) {
        context = ctx;
        this.callback = callback;
        // Set before the thread starts, so getStatus reports running immediately.
        status = STATUS_RUNNING;

        Thread taskThread = new Thread() {
            @Override
            public void run() {
                // Background priority keeps the download work from competing with the UI thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                executeTask();
            }
        };

        taskThread.start();
    }

    public abstract String getTaskStatusText(Context context);
    public abstract PendingIntent getTaskPendingIntent(Context context);

    protected void runOnMainThread(Runnable runnable) {
        MAIN_THREAD.post(runnable);
    }

    protected void callbackOnSuccess() {
        // Written before posting, so the status is already OK when onSuccess runs.
        status = STATUS_OK;

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(NetworkTask.this);
            }
        });
    }
    protected void callbackOnFailure() {
        // Set before posting, so onFailure sees STATUS_ERROR.
        status = STATUS_ERROR;

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(NetworkTask.this);
            }
        });
    }

    protected void callbackOnProgress(final int max, final int progress) {
        // Each progress report also puts the status back to running.
        status = STATUS_RUNNING;

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(NetworkTask.this, max, progress);
            }
        });
    }

    public int getAttemptsCounter() {
        return attemptsCounter;
    }

    public void incrementAttemptsCounter() {
        this.attemptsCounter++;
    }

    public void setAttemptsCounter(int attemptsCounter) {
        this.attemptsCounter = attemptsCounter;
    }

    public int getStatus() {
        return status;
    }
}
