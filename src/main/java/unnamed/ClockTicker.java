/*
 * Guava ticker whose time source is chosen by a byte: nanoseconds since boot, milliseconds since
 * boot scaled to nanoseconds, or a constant zero.
 */
package unnamed;

import android.os.SystemClock;

import com.google.common.base.Ticker;

public final class ClockTicker extends Ticker {

    public final byte clockType;

    public ClockTicker(byte b) {
        clockType = b;
    }

    @Override
    public final long read() {
        switch (clockType) {
            case 1:
                return SystemClock.elapsedRealtimeNanos();
            default:
                // Only millisecond precision: 1500 ms reads as 1,500,000,000 ns.
                return SystemClock.elapsedRealtime() * 1000000;
            case 0:
                return 0L;
        }
    }
}
