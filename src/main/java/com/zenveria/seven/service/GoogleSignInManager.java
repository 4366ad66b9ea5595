/*
 * Connects an activity to a Google account and to Google Fit data access. connectToGoogleFit takes
 * one of three routes: it asks for the Fit scopes in fitnessOptions, it reports success at once,
 * or it signs in silently first and, through the connected callback, runs the Fit connection
 * again. Results of the interactive sign-in screen (request code 123) and the permission screen
 * (124) arrive only when the owning activity passes its onActivityResult on to this object. The
 * account field is shared state that these paths rewrite, and the listener fields carry each
 * outcome; a null listener means that outcome is dropped.
 */
package com.zenveria.seven.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.util.Log;

public class GoogleSignInManager {

    public static String logTag = "GoogleSignInManager";

    /**
     * The options ask for a server auth code for the client ID held in resources, plus the email.
     * The method is static, so callers can build a client without a manager instance.
     */
    public static GoogleSignInClient getSignInClient(Context context) {
        return GoogleSignIn.getClient(context,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestServerAuthCode(context.getString(R.string.seven_api_client_id))
                        .requestEmail()
                        .build());
    }

    public BaseActivity activity;

    /**
     * These are the scopes that Google Fit must grant. The permission check and the permission
     * request both use this same set, so a type added here makes hasFitPermissions return false
     * for accounts that granted the older set, and those accounts see the permission screen again.
     */
    public final FitnessOptions fitnessOptions = FitnessOptions.builder()
            .accessActivitySessions(FitnessOptions.ACCESS_READ)
            .accessActivitySessions(FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_ACTIVITY_SUMMARY, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_HEART_RATE_SUMMARY, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.AGGREGATE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
            .build();

    public GoogleSignInAccount account;
    public GoogleSignInClient signInClient;


    /**
     * Starts from the account that Google Sign-In has cached, which is null when nobody has signed
     * in yet.
     */
    public GoogleSignInManager(BaseActivity activity) {
        this.activity = activity;
        this.signInClient = getSignInClient(activity);
        this.account = GoogleSignIn.getLastSignedInAccount(activity);
    }

    /**
     * Callers can set this, and connectToGoogleFit also replaces it when it has to sign in first.
     */
    public onConnectedFunctionCallbackListener connectedCallback;
    public interface onConnectedFunctionCallbackListener {
        void onConnected(GoogleSignInAccount account);
    }

    public final void setConnectedCallback(onConnectedFunctionCallbackListener callback) {
        this.connectedCallback = callback;
    }

    public onGoogleFitConnectedListener fitConnectedListener;
    public interface onGoogleFitConnectedListener {
        void onFitConnected(GoogleSignInAccount account);
    }

    public void setGoogleFitConnectedListener(onGoogleFitConnectedListener connectedListener) {
        this.fitConnectedListener = connectedListener;
    }

    public onGoogleFitConnectionCanceledListener fitCanceledListener;
    public interface onGoogleFitConnectionCanceledListener {
        void onFitCanceledConnection();
    }

    public void setGoogleFitConnectionCanceledListener(onGoogleFitConnectionCanceledListener canceledListener) {
        this.fitCanceledListener = canceledListener;
    }

    public onGoogleFitConnectionFailedListener fitFailedListener;
    public interface onGoogleFitConnectionFailedListener {
        void onFitFailedConnection();
    }

    public void setGoogleFitConnectionFailedListener(onGoogleFitConnectionFailedListener failedListener) {
        this.fitFailedListener = failedListener;
    }

    /**
     * Runs once silent or interactive sign-in has produced a result. A non-null account re-enters
     * connectToGoogleFit, which can now take the permission branch or the success branch. A null
     * account reports failure.
     */
    private void connectWithAccount(boolean silentConnection, GoogleSignInAccount account) {
        if (account != null) {
            connectToGoogleFit(silentConnection);
        } else {
            if (fitFailedListener != null) fitFailedListener.onFitFailedConnection();
        }
    }

    /**
     * On failure the account is cleared. With forceSignIn the interactive sign-in screen then
     * opens, and its result comes back through onActivityResult with code 123. Without forceSignIn
     * nothing else happens, and no failure listener is called here.
     */
    private void handleSilentSignIn(boolean forceSignIn, Task<GoogleSignInAccount> task) {
        if (task.isSuccessful()) {
            Log.d(logTag, "signInSilently(): success");
            account = task.getResult();
            if (connectedCallback != null) connectedCallback.onConnected(account);
        } else {
            Log.d(logTag, "signInSilently(): failure " + task.getException().getMessage());
            account = null;
            if (forceSignIn) {
                launchSignInIntent();
            }
        }
    }

    /**
     * isSignedIn checks the account cached by Google Sign-In, while the permission check and the
     * permission request use the account field.
     */
    public void connectToGoogleFit(boolean silentConnection) {
        if (isSignedIn() && !hasGoogleFitPermissions()) {
            // 124: Google Fit permission request code
            GoogleSignIn.requestPermissions(activity,
                    124,
                    account,
                    fitnessOptions);
        } else if (isSignedIn() && hasGoogleFitPermissions()) {
            if (fitConnectedListener != null)
                fitConnectedListener.onFitConnected(account);
        } else {
            // Replaces any callback set earlier, so the sign-in result loops back through
            // connectWithAccount. A silent connection passes forceSignIn as false, so no sign-in
            // screen is shown; otherwise a failed silent sign-in falls back to the interactive
            // screen.
            setConnectedCallback((account) -> connectWithAccount(silentConnection, account));
            signInSilently2(!silentConnection);
        }
    }

    public final boolean hasFitPermissions(GoogleSignInAccount account) {
        return GoogleSignIn.hasPermissions(account, fitnessOptions);
    }

    /**
     * Turns off Fit for the cached account and clears the field. It does nothing when there is no
     * activity or no signed-in account.
     */
    public void disconnectFromGoogleFit() {
        if (activity != null && isSignedIn()) {
            Log.d(logTag, "Disconnected from Google Fit");
            GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(activity);
            if (googleSignInAccount != null) {
                Fitness.getConfigClient(activity, googleSignInAccount).disableFit();
            }
            account = null;
        }
    }

    public final boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(activity) != null;
    }

