/*
 * Stores a moment and an offset in whole seconds while taking and returning milliseconds, so any
 * sub-second part is lost on entry.
 */
package com.zenveria.seven.service.sync.dataprocessors.remoteresource.datatypes;

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;

public class DateTime {
    private long timestamp;
    private long offset;

    public DateTime(long milliseconds) {
        // Integer division truncates toward zero: 1500 ms is kept as 1 s, and getTimestamp then
        // returns 1000.
        this.timestamp = millisecondsToSeconds(milliseconds);
        this.offset = 0;
    }

    public DateTime(long milliseconds, int offsetInMilliseconds) {
        this.timestamp = millisecondsToSeconds(milliseconds);
        this.offset = millisecondsToSeconds(offsetInMilliseconds);
    }

    public DateTime(SevenTimeStamp timeStamp) {
        this.timestamp = millisecondsToSeconds(timeStamp.getTimestamp());
        this.offset = millisecondsToSeconds(timeStamp.getOffset());
    }

    private long millisecondsToSeconds(final long milliseconds) {
        return (milliseconds / 1000);
    }

    private long secondsToMilliseconds(final long seconds) {
        return (seconds * 1000);
    }

    /**
     * Scaled back to milliseconds and narrowed to int; for example, an offset of 3,600,500 ms
     * returns 3,600,000.
     */
    public int getOffset() {
        return (int)secondsToMilliseconds(this.offset);
    }

    public long getTimestamp() {
        return secondsToMilliseconds(this.timestamp);
    }
}
