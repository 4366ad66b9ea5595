/*
 * Declares one accessor returning an object's remote id as a long.
 */
package com.zenveria.seven.service.api.components.sync;

public interface SyncableRemoteObject {
    long getRemoteId();
}
