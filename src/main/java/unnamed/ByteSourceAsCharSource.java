/*
 * Presents a ByteSource as characters by decoding its bytes with a fixed charset. Streaming and
 * whole-content reads both decode on each call.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.io.ByteSource;
import com.google.common.io.CharSource;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public final class ByteSourceAsCharSource extends CharSource {
    public final Charset charset;
    public final ByteSource source;

    @Override // com.google.common.io.CharSource
    public final ByteSource asByteSource(Charset charset) {
        // Asking for the same charset returns the original byte source, which skips a decode and
        // re-encode round trip. Any other charset uses CharSource's default re-encoding.
        if (charset.equals(this.charset)) {
            return this.source;
        }
        return super.asByteSource(charset);
    }

    @Override // com.google.common.io.CharSource
    public final Reader openStream() throws IOException {
        // Each call opens a new underlying stream, and the caller must close the reader.
        return new InputStreamReader(this.source.openStream(), this.charset);
    }

    @Override // com.google.common.io.CharSource
    public final String read() throws IOException {
        // Reads all bytes into memory first. The String constructor replaces malformed sequences
        // with the replacement character instead of throwing.
        return new String(this.source.read(), this.charset);
    }

    @Override
    public final String toString() {
        return this.source.toString() + ".asCharSource(" + this.charset + ")";
    }

    public ByteSourceAsCharSource(ByteSource byteSource, Charset charset) {
        this.source = byteSource;
        // A null charset fails here with NullPointerException. The byte source is stored without a
        // check.
        this.charset = Preconditions.checkNotNull(charset);
    }
}
