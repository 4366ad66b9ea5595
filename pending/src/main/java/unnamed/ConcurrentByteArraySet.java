/*
 * Holds a named set of distinct byte arrays, compared by content, and grows it lock-free. The set
 * starts as a single byte[] and is replaced by a fresh byte[][] on each successful add. An add is
 * a compare-and-swap on the volatile field, so concurrent adders never lose each other's values.
 * The set is ordered against plain Strings through its name.
 */
package unnamed;

import java.util.Arrays;

import sun.misc.Unsafe;

public final class ConcurrentByteArraySet implements Comparable {
    // Offset of the volatile field "h", used for compare-and-swap updates
    public static final long VALUE_OFFSET;
    public final String name;
    // Either a single byte[] or a byte[][] holding all added values
    public volatile Object h;

    static {
        try {
            VALUE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(ConcurrentByteArraySet.class.getDeclaredField("h"));
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    /**
     * Lets the static initializer rethrow the checked reflection exception without declaring it.
     * The unchecked generic cast erases T, so the original Throwable escapes unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable th) throws T {
        throw (T) th;
    }

    public ConcurrentByteArraySet(String str, byte[] value) {
        this.name = str;
        this.h = value;
    }

    /**
     * Returns without writing if an equal array is already present. Otherwise it publishes a copy
     * one longer with the value last. Example: h = A; add(B) gives [A, B]; add(A) returns at once;
     * add(C) checks A and B, then swaps in [A, B, C].
     */
    public final void addValue(byte[] value) {
        // Entries already compared are skipped when retrying after a lost race
        int index = 0;
        retry:
        while (true) {
            Object current = this.h;
            byte[][] updated;
            if (!(current instanceof byte[])) {
                byte[][] values = (byte[][]) current;
                int length;
                while (true) {
                    length = values.length;
                    if (index >= length) {
                        break;
                    }
                    if (Arrays.equals(value, values[index])) {
                        return;
                    }
                    index++;
                }
                updated = Arrays.copyOf(values, length + 1);
                updated[length] = value;
            } else {
                byte[] single = (byte[]) current;
                if (Arrays.equals(value, single)) {
                    return;
                }
                updated = new byte[2][];
                updated[0] = single;
                // Setting index to 1 means a retry against a grown array starts past slot 0, which
                // holds the single value already compared.
                index = 1;
                updated[1] = value;
            }
            while (true) {
                Unsafe unsafe = UnsafeAccess.UNSAFE;
                long offset = VALUE_OFFSET;
                // A failed swap is retried in place while h still holds the snapshot, which covers
                // spurious failures. Once another thread has replaced h, the outer loop restarts
                // from the new value and keeps the index already reached.
                if (unsafe.compareAndSwapObject(this, offset, current, updated)) {
                    break;
                }
                if (unsafe.getObjectVolatile(this, offset) != current) {
                    continue retry;
                }
            }
            return;
        }
    }

    @Override
    public final int compareTo(Object obj) {
        return this.name.compareTo((String) obj);
    }
}
