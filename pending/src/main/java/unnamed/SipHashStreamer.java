/*
 * Streams bytes into a 64-bit hash kept in four lanes, v0 to v3. process folds each 8-byte block
 * in with two mixing rounds, processRemaining packs the leftover bytes into tail, and makeHash
 * folds in the length and runs the closing rounds. makeHash changes the lanes, so a second call
 * would not return the same hash.
 */
package unnamed;

import com.google.common.hash.HashCode;

import java.nio.ByteBuffer;

public final class SipHashStreamer extends AbstractHasher {
    public long v0;
    public long v1;
    public long v2;
    public long v3;
    /**
     * Counts the bytes fed so far; only its low eight bits reach the hash, since makeHash shifts
     * it left by 56.
     */
    public long length;
    public long tail;

    // Finalization: folds the total length into the last block, then runs the closing rounds.
    @Override
    public final HashCode makeHash() {
        long j = this.length;
        // With 11 bytes fed, one full block plus three tail bytes, this sets the top byte of tail
        // to 11.
        this.tail ^= j << 56;
        this.v3 ^= this.tail;
        sipRounds(2);
        this.v0 ^= this.tail;
        this.v2 ^= 255;
        sipRounds(4);
        return HashCode.fromLong((this.v0 ^ this.v1 ^ this.v2) ^ this.v3);
    }

    @Override
    public final void process(ByteBuffer byteBuffer) {
        this.length += 8;
        long j = byteBuffer.getLong();
        this.v3 ^= j;
        sipRounds(2);
        // The block goes into v3 before the rounds and into v0 after them.
        this.v0 ^= j;
    }

    // Packs the trailing bytes little-endian into the last block.
    @Override
    public final void processRemaining(ByteBuffer byteBuffer) {
        this.length += (long) byteBuffer.remaining();
        int i = 0;
        while (byteBuffer.hasRemaining()) {
            this.tail ^= ((long) (byteBuffer.get() & 255)) << i;
            i += 8;
        }
    }

    public final void sipRounds(int i) {
        for (int i2 = 0; i2 < i; i2++) {
            long j = this.v0;
            long j2 = this.v1;
            this.v0 = j + j2;
            this.v2 += this.v3;
            this.v1 = Long.rotateLeft(j2, 13);
            long rotateLeft = Long.rotateLeft(this.v3, 16);
            long j3 = this.v1;
            long j4 = this.v0;
            this.v1 = j3 ^ j4;
            this.v3 = rotateLeft ^ this.v2;
            long rotateLeft2 = Long.rotateLeft(j4, 32);
            long j5 = this.v2;
            long j6 = this.v1;
            this.v2 = j5 + j6;
            this.v0 = rotateLeft2 + this.v3;
            this.v1 = Long.rotateLeft(j6, 17);
            long rotateLeft3 = Long.rotateLeft(this.v3, 21);
            long j7 = this.v1;
            long j8 = this.v2;
            this.v1 = j7 ^ j8;
            this.v3 = rotateLeft3 ^ this.v0;
            this.v2 = Long.rotateLeft(j8, 32);
        }
    }

    public SipHashStreamer(int i, int i2) {
        super(i, i2);
    }
}
