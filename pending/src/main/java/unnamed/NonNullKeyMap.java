/*
 * Forwards to a backing Map while treating an entry with a null key as absent. A lookup of a null
 * key fails, size and isEmpty discount that entry, and the entry and key views pass through
 * ByteFilterPredicate filters.
 */
package unnamed;

import com.google.common.collect.ForwardingMap;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;

// Представление карты, скрывающее null-ключ.
public final class NonNullKeyMap extends ForwardingMap {

    public final Map backingMap;

    public NonNullKeyMap(Map delegate) {
        this.backingMap = delegate;
    }

    @Override
    public final boolean containsKey(Object key) {
        return key != null && super.containsKey(key);
    }

    @Override
    public final boolean containsValue(Object value) {
        return super.standardContainsValue(value);
    }

    @Override
    public final Map delegate() {
        return backingMap;
    }

    @Override
    public final Set entrySet() {
        return Sets.filter(super.entrySet(), new ByteFilterPredicate((byte) 1));
    }

    @Override
    public final boolean equals(Object object) {
        return object != null && super.standardEquals(object);
    }

    @Override
    public final Object get(Object key) {
        // Values are returned as List, so the backing map's values must be Lists.
        return key == null ? null : (List) super.get(key);
    }

    @Override
    public final int hashCode() {
        return super.standardHashCode();
    }

    @Override
    public final boolean isEmpty() {
        // Example: a map holding only null -> v reports empty here, and size below gives 1 - 1 =
        // 0.
        return super.isEmpty() || super.size() == 1 && super.containsKey(null);
    }

    @Override
    public final Set keySet() {
        return Sets.filter(super.keySet(), new ByteFilterPredicate((byte) 2));
    }

    @Override
    public final int size() {
        return super.size() - (super.containsKey(null) ? 1 : 0);
    }
}
