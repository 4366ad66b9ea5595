/*
 * Holds the server's access state for one workout: its access type and its unlock and favourite
 * times. The constructor stores the type as its remote string, which getAccessType maps back.
 */
package com.zenveria.seven.legacy.core.network.model.remoteobjects.syncable;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.service.api.components.sync.SyncableRemoteObject;

public class ROWorkoutAccess implements SyncableRemoteObject {

    @SerializedName("id") private Long id;
    /**
     * Primitive int, so the constructor unboxes workoutId and a null argument throws
     * NullPointerException.
     */
    @SerializedName("workout_id") private int workoutId;
    @SerializedName("access_type") private String accessType;
    @SerializedName("unlocked_at") private RODateTime unlockedAt;
    @SerializedName("favorited_at") private RODateTime favouritedAt;

    public ROWorkoutAccess(Long id, Integer workoutId, ROAccessType accessType, RODateTime unlockedAt, RODateTime favouritedAt) {
        this.id = id;
        this.workoutId = workoutId;
        // accessType must be non-null, since its value is read before any check.
        this.accessType = accessType.value;
        // Locked and Free access always store a null unlock time, whatever the caller passed.
        this.unlockedAt = accessType == ROAccessType.Locked ? null : accessType == ROAccessType.Free ? null : unlockedAt;
        this.favouritedAt = favouritedAt;
    }

    public ROAccessType getAccessType() {
        return ROAccessType.getForRemoteValue(accessType);
    }

    public Integer getBackendId() {
        return workoutId;
    }

    public RODateTime getFavouritedAt() {
        return favouritedAt;
    }

    @Override
    public long getRemoteId() {
        return id == null ? -1 : id;
    }

    public RODateTime getUnlockedAt() {
        return unlockedAt;
    }
}
