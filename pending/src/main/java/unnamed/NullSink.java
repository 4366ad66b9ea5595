/*
 * Acts as an okio Sink that drops all data: writes consume bytes from the source buffer, and close
 * and flush have no effect.
 */
package unnamed;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

// Sink that discards everything written to it.
public final class NullSink implements Sink {
    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public final void write(Buffer buffer, long byteCount) {
        // Skipping removes byteCount bytes from the caller's buffer, so they count as written.
        buffer.skip(byteCount);
    }
}
