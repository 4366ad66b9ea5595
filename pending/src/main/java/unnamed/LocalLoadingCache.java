/*
 * Implements LoadingCache on top of the cache object given to the constructor. apply and
 * getUnchecked both route through get. getAll looks up every key, counts hits and misses, loads
 * the misses in one batch with a per-key fallback, and records the counts on the stats counter.
 * Serialization goes through a replacement object.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.cache.AbstractCache;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.UncheckedExecutionException;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public final class LocalLoadingCache extends com.google.common.cache.c implements LoadingCache {

    private static final long serialVersionUID = 1;

    public LocalLoadingCache(com.google.common.cache.f localCache) {
        super(localCache);
    }

    @Override
    public final Object apply(Object key) {
        return this.getUnchecked(key);
    }

    @Override
    public final Object get(Object key) throws ExecutionException {
        com.google.common.cache.f localCache = this.e;
        return localCache.e(key, localCache.y);
    }

    @Override
    public final ImmutableMap getAll(Iterable iterable) throws ExecutionException {
        com.google.common.cache.f localCache = this.e;
        com.google.common.cache.CacheLoader cacheLoader = localCache.y;
        AbstractCache.StatsCounter statsCounter = localCache.x;
        Map linkedHashMap = Maps.newLinkedHashMap();
        Set linkedHashSet = Sets.newLinkedHashSet();
        int hits = 0;
        int misses = 0;
        // Only the first occurrence of a duplicate key is counted, and the linked map and set keep
        // first-seen order, which the returned map follows. For keys a, b, a with b absent, hits
        // is 1 and misses 1.
        for (Object key : iterable) {
            Object value = localCache.get(key);
            if (!linkedHashMap.containsKey(key)) {
                linkedHashMap.put(key, value);
                if (value == null) {
                    misses++;
                    linkedHashSet.add(key);
                } else {
                    hits++;
                }
            }
        }
        try {
            // Missing keys are loaded in bulk, or one by one if the loader has no bulk load.
            if (!linkedHashSet.isEmpty()) {
                try {
                    // Every missing key must come back with a non-null value, or
                    // InvalidCacheLoadException names the first key that did not.
                    Map loaded = localCache.h(Collections.unmodifiableSet(linkedHashSet), cacheLoader);
                    for (Object key : linkedHashSet) {
                        Object value = loaded.get(key);
                        if (value == null) {
                            throw new CacheLoader.InvalidCacheLoadException("loadAll failed to return a value for " + key);
                        }
                        linkedHashMap.put(key, value);
                    }
                } catch (CacheLoader.UnsupportedLoadingOperationException unused) {
                    for (Object key : linkedHashSet) {
                        // Each key loaded one by one is taken back out of the miss count, so with
                        // three misses the fallback leaves misses at zero.
                        misses--;
                        linkedHashMap.put(key, localCache.e(key, cacheLoader));
                    }
                }
            }
            ImmutableMap result = ImmutableMap.copyOf(linkedHashMap);
            statsCounter.recordHits(hits);
            statsCounter.recordMisses(misses);
            return result;
        } catch (Throwable th) {
            // Counts are recorded on failure too, with the values reached so far, before the error
            // is rethrown.
            statsCounter.recordHits(hits);
            statsCounter.recordMisses(misses);
            throw th;
        }
    }

    @Override
    public final Object getUnchecked(Object key) {
        try {
            return this.get(key);
        } catch (ExecutionException e) {
            // Only the cause is kept, so callers see the underlying failure wrapped in
            // UncheckedExecutionException.
            throw new UncheckedExecutionException(e.getCause());
        }
    }

    @Override
    public final void refresh(Object key) {
        // A null key fails here with NullPointerException; the hash is computed once and passed to
        // both following calls.
        Object checkedKey = Preconditions.checkNotNull(key);
        com.google.common.cache.f localCache = this.e;
        int hash = localCache.f(checkedKey);
        localCache.i(hash).q(key, hash, localCache.y, false);
    }

    /**
     * Direct deserialization always fails; an instance can only come back through the object that
     * writeReplace produces.
     */
    private void readObject(ObjectInputStream in) throws InvalidObjectException {
        throw new InvalidObjectException("Use LoadingSerializationProxy");
    }

    @Override
    public Object writeReplace() {
        return new h93(this.e);
    }
}
