/*
 * Applies a parsed cache-spec duration to one of three duration/unit field pairs of
 * CacheBuilderSpec, chosen by the mode byte. Each pair can be set only once per spec.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.cache.CacheBuilderSpec;

import java.util.concurrent.TimeUnit;

public final class DurationSetter extends AbstractDurationParser {
    public final byte mode;

    public DurationSetter(byte mode) {
        // The superclass always receives 0 here, whatever this instance's mode is.
        super((byte) 0);
        this.mode = mode;
    }

    @Override
    public final void setDuration(CacheBuilderSpec cacheBuilderSpec, long duration, TimeUnit timeUnit) {
        boolean z = true;
        // In each branch the unit field doubles as a set-once marker. If it is already non-null,
        // checkArgument throws IllegalArgumentException with the branch's message before anything
        // is written. Mode 0 and mode 1 have their own branches; every other byte takes the third.
        switch (this.mode) {
            case 0:
                if (cacheBuilderSpec.k != null) {
                    z = false;
                }
                Preconditions.checkArgument(z, "expireAfterAccess already set");
                cacheBuilderSpec.j = duration;
                cacheBuilderSpec.k = timeUnit;
                return;
            case 1:
                if (cacheBuilderSpec.m != null) {
                    z = false;
                }
                Preconditions.checkArgument(z, "refreshAfterWrite already set");
                cacheBuilderSpec.l = duration;
                cacheBuilderSpec.m = timeUnit;
                return;
            default:
                if (cacheBuilderSpec.i != null) {
                    z = false;
                }
                Preconditions.checkArgument(z, "expireAfterWrite already set");
                cacheBuilderSpec.h = duration;
                cacheBuilderSpec.i = timeUnit;
                return;
        }
    }
}
