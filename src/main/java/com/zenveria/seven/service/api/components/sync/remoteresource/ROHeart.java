/*
 * Records a count together with the time it was added, as a sync object whose null id reads as -1.
 */
package com.zenveria.seven.service.api.components.sync.remoteresource;

import com.zenveria.seven.service.api.components.sync.endpoints.RemoteResourceObject;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.datatypes.DateTime;

public class ROHeart extends RemoteResourceObject {

    private Long id;
    private int count;
    private DateTime added_at;

    /**
     * count is a primitive and cannot be null, while added_at is stored as passed and may be null.
     */
    public ROHeart(Long id, int count, DateTime added_at) {
        this.id = id;
        this.count = count;
        this.added_at = added_at;
    }

    public DateTime getAddedAt() {
        return added_at;
    }

    public int getCount() {
        return count;
    }

    @Override
    public long getRemoteId() {
        return (id == null ? -1 : id);
    }
}
