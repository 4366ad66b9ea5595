/*
 * Persisted Realm record of a count tied to a moment, kept as two indexed timestamps and a
 * time-zone offset, with a link to its Syncable. Every field is set through setters after the
 * empty constructor; getAddedAt combines timestamp and offset into a SevenTimeStamp.
 */
package com.zenveria.seven.model.data.core;

import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class HeartEvent extends RealmObject {

    /**
     * Starts at 0 and no constructor assigns it, so setId must give each event a distinct value
     * before it is stored, because Realm rejects duplicate primary keys.
     */
    @PrimaryKey
    private int id;
    /**
     * Indexed, like timestampLocal, so Realm queries that filter on either time can use the index.
     */
    @Index
    private long timestamp;
    @Index
    private long timestampLocal;
    private int count;
    private Syncable syncable;
    private int timeZoneOffset;

    public HeartEvent() {
    }

    /**
     * Pairs timestamp, not timestampLocal, with the offset.
     */
    public SevenTimeStamp getAddedAt() {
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
