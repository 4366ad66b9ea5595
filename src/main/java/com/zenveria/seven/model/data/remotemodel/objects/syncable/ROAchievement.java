/*
 * Holds one achievement record for sync, mapped to JSON by Gson: the server id, the achievement's
 * backend id and the time it was achieved.
 */
package com.zenveria.seven.model.data.remotemodel.objects.syncable;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.service.api.components.sync.SyncableRemoteObject;

public class ROAchievement implements SyncableRemoteObject {

    @SerializedName("id")
    private Long id;
    @SerializedName("achievement_id")
    private int achievementId;
    @SerializedName("achieved_at")
    private RODateTime achievedAt;

    public ROAchievement(Long id,
                         int achievementId,
                         RODateTime achievedAt) {
        this.id = id;
        this.achievementId = achievementId;
        this.achievedAt = achievedAt;
    }

    public RODateTime getAchievedAt() {
        return achievedAt;
    }

    public int getBackendId() {
        // Returns achievement_id, not the record id; getRemoteId gives the id field.
        return achievementId;
    }

    @Override
    public long getRemoteId() {
        // A null id, as a caller may pass to the constructor, comes back as -1; otherwise the Long
        // is unboxed.
        return (id == null) ? -1 : id;
    }
}
