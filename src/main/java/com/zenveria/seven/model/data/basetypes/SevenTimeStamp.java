package com.zenveria.seven.model.data.basetypes;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * An instant in epoch milliseconds paired with the UTC offset that applied at it.
 */
public class SevenTimeStamp {
    private long timestamp;
    private int offset;

    /**
     * Represent time stamp with certain timezone offset.
     * @param timestamp Time since Epoch
     * @param offset Offset from UTC timezone
     */
    public SevenTimeStamp(long timestamp, int offset) {
        this.timestamp = timestamp;
        this.offset = offset;
    }

    /**
     * Creates time stamp with current time and offset
     */
    public SevenTimeStamp(){
        final TimeZone timeZone = Calendar.getInstance().getTimeZone();
        this.timestamp = System.currentTimeMillis();
        // getOffset gives milliseconds and includes daylight saving at that instant. For example,
        // UTC+2 gives 7200000.
        this.offset = timeZone.getOffset(timestamp);
    }

    /**
     * Creates time stamp with a custom timestamp and the current timezone, setting offset accordingly
     * {@link #SevenTimeStamp(long, int)} if you'd like to specify both
     *
     * @param timestamp in milliseconds
     */
    public SevenTimeStamp(long timestamp) {
        final TimeZone timeZone = Calendar.getInstance().getTimeZone();
        this.timestamp = timestamp;
        // The offset comes from the device's current zone, evaluated at the given instant rather
        // than at the present time.
        this.offset = timeZone.getOffset(timestamp);
    }

    public static SevenTimeStamp now() {
        return new SevenTimeStamp();
    }

    public int getOffset() {
        return offset;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTimestampInSeconds() {
        return timestamp / 1000;
    }

    public long getOffsetInSeconds() {
        return offset / 1000;
    }

    /** Same as {@link #getTimestamp()}: the time since Epoch, in UTC. */
    public long getUtcTimestamp() {
        return timestamp;
    }

    /** The same moment and offset as a server date-time. */
    public com.zenveria.seven.model.data.remotemodel.objects.RODateTime getRoDataTime() {
        return new com.zenveria.seven.model.data.remotemodel.objects.RODateTime(this);
    }

    /** Moves the timestamp back by the given number of seconds; the offset is kept. */
    public void subtractSeconds(int seconds) {
        this.timestamp -= seconds * 1000L;
    }

    /** The timestamp as a Date (UTC time). */
    public java.util.Date getDateInstance() {
        return new java.util.Date(timestamp);
    }

    /** The time in the stored offset, shown as if it were the device zone's time. */
    public java.util.Date getLocalDateInstance() {
        return new java.util.Date(timestamp + offset - Calendar.getInstance().getTimeZone().getOffset(timestamp));
    }

    /** The timestamp as a Date. */
    public java.util.Date getTimestampDateInstance() {
        return new java.util.Date(timestamp);
    }

    /** The timestamp as a Calendar in the device's time zone. */
    public java.util.Calendar getLocalCalendarInstance() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar;
    }
}
