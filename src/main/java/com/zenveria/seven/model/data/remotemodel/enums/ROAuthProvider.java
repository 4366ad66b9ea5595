/*
 * Ties each sign-in provider to its server string and to the argument name under which its
 * credential is sent. fromRemoteValue matches exactly and returns null for null or unknown
 * strings.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.Nullable;

public enum  ROAuthProvider {
    @Deprecated
    ACCOUNT_KIT("account_kit"),
    PERIGEE_EMAIL_AUTH("perigee_email_auth"),
    GOOGLE("google_sign_in");

    private String value;

    ROAuthProvider(String s) {
        this.value = s;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * ACCOUNT_KIT has no case and falls to the default, giving an empty key.
     */
    public String getArgumentKey() {
        switch (this) {
            case PERIGEE_EMAIL_AUTH : return "access_token";
            case GOOGLE : return "auth_code";
            default: return "";
        }
    }

    @Nullable
    public static ROAuthProvider fromRemoteValue(String remote) {
        if (remote == null) return null;
        for (ROAuthProvider v : values()) {
            if (v.getValue().equals(remote))
                return v;
        }
        return null;
    }

}
