/*
 * Supplies a playback position that advances with the elapsed-realtime clock from a fixed starting
 * point.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.SimpleBasePlayer;

public final class ElapsedRealtimePositionSupplier implements SimpleBasePlayer.PositionSupplier {
    public final long basePositionMs;
    public final long startRealtimeMs;
    public final float playbackSpeed;

    public ElapsedRealtimePositionSupplier(long j, long j2, float f) {
        this.basePositionMs = j;
        this.startRealtimeMs = j2;
        this.playbackSpeed = f;
    }

    /**
     * Recomputed on every call: for base 1000, start 5000, now 7000 and speed 1.5, this gives 2000
     * × 1.5 = 3000 plus 1000, so 4000 ms; the cast truncates toward zero.
     */
    @Override // androidx.media3.common.SimpleBasePlayer.PositionSupplier
    public final long get() {
        // Elapsed wall-clock time scaled by the playback speed, added to the base position.
        return ((long) ((SystemClock.elapsedRealtime() - this.startRealtimeMs) * this.playbackSpeed)) + this.basePositionMs;
    }
}
