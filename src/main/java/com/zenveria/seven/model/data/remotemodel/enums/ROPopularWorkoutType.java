/*
 * Converts the kind of a popular workout entry between the remote string and the enum.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.Nullable;

public enum ROPopularWorkoutType {
    SEVEN_SESSION("seven_session"),
    CUSTOM_WORKOUT("custom_workout"),
    EXTERNAL_SESSION("external_session");

    private String value;

    ROPopularWorkoutType(String value) {
        this.value = value;
    }

    @Nullable
    public static ROPopularWorkoutType getForRemoteValue(@Nullable String value) {
        if (value == null) return null;
        for (ROPopularWorkoutType type : ROPopularWorkoutType.values()) {
            if (value.equals(type.getValue())) {
                return type;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }

}
