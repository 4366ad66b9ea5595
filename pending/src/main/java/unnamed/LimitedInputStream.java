/*
 * Wraps an InputStream in one of two modes chosen by classId. Mode 0 reads an HttpURLConnection's
 * response, falling back to its error stream when getInputStream throws, and disconnects the
 * connection on close. Mode 1 keeps a byte count in the counter object: before each read or skip
 * it throws IOException if the count g has reached the limit i (a limit of -1 turns this check
 * off), and after the call it adds the bytes consumed to g. Because g is updated on the counter
 * itself, the count stays on that object and not on the stream.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class LimitedInputStream extends FilterInputStream {
    // 0: wraps an HttpURLConnection's stream, 1: enforces the read limit of the wrapped counter.
    public final byte classId;
    /**
     * Holds the HttpURLConnection in mode 0 and the counter object in mode 1.
     */
    public final Object source;

    public LimitedInputStream(HttpURLConnection httpURLConnection) throws IOException {
        // The stream has to exist before FilterInputStream's constructor runs, so it is fetched in
        // a static helper inside the super call.
        super(responseStream(httpURLConnection));
        this.classId = (byte) 0;
        this.source = httpURLConnection;
    }

    // Falls back to the error stream when the connection reports an HTTP error.
    private static InputStream responseStream(HttpURLConnection httpURLConnection) {
        try {
            return httpURLConnection.getInputStream();
        } catch (IOException unused) {
            return httpURLConnection.getErrorStream();
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        switch (this.classId) {
            case 0:
                // The stream is closed first and the connection disconnected after, so the body is
                // released before the connection is dropped.
                super.close();
                ((HttpURLConnection) this.source).disconnect();
                return;
            default:
                super.close();
                return;
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read() throws IOException {
        switch (this.classId) {
            case 1:
                androidx.versionedparcelable.a counter = (androidx.versionedparcelable.a) this.source;
                int limit = counter.i;
                // Checked before reading: with a limit of 10 and g at 10, the call throws without
                // touching the stream.
                if (limit != -1 && counter.g >= limit) {
                    throw new IOException();
                }
                int value = super.read();
                // Adds one even when super.read returns -1 at end of stream.
                counter.g++;
                return value;
            default:
                return super.read();
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read(byte[] buffer, int offset, int length) throws IOException {
        switch (this.classId) {
            case 1:
                androidx.versionedparcelable.a counter = (androidx.versionedparcelable.a) this.source;
                int limit = counter.i;
                // Only the count before the read is checked, so a single read that starts below
                // the limit can carry g past it.
                if (limit != -1 && counter.g >= limit) {
                    throw new IOException();
                }
                int count = super.read(buffer, offset, length);
                // A return of -1 at end of stream, or 0, leaves g unchanged.
                if (count > 0) {
                    counter.g += count;
                }
                return count;
            default:
                return super.read(buffer, offset, length);
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public long skip(long n) throws IOException {
        switch (this.classId) {
            case 1:
                androidx.versionedparcelable.a counter = (androidx.versionedparcelable.a) this.source;
                int limit = counter.i;
                if (limit != -1 && counter.g >= limit) {
                    throw new IOException();
                }
                long skipped = super.skip(n);
                // Skipped bytes count toward the same limit as bytes read.
                if (skipped > 0) {
                    counter.g += (int) skipped;
                }
                return skipped;
            default:
                return super.skip(n);
        }
    }

    /**
     * Mode 1 constructor; the counter's i and g fields drive the limit checks in read and skip.
     */
    public LimitedInputStream(androidx.versionedparcelable.a counter, InputStream inputStream) {
        super(inputStream);
        this.classId = (byte) 1;
        this.source = counter;
    }
}
