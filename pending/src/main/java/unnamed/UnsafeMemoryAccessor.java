/*
 * Reads and writes primitive values at an offset in a target object through an Unsafe instance.
 * Byte and boolean access go through the MemoryUtil big- or little-endian helper chosen by
 * MemoryUtil.IS_BIG_ENDIAN, while float and double are stored as their raw int or long bit
 * patterns through Unsafe. Every method runs the same code for mode 0 and for any other mode.
 */
package unnamed;

import sun.misc.Unsafe;

/**
 * {@link BaseMemoryAccessor} that uses an {@link Unsafe} instance to access memory.
 */

public final class UnsafeMemoryAccessor extends BaseMemoryAccessor {
  public final byte mode;

  public UnsafeMemoryAccessor(Unsafe unsafe, byte mode) {
    super(unsafe);
    this.mode  = mode;
  }

  @Override
  public void putByte(long offset, Object target, byte value) {
    switch (mode) {
      case 0:  if (MemoryUtil.IS_BIG_ENDIAN) {
        MemoryUtil.putByteBigEndian(offset, target, value);
      } else {
        MemoryUtil.putByteLittleEndian(offset, target, value);
      }
      return;
      default:  if (MemoryUtil.IS_BIG_ENDIAN) {
        MemoryUtil.putByteBigEndian(offset, target, value);
      } else {
        MemoryUtil.putByteLittleEndian(offset, target, value);
      }
      return;
    }

  }

  @Override
  public boolean getBoolean(long offset, Object target) {
    switch (mode) {
      case 0:  return MemoryUtil.IS_BIG_ENDIAN
          ? MemoryUtil.getBooleanBigEndian(offset, target) : MemoryUtil.getBooleanLittleEndian(offset, target);
      default:  return MemoryUtil.IS_BIG_ENDIAN
          ? MemoryUtil.getBooleanBigEndian(offset, target) : MemoryUtil.getBooleanLittleEndian(offset, target);
    }

  }

  @Override
  public void putBoolean(Object target, long offset, boolean value) {
    switch (mode) {
      case 0:  if (MemoryUtil.IS_BIG_ENDIAN) {
        // A boolean is stored as byte 1 for true and 0 for false, through the same endian helpers
        // as putByte.
        MemoryUtil.putByteBigEndian(offset, target, value ? (byte) 1 : (byte) 0);
      } else {
        MemoryUtil.putByteLittleEndian(offset, target, value ? (byte) 1 : (byte) 0);
      }
      return;
      default:  if (MemoryUtil.IS_BIG_ENDIAN) {
        MemoryUtil.putByteBigEndian(offset, target, value ? (byte) 1 : (byte) 0);
      } else {
        MemoryUtil.putByteLittleEndian(offset, target, value ? (byte) 1 : (byte) 0);
      }
      return;
    }

  }

  @Override
  public float getFloat(long offset, Object target) {
    switch (mode) {
      // Reinterprets the four stored bytes, so a value written by putFloat reads back bit for bit.
      case 0:  return Float.intBitsToFloat(unsafe.getInt(target, offset));
      default:  return Float.intBitsToFloat(unsafe.getInt(target, offset));
    }

  }

  @Override
  public void putFloat(Object target, long offset, float value) {
    switch (mode) {
      // floatToIntBits collapses every NaN to one canonical bit pattern, so NaN payloads are not
      // kept.
      case 0:  unsafe.putInt(target, offset, Float.floatToIntBits(value));
      return;
      default:  unsafe.putInt(target, offset, Float.floatToIntBits(value));
      return;
    }

  }

  @Override
  public double getDouble(long offset, Object target) {
    switch (mode) {
      case 0:  return Double.longBitsToDouble(unsafe.getLong(target, offset));
      default:  return Double.longBitsToDouble(unsafe.getLong(target, offset));
    }

  }

  @Override
  public void putDouble(Object target, long offset, double value) {
    switch (mode) {
      // doubleToLongBits likewise collapses all NaN payloads to the canonical NaN bits.
      case 0:  unsafe.putLong(
          target, offset, Double.doubleToLongBits(value));
      return;
      default:  unsafe.putLong(
          target, offset, Double.doubleToLongBits(value));
      return;
    }

  }
}
