/*
 * Callback that applies one key/value pair to a Guava CacheBuilderSpec.
 */
package unnamed;

import com.google.common.cache.CacheBuilderSpec;

public interface CacheSpecListener {
    void applySpec(CacheBuilderSpec spec, String key, String value);
}
