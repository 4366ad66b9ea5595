/*
 * HashCode backed by a single 64-bit long; the byte, int and long views are all cut from that
 * value, with bytes in little-endian order.
 */
package unnamed;

import com.google.common.hash.HashCode;

import java.io.Serializable;

public final class LongHashCode extends HashCode implements Serializable {
    private static final long serialVersionUID = 0;
    public final long value;

    public LongHashCode(long value) {
        super(0);
        this.value = value;
    }

    @Override
    public final byte[] asBytes() {
        long j = value;
        // Lowest byte first: a value of 0x0102 gives {0x02, 0x01, 0, 0, 0, 0, 0, 0}.
        return new byte[]{(byte) j, (byte) (j >> 8), (byte) (j >> 16), (byte) (j >> 24), (byte) (j >> 32), (byte) (j >> 40), (byte) (j >> 48), (byte) (j >> 56)};
    }

    @Override
    public final int asInt() {
        // Keeps only the low 32 bits, so 0x1_0000_0002L gives 2.
        return (int) value;
    }

    @Override
    public final long asLong() {
        return this.value;
    }

    @Override
    public final long padToLong() {
        return this.value;
    }

    @Override
    public final boolean b(HashCode that) {
        // Equal when the other hash's asLong matches this value.
        return this.value == that.asLong();
    }

    @Override
    public final int bits() {
        return 64;
    }

    // Writes the low maxLength bytes of the value, little-endian, starting at offset.
    @Override
    public final void d(int offset, int maxLength, byte[] dest) {
        for (int i = 0; i < maxLength; i++) {
            // The shift of i*8 picks byte i; with offset 3 and maxLength 2, dest[3] and dest[4]
            // receive bytes 0 and 1.
            dest[offset + i] = (byte) (value >> (i * 8));
        }
    }
}
