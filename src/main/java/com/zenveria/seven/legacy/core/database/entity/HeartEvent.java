/*
 * Realm record of a count at a point in time, holding its timestamp, time zone offset, a
 * separately stored local timestamp and a Syncable link. getAddedAt packs the timestamp and offset
 * into a SevenTimeStamp. The setters are independent, so nothing here keeps timestampLocal in step
 * with the other two.
 */
package com.zenveria.seven.legacy.core.database.entity;

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class HeartEvent extends RealmObject {
    @PrimaryKey
    private int id;
    private int count;
    /**
     * Indexed, as is timestampLocal, so queries that filter or sort by either time can use the
     * index.
     */
    @Index
    private long timestamp;
    private int timeZoneOffset;
    @Index
    private long timestampLocal;
    private Syncable syncable;

    public HeartEvent() {
    }

    public SevenTimeStamp getAddedAt(){
        // A new SevenTimeStamp is built from the primitive fields on each call, so changing it
        // does not alter this record.
        return new SevenTimeStamp(timestamp, timeZoneOffset);
    }

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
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

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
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
}
