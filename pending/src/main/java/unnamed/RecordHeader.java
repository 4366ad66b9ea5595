/*
 * Holds a record header of two short version numbers and an int length and writes them to a byte
 * stream in the order major, minor, length.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class RecordHeader {
    public final short majorVersion;
    public final short minorVersion;
    public final int length;

    /**
     * The constructor takes length first, but writeTo emits it last.
     */
    public RecordHeader(int length, short majorVersion, short minorVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.length = length;
    }

    /**
     * The byte form of each value comes from EmptyCollections; the field order here is the header
     * layout readers depend on.
     */
    public final void writeTo(ByteArrayOutputStream os) throws IOException {
        os.write(EmptyCollections.shortToBytes(this.majorVersion));
        os.write(EmptyCollections.shortToBytes(this.minorVersion));
        os.write(EmptyCollections.intToBytes(this.length));
    }
}
