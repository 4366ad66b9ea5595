/*
 * Holds one pause entry for sync. Its ROChallengeEntryType is stored as the remote string value,
 * and the class exposes only whether that value means paused.
 */
package com.zenveria.seven.model.data.remotemodel.objects.syncable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ROChallengeEntryType;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.service.api.components.sync.SyncableRemoteObject;

public class ROPause implements SyncableRemoteObject {

    @SerializedName("id")
    private Long id;
    @SerializedName("type")
    private String type;
    @SerializedName("added_at")
    private RODateTime addedAt;

    public ROPause(Long id, @NonNull ROChallengeEntryType type, RODateTime addedAt) {
        this.id = id;
        // type must be non-null; its string value is stored so Gson writes the same form it reads.
        this.type = type.getValue();
        this.addedAt = addedAt;
    }

    public RODateTime getAddedAt() {
        return addedAt;
    }

    @Override
    public long getRemoteId() {
        return (id == null) ? -1 : id;
    }

    public boolean isPaused() {
        // A null type, as Gson leaves it when the key is absent, gives false, and so does any
        // value other than Paused.
        return type != null && type.equals(ROChallengeEntryType.Paused.getValue());
    }

}
