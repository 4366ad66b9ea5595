/*
 * Instant plus UTC offset as exchanged with the server, both stored in whole seconds. Constructors
 * take milliseconds and truncate, and getters convert back to milliseconds, so sub-second
 * precision is lost: 1999 ms stores 1 and reads back as 1000 ms.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.util.CommonUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class RODateTime implements Serializable {

    @SerializedName("offset")
    private long offset; // in seconds
    @SerializedName("timestamp")
    private long timestamp; // in seconds

    public RODateTime(SevenTimeStamp timeStamp){
        this.timestamp = millisecondsToSeconds(timeStamp.getTimestamp());
        this.offset = millisecondsToSeconds(timeStamp.getOffset());
    }

    /**
     * The offset comes from the device's default time zone at that instant, so any daylight saving
     * in effect then is included.
     */
    public RODateTime(long timestampInMilliseconds){
        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        this.timestamp = millisecondsToSeconds(timestampInMilliseconds);
        this.offset = millisecondsToSeconds(timeZone.getOffset(timestampInMilliseconds));
    }

    private long millisecondsToSeconds(long milliseconds) {
        return milliseconds / 1000L;
    }

    private long secondsToMilliseconds(long seconds) {
        return seconds * 1000L;
    }

    public static RODateTime now() {
        long currentTimeMillis = System.currentTimeMillis();
        return new RODateTime(currentTimeMillis);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RODateTime that = (RODateTime) o;
        // Both fields must match, so the same instant recorded with different offsets is not
        // equal.
        return !(timestamp != that.timestamp || offset != that.offset);
    }

    @Override
    public int hashCode() {
        return CommonUtils.getHashCode(
                timestamp,
                offset
        );
    }

    public Date getDateInstance(){
        return new Date(getUtcTimestamp());
    }

    public Date getLocalDateInstance() {
        // Subtracts the device zone's offset at getTimestamp() from getUtcTimestamp(), using the
        // current default zone rather than the stored offset.
        return new Date(getUtcTimestamp()-Calendar.getInstance().getTimeZone().getOffset(getTimestamp()));
    }

    public int getOffset(){
        return (int) secondsToMilliseconds(offset);
    }

    public long getOffsetInSeconds(){
        return offset;
    }

    /**
     * @return SevenTimeStamp with offset in milliseconds.
     */
    public SevenTimeStamp getSevenTimestamp(){
        return new SevenTimeStamp(getTimestamp(), getOffset());
    }

    public long getTimestamp(){
        return secondsToMilliseconds(timestamp);
    }

    public long getTimestampInSeconds(){
        return timestamp;
    }

    /**
     * Sum of instant and stored offset in milliseconds; timestamp 3600 s with offset 7200 s gives
     * 3,600,000 + 7,200,000 = 10,800,000.
     */
    public long getUtcTimestamp(){
        return getTimestamp()+getOffset();
    }

}
