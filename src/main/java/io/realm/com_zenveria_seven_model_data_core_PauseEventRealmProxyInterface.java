/*
 * Declares one get and set pair for each stored field of a PauseEvent, used by Realm's proxy for
 * managed objects. The syncable field links to a Syncable object.
 */
package io.realm;

import com.zenveria.seven.legacy.core.database.entity.Syncable;

/**
 * Accessor pairs of {@code PauseEvent}, as Realm's annotation processor generates them.
 */
public interface com_zenveria_seven_model_data_core_PauseEventRealmProxyInterface {
    public int realmGet$id();
    public int realmGet$status();
    public Syncable realmGet$syncable();
    public int realmGet$timeZoneOffset();
    /**
     * timestamp, timestampLocal and timeZoneOffset are independent fields, so setting one does not
     * update the others.
     */
    public long realmGet$timestamp();
    public long realmGet$timestampLocal();
    public void realmSet$id(int id);
    public void realmSet$status(int status);
    public void realmSet$syncable(Syncable syncable);
    public void realmSet$timeZoneOffset(int timeZoneOffset);
    public void realmSet$timestamp(long timestamp);
    public void realmSet$timestampLocal(long timestampLocal);
}
