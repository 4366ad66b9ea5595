/*
 * Fixed, directly held value for a cache's ValueReference slot: reads return the value given to
 * the constructor, copies return this same object, and setValue has no effect. It reports itself
 * active and not loading, with no entry and a weight of 1.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public class StrongValueReference implements ValueReference {
    public final Object value;

    public StrongValueReference(Object value) {
        this.value = value;
    }

    @Override
    public final CacheEntry getEntry() {
        return null;
    }

    @Override
    public final void setValue(Object newValue) {
    }

    @Override
    public final Object getPendingValue() {
        return value;
    }

    @Override
    public final ValueReference copyFor(ReferenceQueue queue, Object value, CacheEntry entry) {
        // Because the value never changes, the same instance can serve any entry; the queue, value
        // and entry arguments are ignored.
        return this;
    }

    @Override
    public final Object get() {
        return value;
    }

    /**
     * Not final, so subclasses may weigh values differently; here each value counts as 1.
     */
    @Override
    public int getWeight() {
        return 1;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final boolean isLoading() {
        return false;
    }
}
