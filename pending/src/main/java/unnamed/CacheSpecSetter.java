/*
 * Applies a fixed ReferenceStrength to a CacheBuilderSpec when a flag-style spec key is parsed.
 * The tag picks whether field e (tag 0) or field f (any other tag) receives it, so one class can
 * serve two keys.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.cache.CacheBuilderSpec;

public final class CacheSpecSetter implements CacheSpecListener {
    public final byte tag;
    public final ReferenceStrength value;

    public CacheSpecSetter(ReferenceStrength strength, byte tag) {
        this.tag = tag;
        this.value = strength;
    }

    @Override
    public final void applySpec(CacheBuilderSpec cacheBuilderSpec, String key, String rawValue) {
        byte tag = this.tag;
        ReferenceStrength strength = this.value;
        switch (tag) {
            case 0:
                // The key must appear with no value, and each field may be set only once. A
                // repeated key fails with IllegalArgumentException naming the value that was
                // already set.
                Preconditions.checkArgument(rawValue == null, "key %s does not take values", key);
                Preconditions.checkArgument(cacheBuilderSpec.e == null, "%s was already set to %s", key, cacheBuilderSpec.e);
                cacheBuilderSpec.e = strength;
                return;
            default:
                Preconditions.checkArgument(rawValue == null, "key %s does not take values", key);
                Preconditions.checkArgument(cacheBuilderSpec.f == null, "%s was already set to %s", key, cacheBuilderSpec.f);
                cacheBuilderSpec.f = strength;
                return;
        }
    }
}
