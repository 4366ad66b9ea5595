/*
 * Converts the status strings the remote API sends for a one-on-one challenge into enum constants
 * and back.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.Nullable;

public enum ROOneOnOneChallengeStatus {
    SEARCHING("searching"),
    PENDING("pending"),
    ACCEPTED("accepted"),
    ACTIVE("active"),
    COMPLETED("completed");

    private String value;

    ROOneOnOneChallengeStatus(String value) {
        this.value = value;
    }

    @Nullable
    public static ROOneOnOneChallengeStatus fromRemoteValue(String data) {
        if (data == null) {
            return null;
        }
        for (ROOneOnOneChallengeStatus type : ROOneOnOneChallengeStatus.values()) {
            if (type.getValue().equals(data)) {
                return type;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }
}
