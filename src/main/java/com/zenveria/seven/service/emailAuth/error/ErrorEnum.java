/*
 * Error kinds raised by the network layer, each tied to a string resource that NetworkCoordinator
 * turns into the title shown to the user; several kinds share the generic server string.
 */
package com.zenveria.seven.service.emailAuth.error;

import com.zenveria.seven.R;

public enum ErrorEnum {

    NO_INTERNET(R.string.error_connection),
    TIMEOUT(R.string.error_server),
    CONNECTION(R.string.error_server),
    NETWORK(R.string.error_server),
    SERVER(R.string.error_server),
    CLIENT(R.string.error_server),
    INCORRECT_CODE(R.string.incorrect_code),
    ACCESS_REQUEST_INVALID(R.string.error_server),
    EMAIL_NOT_AVAILABLE(R.string.email_not_available),
    TO_MANY_ATTEMPTS(R.string.to_many_attempts)
    ;


    /**
     * Android string resource id, passed to Context.getString.
     */
    private int id;

    ErrorEnum(int id) {
        this.id = id;
    }

    public int getId(){
        return id;
    }
}
