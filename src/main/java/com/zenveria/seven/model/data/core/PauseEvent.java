/*
 * A Realm-stored record of one pause or resume event. It keeps a timestamp, a local timestamp, a
 * time zone offset, an integer status and a link to a Syncable. The status column holds the
 * PauseStatus int value: setPauseStatusEnum writes it and getPauseStatusEnum converts it back.
 * getAddedAt builds a SevenTimeStamp from the timestamp and offset, without using timestampLocal.
 * Public accessors go through realmGet$/realmSet$ so that managed instances read and write the
 * database row through the Realm proxy.
 */
package com.zenveria.seven.model.data.core;

import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_zenveria_seven_model_data_core_PauseEventRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Implements the generated proxy interface; the proxy overrides the realmGet$/realmSet$ methods
 * for managed objects.
 */
public class PauseEvent extends RealmObject implements com_zenveria_seven_model_data_core_PauseEventRealmProxyInterface {

    @PrimaryKey
    private int id;

    @Index
    private long timestamp, timestampLocal;
    private int timeZoneOffset;

    /**
     * Holds the int value of a PauseStatus: 0 means paused and 1 means resumed.
     */
    @Index
    private int status;

    /**
     * Link to a separate Syncable object.
     */
    private Syncable syncable;

    /**
     * A Realm proxy needs its object context injected before any accessor runs; a plain instance
     * skips this.
     */
    public PauseEvent() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Builds a new SevenTimeStamp on every call from the stored timestamp and time zone offset.
     */
    public SevenTimeStamp getAddedAt() {
        return new SevenTimeStamp(getTimestamp(), getTimeZoneOffset());
    }

    public int getId() {
        return realmGet$id();
    }

    /**
     * Any stored status other than 0 comes back as RESUMED.
     */
    public PauseStatus getPauseStatusEnum() {
        return PauseStatus.getFromValue(realmGet$status());
    }

    public Syncable getSyncable() {
        return realmGet$syncable();
    }

    public int getTimeZoneOffset() {
        return realmGet$timeZoneOffset();
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public long getTimestampLocal() {
        return realmGet$timestampLocal();
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public Syncable realmGet$syncable() {
        return syncable;
    }

    @Override
    public int realmGet$timeZoneOffset() {
        return timeZoneOffset;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public long realmGet$timestampLocal() {
        return timestampLocal;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$syncable(Syncable syncable) {
        this.syncable = syncable;
    }

    @Override
    public void realmSet$timeZoneOffset(int timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$timestampLocal(long timestampLocal) {
        this.timestampLocal = timestampLocal;
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    /**
     * Stores only the enum's int value; a null argument throws a NullPointerException at
     * getValue().
     */
    public void setPauseStatusEnum(PauseStatus status) {
        realmSet$status(status.getValue());
    }

    public void setSyncable(Syncable syncable) {
        realmSet$syncable(syncable);
    }

    public void setTimeZoneOffset(int timeZoneOffset) {
        realmSet$timeZoneOffset(timeZoneOffset);
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public void setTimestampLocal(long timestampLocal) {
        realmSet$timestampLocal(timestampLocal);
    }

    public enum PauseStatus {
        PAUSED(0),
                RESUMED(1);

        int value;

        PauseStatus(int value) {
            this.value = value;
        }

        public static PauseStatus getFromValue(int value) {
            // Only 0 maps to PAUSED. Every other int, such as 1 or 7, maps to RESUMED, so unknown
            // values never produce null.
            return (value == PAUSED.getValue()) ? PAUSED : RESUMED;
        }

        public int getValue() {
            return value;
        }
    }
}
