/*
 * Realm record of a pause or resume change at a point in time, holding its timestamp, time zone
 * offset, local timestamp and Syncable link. The status is stored as an int and converted through
 * the nested PauseStatus enum by the enum-typed getter and setter. getAddedAt combines the
 * timestamp and offset into a SevenTimeStamp.
 */
package com.zenveria.seven.legacy.core.database.entity;

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class PauseEvent extends RealmObject {
    @PrimaryKey
    private int id;
    @Index
    private int status;
    @Index
    private long timestamp;
    private int timeZoneOffset;
    @Index
    private long timestampLocal;
    private Syncable syncable;

    public PauseEvent() {
    }

    public SevenTimeStamp getAddedAt(){
        return new SevenTimeStamp(timestamp, timeZoneOffset);
    }

    public int getId() {
        return id;
    }

    public PauseStatus getPauseStatusEnum() {
        // Any stored value other than 0 reads as RESUMED.
        return PauseStatus.getFromValue(status);
    }

    public Syncable getSyncable() {
        return syncable;
    }

    public int getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTimestampLocal() {
        return timestampLocal;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPauseStatusEnum(PauseStatus pauseStatusEnum) {
        // A null argument throws NullPointerException, since getValue is called on it.
        this.status = pauseStatusEnum.getValue();
    }

    public void setSyncable(Syncable syncable) {
        this.syncable = syncable;
    }

    public void setTimeZoneOffset(int timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTimestampLocal(long timestampLocal) {
        this.timestampLocal = timestampLocal;
    }

    public enum PauseStatus{
        PAUSED(0),
        RESUMED(1);

        /**
         * The int stored for each constant; changing these numbers changes how existing records
         * read back.
         */
        int value;

        PauseStatus(int value) {
            this.value = value;
        }

        public int getValue(){
            return value;
        }

        /**
         * Example: 0 gives PAUSED, while 1, 2 or -1 all give RESUMED, so an unknown value is never
         * rejected.
         */
        public static PauseStatus getFromValue(int value) {
            if (value == PAUSED.getValue()) {
                return PAUSED;
            } else {
                return RESUMED;
            }
        }
    }
}
