/*
 * Holds one workout access record for sync: its remote id, the unlocked workout's id, when it was
 * unlocked and the access type code. The constructor sets every field and nothing changes them
 * afterwards, so the getters return the values given at construction.
 */
package com.zenveria.seven.service.api.components.sync.remoteresource;

import com.zenveria.seven.service.api.components.sync.endpoints.RemoteResourceObject;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.datatypes.DateTime;
import com.zenveria.seven.service.api.components.sync.remoteresource.enums.AccessType;

/**
 * Access type is kept as its code. getSevenId returns workout_id, which is a primitive, so it is
 * never absent.
 */
public class ROWorkoutAccess extends RemoteResourceObject {

    private Long id;
    private int workout_id;
    /**
     * Nothing here fills in a missing time, so getUnlockedAt can return null.
     */
    private DateTime unlocked_at;
    private String access_type;

    public ROWorkoutAccess(final Long id,
                           final int workout_id,
                           final DateTime unlocked_at,
                           final AccessType access_type) {
        this.id = id;
        this.workout_id = workout_id;
        this.unlocked_at = unlocked_at;
        // A null access type stays null, so getAccessType can return null.
        this.access_type = (access_type == null ? null : access_type.getCode());
    }

    public String getAccessType() {
        return this.access_type;
    }

    @Override
    public long getRemoteId() {
        // A null id is reported as -1.
        return (this.id == null ? -1 : this.id);
    }

    public int getSevenId() {
        return this.workout_id;
    }

    public DateTime getUnlockedAt() {
        return this.unlocked_at;
    }
}
