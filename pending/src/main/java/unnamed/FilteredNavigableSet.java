/*
 * A NavigableSet view that shows only those elements of an underlying navigable set that match a
 * predicate. Point queries scan the underlying set from the requested position in the needed
 * direction and return the first match. Range and reversed views wrap the matching underlying view
 * in a new live filter through Sets.filter. The unfiltered collection must really be a
 * NavigableSet, since each method casts it.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Iterator;
import java.util.NavigableSet;

public final class FilteredNavigableSet extends FilteredCollectionBase implements NavigableSet {
    @Override // java.util.NavigableSet
    public final Object ceiling(Object obj) {
        // With elements 1 to 5 and an even-number predicate, ceiling(3) scans 3, 4, 5 and returns
        // 4. If nothing matches, it returns null.
        return Iterables.find(((NavigableSet) this.unfiltered).tailSet(obj, true), this.predicate, null);
    }

    @Override // java.util.NavigableSet
    public final Iterator descendingIterator() {
        return Iterators.filter(((NavigableSet) this.unfiltered).descendingIterator(), this.predicate);
    }

    @Override // java.util.NavigableSet
    public final NavigableSet descendingSet() {
        return Sets.filter(((NavigableSet) this.unfiltered).descendingSet(), this.predicate);
    }

    @Override // java.util.NavigableSet
    public final Object floor(Object obj) {
        // Scans downward from obj, inclusive. With the same set and predicate, floor(3) checks 3
        // and then 2, and returns 2.
        return Iterators.find(((NavigableSet) this.unfiltered).headSet(obj, true).descendingIterator(), this.predicate, null);
    }

    @Override // java.util.NavigableSet
    public final NavigableSet headSet(Object obj, boolean z) {
        return Sets.filter(((NavigableSet) this.unfiltered).headSet(obj, z), this.predicate);
    }

    @Override // java.util.NavigableSet
    public final Object higher(Object obj) {
        return Iterables.find(((NavigableSet) this.unfiltered).tailSet(obj, false), this.predicate, null);
    }

    @Override // java.util.SortedSet
    public final Object last() {
        // Unlike the other lookups, this one passes no default, so an empty or fully rejected set
        // makes Iterators.find throw NoSuchElementException.
        return Iterators.find(((NavigableSet) this.unfiltered).descendingIterator(), this.predicate);
    }

    @Override // java.util.NavigableSet
    public final Object lower(Object obj) {
        return Iterators.find(((NavigableSet) this.unfiltered).headSet(obj, false).descendingIterator(), this.predicate, null);
    }

    @Override // java.util.NavigableSet
    public final Object pollFirst() {
        // Removes the first matching element from the underlying set itself and returns it, or
        // returns null when nothing matches. pollLast does the same over the descending view.
        return Iterables.removeFirstMatching((NavigableSet) this.unfiltered, this.predicate);
    }

    @Override // java.util.NavigableSet
    public final Object pollLast() {
        return Iterables.removeFirstMatching(((NavigableSet) this.unfiltered).descendingSet(), this.predicate);
    }

    @Override // java.util.NavigableSet
    public final NavigableSet subSet(Object obj, boolean z, Object obj2, boolean z2) {
        return Sets.filter(((NavigableSet) this.unfiltered).subSet(obj, z, obj2, z2), this.predicate);
    }

    @Override // java.util.NavigableSet
    public final NavigableSet tailSet(Object obj, boolean z) {
        return Sets.filter(((NavigableSet) this.unfiltered).tailSet(obj, z), this.predicate);
    }

    public FilteredNavigableSet(Collection collection, Predicate predicate) {
        super(collection, predicate);
    }
}
