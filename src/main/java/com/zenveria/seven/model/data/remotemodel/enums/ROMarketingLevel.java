/*
 * Converts a marketing consent state between the string the remote API uses and the enum.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.Nullable;

public enum  ROMarketingLevel {
    UNKNOWN("unknown"),
    ACCEPTED("accepted"),
    DECLINED("declined");

    String value;

    ROMarketingLevel(String value) {
        this.value = value;
    }

    @Nullable
    public static ROMarketingLevel fromRemoteValue(String data) {
        if (data == null) return null;
        for (ROMarketingLevel type : ROMarketingLevel.values()) {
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
