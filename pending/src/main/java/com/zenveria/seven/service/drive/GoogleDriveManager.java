/*
 * Wraps a Drive GoogleApiClient that requests file and app-folder scopes, and turns its connection
 * callbacks into two listener interfaces. Callers call connectToGoogle and forward
 * onActivityResult, so a resolution started with request code 102 can retry the connection. The
 * connected, resolvingError and shouldResolveConnectionError flags decide what each callback does:
 * notify once, report a failure, start a resolution or dialog, or ignore a failure while one is
 * pending.
 */
package com.zenveria.seven.service.drive;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.util.Log;

public class GoogleDriveManager
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private final static String logTag = GoogleDriveManager.class.getSimpleName();

    public interface ConnectionEstablishedListener {
        void onDriveConnected(GoogleApiClient googleDriveClient);
    }

    public interface ConnectionFailedListener {
        void onDriveConnectionCancelled();
        void onDriveConnectionFailed();
        void onDriveDisconnected(int cause);
    }

    private ConnectionEstablishedListener connectionEstablishedListener;
    private ConnectionFailedListener connectionFailedListener;

    /**
     * When false, failures go straight to onDriveConnectionFailed without showing any resolution
     * UI.
     */
    private boolean shouldResolveConnectionError = true;
    /**
     * True while a resolution activity or error dialog is open; cleared by onActivityResult or by
     * cancelling the dialog.
     */
    private boolean resolvingError = false;
    /**
     * Ensures onDriveConnected fires only on the first connect after construction or after a
     * suspension.
     */
    private boolean connected = false;

    private Activity activity;

    @Nullable
    private GoogleApiClient apiClient;

    public GoogleDriveManager(Activity activity) {
        this.activity = activity;
        // Without an activity the client is built on the application context, and
        // onConnectionFailed then returns at once, so no resolution UI can appear.
        apiClient = new GoogleApiClient.Builder(activity == null ? SevenApplication.getAppContext() : activity)
                .addApi(Drive.API)
                .addScope(Drive.SCOPE_FILE)
                .addScope(Drive.SCOPE_APPFOLDER)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    public void connectToGoogle() {
        try {
            if (apiClient != null) {
                apiClient.connect();
            }
        } catch (VerifyError e){
            Log.e(logTag, "connectToGoogle() failed");
        }
    }

    public void disableDrive(){
        if (apiClient != null && apiClient.isConnected()) {
            // Clearing the default account means a later connect has to pick an account again; the
            // client is then disconnected.
            apiClient.clearDefaultAccountAndReconnect();
            apiClient.disconnect();
        }
    }

    public void disconnectFromGoogle() {
        try {
            if (apiClient != null) {
                apiClient.disconnect();
            }
        } catch (VerifyError e) {
            Log.e(logTag, "disconnectFromGoogle() failed");
        }
    }

    public GoogleApiClient getClient() {
        return apiClient;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 102 is the request code passed to startResolutionForResult in onConnectionFailed; any
        // other result code besides OK and CANCELED only clears the flag.
        if (requestCode == 102) {
            resolvingError = false;
            if (resultCode == Activity.RESULT_OK) {
                //Try to connect once again after resolution
                connectToGoogle();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (connectionFailedListener != null) {
                    connectionFailedListener.onDriveConnectionCancelled();
                }
            }
        }
    }

    /**
     * Called when {@code apiClient} is connected.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.d(logTag, "Drive: onConnected");

        // If the activity is finishing, the listener is skipped but connected still becomes true,
        // so it is not notified until a suspension resets the flag.
        if (!connected && connectionEstablishedListener != null && (activity == null || !activity.isFinishing())) {
            connectionEstablishedListener.onDriveConnected(getClient());
        }

        connected = true;
    }

    /**
     * Called when {@code apiClient} could not be connected.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        // Resolution needs a live activity, so failures without one are dropped silently.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (!shouldResolveConnectionError) {
            Log.d(logTag, "Connection failed. Resolving prohibited.");

            if (connectionFailedListener != null) {
                connectionFailedListener.onDriveConnectionFailed();
            }
        } else if (!resolvingError) {
            if (result.hasResolution()) {
                Log.d(logTag, "Connection failed. Resolving...");

                try {
                    // Set before starting so that a second failure during the resolution hits the
                    // "already resolving" branch instead of starting another one.
                    resolvingError = true;
                    result.startResolutionForResult(activity, 102);
                } catch (IntentSender.SendIntentException e) {
                    // There was an error with the resolution intent. Try again.
                    if (apiClient != null) {
                        // If the resolution intent cannot be sent, the connection is simply
                        // retried.
                        apiClient.connect();
                    }
                }
            } else {
                Log.d(logTag, "Connection failed. No resolution avaliable.");

                // Show a localized error dialog.
                GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();

                // The dialog uses request code 0; only cancelling it clears resolvingError and
                // reports the failure.
                googleApiAvailability.getErrorDialog(
                        activity,
                        result.getErrorCode(),
                        0,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                resolvingError = false;

                                if (connectionFailedListener != null) {
                                    connectionFailedListener.onDriveConnectionFailed();
                                }
                            }
                        }
                ).show();

                resolvingError = true;
            }
        } else {
            Log.d(logTag, "Connection failed. Already resolving error.");
        }
    }

    /**
     * Called when {@code apiClient} is disconnected.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        // Only two causes are logged, but every cause is forwarded to the listener below.
        switch (cause) {
            case GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST:
                Log.d(logTag, "Connection lost.  Cause: Network Lost.");

                break;
            case GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED:
                Log.d(logTag, "Connection lost.  Reason: Service Disconnected");

                break;
        }

        if (connectionFailedListener != null) {
            connectionFailedListener.onDriveDisconnected(cause);
        }

        // Resetting the flag lets the next onConnected notify the listener again.
        connected = false;
    }

    /**
     * Setters
     */

    public void setConnectionEstablishedListener(ConnectionEstablishedListener listener) {
        this.connectionEstablishedListener = listener;
    }

    public void setConnectionFailedListener(ConnectionFailedListener connectionFailedReceiver) {
        this.connectionFailedListener = connectionFailedReceiver;
    }

    public void setShouldResolveConnectionError(boolean bShouldResolveConnectionError) {
        this.shouldResolveConnectionError = bShouldResolveConnectionError;
    }

}
