/*
 * Converts a referral invite type between the remote string and the enum.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.Nullable;

public enum ROReferralInviteType {
    FREE_EXERCISE_UNLOCK("unlock_free_exercise"),
    GUEST_PASS("guest_pass");

    String value;

    ROReferralInviteType(String value) {
        this.value = value;
    }

    @Nullable
    public static ROReferralInviteType fromRemoteValue(String data) {
        if (data == null) return null;
        for (ROReferralInviteType type : ROReferralInviteType.values()) {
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
