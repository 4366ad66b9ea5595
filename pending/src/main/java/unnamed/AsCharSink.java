/*
 * Adapts a byte sink into a character sink. Every openStream call opens a fresh byte stream from
 * the wrapped sink and wraps it in a writer that encodes with the stored charset, so each writer
 * owns its own underlying stream.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.io.ByteSink;
import com.google.common.io.CharSink;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

public final class AsCharSink extends CharSink {
    public final ByteSink byteSink;
    public final Charset charset;

    public AsCharSink(ByteSink byteSink, Charset charset) {
        super();
        this.byteSink = byteSink;
        this.charset = (Charset) Preconditions.checkNotNull(charset);
    }

    @Override
    public final Writer openStream() throws IOException {
        return new OutputStreamWriter(this.byteSink.openStream(), this.charset);
    }

    @Override
    public final String toString() {
        return this.byteSink.toString() + ".asCharSink(" + this.charset + ")";
    }
}
