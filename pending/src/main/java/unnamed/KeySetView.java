/*
 * Set view over the values stored under one key of an OuterMap, whose removeAll keeps the outer
 * map's total element count in step with each removal.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;

public final class KeySetView extends WrappedCollection implements Set {
    public final OuterMap outer;

    public KeySetView(OuterMap outerMap, Object key, Set set) {
        super(outerMap, key, set, null);
        this.outer = outerMap;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        // An empty argument can remove nothing, so it returns false without touching the delegate
        // or the total.
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean c = Sets.removeAllImpl((Set) this.delegate, collection);
        if (c) {
            // Adds the size change to the total: 5 values before and 3 after add -2 to totalSize.
            this.outer.totalSize = this.delegate.size() - size + this.outer.totalSize;
            removeIfEmpty();
        }
        return c;
    }
}
