/*
 * Each query and removal on the wrapped NavigableSet runs inside synchronized(mutex). The
 * descending set and each range view (headSet, subSet, tailSet) are wrapped again with the same
 * mutex, so locking any view also excludes the parent and its sibling views. The SortedSet-style
 * overloads route to the NavigableSet versions with the standard inclusive flags.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

/**
 * A {@link NavigableSet} view whose operations synchronize on a shared mutex.
 */
public final class SynchronizedNavigableSet extends SynchronizedSortedSet implements NavigableSet {
    /**
     * Cached descending wrapper, built lazily under the mutex; it is transient, so it is null
     * after deserialization and rebuilt on first use.
     */
    public transient SynchronizedNavigableSet descendingView;

    public SynchronizedNavigableSet(Object delegate, Object mutex) {
        super(delegate, mutex);
    }

    @Override
    public final Collection delegateCollection() {
        // Each of the three delegate accessors casts the superclass's delegate, so the delegate
        // passed to the constructor must be a NavigableSet or these calls throw
        // ClassCastException.
        return (NavigableSet) super.delegate();
    }

    @Override
    public final Set delegateSet() {
        return (NavigableSet) super.delegate();
    }

    @Override
    public final SortedSet delegate() {
        return (NavigableSet) super.delegate();
    }

    @Override
    public Object ceiling(Object o) {
        synchronized (mutex) {
            return ((NavigableSet) super.delegate()).ceiling(o);
        }
    }

    @Override
    public Iterator descendingIterator() {
        // Returns the delegate's iterator without locking, so callers must hold the mutex
        // themselves for the whole iteration.
        return ((NavigableSet) super.delegate()).descendingIterator();
    }

    @Override
    public NavigableSet descendingSet() {
        synchronized (mutex) {
            // The check and the assignment both happen under the mutex, so concurrent callers
            // share one wrapper and repeated calls return the same instance.
            if (descendingView == null) {
                NavigableSet cd = ((NavigableSet) super.delegate()).descendingSet();
                descendingView =
                        new SynchronizedNavigableSet(cd, mutex); // just assign the field once we're done
            }
            return descendingView;
        }
    }

    @Override
    public Object floor(Object o) {
        synchronized (mutex) {
            return ((NavigableSet) super.delegate()).floor(o);
        }
    }

    @Override
    public NavigableSet headSet(Object toElement, boolean inclusive) {
        synchronized (mutex) {
            NavigableSet headSet = ((NavigableSet) super.delegate()).headSet(toElement, inclusive);
            // The new view uses the parent's mutex, so writes through it lock the same monitor as
            // the parent.
            return new SynchronizedNavigableSet(headSet, mutex);
        }
    }

    @Override
    public Object higher(Object o) {
        synchronized (mutex) {
            return ((NavigableSet) super.delegate()).higher(o);
        }
    }

    @Override
    public Object lower(Object o) {
        synchronized (mutex) {
            return ((NavigableSet) super.delegate()).lower(o);
        }
    }

    @Override
    public Object pollFirst() {
        synchronized (mutex) {
            // pollFirst and pollLast both read and remove, and the lock makes that pair atomic
            // with respect to other locked calls.
            return ((NavigableSet) super.delegate()).pollFirst();
        }
    }

    @Override
    public Object pollLast() {
        synchronized (mutex) {
            return ((NavigableSet) super.delegate()).pollLast();
        }
    }

    @Override
    public NavigableSet subSet(
            Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
        synchronized (mutex) {
            NavigableSet subSet =
                    ((NavigableSet) super.delegate()).subSet(fromElement, fromInclusive, toElement, toInclusive);
            return new SynchronizedNavigableSet(subSet, mutex);
        }
    }

    @Override
    public NavigableSet tailSet(Object fromElement, boolean inclusive) {
        synchronized (mutex) {
            NavigableSet tailSet = ((NavigableSet) super.delegate()).tailSet(fromElement, inclusive);
            return new SynchronizedNavigableSet(tailSet, mutex);
        }
    }

    @Override
    public SortedSet headSet(Object toElement) {
        // The SortedSet form excludes the upper bound: headSet(5) equals headSet(5, false).
        return headSet(toElement, false);
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        // Half-open, as SortedSet requires: fromElement is included and toElement is excluded.
        return subSet(fromElement, true, toElement, false);
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        // The tail includes fromElement itself.
        return tailSet(fromElement, true);
    }

    private static final long serialVersionUID = 0;
}
