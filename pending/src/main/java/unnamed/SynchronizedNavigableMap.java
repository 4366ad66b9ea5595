/*
 * Wraps a NavigableMap so that every navigation call runs while holding one mutex. Returned
 * entries are passed with that mutex through BitrateUtil.synchronizedEntry. Returned views (key
 * sets, descending map, head, tail and sub maps) are new wrappers over the same mutex, so a view
 * and its parent always lock together. Key-set and descending views are built on first request and
 * cached; range views are built fresh on every call. The one-bound SortedMap overloads forward to
 * the forms that take inclusive flags.
 */
package unnamed;

import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedMap;

public final class SynchronizedNavigableMap extends SynchronizedMap implements NavigableMap {
    private static final long serialVersionUID = 0L;

    /**
     * Cached views, created on first request under the mutex and reused afterwards. Being
     * transient, they are null after deserialization and get rebuilt on first use.
     */
    public transient SynchronizedNavigableSet descendingKeySetView;
    public transient SynchronizedNavigableMap descendingMapView;
    public transient SynchronizedNavigableSet navigableKeySetView;

    @Override
    public final Map.Entry ceilingEntry(Object key) {
        // Each method takes the mutex into a local and locks on it. Every view made here is given
        // this same object.
        Object mutex = this.mutex;
        synchronized (mutex) {
            // The delegate's entry is passed with the mutex to BitrateUtil.synchronizedEntry while
            // the lock is still held.
            return BitrateUtil.synchronizedEntry(this.delegate().ceilingEntry(key), mutex);
        }
    }

    @Override
    public final Object ceilingKey(Object key) {
        Object mutex = this.mutex;
        synchronized (mutex) {
            // Key-only lookups return the delegate's key as it is, with no wrapping.
            return this.delegate().ceilingKey(key);
        }
    }

    @Override
    public final NavigableSet descendingKeySet() {
        Object mutex = this.mutex;
        synchronized (mutex) {
            SynchronizedNavigableSet descendingKeySet = this.descendingKeySetView;
            // The null check and the creation both run under the lock, so two threads asking at
            // once get the same view object.
            if (descendingKeySet != null) {
                return descendingKeySet;
            } else {
                NavigableSet keySet = this.delegate().descendingKeySet();
                // The view shares this map's mutex, not a new one, so holding the lock through the
                // view also blocks calls on this map.
                this.descendingKeySetView = new SynchronizedNavigableSet(keySet, mutex);
                return this.descendingKeySetView;
            }
        }
    }

    @Override
    public final NavigableMap descendingMap() {
        Object mutex = this.mutex;
        synchronized (mutex) {
            SynchronizedNavigableMap descendingMapView = this.descendingMapView;
            if (descendingMapView != null) {
                return descendingMapView;
            } else {
                NavigableMap descendingMap = this.delegate().descendingMap();
                // Wrapped with the same mutex. The new wrapper has its own empty caches, so its
                // views are built on their own first request.
                this.descendingMapView = new SynchronizedNavigableMap(descendingMap, mutex);
                return this.descendingMapView;
            }
        }
    }

    @Override
    public final NavigableMap delegate() {
        // Every method reaches the wrapped map through this cast. The constructor itself accepts
        // any Object.
        return (NavigableMap) (SortedMap) (Map) delegate;
    }

    @Override
    public final Map.Entry firstEntry() {
        Object mutex = this.mutex;
        synchronized (mutex) {
            return BitrateUtil.synchronizedEntry(this.delegate().firstEntry(), mutex);
        }
    }

    @Override
    public final Map.Entry floorEntry(Object key) {
        Object mutex = this.mutex;
        synchronized (mutex) {
            return BitrateUtil.synchronizedEntry(this.delegate().floorEntry(key), mutex);
        }
    }

    @Override
    public final Object floorKey(Object key) {
        Object mutex = this.mutex;
        synchronized (mutex) {
            return this.delegate().floorKey(key);
        }
    }

    @Override
    public final NavigableMap headMap(Object toKey, boolean inclusive) {
        Object mutex = this.mutex;
        synchronized (mutex) {
            NavigableMap headMap = this.delegate().headMap(toKey, inclusive);
            // A new wrapper is made on each call, not cached, because each bound gives a different
            // view; it still shares the mutex.
            return new SynchronizedNavigableMap(headMap, mutex);
        }
    }

