/*
 * Records one achievement as a sync object: its in-app number and the time it was earned.
 */
package com.zenveria.seven.service.api.components.sync.remoteresource;

import com.zenveria.seven.service.api.components.sync.endpoints.RemoteResourceObject;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.datatypes.DateTime;

public class ROAchievement extends RemoteResourceObject {

    private Long id;
    private int achievement_id;
    private DateTime achieved_at;

    /**
     * The sevenId argument is stored as achievement_id and read back through getSevenId.
     */
    public ROAchievement(Long id, int sevenId, DateTime achieved_at) {
        this.id = id;
        this.achievement_id = sevenId;
        this.achieved_at = achieved_at;
    }

    public DateTime getAchievedAt() {
        return achieved_at;
    }

    @Override
    public long getRemoteId() {
        // A null id gives -1.
        return (id == null ? -1 : id);
    }

    public int getSevenId() {
        return achievement_id;
    }

}
