/*
 * Runs as a started, unbound service so the app can react when its task is removed: onTaskRemoved
 * stops the service, and the onDestroy that follows runs InitManager's finishing step.
 * startService has to be called first, because both callbacks reach only a running service.
 */
package com.zenveria.seven.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.zenveria.seven.InitManager;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.Log;

public class AppKillReceiver extends Service {

    private static final String TAG = "AppKillReceiver";

    public AppKillReceiver() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service only lives through startService.
        return null;
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d(TAG, "onTaskRemoved detected");
        stopSelf();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy called");
        try {
            // Errors are logged instead of thrown, so super.onDestroy below still runs.
            InitManager.finishImportantStuff();
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        }

        super.onDestroy();
    }

    public static void startService(Context context) {
        try {
            // Any exception from starting the service is logged and not passed on to the caller.
            context.startService(new Intent(context, AppKillReceiver.class));
        } catch (Exception ex) {
            ErrorHandler.logError(ex, TAG, true);
        }
    }
}
