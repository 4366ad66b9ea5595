/*
 * Holds one heart record for sync, mapped to JSON by Gson: its server id, a count and the time it
 * was added.
 */
package com.zenveria.seven.model.data.remotemodel.objects.syncable;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.service.api.components.sync.SyncableRemoteObject;

public class ROHeart implements SyncableRemoteObject {

    @SerializedName("id")
    private Long id;
    @SerializedName("count")
    private int count;
    @SerializedName("added_at")
    private RODateTime addedAt;

    public ROHeart(Long id, int count, RODateTime addedAt) {
        this.id = id;
        this.count = count;
        this.addedAt = addedAt;
    }

    public RODateTime getAddedAt() {
        return addedAt;
    }

    public int getCount() {
        return count;
    }

    @Override
    public long getRemoteId() {
        // Unboxes id, returning -1 when it is null so callers always get a plain long.
        return (id == null) ? -1 : id;
    }
}
