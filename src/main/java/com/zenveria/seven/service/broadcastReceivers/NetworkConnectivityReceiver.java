/*
 * Listens for connectivity broadcasts and forwards changes to DataChangeManager once
 * registerReceiver has been called with a context. The static connectionRestored flag links
 * successive broadcasts. Each loss dispatches false and clears the flag, and the next connected
 * broadcast dispatches true only if the flag was cleared.
 */
package com.zenveria.seven.service.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.eventbus.DataChangeManager;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.legacy.util.ErrorHandler;
import com.zenveria.seven.util.Log;

public class NetworkConnectivityReceiver extends BroadcastReceiver {

    public static String TAG = NetworkConnectivityReceiver.class.getSimpleName();
    /**
     * Starts true, so a connected broadcast before any loss dispatches nothing.
     */
    public static boolean connectionRestored = true;

    public static void registerReceiver(Context context) {
        IntentFilter networkIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(new NetworkConnectivityReceiver(), networkIntentFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null || intent.getAction() == null)  return;
        if( ! intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) ) return;

        if (AndroidUtils.hasConnectivity(context)) {
            Log.d("ConnectivityReceiver", "Connection has been restored, connectionRestored param is " + connectionRestored);
            // Restoration is dispatched only while some activity is counted and DataChangeManager
            // is initialized. The flag is set to true below either way, so a restoration skipped
            // here is not reported later.
            if (!connectionRestored && SevenApplication.getActivityCounter() > 0 && DataChangeManager.getInstance().isInitialized()) {
                NetworkConnectivityReceiver.dispatchConnectivityChange(true);
            }
            connectionRestored = true;
        } else {
            Log.d("ConnectivityReceiver", "connection to internet lost");
            // Losses skip the activity and initialization checks and are dispatched on every lost
            // broadcast, not just the first.
            NetworkConnectivityReceiver.dispatchConnectivityChange(false);
            connectionRestored = false;
        }
    }

    public static void dispatchConnectivityChange(boolean connected) {
        // An exception from the listener is logged instead of escaping onReceive.
        try {
            DataChangeManager.getInstance().onConnectivityChange(connected);
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        }
    }
}
