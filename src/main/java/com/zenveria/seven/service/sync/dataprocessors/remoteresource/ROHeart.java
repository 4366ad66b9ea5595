/*
 * Records a count together with its remote id and the time it was added; the constructor stores
 * the values and the getters return them.
 */
package com.zenveria.seven.service.sync.dataprocessors.remoteresource;

import com.zenveria.seven.service.sync.backend.endpoints.RemoteResourceObject;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.datatypes.DateTime;

public class ROHeart extends RemoteResourceObject {

    private Long id;
    private int count;
    private DateTime added_at;

    public ROHeart(Long id,
                   int count,
                   DateTime added_at) {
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

    public long getRemoteId() {
        // Only the id has a null fallback, -1; count is a primitive and is returned as given.
        return id == null ? -1 : id;
    }

}
