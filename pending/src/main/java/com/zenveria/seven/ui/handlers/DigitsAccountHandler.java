/*
 * Wraps Digits phone sign-in. authenticate reuses the active session if there is one; otherwise it
 * starts the Digits login flow with this object as the callback. Either path ends in the
 * listener's onAuthenticated or onError. Each successful sign-in stores the session id in
 * AppPreferences as the sync id. The remaining getters read the current active session to build
 * OAuth echo headers and to return the email and phone, giving empty values when no session
 * exists.
 */
package com.zenveria.seven.ui.handlers;

import android.content.Context;

import com.digits.sdk.android.AuthCallback;
import com.digits.sdk.android.AuthConfig;
import com.digits.sdk.android.Digits;
import com.digits.sdk.android.DigitsException;
import com.digits.sdk.android.DigitsOAuthSigning;
import com.digits.sdk.android.DigitsSession;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.util.Log;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import java.util.HashMap;
import java.util.Map;

public class DigitsAccountHandler implements AuthCallback {

    /**
     * Consumer credentials used to sign the OAuth echo headers built from the active session's
     * token.
     */
    public static final TwitterAuthConfig authConfig = new TwitterAuthConfig(
            "YOUR_TWITTER_CONSUMER_KEY",
            "YOUR_TWITTER_CONSUMER_SECRET");

    private final Context context;
    private final DigitsAccountListener listener;

    public DigitsAccountHandler(Context context, final DigitsAccountListener listener){
        this.context = context;
        this.listener = listener;
    }

    private void launchDigitsLogin(){
        // Email collection is turned on so the resulting session can carry the address that
        // getEmailAddress reads.
        AuthConfig authConfig = new AuthConfig.Builder()
                .withAuthCallBack(this)
                .withEmailCollection(true)
                .build();
        Digits.authenticate(authConfig);
    }

    private void saveSessionId(DigitsSession session){
        AppPreferences.getInstance(context).setSyncDigitsId(String.valueOf(session.getId()));
    }

    public void authenticate(){
        try {
            DigitsSession session = Digits.getActiveSession();
            if (session != null) {
                saveSessionId(session);
                if(listener != null) listener.onAuthenticated();
            } else {
                launchDigitsLogin();
            }
        } catch (Exception e){
            // Any exception from the SDK calls goes to the listener instead of being thrown to the
            // caller.
            if(listener != null) listener.onError(e);
        }
    }

    @Override
    public void failure(DigitsException exception) {
        // Errors with code -1 are not logged, but they are still passed to the listener.
        if(exception.getErrorCode() != -1){
            Log.e("DigitsAccountHandler", "error", exception);
        }
        if(listener != null) listener.onError(exception);
    }

    public Map<String, String> getAccountCredentials(){
        final DigitsSession session = Digits.getActiveSession();
        if(session == null){
            // With no session, the method returns an empty map rather than null.
            return new HashMap<>();
        }
        DigitsOAuthSigning digitsOAuthSigning = new DigitsOAuthSigning(authConfig, session.getAuthToken());
        Map<String, String> authHeaders =
                digitsOAuthSigning.getOAuthEchoHeadersForVerifyCredentials();
        return authHeaders;
    }

    public String getEmailAddress(){
        // Returns an empty string when signed out; otherwise it reads the address from the
        // session's email object.
        return Digits.getActiveSession() == null ? "" :  Digits.getActiveSession().getEmail().address;
    }

    public String getPhoneNumber(){
        return Digits.getActiveSession() == null ? "" :  Digits.getActiveSession().getPhoneNumber();
    }

    public void signOut(){
        // Ends the Digits session; the sync id stored in AppPreferences is left unchanged.
        Digits.logout();
    }

    /**
     * Called by the SDK when the login flow succeeds; it follows the same steps as the
     * active-session path in authenticate.
     */
    @Override
    public void success(DigitsSession session, String phoneNumber) {
        saveSessionId(session);
        if(listener != null) listener.onAuthenticated();
    }
}
