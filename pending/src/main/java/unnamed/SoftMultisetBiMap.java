/*
 * Bidirectional map that lazily keeps a HashMultiset of the values of each underlying map behind a
 * soft reference, so the distinct-value sets can be served without rescanning. Every mutation
 * first runs the base implementation and then adjusts whichever cached multiset is still alive; a
 * cache the garbage collector has cleared is rebuilt in full on the next query.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.Multiset;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class SoftMultisetBiMap extends AbstractBiMap {
    /**
     * Built from backward.values() and kept in step by removeByKey and putKeyValue.
     */
    public transient SoftReference leftCounts;
    /**
     * Built from forward.values() and kept in step by removeByValue and putValueInverse.
     */
    public transient SoftReference rightCounts;

    public SoftMultisetBiMap(Map map, Map inverse, int mode) {
        super(map, inverse, mode);
    }

    /**
     * Returns null both when no cache was ever built and when the collector has cleared it, so
     * callers treat the two alike.
     */
    public static Object deref(SoftReference softReference) {
        if (softReference == null) {
            return null;
        }
        return softReference.get();
    }

    @Override // unnamed.AbstractBiMap
    public final Set uniqueValues() {
        // Rebuilding costs one pass over the map; the result is cached until memory pressure
        // clears it again.
        Multiset multiset = (Multiset) deref(this.leftCounts);
        if (multiset == null) {
            multiset = HashMultiset.create(this.backward.values());
            this.leftCounts = new SoftReference(multiset);
        }
        return Collections.unmodifiableSet(multiset.elementSet());
    }

    @Override // unnamed.AbstractBiMap
    public final Set uniqueKeys() {
        Multiset multiset = (Multiset) deref(this.rightCounts);
        if (multiset == null) {
            multiset = HashMultiset.create(this.forward.values());
            this.rightCounts = new SoftReference(multiset);
        }
        return Collections.unmodifiableSet(multiset.elementSet());
    }

    @Override // unnamed.AbstractBiMap
    public final Object removeByKey(Object key) {
        Object removeByKey = super.removeByKey(key);
        Multiset multiset = (Multiset) deref(this.leftCounts);
        if (multiset != null) {
            // The removed value must still be counted in the live cache; if the cache and the base
            // maps disagree this throws IllegalStateException.
            Preconditions.checkState(multiset.remove(removeByKey));
        }
        return removeByKey;
    }

    @Override // unnamed.AbstractBiMap
    public final Object removeByValue(Object value, boolean checkKey) {
        Object removeByValue = super.removeByValue(value, checkKey);
        Multiset multiset = (Multiset) deref(this.rightCounts);
        if (multiset != null) {
            // Same consistency check as removeByKey, against the other direction's cache.
            Preconditions.checkState(multiset.remove(removeByValue));
        }
        return removeByValue;
    }

    @Override // unnamed.AbstractBiMap
    public final void putKeyValue(Object key, Object value) {
        super.putKeyValue(key, value);
        Multiset multiset = (Multiset) deref(this.leftCounts);
        if (multiset != null) {
            // Multiset.add on a HashMultiset returns true, so this check holds whenever the cache
            // exists; the count just goes up by one.
            Preconditions.checkState(multiset.add(value));
        }
    }

    @Override // unnamed.AbstractBiMap
    public final void putValueInverse(Object key, Object value, boolean z) {
        super.putValueInverse(key, value, z);
        Multiset multiset = (Multiset) deref(this.rightCounts);
        if (multiset != null) {
            Preconditions.checkState(multiset.add(value));
        }
    }

    @Override // unnamed.AbstractBiMap
    public final Set viewFor(Object obj) {
        // Passes backward as the map, obj as both object arguments and kind 0.
        return new BiMapSetView(this, this.backward, obj, obj, (byte) 0);
    }
}
