/*
 * Holds one shared cache settings instance, built once from fixed limits when the class loads.
 */
package unnamed;

public abstract class CacheConfigHolder {
    public static final CacheSettings cacheConfig;

    static {
        cacheConfig = new CacheSettings(200, 10000, 10485760L, 604800000L, 81920);
    }
}
