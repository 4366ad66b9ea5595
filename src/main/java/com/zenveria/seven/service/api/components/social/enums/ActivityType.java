/*
 * Maps activity type strings to constants. fromString matches case-insensitively and returns
 * SEVEN_SESSION for null or any unrecognised string.
 */
package com.zenveria.seven.service.api.components.social.enums;

public enum ActivityType {
    SEVEN_SESSION("seven_session"),
    ACHIEVEMENT("achievement");

    String value;

    ActivityType(String value) {
        this.value = value;
    }

    public static ActivityType fromString(String value) {
        for (ActivityType element : ActivityType.values()) {
            if (element.getValue().equalsIgnoreCase(value)) {
                return element;
            }
        }

        return SEVEN_SESSION;
    }

    public String getValue() {
        return value;
    }
}
