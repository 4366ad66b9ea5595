/*
 * Holds a transform function, an ignore-case flag and a set of exclusions. The fields are fixed at
 * construction.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableSet;

public final class FilterConfig {
    /**
     * Starts null. Because it is volatile, a string stored later is visible to other threads.
     */
    public volatile String cachedDescription = null;
    public final boolean ignoreCase;
    public final ImmutableSet excluded;
    public final Function transform;

    public FilterConfig(Function transform, boolean ignoreCase, ImmutableSet immutableSet) {
        this.transform = transform;
        this.ignoreCase = ignoreCase;
        this.excluded = immutableSet;
    }
}
