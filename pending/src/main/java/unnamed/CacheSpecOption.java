/*
 * Parses an integer option into a Guava CacheBuilderSpec. Variant 0 writes the concurrency level
 * and every other variant writes the initial capacity.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.cache.CacheBuilderSpec;

public final class CacheSpecOption extends AbstractDurationParser {
    public final byte variant;

    public CacheSpecOption(byte b) {
        super((byte) 1);
        this.variant = b;
    }

    @Override
    public void parseValue(CacheBuilderSpec cacheBuilderSpec, int i) {
        // Stays true only while initial capacity is still unset, so checkArgument passes.
        boolean z = true;
        switch (this.variant) {
            case 0:
                // A second concurrency level in the same spec fails here with
                // IllegalArgumentException, and the earlier value is kept.
                Preconditions.checkArgument(cacheBuilderSpec.concurrencyLevel == null, "concurrency level was already set to %s", cacheBuilderSpec.concurrencyLevel);
                cacheBuilderSpec.concurrencyLevel = Integer.valueOf(i);
                return;
            default:
                if (cacheBuilderSpec.initialCapacity != null) {
                    z = false;
                }
                // A repeated initial capacity is rejected the same way, with the value already set
                // in the message.
                Preconditions.checkArgument(z, "initial capacity was already set to %s", cacheBuilderSpec.initialCapacity);
                cacheBuilderSpec.initialCapacity = Integer.valueOf(i);
                return;
        }
    }
}
