/*
 * Obtains Google credentials for the app's API and stores them in AppPreferences. It gets a server
 * auth code from the Google Identity authorization client, and the user's Google id (the JWT sub
 * claim), name and picture from Credential Manager sign-in. prepareAuthCredentials drives the
 * flow: it asks for the code, and when the code is missing or no auth id is stored, it runs the
 * sign-in and then starts over. The resolutionPending flag lasts across calls. It makes the first
 * code-less result fail so that sign-in is tried, and a later code-less result hand its
 * PendingIntent to the caller. All outcomes are delivered asynchronously through
 * AuthManagerCallback.
 */
package com.zenveria.seven.service.auth;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.common.api.Scope;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.zenveria.seven.R;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.auth.AuthManager.AuthManagerCallback;
import com.zenveria.seven.service.auth.AuthManager.AuthManagerError;
import com.zenveria.seven.util.ActivityCounter;
import com.zenveria.seven.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.Lazy;

import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class GoogleAuthManager {

    public final Context context;
    /**
     * Resolved from Koin on the first getValue call, in triggerCredentialManagerSignIn, to reach
     * the current activity.
     */
    public final Lazy<ActivityCounter> activityCounterLazy = KoinJavaComponent.inject(ActivityCounter.class);
    public final AppPreferences appPreferences;
    /**
     * True after a code-less authorization result was reported as a failure; the next code-less
     * result that has a resolution is then passed on as a PendingIntent. It is set to false in the
     * constructor and unboxed wherever it is tested.
     */
    public Boolean resolutionPending;

    public GoogleAuthManager(@NonNull Context context) {
        this.appPreferences = AppPreferences.getInstance(context);
        // Keeps the application context, which outlives any activity; the activity needed for
        // sign-in is looked up anew on each attempt.
        this.context = context.getApplicationContext();
        resolutionPending = false;
    }

    /**
     * Decodes only the middle, base64url part of a JWT into a JSONObject, without checking the
     * signature, and returns null on any failure, including a null token.
     */
    public static JSONObject parseJwtPayload(String idToken) {
        try {
            // split takes a regex, so the dot is escaped; "a.b.c" gives three parts, while "a.b"
            // or "a.b.c.d" does not.
            String[] parts = idToken.split("\\."); // split into header.payload.signature
            if (parts.length != 3) {
                // Malformed JWT
                return null;
            }
            String payload = parts[1];

            // URL_SAFE and NO_PADDING match the JWT base64url form, which uses - and _ and drops
            // trailing "="; input that is not valid base64 throws and reaches the catch below.
            byte[] decodedBytes = Base64.decode(payload, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            String decodedPayload = new String(decodedBytes, StandardCharsets.UTF_8);

            // A payload that is not JSON throws JSONException, which also ends in the catch and
            // returns null.
            return new JSONObject(decodedPayload);
        } catch (Exception e) {
            Timber.e(e, "Failed to parse JWT payload");
            return null;
        }
    }

    /**
     * Asks Credential Manager to clear its stored credential state asynchronously on the main
     * executor; both callbacks do nothing, so callers cannot learn the outcome.
     */
    public void clearAuthCredentials() {
        CredentialManager credentialManager = CredentialManager.create(this.context);
        ClearCredentialStateRequest clearCredentialRequest = new ClearCredentialStateRequest("androidx.credentials.TYPE_CLEAR_CREDENTIAL_STATE");
        credentialManager.clearCredentialStateAsync(clearCredentialRequest,
                null,
                ContextCompat.getMainExecutor(this.context),
                new CredentialManagerCallback<Void, ClearCredentialException>() {
            @Override
            public void onResult(Void result) {

            }
            @Override
            public void onError(@NonNull ClearCredentialException e) {

            }
        });
    }

    /**
     * Static accessor that returns manager.appPreferences; the anonymous callbacks call it with
     * GoogleAuthManager.this.
     */
    public static AppPreferences getPreferences(GoogleAuthManager manager) {
        return manager.appPreferences;
    }

    /**
     * Handles the result of the setAuthServerCode() call
     */
    public final void handleAuthorizationResult(AuthManagerCallback callback, @NonNull AuthorizationResult authorizationResult) {
        String authCode = authorizationResult.getServerAuthCode();
        // With no code: while the flag is false, the result fails with
        // GOOGLE_SERVER_AUTH_CODE_IS_NULL and sets the flag, so prepareAuthCredentials runs a
        // sign-in. Once the flag is true, a result that has a resolution clears the flag and hands
        // its PendingIntent to the caller.
        if(authCode == null) {
            if(resolutionPending && authorizationResult.hasResolution()) {
                resolutionPending = false;
                callback.onPendingIntent(authorizationResult.getPendingIntent());
            } else {
                // Also reached when the flag is already true but the result has no resolution; the
                // flag stays true and the same failure is reported again.
                resolutionPending = true;
                callback.onFailed(AuthManagerError.GOOGLE_SERVER_AUTH_CODE_IS_NULL);
            }
        } else {
            // The server auth code is stored as the auth secret, the same preference that
            // AuthManager.setAuthDataToAppPreferences writes.
            appPreferences.setAuthSecret(authCode);
            callback.onSuccess();
        }
    }

    /**
     * Requests the server auth code; if it is missing or no auth id is stored yet,
     * signs in through the Google credential manager and tries again
     */
    public void prepareAuthCredentials(@NonNull AuthManagerCallback callback) {
        // Used after a Credential Manager sign-in: on success the whole preparation restarts for
        // the original callback, so the code is requested again with the auth id now stored.
        // PendingIntents and failures pass straight through to the original callback.
        AuthManagerCallback resumeCallback = new AuthManagerCallback() {
            @Override
            public void onSuccess() {
                //Once signed in, retry preparing the credentials for @param callback
                GoogleAuthManager.this.prepareAuthCredentials(callback);
            }
            @Override
            public void onPendingIntent(PendingIntent pendingIntent) {
                callback.onPendingIntent(pendingIntent);
            }

            @Override
            public void onFailed(AuthManagerError error) {
                callback.onFailed(error);
            }
        };

        // Example with nothing stored and the flag false: authorize returns no code, so the call
        // fails and sign-in runs and stores the id. The restart again finds no code, but now the
        // flag is true, so a result with a resolution reaches the caller as a PendingIntent.
        setAuthServerCode(new AuthManagerCallback() {
            @Override
            public void onSuccess() {
                // A code alone is not enough; without a stored auth id, sign-in runs first and the
                // flow then restarts.
                if (getPreferences(GoogleAuthManager.this).getAuthId() == null) {
                    triggerCredentialManagerSignIn(resumeCallback);
                } else {
                    callback.onSuccess();
                }
            }
            @Override
            public void onPendingIntent(PendingIntent pendingIntent) {
                callback.onPendingIntent(pendingIntent);
            }

            @Override
            public void onFailed(AuthManagerError error) {
                // Only a missing code leads to sign-in; UNKNOWN_ERROR from a failed authorization
                // task goes straight to the caller.
                if (error == AuthManagerError.GOOGLE_SERVER_AUTH_CODE_IS_NULL) {
                    triggerCredentialManagerSignIn(resumeCallback);
                    return;
                }
                callback.onFailed(error);
            }
        });
    }

    /**
     * Tries to retrieve the user's server auth code from Google
     */
    public void setAuthServerCode(@NonNull AuthManagerCallback callback) {
        //Create a List<Scope> with the authorization scopes you need.
        List<Scope> requestedScopes = List.of(
                new Scope("https://www.googleapis.com/auth/userinfo.email")
        );

        // requestOfflineAccess with the server client id asks Google to include a server auth code
        // in the authorization result.
        AuthorizationRequest authorizationRequest = AuthorizationRequest.builder()
                .setRequestedScopes(requestedScopes)
                .requestOfflineAccess(context.getString(R.string.seven_api_client_id))
                .build();
        // A failure of the task itself, unlike a result without a code, maps to UNKNOWN_ERROR and
        // never leads to sign-in.
        Identity.getAuthorizationClient(context)
                .authorize(authorizationRequest)
                .addOnSuccessListener(authorizationResult -> {
                    handleAuthorizationResult(callback, authorizationResult);
                })
                .addOnFailureListener(e -> {
                    Timber.e(e,"Failed to retrieve server auth code");
                    callback.onFailed(AuthManagerError.UNKNOWN_ERROR);
                });
    }

    /**
     * Triggers the Google credential manager which will try to prompt the user
     * for a credential and stores the returned user data
     */
    public void triggerCredentialManagerSignIn(@NonNull AuthManagerCallback callback) {
        // The Credential Manager prompt needs an activity, not the application context; the
        // counter's current activity comes through a reference whose get() may return null.
        Activity activity = activityCounterLazy.getValue().getCurrentActivity().get();

        // With no activity the attempt fails as UNKNOWN_ERROR; the IllegalStateException is
        // created only to give the log entry a stack trace.
        if (activity == null) {
            Log.w("GoogleAuthManager", "No reference to valid activity, aborting login", new IllegalStateException());
            callback.onFailed(AuthManagerError.UNKNOWN_ERROR);
            return;
        }

        String googleServerId = activity.getString(R.string.seven_api_client_id);
        // The Sign in with Google option is built with the same server client id used for the auth
        // code request.
        GetSignInWithGoogleOption signInWithGoogleOption = new GetSignInWithGoogleOption.Builder(
                googleServerId
        ).build();

        GetCredentialRequest request = new GetCredentialRequest.Builder().addCredentialOption(signInWithGoogleOption).build();
        CredentialManager credentialManager = CredentialManager.create(activity);
        // The result callbacks run on the activity's main executor.
        credentialManager.getCredentialAsync(activity, request, null, ContextCompat.getMainExecutor(activity), new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
            @Override
            public void onResult(@NonNull GetCredentialResponse result) {
                try {
                    GoogleIdTokenCredential googleIdTokenCredential = GoogleIdTokenCredential.createFrom(
                            result.getCredential().getData()
                    );
                    String idToken = googleIdTokenCredential.getIdToken();

                    // If parsing fails, the payload is null and get() throws a
                    // NullPointerException; a missing sub claim throws JSONException instead. Both
                    // end in the catch as UNKNOWN_ERROR.
                    JSONObject jwtPayload = parseJwtPayload(idToken);
                    Object sub = jwtPayload.get("sub");
                    String userId = sub.toString();
                    // The auth id is stored before the optional fields, so it stays saved even if
                    // a later step throws.
                    getPreferences(GoogleAuthManager.this).setAuthId(userId);
                    String firstName = googleIdTokenCredential.getGivenName();
                    String lastName = googleIdTokenCredential.getFamilyName();
                    Uri profilePicture = googleIdTokenCredential.getProfilePictureUri();

                    // A missing name or picture leaves any value stored earlier untouched rather
                    // than clearing it.
                    if (firstName != null ) {
                        getPreferences(GoogleAuthManager.this).setAuthFirstName(firstName);
                    }

                    if (lastName != null ) {
                        getPreferences(GoogleAuthManager.this).setAuthLastName(lastName);
                    }

                    if (profilePicture != null ) {
                        getPreferences(GoogleAuthManager.this).setAuthProfilePicture(profilePicture);
                    }

                    // Success is reported only after the id is stored, which is what
                    // prepareAuthCredentials checks when it restarts.
                    callback.onSuccess();
                } catch (Exception e) {
                    Timber.e(e, "Failed to trigger sign in");
                    callback.onFailed(AuthManagerError.UNKNOWN_ERROR);
                }
            }

            @Override
            public void onError(@NonNull GetCredentialException e) {
                // User cancellation and the absence of any matching credential both arrive here
                // and are reported as UNKNOWN_ERROR.
                Timber.e(e, "CredentialManager returned an exception");
                callback.onFailed(AuthManagerError.UNKNOWN_ERROR);
            }
        });

    }
}
