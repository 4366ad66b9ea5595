/*
 * Realm base entity carrying sync bookkeeping: flags for unsent local edits and pending remote
 * deletes, a server id where -1 means none, and a nullable sync version.
 */
package com.zenveria.seven.legacy.core.database.entity;

import io.realm.RealmObject;
import io.realm.annotations.Index;

public class Syncable extends RealmObject {

    @Index
    private boolean hasLocalChange;

    @Index
    private boolean pendingForRemoteDelete;

    @Index
    private long remoteId;

    /**
     * Boxed Long, so an absent version is stored as null rather than a marker value like
     * remoteId's -1.
     */
    @Index
    private Long syncVersion;


    public Syncable() {
        super();
    }

    public long getRemoteId() {
        return remoteId;
    }

    // Nullable long accessor
    public Long getRemoteIdLong() {
        // Maps -1 to null; any other id, e.g. 42, is boxed as 42.
        return (remoteId == -1) ? null : remoteId;
    }

    public Long getSyncVersion() {
        return syncVersion;
    }

    public boolean hasLocalChange() {
        return hasLocalChange;
    }

    public boolean hasRemoteId() {
        // Uses the same -1 check as getRemoteIdLong, so the two agree.
        return remoteId != -1;
    }

    public boolean isPendingForRemoteDelete() {
        return pendingForRemoteDelete;
    }

    public void setHasLocalChange(boolean hasLocalChange) {
        this.hasLocalChange = hasLocalChange;
    }
    public void setPendingForRemoteDelete(boolean pendingForRemoteDelete) {
        this.pendingForRemoteDelete = pendingForRemoteDelete;
    }

    public void setRemoteId(long id) {
        remoteId = id;
    }

    // Nullable long setter
    public void setSyncVersion(Long syncVersion) {
        this.syncVersion = syncVersion;
    }
}
