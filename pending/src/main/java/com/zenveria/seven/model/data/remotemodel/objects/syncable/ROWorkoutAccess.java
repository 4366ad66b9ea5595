/*
 * Holds one workout's access record as sent to and received from the server, with fields named for
 * the JSON keys through Gson annotations. The access type is stored as its remote string and
 * turned back into an enum when read.
 */
package com.zenveria.seven.model.data.remotemodel.objects.syncable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ROAccessType;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.service.api.components.sync.SyncableRemoteObject;

public class ROWorkoutAccess implements SyncableRemoteObject {

    @SerializedName("id")
    private Long id;

    @SerializedName("workout_id")
    private int workoutId;

    @SerializedName("access_type")
    private String accessType;

    @SerializedName("unlocked_at")
    private RODateTime unlockedAt;

    @SerializedName("favorited_at")
    private RODateTime favouritedAt;

    public ROWorkoutAccess(Long id, @NonNull Integer workoutId, @NonNull ROAccessType accessType, RODateTime unlockedAt, RODateTime favouritedAt) {
        this.id = id;
        this.workoutId = workoutId;
        this.accessType = accessType.getValue();
        // The unlock time is kept only for access types other than Locked and Free; for those two
        // it is forced to null, whatever the caller passes.
        this.unlockedAt = accessType == ROAccessType.Locked || accessType == ROAccessType.Free ? null : unlockedAt;
        this.favouritedAt = favouritedAt;
    }

    @Override
    public long getRemoteId() {
        // A null id returns -1, so the primitive long return never unboxes null.
        return id == null ? -1 : id;
    }

    public ROAccessType getAccessType() {
        return ROAccessType.getForRemoteValue(accessType);
    }

    @NonNull
    public Integer getBackendId() {
        return workoutId;
    }

    @Nullable
    public RODateTime getFavouritedAt() {
        return favouritedAt;
    }

    @Nullable
    public RODateTime getUnlockedAt() {
        return unlockedAt;
    }

}
