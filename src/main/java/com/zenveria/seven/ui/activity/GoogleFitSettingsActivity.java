package com.zenveria.seven.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zenveria.seven.AppEvents;
import com.zenveria.seven.EventBus;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.GoogleSignInManager;
import com.zenveria.seven.ui.fragment.GoogleFitSettingsFragment;

/**
 * Hosts the Google Fit settings list and its Fit connection, which is the app's
 * GoogleSignInManager. The connection's outcome reaches the list as an event on the bus.
 */
public class GoogleFitSettingsActivity extends BaseActivity {

    private GoogleSignInManager googleSignInManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        googleSignInManager = new GoogleSignInManager(this);
        googleSignInManager.setGoogleFitConnectedListener(account -> EventBus.post(new AppEvents.OnGoogleFitConnectedEvent()));
        googleSignInManager.setGoogleFitConnectionFailedListener(() -> EventBus.post(new AppEvents.OnGoogleFitConnectionFailedEvent()));
        googleSignInManager.setGoogleFitConnectionCanceledListener(() -> EventBus.post(new AppEvents.OnGoogleFitConnectionFailedEvent()));

        if (savedInstanceState == null) {
            // Added with a tag: the list's dialogs find it by its tag.
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new GoogleFitSettingsFragment(), "google_fit_settings")
                    .commitNow();
        }
        connectGoogleFitClient();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sign-in and Fit permission screens answer here.
        googleSignInManager.onActivityResult(requestCode, resultCode, data);
    }

    public GoogleSignInManager getGoogleSignInManager() {
        return googleSignInManager;
    }

    /**
     * Connects only while the Google Fit switch is on.
     */
    public void connectGoogleFitClient() {
        if (AppPreferences.getInstance(this).isGoogleFitEnabled()) {
            googleSignInManager.connectToGoogleFit(false);
        }
    }
}
