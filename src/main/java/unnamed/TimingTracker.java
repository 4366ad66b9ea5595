/*
 * Holds sample timing values in microseconds, a sample count, a TimedValueQueue and a mutable
 * offset. UNSET fills every time with Long.MIN_VALUE + 1 and the count with 0, and the constructor
 * starts offsetUs at that same value. Only hasStarted, sampleTimeUs, sampleCount and offsetUs can
 * change after construction.
 */
package unnamed;

import androidx.media3.common.util.TimedValueQueue;

public final class TimingTracker {
    public static final TimingTracker UNSET = new TimingTracker(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, 0);
    public boolean hasStarted;
    public final long firstSampleTimeUs;
    public final long lastSampleTimeUs;
    public final long durationUs;
    public long sampleTimeUs;
    public int sampleCount;
    public final TimedValueQueue timestamps;
    public long offsetUs;

    public TimingTracker(long firstSampleTimeUs, long lastSampleTimeUs, long durationUs, long sampleTimeUs, int sampleCount) {
        this.firstSampleTimeUs = firstSampleTimeUs;
        this.lastSampleTimeUs = lastSampleTimeUs;
        this.durationUs = durationUs;
        this.sampleTimeUs = sampleTimeUs;
        this.sampleCount = sampleCount;
        this.timestamps = new TimedValueQueue();
        this.offsetUs = -9223372036854775807L;
    }
}
