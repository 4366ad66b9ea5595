/*
 * Successful sync write response: a version plus lists of ResponseSyncWriteSingleResource entries
 * for created, updated and deleted items. A list that is never assigned is null rather than empty.
 */
package com.zenveria.seven.service.sync.backend.endpoints;

import java.util.List;

public class ResponseSyncWriteSuccess {
    private long version;
    private List<ResponseSyncWriteSingleResource> created;
    private List<ResponseSyncWriteSingleResource> updated;
    private List<ResponseSyncWriteSingleResource> deleted;

    public List<ResponseSyncWriteSingleResource> getCreated() {
        return created;
    }

    public List<ResponseSyncWriteSingleResource> getDeleted() {
        return deleted;
    }

    public List<ResponseSyncWriteSingleResource> getUpdated() {
        return updated;
    }

    public long getVersion() {
        return version;
    }
}
