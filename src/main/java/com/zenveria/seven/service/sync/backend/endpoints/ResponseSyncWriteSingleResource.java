/*
 * Pairs a uuid with a numeric id, read through getUuid and getRemoteIdentifier.
 */
package com.zenveria.seven.service.sync.backend.endpoints;

public class ResponseSyncWriteSingleResource {
    private String uuid;
    private long id;

    public ResponseSyncWriteSingleResource() {
        uuid = null;
        // Until these fields are assigned, getRemoteIdentifier returns -1 and getUuid returns
        // null.
        id = -1;
    }

    public long getRemoteIdentifier() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }
}
