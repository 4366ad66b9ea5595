/*
 * Declares reading a long from a byte array at a given offset.
 */
package unnamed;

public interface LittleEndianReader {
    long getLongLittleEndian(byte[] bytes, int offset);
}
