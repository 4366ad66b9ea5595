/*
 * Immutable pair of a byte type and an int value. The one-argument constructor fixes the type at
 * 2.
 */
package unnamed;

public final class ByteIntPair {
    public final byte type;
    public final int value;

    public ByteIntPair(int value) {
        this.type = 2;
        this.value = value;
    }

    public ByteIntPair(int type, int value) {
        this.type = (byte) type;
        this.value = value;
    }
}
