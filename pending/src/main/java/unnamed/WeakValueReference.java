/*
 * Holds a cache value through a weak reference and ties it to its cache entry. The reference is
 * registered with a queue so that a collected value can be detected. It always reports itself as
 * active and not loading, with weight 1.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class WeakValueReference extends WeakReference implements ValueReference {
    public final CacheEntry entry;

    @Override
    public final CacheEntry getEntry() {
        return this.entry;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    /**
     * Ignores the value; the referent is fixed at construction.
     */
    @Override
    public final void setValue(Object value) {
    }

    @Override
    public final Object getPendingValue() {
        // Returns the current referent, which becomes null once the value has been collected.
        return get();
    }

    @Override
    public int getWeight() {
        return 1;
    }

    @Override
    public ValueReference copyWith(ReferenceQueue referenceQueue, Object value, CacheEntry cacheEntry) {
        // Builds a fresh reference on the given queue rather than reusing this one.
        return new WeakValueReference(referenceQueue, value, cacheEntry);
    }

    public WeakValueReference(ReferenceQueue referenceQueue, Object value, CacheEntry cacheEntry) {
        // The Java runtime enqueues this reference on the queue after the referent is collected.
        super(value, referenceQueue);
        this.entry = cacheEntry;
    }
}
