/*
 * Front for authentication state kept in AppPreferences, which hands provider-specific work to a
 * GoogleAuthManager that it creates itself. The stored provider decides the route. When it is
 * GOOGLE, credential preparation and sign-out go through the Google manager. Otherwise preparation
 * reports success at once, and sign-out only clears the stored provider data. The remaining
 * methods read or write the stored name, picture, id, secret and refresh token.
 */
package com.zenveria.seven.service.auth;

import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.model.preferences.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class AuthManager {

    public final AppPreferences appPreferences;
    public final GoogleAuthManager googleAuthManager;

    /**
     * Failure reasons passed to AuthManagerCallback.onFailed; GoogleAuthManager reports
     * GOOGLE_SERVER_AUTH_CODE_IS_NULL and UNKNOWN_ERROR.
     */
    public enum AuthManagerError {
        SUB_CLAIM_IS_NULL,
        GOOGLE_SERVER_AUTH_CODE_IS_NULL,
        PENDING_GET_CREDENTIAL_HANDLE_IS_NULL,
        UNKNOWN_ERROR
    }
    /**
     * Receives the outcome of prepareAuthCredentials: success, a PendingIntent for the caller to
     * handle so the user can resolve authorization, or a failure reason.
     */
    public interface AuthManagerCallback {
        void onSuccess();
        void onPendingIntent(PendingIntent pendingIntent);
        void onFailed(AuthManagerError error);
    }

    public AuthManager(@NonNull Context context) {
        this.appPreferences = AppPreferences.getInstance(context);
        this.googleAuthManager = new GoogleAuthManager(context);
    }

    /**
     * Get the saved first and last name from the authentication provider, if any
     * @return a list containing the first and last name, empty if unavailable
     */
    public List<String> getNameFromAuthProviderIfAvailable() {
        // Both names must be present; if either is null the result is empty, never a list with one
        // element.
        if (appPreferences.getAuthFirstName() == null || appPreferences.getAuthLastName() == null) {
            return new ArrayList<>();
        } else {
            // List.of returns an immutable list, whereas the empty branch returns a mutable
            // ArrayList.
            return List.of(
                    appPreferences.getAuthFirstName(),
                    appPreferences.getAuthLastName()
            );
        }
    }

    /**
     * If they are available, returns the uri of the profile picture
     * from the authentication provider
     * @return the uri of the profile picture or null if unavailable
     */
    public Uri getProfilePicUriIfAvailable() {
        return appPreferences.getAuthProfilePicture();
    }

    /**
     * Only the GOOGLE provider has preparation work; for a null or any other provider, onSuccess
     * is called synchronously on the calling thread.
     */
    public void prepareAuthCredentials(@NonNull AuthManagerCallback callback) {
        if (appPreferences.getAuthProvider() == ROAuthProvider.GOOGLE) {
            googleAuthManager.prepareAuthCredentials(callback);
        } else {
            callback.onSuccess();
        }
    }

    /**
     * Null arguments are passed straight to the preference setters.
     */
    public void setAuthDataToAppPreferences(@Nullable String authId, @Nullable String authSecret, @Nullable String refreshToken) {
        appPreferences.setAuthId(authId);
        appPreferences.setAuthSecret(authSecret);
        appPreferences.setAuthRefreshToken(refreshToken);
    }

    public void setAuthProviderToAppPreferences(@Nullable ROAuthProvider providerName) {
        appPreferences.setAuthProvider(providerName);
    }

    public void signOut() {
        // The Google credential clear runs asynchronously and is not awaited; the stored provider
        // data is cleared right after it is started.
        if (appPreferences.getAuthProvider() == ROAuthProvider.GOOGLE) {
            googleAuthManager.clearAuthCredentials();
        }
        appPreferences.clearAuthProviderData();
    }

}
