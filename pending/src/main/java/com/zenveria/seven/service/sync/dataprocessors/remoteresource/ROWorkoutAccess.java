/*
 * Records one unlocked workout as a remote id, the unlocked workout's id, the unlock time and an
 * access type. The constructor reduces the access type from its enum to a code string, and a null
 * access type stays null.
 */
package com.zenveria.seven.service.sync.dataprocessors.remoteresource;

import com.zenveria.seven.service.sync.backend.endpoints.RemoteResourceObject;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.datatypes.DateTime;
import com.zenveria.seven.service.api.components.sync.remoteresource.enums.AccessType;

public class ROWorkoutAccess extends RemoteResourceObject {

    private Long id;
    private int workout_id;
    private DateTime unlocked_at;
    private String access_type;

    public ROWorkoutAccess(Long id,
                           int workout_id,
                           DateTime unlocked_at,
                           AccessType access_type) {
        this.id = id;
        this.workout_id = workout_id;
        this.unlocked_at = unlocked_at;
        this.access_type = access_type == null ? null : access_type.getCode();
    }

    public String getAccessType() {
        return access_type;
    }

    public long getRemoteId() {
        // A null id returns -1.
        return id == null ? -1 : id;
    }

    /**
     * Exposes workout_id under the name getSevenId. As a primitive int it is never null and has no
     * -1 fallback.
     */
    public int getSevenId() {
        return workout_id;
    }

    public DateTime getUnlockedAt() {
        return unlocked_at;
    }
}
