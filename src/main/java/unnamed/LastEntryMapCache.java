/*
 * Wraps a required non-null Map and checks one cached entry, lastEntry, before each lookup,
 * falling back to the map on a miss. clear drops only the cached entry and leaves the map
 * untouched.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Map;

public class LastEntryMapCache {
    public transient volatile Map.Entry lastEntry;
    public final Map map;

    public LastEntryMapCache(Map map) {
        this.map = Preconditions.checkNotNull(map);
    }

    public void clear() {
        this.lastEntry = null;
    }

    public final boolean containsKey(Object key) {
        // A cached entry whose value is null counts as a miss, so the map still decides.
        return getCached(key) != null || this.map.containsKey(key);
    }

    public Object get(Object key) {
        // get rejects null keys, while containsKey passes them through.
        Preconditions.checkNotNull(key);
        Object cached = getCached(key);
        if (cached == null) {
            Preconditions.checkNotNull(key);
            return this.map.get(key);
        }
        return cached;
    }

    // Only the last entry is cached, and its key is compared by identity
    public Object getCached(Object key) {
        Map.Entry entry = this.lastEntry;
        if (entry != null && entry.getKey() == key) {
            return entry.getValue();
        }
        return null;
    }
}
