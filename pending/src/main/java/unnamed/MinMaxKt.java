/*
 * Static min and max helpers that take a first value plus a varargs tail, for Comparable objects
 * and for each primitive type, along with two- and three-argument Comparable forms. Each varargs
 * loop folds the tail into a running result, so an empty tail returns the first argument
 * unchanged. The Comparable folds call the two-argument compareTo versions.
 */
package unnamed;

public abstract class MinMaxKt extends MinMaxKtBase {
    /**
     * Ties keep the earlier value because the two-argument maxOf returns a when compareTo is 0;
     * for example, maxOf(1, 3, 2) runs 1, then 3, then 3.
     */
    public static final <T extends Comparable<? super T>> T maxOf(T a, T... elements) {
        for (T t : elements) {
            a = maxOf(a, t);
        }
        return a;
    }

    public static final <T extends Comparable<? super T>> T minOf(T a, T... elements) {
        for (T t : elements) {
            a = minOf(a, t);
        }
        return a;
    }

    public static final long minOf(long a, long... elements) {
        long j = a;
        for (long j2 : elements) {
            // Uses long Math.min directly; for example, minOf(4L, 9L, -1L) goes 4, then 4, then
            // -1.
            j = Math.min(j, j2);
        }
        return j;
    }

    public static final long maxOf(long a, long... elements) {
        long j = a;
        for (long j2 : elements) {
            j = Math.max(j, j2);
        }
        return j;
    }

    public static final <T extends Comparable<? super T>> T minOf(T a, T b) {
        // On a tie (compareTo returns 0) the first argument wins, so of two equal but distinct
        // objects, a is returned; a null a throws NullPointerException.
        if (a.compareTo(b) <= 0) {
            return a;
        }
        return b;
    }

    public static final <T extends Comparable<? super T>> T minOf(T a, T b, T c) {
        // Nests as min(a, min(b, c)), so b is compared with c first; for example, (5, 2, 2)
        // returns the b object.
        return minOf(a, minOf(b, c));
    }

    public static <T extends Comparable<? super T>> T maxOf(T a, T b) {
        // Ties return a, the same rule minOf uses.
        if (a.compareTo(b) >= 0) {
            return a;
        }
        return b;
    }

    public static final <T extends Comparable<? super T>> T maxOf(T a, T b, T c) {
        return maxOf(a, maxOf(b, c));
    }

    public static final int minOf(int a, int... elements) {
        int i = a;
        for (int i2 : elements) {
            i = Math.min(i, i2);
        }
        return i;
    }

    public static int maxOf(int a, int... elements) {
        int i = a;
        for (int i2 : elements) {
            i = Math.max(i, i2);
        }
        return i;
    }

    public static final byte minOf(byte a, byte... elements) {
        byte b = a;
        for (byte b2 : elements) {
            // Bytes widen to int for Math.min and narrow back; the result is always one of the
            // inputs, so the cast loses no bits.
            b = (byte) Math.min((int) b, (int) b2);
        }
        return b;
    }

    public static final byte maxOf(byte a, byte... elements) {
        byte b = a;
        for (byte b2 : elements) {
            b = (byte) Math.max((int) b, (int) b2);
        }
        return b;
    }

    public static final short minOf(short a, short... elements) {
        short s = a;
        for (short s2 : elements) {
            // Same widen-and-narrow as the byte version; the result is one of the inputs, so it
            // fits in a short.
            s = (short) Math.min((int) s, (int) s2);
        }
        return s;
    }

    public static final short maxOf(short a, short... elements) {
        short s = a;
        for (short s2 : elements) {
            s = (short) Math.max((int) s, (int) s2);
        }
        return s;
    }

    public static final double minOf(double a, double... elements) {
        double d = a;
        for (double d2 : elements) {
            // Math.min gives NaN if any element is NaN and orders -0.0 below 0.0, so minOf(0.0,
            // -0.0) is -0.0.
            d = Math.min(d, d2);
        }
        return d;
    }

    public static final double maxOf(double a, double... elements) {
        double d = a;
        for (double d2 : elements) {
            d = Math.max(d, d2);
        }
        return d;
    }

    public static float maxOf(float a, float... elements) {
        float f = a;
        for (float f2 : elements) {
            // Math.max on floats gives NaN if any element is NaN and prefers 0.0f over -0.0f.
            f = Math.max(f, f2);
        }
        return f;
    }

    public static float minOf(float a, float... elements) {
        float f = a;
        for (float f2 : elements) {
            f = Math.min(f, f2);
        }
        return f;
    }
}
