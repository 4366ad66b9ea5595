/*
 * Supplies a fixed byte array as an HTTP upload body. It copies the array into the sink's buffers
 * in pieces, tracking its position in readOffset, and can restart from the beginning.
 */
package unnamed;

import android.net.http.UploadDataProvider;
import android.net.http.UploadDataSink;

import java.nio.ByteBuffer;

public final class ByteArrayUploadProvider extends UploadDataProvider {
    public final byte[] data;
    public int readOffset;

    /**
     * The length is fixed and known up front, so the body is not sent in chunks.
     */
    public long getLength() {
        return (long) this.data.length;
    }

    public ByteArrayUploadProvider(byte[] bArr) {
        this.data = bArr;
    }

    public void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) {
        // Copies whatever fits: with 10 bytes, offset 0 and 4 bytes of room, 4 are copied and the
        // offset becomes 4. Once the offset reaches the end, 0 bytes are copied.
        int min = Math.min(byteBuffer.remaining(), this.data.length - this.readOffset);
        byteBuffer.put(this.data, this.readOffset, min);
        this.readOffset += min;
        // false because the length is already known and no final-chunk marker is needed.
        uploadDataSink.onReadSucceeded(false);
    }

    public void rewind(UploadDataSink uploadDataSink) {
        // Resetting to 0 lets a retried request send the whole array again.
        this.readOffset = 0;
        uploadDataSink.onRewindSucceeded();
    }
}
