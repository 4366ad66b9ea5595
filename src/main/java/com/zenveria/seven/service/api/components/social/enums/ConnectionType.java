/*
 * Maps relationship status strings to constants. fromString compares each value
 * case-insensitively, so "Following" gives FOLLOWING. Null, or an unknown string such as "friend",
 * gives NONE.
 */
package com.zenveria.seven.service.api.components.social.enums;

public enum ConnectionType {

    FOLLOWER("follower"),
    PENDING_FOLLOWER("pending-follower"),

    FOLLOWING("following"),
    PENDING_FOLLOWING("pending-following"),

    BLOCKED("blocked"),
    BLOCKED_BY("blocked-by"),

    NONE("none"),
    SELF("self");

    String value;

    ConnectionType(String value) {
        this.value = value;
    }

    public static ConnectionType fromString(String value) {
        for (ConnectionType element : ConnectionType.values()) {
            if (element.getValue().equalsIgnoreCase(value)) {
                return element;
            }
        }

        return NONE;
    }

    public String getValue() {
        return value;
    }
}
