/*
 * Creates one shared default configuration from a single byte value when the class is first
 * loaded.
 */
package unnamed;

public abstract class ConfigHolder {
    public static final ByteConfig defaultConfig;

    static {
        defaultConfig = new ByteConfig((byte) 2);
        int debug = ApiConstants.DEBUG;
    }
}
