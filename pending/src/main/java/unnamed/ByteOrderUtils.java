/*
 * Fixes once, at class load, which reader byteOrderAccess holds. On amd64 it is the
 * UnsafeByteArrayReader constant that matches the native byte order. Otherwise, or if that check
 * throws, it stays LittleEndianConverter.INSTANCE.
 */
package unnamed;

import java.nio.ByteOrder;

public abstract class ByteOrderUtils {
    public static final LittleEndianReader byteOrderAccess;

    static {
        LittleEndianReader reader = LittleEndianConverter.INSTANCE;
        try {
            if ("amd64".equals(System.getProperty("os.arch"))) {
                if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
                    reader = UnsafeByteArrayReader.UNSAFE_LITTLE_ENDIAN;
                } else {
                    reader = UnsafeByteArrayReader.UNSAFE_BIG_ENDIAN;
                }
            }
        } catch (Throwable ignored) {
            // keep the portable reader
        }
        byteOrderAccess = reader;
    }

    public static int readLittleEndianInt(int offset, byte[] buffer) {
        // The byte at offset is least significant, and masking with 255 stops sign extension, so
        // bytes 01 02 03 04 give 0x04030201.
        return (buffer[offset] & 255) | ((buffer[offset + 1] & 255) << 8) | ((buffer[offset + 2] & 255) << 16) | ((buffer[offset + 3] & 255) << 24);
    }
}
