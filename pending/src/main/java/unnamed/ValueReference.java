/*
 * Declares a holder for a value bound to a CacheEntry, with weight, loading and active state, and
 * copying onto a ReferenceQueue.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public interface ValueReference {
    ValueReference copyFor(ReferenceQueue referenceQueue, Object obj, CacheEntry cacheEntry);

    CacheEntry getEntry();

    int getWeight();

    boolean isActive();

    boolean isLoading();

    void setValue(Object value);

    Object get();

    Object getPendingValue();
}
