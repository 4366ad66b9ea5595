/*
 * A settings screen that places MainSettingsFragment in a container built in code and owns a
 * Google API client for the Drive app folder. The client connects only through connectWithGoogle,
 * or after a successful error resolution, and onPause disconnects it. Once connected, it requests
 * a Drive sync. It then either pulls user data and clears the pull flag, or pushes the cached
 * profile when a push is flagged. Connection failures start a resolution with request code 2 or
 * show an error dialog. resolvingError blocks new connection attempts while either is pending.
 */
package com.zenveria.seven.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.Drive;
import com.zenveria.seven.AppEvents;
import com.zenveria.seven.EventBus;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.fragment.MainSettingsFragment;
import com.zenveria.seven.util.DriveUtils;
import com.squareup.otto.Subscribe;

public class MainSettingsActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = MainSettingsActivity.class.getSimpleName();
    private static final String FRAGMENT_TAG = "MainSettingsFragment";

    GoogleApiClient apiClient;
    boolean resolvingError;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_settings);
        FrameLayout container = new FrameLayout(this);
        // Id 1 is both the container's view id and the target passed to the fragment transaction
        // below.
        container.setId(1);
        setContentView(container);
        // The settings list is a framework fragment; its dialogs find it again by its tag.
        if (getFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            getFragmentManager().beginTransaction().add(1, createFragment(), FRAGMENT_TAG).commit();
        }

        apiClient = new GoogleApiClient.Builder(this)
                .addApi(Drive.API)
                .addScope(Drive.SCOPE_APPFOLDER)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getBus().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getBus().unregister(this);
        // After this disconnect, only connectWithGoogle or a resolution result connects again.
        apiClient.disconnect();
        super.onPause();
    }

    protected MainSettingsFragment createFragment() {
        return new MainSettingsFragment();
    }

    @Subscribe
    public void onAchievementsRewarded(AppEvents.OnAchievementsRewardedEvent event) {
        // The base activity shows each rewarded achievement.
        for (Achievement achievement : event.achievements) onAchievementUnlocked(achievement.getBackendId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Request code 2 is the Google error resolution started in onConnectionFailed
        if (requestCode == 2) {
            // The flag is cleared for every result, including cancel, so the user can try
            // connectWithGoogle again.
            resolvingError = false;
            if (resultCode == Activity.RESULT_OK) {
                // Connects only when the client is neither connecting nor connected, which avoids
                // a duplicate connect call.
                if (apiClient != null && !apiClient.isConnecting() && !apiClient.isConnected()) {
                    apiClient.connect();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "Drive: onConnected");

        // A sync is not requested for an activity that is already finishing.
        if(!isFinishing()){
            Drive.DriveApi.requestSync(apiClient).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    syncDrive(status);
                }

                public void syncDrive(Status status) {
                    // The callback can arrive after onPause has disconnected the client; the work
                    // depends only on a live connection and the two preference flags, not on the
                    // status.
                    if (apiClient.isConnected()) {
                        AppPreferences appPreferences = AppPreferences.getInstance(MainSettingsActivity.this);

                        // A pull takes priority, so when both flags are set only the pull runs on
                        // this connection and the push flag is left as it is.
                        if (appPreferences.isDrivePullRequired()) {
                            DriveUtils.loadUserData(MainSettingsActivity.this, apiClient);
                            appPreferences.setDrivePullRequired(false);
                        } else {
                            if (appPreferences.isDrivePushRequired()) {
                                DriveUtils.saveUserData(getApplicationContext(),
                                        appPreferences.getMyCachedProfile(), apiClient);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "Drive: onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "Drive: onConnectionFailed");

        if (!isFinishing() && !resolvingError) {
            if (connectionResult.hasResolution()) {
                try {
                    // The flag is set before the resolution starts, so further failure callbacks
                    // in the meantime do not start another one.
                    resolvingError = true;

                    connectionResult.startResolutionForResult(this, 2);
                } catch (IntentSender.SendIntentException e) {
                    apiClient.connect();
                }
            } else {
                // Failures without a resolution show Google Play services' error dialog, and
                // cancelling that dialog clears the flag.
                GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(), this, 0,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                resolvingError = false;
                            }
                        }).show();

                // The flag is set once the dialog is shown, so later failures do not stack more
                // dialogs.
                resolvingError = true;
            }
        }
    }

    public void connectWithGoogle() {
        // While a resolution or error dialog is pending, calls to connect are ignored.
        if (!resolvingError) {
            apiClient.connect();
        }
    }
}