    @Override
    public final SortedMap headMap(Object toKey) {
        // Follows SortedMap.headMap, so toKey is excluded; for example, headMap(5) holds only keys
        // below 5.
        return this.headMap(toKey, false);
    }

    @Override
    public final Map.Entry higherEntry(Object key) {
        Object mutex = this.mutex;
        synchronized (mutex) {
            return BitrateUtil.synchronizedEntry(this.delegate().higherEntry(key), mutex);
        }
    }

    @Override
    public final Object higherKey(Object key) {
        Object mutex = this.mutex;
        synchronized (mutex) {
            return this.delegate().higherKey(key);
        }
    }

    @Override
    public final Set keySet() {
        // Returns the cached navigable key set, so keySet and navigableKeySet hand out the same
        // object.
        return this.navigableKeySet();
    }

    @Override
    public final Map.Entry lastEntry() {
        Object mutex = this.mutex;
        synchronized (mutex) {
            return BitrateUtil.synchronizedEntry(this.delegate().lastEntry(), mutex);
        }
    }

    @Override
    public final Map.Entry lowerEntry(Object key) {
        Object mutex = this.mutex;
        synchronized (mutex) {
            return BitrateUtil.synchronizedEntry(this.delegate().lowerEntry(key), mutex);
        }
    }

    @Override
    public final Object lowerKey(Object key) {
        Object mutex = this.mutex;
        synchronized (mutex) {
            return this.delegate().lowerKey(key);
        }
    }

    @Override
    public final NavigableSet navigableKeySet() {
        Object mutex = this.mutex;
        synchronized (mutex) {
            SynchronizedNavigableSet navigableKeySetView = this.navigableKeySetView;
            if (navigableKeySetView != null) {
                return navigableKeySetView;
            } else {
                NavigableSet navigableKeySet = this.delegate().navigableKeySet();
                this.navigableKeySetView = new SynchronizedNavigableSet(navigableKeySet, mutex);
                return this.navigableKeySetView;
            }
        }
    }

    @Override
    public final Map.Entry pollFirstEntry() {
        Object mutex = this.mutex;
        synchronized (mutex) {
            // Lookup and removal happen in one delegate call under the lock, so no other caller
            // using the mutex can take the same entry in between.
            return BitrateUtil.synchronizedEntry(this.delegate().pollFirstEntry(), mutex);
        }
    }

    @Override
    public final Map.Entry pollLastEntry() {
        Object mutex = this.mutex;
        synchronized (mutex) {
            return BitrateUtil.synchronizedEntry(this.delegate().pollLastEntry(), mutex);
        }
    }

    @Override
    public final NavigableMap subMap(Object fromKey, boolean fromInclusive, Object toKey, boolean toInclusive) {
        Object mutex = this.mutex;
        synchronized (mutex) {
            NavigableMap subMap = this.delegate().subMap(fromKey, fromInclusive, toKey, toInclusive);
            return new SynchronizedNavigableMap(subMap, mutex);
        }
    }

    @Override
    public final SortedMap subMap(Object fromKey, Object toKey) {
        // Follows SortedMap.subMap, so fromKey is included and toKey excluded; for example,
        // subMap(2, 5) holds keys from 2 up to but not including 5.
        return this.subMap(fromKey, true, toKey, false);
    }

    @Override
    public final NavigableMap tailMap(Object fromKey, boolean inclusive) {
        Object mutex = this.mutex;
        synchronized (mutex) {
            NavigableMap tailMap = this.delegate().tailMap(fromKey, inclusive);
            return new SynchronizedNavigableMap(tailMap, mutex);
        }
    }

    @Override
    public final SortedMap tailMap(Object fromKey) {
        // Follows SortedMap.tailMap, so fromKey is included.
        return this.tailMap(fromKey, true);
    }

    /**
     * Views built in this class pass the parent's mutex here, so a map and all its views share one
     * lock.
     */
    public SynchronizedNavigableMap(Object delegate, Object mutex) {
        super(delegate, mutex);
    }
}
