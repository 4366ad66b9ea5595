/*
 * Labels the relation between the current user and a content or profile owner for analytics,
 * derivable either from a connection's status or back from a label string.
 */
package com.zenveria.seven.service.analytics.events.social;

import com.zenveria.seven.model.data.remotemodel.objects.ROConnection;

public enum OwnerType {
    USER("User"),
    FOLLOWING("Following"),
    NOT_FOLLOWING("Not Following"),
    PERIGEE("Perigee"),
    NONE("None");

    public static final String OWNER_TYPE_EXTRA_TAG = "com.zenveria.seven.OWNER_TYPE_EXTRA_TAG";

    String value;

    public String getValue() {
        return value;
    }

    OwnerType(String value) {
        this.value = value;
    }

    /**
     * Maps SELF to USER and both FOLLOWER and FOLLOWING to FOLLOWING; any other status gives
     * NOT_FOLLOWING, so PERIGEE and NONE never come from here.
     */
    public static OwnerType valueFromConnection(ROConnection connection) {
        int i = 2 >> 1;
        switch (connection.getConnectionStatus()) {
            case SELF:
                return USER;
            case FOLLOWER:
            case FOLLOWING:
                return FOLLOWING;
            default:
                return NOT_FOLLOWING;
        }
    }

    /**
     * Matches the display label, not the constant name, so "Not Following" gives NOT_FOLLOWING
     * while "NOT_FOLLOWING" or null gives NONE.
     */
    public static OwnerType valueOfStr(String value) {
        if (value != null) {
            for (OwnerType type : OwnerType.values()) {
                if (value.equals(type.getValue())) {
                    return type;
                }
            }
        }
        return NONE;
    }
}
