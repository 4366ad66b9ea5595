/*
 * Wraps the Play Services Credentials API so a screen can read, save and delete saved password
 * credentials and show the account hint picker. The caller supplies a GoogleApiClient through
 * setCredentialsApiClient and calls connect; onConnected then sets the connected flag. Each of
 * request, save and delete runs asynchronously. Its result comes back through a private handler
 * that picks the matching method on Listener, StoreListener or DeleteListener. The matching
 * listener has to be set before the call it serves, since the handlers call it directly.
 */
package com.zenveria.seven.ui.viewutils;

import android.app.PendingIntent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public class SmartLockHandler implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    public static final String LOG_TAG =
            SmartLockHandler.class.getSimpleName();

    public GoogleApiClient apiClient;
    public Listener listener;
    public CredentialRequest credentialRequest;
    public StoreListener storeListener;
    public DeleteListener deleteListener;

    /**
     * Set to true only in onConnected; requestCredentials does nothing while it is false.
     */
    public boolean connected = false;

    /**
     * One request object is built here and reused for every requestCredentials call; it asks only
     * for password-based credentials.
     */
    public SmartLockHandler() {
        credentialRequest = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .build();
    }

    public void setDeleteListener(DeleteListener listener) {
        deleteListener = listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setStoreListener(StoreListener listener) {
        storeListener = listener;
    }

    /**
     * Builds a picker that offers email identifiers of Google accounts and has a cancel button.
     * The caller has to launch the returned PendingIntent itself and read the chosen hint from its
     * activity result.
     */
    public PendingIntent getPendingIntentForRequestHint() {
        HintRequest hintRequest = new HintRequest.Builder()
                .setHintPickerConfig(new CredentialPickerConfig.Builder()
                        .setShowCancelButton(true)
                        .build())
                .setEmailAddressIdentifierSupported(true)
                .setAccountTypes("https://accounts.google.com")
                .build();
        return Auth.CredentialsApi.getHintPickerIntent(apiClient, hintRequest);
    }

    /**
     * Has to run before connect, disconnect or any Credentials API call, since they all use this
     * client.
     */
    public void setCredentialsApiClient(GoogleApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void connect() {
        this.apiClient.connect();
    }

    public void disconnect() {
        this.apiClient.disconnect();
    }

    /**
     * Before onConnected fires, this returns without any listener callback, so the caller gets no
     * signal that nothing happened.
     */
    public void requestCredentials() {
        if (!connected) return;
        Auth.CredentialsApi.request(apiClient, credentialRequest).setResultCallback(
                credentialRequestResult -> onRequestResult(credentialRequestResult));
    }

    /**
     * Unlike requestCredentials, there is no connected check here; the outcome goes to
     * onStoreResult.
     */
    public void storeCredentials(Credential credential) {
        Auth.CredentialsApi.save(apiClient, credential).setResultCallback(status -> onStoreResult(status));
    }

    public void deleteCredentials(Credential credential) {
        Auth.CredentialsApi.delete(apiClient, credential).setResultCallback(status -> onDeleteResult(status));
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.d(LOG_TAG, "onConnected");
        connected = true;
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(LOG_TAG, "onConnectionSuspended: " + i);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(LOG_TAG, "onConnectionFailed: " + connectionResult.getErrorMessage());
    }

    /**
     * On success, onSuccess is called. On a failure that carries a resolution, onResolveRequest
     * gets the Status so the caller can start it. A failure without a resolution notifies no one.
     */
    private void onStoreResult(Status status) {
        if (status.isSuccess()) {
            storeListener.onSuccess();
        } else {
            if (status.hasResolution()) {
                storeListener.onResolveRequest(status);
            }
        }

    }

    /**
     * Only success is reported; a failed delete produces no callback.
     */
    private void onDeleteResult(Status status) {
        if (status.isSuccess()) {
            deleteListener.onSuccess();
        }
    }

    /**
     * Three outcomes. Success hands over the credential. RESOLUTION_REQUIRED passes the Status on
     * so the caller can start its resolution. Every other status code is treated as needing a
     * manual sign-in.
     */
    private void onRequestResult(CredentialRequestResult result) {
        Status status = result.getStatus();
        if (status.isSuccess()) {
            listener.onSuccess(result.getCredential());
        } else {
            if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                listener.onResolutionRequired(status);
            } else {
                listener.onSignInRequired();
            }

        }
    }

    public interface Listener {
        void onSuccess(Credential credential);
        void onResolutionRequired(Status status);
        void onSignInRequired();
    }

    public interface StoreListener {
        void onSuccess();
        void onResolveRequest(Status status);
    }

    public interface DeleteListener {
        void onSuccess();
    }
}
