/*
 * Holds one constant flags value, which the static initializer sets to zero.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        int sdk = ApiConstants.API_LEVEL;
    }
}
