/*
 * Holds one exercise unlock record for sync, mapped to JSON by Gson: the server id, the unlocked
 * exercise id and the unlock time.
 */
package com.zenveria.seven.model.data.remotemodel.objects.syncable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.service.api.components.sync.SyncableRemoteObject;

public class ROExerciseAccess implements SyncableRemoteObject {

    @SerializedName("id")
    private Long id;
    @SerializedName("exercise_id")
    private int exerciseId;
    @SerializedName("unlocked_at")
    private RODateTime unlockedAt;

    public ROExerciseAccess(Long id, @NonNull Integer exerciseId, RODateTime unlockedAt) {
        this.id = id;
        // The Integer is unboxed into the int field, so a null exerciseId throws
        // NullPointerException here; @NonNull is only a hint.
        this.exerciseId = exerciseId;
        this.unlockedAt = unlockedAt;
    }

    @NonNull
    public Integer getBackendId() {
        return exerciseId;
    }

    @Override
    public long getRemoteId() {
        // A null id maps to -1, as in the other syncable objects.
        return (id == null) ? -1 : id;
    }

    @Nullable
    public RODateTime getUnlockedAt() {
        return unlockedAt;
    }
}
