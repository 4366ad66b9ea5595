/*
 * Base for payloads attached to a CommandObject; each one must report its remote id.
 */
package com.zenveria.seven.service.sync.backend.endpoints;

public abstract class RemoteResourceObject {
    public abstract long getRemoteId();
}
