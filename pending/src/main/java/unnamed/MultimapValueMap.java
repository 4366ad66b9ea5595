/*
 * Live map view of the inner map that the multimap's i holds under one key. Every read calls
 * refreshDelegate first. clear and remove end with removeIfEmpty, which drops the key from i so no
 * empty inner map is left behind. When no non-empty inner map is cached, put goes through the
 * multimap's own put with this key.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.Iterators;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

public class MultimapValueMap extends EntryIteratorMap {
    /**
     * Cached inner map, or null when none has been found; it can go stale, and refreshDelegate
     * decides when to look it up again.
     */
    public Map delegate;
    public final Object key;
    public final com.google.common.collect.m3 multimap;

    public MultimapValueMap(com.google.common.collect.m3 multimap, Object key) {
        this.multimap = multimap;
        // The key must be non-null; checkNotNull throws NullPointerException otherwise.
        this.key = Preconditions.checkNotNull(key);
    }

    public Map fetchDelegate() {
        return (Map) this.multimap.i.get(this.key);
    }

    /**
     * Only an existing, empty delegate is removed from i; a null delegate or one with entries
     * leaves i untouched.
     */
    public void removeIfEmpty() {
        refreshDelegate();
        Map map = this.delegate;
        if (map == null || !map.isEmpty()) {
            return;
        }
        this.multimap.i.remove(this.key);
        this.delegate = null;
    }

    public final void refreshDelegate() {
        Map map = this.delegate;
        if (map != null) {
            // A non-empty cache is kept, and so is an empty one whose key is already gone from i.
            // A null cache, or an empty one while i still has the key, triggers a new lookup,
            // which picks up an inner map that has replaced the cached one.
            if (!map.isEmpty() || !this.multimap.i.containsKey(this.key)) {
                return;
            }
        }
        this.delegate = fetchDelegate();
    }

    @Override
    public final void clear() {
        refreshDelegate();
        Map map = this.delegate;
        if (map != null) {
            map.clear();
        }
        removeIfEmpty();
    }

    @Override
    public boolean containsKey(Object obj) {
        refreshDelegate();
        Map map = this.delegate;
        // A null key or a missing delegate gives false without consulting Maps.e.
        return (obj == null || map == null || !Maps.e(obj, map)) ? false : true;
    }

    @Override
    public final Iterator entryIterator() {
        refreshDelegate();
        Map map = this.delegate;
        if (map == null) {
            return Iterators.a.INSTANCE;
        }
        Iterator it = map.entrySet().iterator();
        return new WrappedEntryIterator(this, it);
    }

    @Override
    public final Object get(Object obj) {
        refreshDelegate();
        Map map = this.delegate;
        return (obj == null || map == null) ? null : Maps.f(obj, map);
    }

    @Override
    public Object put(Object obj, Object obj2) {
        // Unlike the other methods, put does not refresh the delegate first, and it rejects null
        // keys and values.
        Preconditions.checkNotNull(obj);
        Preconditions.checkNotNull(obj2);
        Map map = this.delegate;
        return (map == null || map.isEmpty()) ? this.multimap.put(this.key, obj, obj2) : this.delegate.put(obj, obj2);
    }

    @Override
    public final Object remove(Object obj) {
        refreshDelegate();
        Map map = this.delegate;
        if (map == null) {
            return null;
        }
        Preconditions.checkNotNull(map);
        Object remove = null;
        try {
            remove = map.remove(obj);
        } catch (ClassCastException | NullPointerException unused) {
            // keys the delegate cannot hold are treated as absent
        }
        // removeIfEmpty runs after every removal attempt, so taking out the last entry also drops
        // the key from i.
        removeIfEmpty();
        return remove;
    }

    @Override
    public final int size() {
        refreshDelegate();
        Map map = this.delegate;
        if (map == null) {
            return 0;
        }
        return map.size();
    }
}