    /**
     * Refills the field lazily from the cached account, and still returns null when nobody is
     * signed in.
     */
    public GoogleSignInAccount getAccount() {
        if(account == null) {
            account = GoogleSignIn.getLastSignedInAccount(activity);
        }
        return account;
    }

    /**
     * Uses the field as it stands rather than getAccount, so a field cleared by disconnect or by a
     * failed silent sign-in is checked as null.
     */
    public boolean hasGoogleFitPermissions() {
        return hasFitPermissions(account);
    }

    public final void launchSignInIntent() {
        // 123: sign-in request code
        activity.startActivityForResult(signInClient.getSignInIntent(), 123);
    }

    /**
     * The completion listener is bound to the activity, so the Tasks API removes it when the
     * activity stops, and a result that arrives after that is not handled.
     */
    public final void signInSilently2(boolean forceSignIn) {
        Log.d(logTag, "signInSilently() forceSignIn: " + forceSignIn);
        signInClient.silentSignIn().addOnCompleteListener(activity,
                task -> handleSilentSignIn(forceSignIn, task));
    }

    /**
     * The owning activity must forward its results here. Request codes other than 123 and 124 are
     * ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 123) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // On success the account is stored and handed to the connected callback; while
                // connectToGoogleFit is in progress, that callback re-enters the Fit connection.
                account = task.getResult(ApiException.class);
                if (connectedCallback != null)
                    connectedCallback.onConnected(account);
            } catch (ApiException exception) {
                String errorMessage = exception.getMessage();
                Log.e(logTag, "Google Sign in failed : " + errorMessage);
                // A sign-in screen that fails or is backed out of is reported as cancelled, not as
                // failed.
                if (fitCanceledListener != null)
                    fitCanceledListener.onFitCanceledConnection();
            }
        } else if (requestCode == 124) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount googleSignInAccount = task.getResult(ApiException.class);
                account = googleSignInAccount;
                // All three checks must pass: the screen returned OK, an account is cached, and
                // the granted scopes cover fitnessOptions. If any one fails, the failure listener
                // runs.
                if (resultCode == Activity.RESULT_OK && isSignedIn() && hasFitPermissions(googleSignInAccount)) {
                    if (fitConnectedListener != null)
                        fitConnectedListener.onFitConnected(googleSignInAccount);
                } else {
                    if (fitFailedListener != null)
                        fitFailedListener.onFitFailedConnection();
                }
            } catch (ApiException e) {
                // An error while reading the permission result is reported as a cancel, not as a
                // failure.
                e.printStackTrace();
                if (fitCanceledListener != null)
                    fitCanceledListener.onFitCanceledConnection();
            }
        }
    }

}
