/*
 * Reads a series of Guava ByteSources as one stream, opening each source only after the one before
 * it reaches its end. The current stream lives in in and the sources still to open in sources;
 * while in is null, reads report end of stream. With no constructor, a caller sets sources and
 * opens the first stream before reading, for instance by calling openNextStream.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.io.ByteSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

public final class ConcatenatedInputStream extends InputStream {
    public InputStream in;
    public Iterator<? extends ByteSource> sources;

    public final void openNextStream() throws IOException {
        // Closing first clears in, so if opening the next source throws, in is left null instead
        // of pointing at the finished stream.
        close();
        Iterator<? extends ByteSource> sources = this.sources;
        // When no source remains, in stays null, and read treats that as the end of the whole
        // stream.
        if (sources.hasNext()) {
            this.in = ((ByteSource) sources.next()).openStream();
        }
    }

    @Override
    public final int available() throws IOException {
        InputStream in = this.in;
        if (in == null) {
            return 0;
        }
        return in.available();
    }

    @Override
    public final void close() throws IOException {
        InputStream in = this.in;
        if (in != null) {
            try {
                in.close();
            } finally {
                // Cleared in finally, so even a close that throws drops the stream and it is not
                // closed again.
                this.in = null;
            }
        }
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final int read() throws IOException {
        // Loops past empty sources: each -1 moves on to the next stream, and only a null in ends
        // the read.
        while (true) {
            InputStream in = this.in;
            if (in == null) {
                return -1;
            }
            int result = in.read();
            if (result != -1) {
                return result;
            }
            openNextStream();
        }
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        Preconditions.checkNotNull(b);
        while (true) {
            InputStream in = this.in;
            if (in == null) {
                return -1;
            }
            // Returns as soon as the current stream gives any count, so one call never spans two
            // sources. A len of 0 returns 0 without moving to the next stream.
            int result = in.read(b, off, len);
            if (result != -1) {
                return result;
            }
            openNextStream();
        }
    }

    @Override
    public final long skip(long n) throws IOException {
        InputStream in = this.in;
        if (in == null || n <= 0L) {
            return 0L;
        }
        long skipped = in.skip(n);
        // A stream can skip 0 bytes without being at its end, so one byte is read to tell the two
        // cases apart.
        if (skipped != 0L) {
            return skipped;
        }
        if (read() == -1) {
            return 0L;
        }
        // Skips the rest in whatever stream supplied that byte, since read may have moved on, and
        // counts the byte read. For example, with n = 10 after a 0-byte skip, it reads 1 byte,
        // skips up to 9 more and returns at most 10.
        return this.in.skip(n - 1L) + 1L;
    }
}
