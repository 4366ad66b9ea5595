/*
 * Records one unlocked achievement as a remote id, the achievement's id and the time it was
 * reached; all values are stored as passed and only read back.
 */
package com.zenveria.seven.service.sync.dataprocessors.remoteresource;

import com.zenveria.seven.service.sync.backend.endpoints.RemoteResourceObject;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.datatypes.DateTime;

public class ROAchievement extends RemoteResourceObject {

    private Long id;
    private int achievement_id;
    private DateTime achieved_at;

    public ROAchievement(Long id,
                         int achievement_id,
                         DateTime achieved_at) {
        this.id = id;
        this.achievement_id = achievement_id;
        this.achieved_at = achieved_at;
    }

    public DateTime getAchievedAt() {
        return achieved_at;
    }

    public long getRemoteId() {
        // A null id returns -1. getSevenId returns achievement_id, a primitive that has no such
        // fallback.
        return id == null ? -1 : id;
    }

    public int getSevenId() {
        return achievement_id;
    }
}
