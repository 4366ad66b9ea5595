/*
 * Declares paired realmGet$/realmSet$ accessors for two boolean flags, remoteId and syncVersion.
 */
package io.realm;

public interface SyncableRealmProxyInterface {
    public boolean realmGet$hasLocalChange();
    public void realmSet$hasLocalChange(boolean value);
    public boolean realmGet$pendingForRemoteDelete();
    public void realmSet$pendingForRemoteDelete(boolean value);
    public long realmGet$remoteId();
    public void realmSet$remoteId(long value);
    /**
     * Long rather than long, so syncVersion can be null, unlike remoteId.
     */
    public Long realmGet$syncVersion();
    public void realmSet$syncVersion(Long value);
}
