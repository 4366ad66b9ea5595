/*
 * Computes a 128-bit MurmurHash3-style hash. process mixes each full 16-byte block into two lanes,
 * hash1 and hash2, and processRemaining folds in a final tail of 1 to 15 bytes. makeHash then
 * finishes both lanes and returns them as 16 bytes. length collects the bytes consumed by both
 * paths and is mixed in at the end, so makeHash has to come after all input is processed.
 */
package unnamed;

import com.google.common.hash.HashCode;
import com.google.common.primitives.UnsignedBytes;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Murmur128Hasher extends AbstractHasher {
    public long hash1;
    public long hash2;
    /**
     * Byte count fed in so far: each block adds 16, and the tail adds its remaining count before
     * its bytes are read.
     */
    public int length;

    @Override
    public final HashCode makeHash() {
        hash1 ^= length;
        hash2 ^= length;
        hash1 += hash2;
        hash2 += hash1;
        hash1 = (hash1 >>> 33 ^ hash1) * -49064778989728563L;
        hash1 = (hash1 >>> 33 ^ hash1) * -4265267296055464877L;
        hash1 = hash1 >>> 33 ^ hash1;
        hash2 = (hash2 >>> 33 ^ hash2) * -49064778989728563L;
        hash2 = (hash2 >>> 33 ^ hash2) * -4265267296055464877L;
        hash2 = hash2 >>> 33 ^ hash2;
        hash1 += hash2;
        hash2 += hash1;
        // Lanes are written little-endian with hash1 first, so byte 0 of the result is the low
        // byte of hash1.
        final ByteBuffer buffer = ByteBuffer.wrap(new byte[16]).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putLong(hash1).putLong(hash2);
        return new HashCodeBytes(buffer.array());
    }

    @Override
    public final void process(ByteBuffer byteBuffer) {
        long j = byteBuffer.getLong();
        long j2 = byteBuffer.getLong();
        j *= -8663945395140668459L;
        long j3 = hash1 ^ (Long.rotateLeft(j, 31) * 5545529020109919103L);
        hash1 = j3;
        hash1 = (Long.rotateLeft(j3, 27) + hash2) * 5L + 1390208809L;
        j2 *= 5545529020109919103L;
        j = hash2 ^ (Long.rotateLeft(j2, 33) * -8663945395140668459L);
        hash2 = j;
        hash2 = (Long.rotateLeft(j, 31) + hash1) * 5L + 944331445L;
        length += 16;
    }

    @Override
    public final void processRemaining(ByteBuffer byteBuffer) {
        length += byteBuffer.remaining();
        long j = 0L;
        long j2 = 0L;
        int i = byteBuffer.remaining();
        // The cases fall through, so the tail is packed low byte first, with bytes 0 to 7 going
        // into j and bytes 8 to 14 into j2. For example, 3 remaining bytes put byte 0 at shift 0,
        // byte 1 at 8 and byte 2 at 16, leaving j2 at 0.
        switch (i) {
            case 15:
                j2 ^= (long) UnsignedBytes.toInt(byteBuffer.get(14)) << 48;
            case 14:
                j2 ^= (long) UnsignedBytes.toInt(byteBuffer.get(13)) << 40;
            case 13:
                j2 ^= (long) UnsignedBytes.toInt(byteBuffer.get(12)) << 32;
            case 12:
                j2 ^= (long) UnsignedBytes.toInt(byteBuffer.get(11)) << 24;
            case 11:
                j2 ^= (long) UnsignedBytes.toInt(byteBuffer.get(10)) << 16;
            case 10:
                j2 ^= (long) UnsignedBytes.toInt(byteBuffer.get(9)) << 8;
            case 9:
                j2 ^= (long) UnsignedBytes.toInt(byteBuffer.get(8));
            case 8:
                // For 8 to 15 bytes, the first eight are read as one long in the buffer's byte
                // order; the other bytes use absolute gets that leave the position alone.
                j ^= byteBuffer.getLong();
                break;
            case 7:
                j ^= (long) UnsignedBytes.toInt(byteBuffer.get(6)) << 48;
            case 6:
                j ^= (long) UnsignedBytes.toInt(byteBuffer.get(5)) << 40;
            case 5:
                j ^= (long) UnsignedBytes.toInt(byteBuffer.get(4)) << 32;
            case 4:
                j ^= (long) UnsignedBytes.toInt(byteBuffer.get(3)) << 24;

            case 3:
                j ^= (long) UnsignedBytes.toInt(byteBuffer.get(2)) << 16;
            case 2:
                j ^= (long) UnsignedBytes.toInt(byteBuffer.get(1)) << 8;
            case 1:
                j ^= (long) UnsignedBytes.toInt(byteBuffer.get(0));
                break;
            default:
                // A remaining count of 0, or of 16 or more, reaches this line and returns before
                // any mixing, with length already increased.
                ErrorLog.fail("Should never get here.");
                return;
        }
        j *= -8663945395140668459L;
        hash1 ^= Long.rotateLeft(j, 31) * 5545529020109919103L;
        j2 *= 5545529020109919103L;
        hash2 ^= Long.rotateLeft(j2, 33) * -8663945395140668459L;
    }

    public Murmur128Hasher(int i, int i2) {
        super(i, i2);
    }
}
