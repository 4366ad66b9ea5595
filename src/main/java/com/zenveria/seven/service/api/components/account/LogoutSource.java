/*
 * Lists the possible sources of a logout, each paired with a fixed lowercase string returned by
 * getValue; for example, AUTH_GOOGLE gives auth_google.
 */
package com.zenveria.seven.service.api.components.account;

public enum LogoutSource {

    USER_SUCCESS("user_success"),
    USER_FAILURE("user_failure"),
    ACCOUNT_REMOVED("account_removed"),
    AUTH_PERIGEE_EMAIL("auth_perigee_email"),
    AUTH_ACCOUNT_KIT("auth_account_kit"),
    AUTH_GOOGLE("auth_google"),
    UNKNOWN("unknown");


    private String value;

    LogoutSource(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
