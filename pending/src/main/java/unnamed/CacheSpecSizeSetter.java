/*
 * Sets either the maximum size or the maximum weight on a CacheBuilderSpec from a parsed long, and
 * rejects a value that repeats or conflicts with one set earlier.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.cache.CacheBuilderSpec;

public final class CacheSpecSizeSetter extends AbstractDurationParser {
    /**
     * Zero sets maximumSize; every other value sets maximumWeight.
     */
    public final byte kind;

    public CacheSpecSizeSetter(byte b) {
        super((byte) 2);
        this.kind = b;
    }

    @Override
    public final void parseLong(CacheBuilderSpec cacheBuilderSpec, long j) {
        byte b = this.kind;
        boolean z = true;
        switch (b) {
            case 0:
                Long l = cacheBuilderSpec.maximumSize;
                // The duplicate check runs first, so setting the size twice reports that message;
                // checkArgument throws IllegalArgumentException when its condition is false.
                Preconditions.checkArgument(l == null, "maximum size was already set to %s", l);
                Long l2 = cacheBuilderSpec.maximumWeight;
                if (l2 != null) {
                    z = false;
                }
                // Size and weight exclude each other: with maximumWeight already 500, setting a
                // size fails here with "maximum weight was already set to 500".
                Preconditions.checkArgument(z, "maximum weight was already set to %s", l2);
                cacheBuilderSpec.maximumSize = Long.valueOf(j);
                return;
            default:
                Long l3 = cacheBuilderSpec.maximumWeight;
                Preconditions.checkArgument(l3 == null, "maximum weight was already set to %s", l3);
                Long l4 = cacheBuilderSpec.maximumSize;
                if (l4 != null) {
                    z = false;
                }
                Preconditions.checkArgument(z, "maximum size was already set to %s", l4);
                cacheBuilderSpec.maximumWeight = Long.valueOf(j);
                return;
        }
    }
}
