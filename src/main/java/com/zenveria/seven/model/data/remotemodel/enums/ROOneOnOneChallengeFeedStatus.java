/*
 * Converts the status of a one-on-one challenge feed entry between the remote string and the enum.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.Nullable;

public enum  ROOneOnOneChallengeFeedStatus {
    CHALLENGE_ENTERED("challenge_entered"),
    CHALLENGE_COMPLETED("challenge_completed");

    private String value;

    ROOneOnOneChallengeFeedStatus(String value) {
        this.value = value;
    }

    @Nullable
    public static ROOneOnOneChallengeFeedStatus fromRemoteValue(String data) {
        if (data == null) {
            return null;
        }
        for (ROOneOnOneChallengeFeedStatus type : ROOneOnOneChallengeFeedStatus.values()) {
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
