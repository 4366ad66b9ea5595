/*
 * Sorted-set multimap wrapper that runs each operation on the underlying SortedSetMultimap while
 * holding the shared mutex inherited from SynchronizedMultimapBase. Values returned by get are
 * wrapped in a SynchronizedSortedSet on the same mutex, so reads and writes through that view lock
 * the same object as the multimap. removeAll and replaceValues return the delegate's result
 * without wrapping.
 */
package unnamed;

import com.google.common.collect.Multimap;
import com.google.common.collect.SetMultimap;
import com.google.common.collect.SortedSetMultimap;

import java.util.Comparator;
import java.util.SortedSet;

public final class SynchronizedSortedSetMultimap extends SynchronizedMultimapBase implements SortedSetMultimap {
    private static final long serialVersionUID = 0;

    /**
     * Both accessors cast the base delegate to SortedSetMultimap; the cast throws
     * ClassCastException if the base was built around a multimap that is not sorted.
     */
    @Override
    public final Multimap multimapDelegate() {
        return (SortedSetMultimap) super.delegate();
    }

    @Override
    public final SetMultimap delegate() {
        return (SortedSetMultimap) super.delegate();
    }

    @Override // com.google.common.collect.SortedSetMultimap
    public final SortedSet get(Object obj) {
        SortedSet synchronizedSortedSet;
        // Only the wrapping is done under the lock; later calls on the returned view take the same
        // mutex themselves.
        synchronized (this.mutex) {
            synchronizedSortedSet = new SynchronizedSortedSet(((SortedSetMultimap) super.delegate()).get(obj), this.mutex);
        }
        return synchronizedSortedSet;
    }

    @Override // com.google.common.collect.Multimap
    public final SortedSet removeAll(Object obj) {
        SortedSet removeAll;
        synchronized (this.mutex) {
            // The returned set is not wrapped, so reading it after the lock is released is
            // unsynchronized.
            removeAll = ((SortedSetMultimap) super.delegate()).removeAll(obj);
        }
        return removeAll;
    }

    @Override // com.google.common.collect.Multimap
    public final SortedSet replaceValues(Object obj, Iterable iterable) {
        SortedSet replaceValues;
        synchronized (this.mutex) {
            replaceValues = ((SortedSetMultimap) super.delegate()).replaceValues(obj, iterable);
        }
        return replaceValues;
    }

    @Override // com.google.common.collect.SortedSetMultimap
    public final Comparator valueComparator() {
        Comparator valueComparator;
        synchronized (this.mutex) {
            valueComparator = ((SortedSetMultimap) super.delegate()).valueComparator();
        }
        return valueComparator;
    }

    /**
     * Both arguments go unchanged to the base constructor, which owns the delegate and the mutex.
     */
    public SynchronizedSortedSetMultimap(Object obj, Object obj2) {
        super(obj, obj2);
    }
}
