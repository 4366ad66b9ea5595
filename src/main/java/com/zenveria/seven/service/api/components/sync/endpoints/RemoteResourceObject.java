/*
 * Base for synced objects; each subclass supplies its numeric remote id.
 */
package com.zenveria.seven.service.api.components.sync.endpoints;

public abstract class RemoteResourceObject {
    public abstract long getRemoteId();
}
