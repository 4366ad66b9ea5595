package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.Nullable;

/**
 * Indicates the different Stores that can be used to complete purchases for subscriptions or one-time payments
 */

public enum ROStoreType {
    APP_STORE("app_store"),
    PLAY_STORE("play_store"),
    PERIGEE_STORE("perigee_store"),
    PADDLE("paddle")
    ;

    private String value;

    ROStoreType(String value) {
        this.value = value;
    }

    /**
     * Matches the remote string exactly and case-sensitively. Returns null for a null or
     * unrecognised value, so callers must handle absence.
     */
    @Nullable
    public static ROStoreType getForValue(String value) {
        if (value == null) {
            return null;
        }
        for (ROStoreType type : values()) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }

        return null;
    }

    public String getValue() {
        return value;
    }
}
