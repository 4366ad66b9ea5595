/*
 * Serves MediaDataSource reads from a SeekableInputStream and tracks the stream position, so that
 * sequential reads need no seek. getSize reports -1, which marks the size as unknown. A read error
 * or end of stream sets the tracked position to -1, so the next read seeks again.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;
import java.io.InputStream;

public final class StreamMediaDataSource  extends MediaDataSource {
    public final SeekableInputStream source;
    public long position;

    public StreamMediaDataSource(SeekableInputStream source) { this.source = source; }

    @Override
    public final void close(){}

    @Override
    public final long getSize(){return -1;}

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) {

        int n;
        SeekableInputStream in = this.source;
        InputStream is = in.stream;

        if(size==0){
            return 0;
        }

        try {
            if (position < 0) {
                return -1;
            }
            if (this.position != position) {

                // A target at or beyond the current position plus the available bytes counts as
                // past the end; at position 100 with 50 bytes available, a request at 150 returns
                // -1 without seeking.
                if (this.position >= 0 && (position >= this.position + is.available())) {
                    return -1;
                }

                in.seek(position);
                this.position = position;
            }

            if (size > is.available()) {
                size = is.available();
            }

            n = in.read(buffer, offset, size);

            if (n >= 0) {
                this.position += n;
                return n;
            }

        } catch (IOException e) {
            // A failed read is reported as -1 below.
        }

        this.position = -1;

        return -1;
    }
}
