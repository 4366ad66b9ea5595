/*
 * Wraps a non-null Map and treats it as a strict store: put fails if the key was already mapped,
 * and get and remove fail when no non-null value comes back. The key views handed out are
 * read-only views of the backing map, so they reflect later changes to it.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public abstract class MapWrapper implements MapDelegate {
    public final Map map;

    public MapWrapper(Map map) {
        this.map = (Map) Preconditions.checkNotNull(map);
    }

    @Override
    public final Set primaryKeys() {
        return keySetView();
    }

    @Override
    public final Set secondaryKeys() {
        return keySetView();
    }

    @Override
    public final Object get(Object key) {
        Object value = this.map.get(key);
        // Throws NullPointerException for a missing key or a null stored value.
        Objects.requireNonNull(value);
        return value;
    }

    @Override
    public final Set keyView() {
        return unmodifiableKeys();
    }

    @Override
    public Object remove(Object key) {
        Object value = this.map.remove(key);
        // The entry has already been taken out of the map when this check throws, so a failed
        // remove still removes any mapping with a null value.
        Objects.requireNonNull(value);
        return value;
    }

    @Override
    public final Set readOnlyKeys() {
        return unmodifiableKeys();
    }

    @Override
    public Object removeOrIgnore(Object key, boolean skip) {
        // With skip set nothing is removed and null is returned, whatever the key.
        if (!skip) {
            return remove(key);
        }
        return null;
    }

    @Override
    public void put(Object key, Object value) {
        // The put has already happened when checkState throws IllegalStateException, so a
        // duplicate key leaves the new value in the map.
        Preconditions.checkState(this.map.put(key, value) == null);
    }

    @Override
    public void putOrIgnore(Object key, Object value, boolean skip) {
        if (!skip) {
            put(key, value);
        }
    }

    @Override
    public final Set unmodifiableKeys() {
        return Collections.unmodifiableSet(this.map.keySet());
    }
}
