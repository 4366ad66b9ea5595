/*
 * Reads and writes a long as eight little-endian bytes starting at an offset, through the single
 * enum instance INSTANCE. Positions i through i + 7 must lie inside the array.
 */
package unnamed;

import com.google.common.primitives.Longs;

public enum LittleEndianConverter implements LittleEndianReader {
    INSTANCE {
        @Override
        public long getLongLittleEndian(byte[] bArr, int i) {
            // Longs.fromBytes takes the most significant byte first, so the bytes are passed in
            // reverse and bArr[i] becomes the lowest byte.
            return Longs.fromBytes(bArr[i + 7], bArr[i + 6], bArr[i + 5], bArr[i + 4], bArr[i + 3], bArr[i + 2], bArr[i + 1], bArr[i]);
        }

        @Override
        public void putLongLittleEndian(byte[] bArr, int i, long j) {
            long mask = 255L;
            for (int k = 0; k < 8; k++) {
                // Isolates byte k with the moving mask, then shifts it down by 8k bits. For
                // example, j = 0x0102 writes 0x02, then 0x01, then six zeros.
                bArr[i + k] = (byte) (int) ((j & mask) >> k * 8);
                mask <<= 8;
            }
        }
    };

    LittleEndianConverter() {
    }

    @Override // unnamed.LittleEndianReader
    public abstract long getLongLittleEndian(byte[] bArr, int i);

    public abstract void putLongLittleEndian(byte[] bArr, int i, long j);
}
