/*
 * Describes how the current account relates to another, using hyphenated server strings such as
 * "pending-follower". The lookup matches exactly and falls back to NONE for null or unknown
 * values, so callers never get null.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

public enum ROConnectionStatus {
    FOLLOWER("follower"),
    PENDING_FOLLOWER("pending-follower"),
    FOLLOWING("following"),
    PENDING_FOLLOWING("pending-following"),
    BLOCKED("blocked"),
    BLOCKED_BY("blocked-by"),
    NONE("none"),
    SELF("self");

    private String value;

    ROConnectionStatus(String value) {
        this.value = value;
    }

    public static ROConnectionStatus getForRemoteValue(String remote){
        if(remote == null) return NONE;
        for(ROConnectionStatus o : values()){
            if(remote.equals(o.getValue())){
                return o;
            }
        }

        // Default
        return NONE;
    }

    public String getValue() {
        return value;
    }
}
