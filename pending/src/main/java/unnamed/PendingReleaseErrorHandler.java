/*
 * Holds back the first error until a grace period ends. The 200 ms deadline starts once the audio
 * sink reports no pending releases, and until it passes each call only sets a poll time 50 ms
 * ahead. After the deadline, the newest exception is added to the first as suppressed, the state
 * is reset, and the first exception is thrown.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.exoplayer.audio.DefaultAudioSink;

import java.io.Serializable;

public final class PendingReleaseErrorHandler {
    public Serializable pendingError;
    public final Object audioSink;
    public long releaseDeadlineMs;
    public long pollTimeMs;

    public PendingReleaseErrorHandler(DefaultAudioSink defaultAudioSink) {
        this.audioSink = defaultAudioSink;
        // -9223372036854775807 marks both times as unset, and handleException compares against it.
        this.releaseDeadlineMs = -9223372036854775807L;
        this.pollTimeMs = -9223372036854775807L;
    }

    public PendingReleaseErrorHandler(String key, byte[] value, long releaseDeadlineMs, long pollTimeMs) {
        this.pendingError = key;
        this.audioSink = value;
        this.releaseDeadlineMs = releaseDeadlineMs;
        this.pollTimeMs = pollTimeMs;
    }

    public void handleException(Exception exception) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Serializable pending = this.pendingError;
        if (pending == null) {
            this.pendingError = (Serializable) exception;
        }
        // Example: a first failure at 1000 ms with no pending releases sets the deadline to 1200
        // and the poll time to 1050; a later call at 1250 throws the first exception with the new
        // one suppressed.
        if (this.releaseDeadlineMs == -9223372036854775807L && !((DefaultAudioSink) this.audioSink).u.hasPendingReleases()) {
            this.releaseDeadlineMs = elapsedRealtime + 200;
        }
        long deadline = this.releaseDeadlineMs;
        if (deadline == -9223372036854775807L || elapsedRealtime < deadline) {
            this.pollTimeMs = elapsedRealtime + 50;
            return;
        }
        Serializable current = this.pendingError;
        // Skipping the identical exception matters because Throwable.addSuppressed rejects
        // self-suppression with IllegalArgumentException.
        if (current != exception) {
            ((Exception) current).addSuppressed(exception);
        }
        Exception error = (Exception) this.pendingError;
        this.pendingError = null;
        this.releaseDeadlineMs = -9223372036854775807L;
        this.pollTimeMs = -9223372036854775807L;
        throw PendingReleaseErrorHandler.<RuntimeException>sneakyThrow(error);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
