/*
 * Lists the kinds of failed server requests and maps each one to a localized message taken from
 * the app's string resources.
 */
package com.zenveria.seven.service.api.backend.errorTypes;

import android.content.Context;

import com.zenveria.seven.R;

/**
 * Common request server error types.
 */

public enum RequestServerError {
    NO_INTERNET, TIMEOUT, CONNECTION, NETWORK, SERVER, CLIENT, UPDATE_NEEDED, INCORRECT_CODE,
    CHANGE_EMAIL_REQUEST_INVALID, EMAIL_NOT_AVAILABLE, TO_MANY_ATTEMPTS;

    /**
     * A null context gives an empty string. NO_INTERNET, CONNECTION and NETWORK share the
     * connection message. TIMEOUT, SERVER, CLIENT and CHANGE_EMAIL_REQUEST_INVALID have no case of
     * their own and fall through to the generic server error message.
     */
    public String getMessage(Context context) {
        if (context == null) {
            return "";
        }

        switch (this) {
            case NO_INTERNET:
                return context.getString(R.string.error_connection);
            case CONNECTION:
                return context.getString(R.string.error_connection);
            case NETWORK:
                return context.getString(R.string.error_connection);
            case UPDATE_NEEDED:
                return context.getString(R.string.error_update_needed);
            case INCORRECT_CODE:
                return context.getString(R.string.incorrect_code);
            case EMAIL_NOT_AVAILABLE:
                return context.getString(R.string.email_not_available);
            case TO_MANY_ATTEMPTS:
                return context.getString(R.string.to_many_attempts);
            default:
                return context.getString(R.string.error_server);
        }
    }
}
