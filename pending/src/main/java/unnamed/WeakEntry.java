/*
 * Hash-chain entry for a cache whose keys are held weakly. The entry is itself the weak reference
 * to its key and is enqueued on the given queue once the key is collected. Each entry keeps its
 * hash, the next entry in its bucket chain and a replaceable value reference. Access-time,
 * write-time and queue-link operations all throw UnsupportedOperationException here; subclasses
 * can override those non-final methods.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class WeakEntry extends WeakReference<Object> implements CacheEntry {
    public final int hash;
    /**
     * Fixed at construction, so the chain behind this entry cannot be relinked through it.
     */
    public final CacheEntry next;
    /**
     * Volatile, so a reference replaced on one thread is seen by readers on other threads without
     * locking. It starts as the value held in f.D.
     */
    public volatile ValueReference valueRef;

    public WeakEntry(int hash, CacheEntry next, Object key, ReferenceQueue<Object> referenceQueue) {
        super(key, referenceQueue);
        this.valueRef = com.google.common.cache.f.D;
        this.hash = hash;
        this.next = next;
    }

    @Override
    public long getAccessTime() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getHash() {
        return this.hash;
    }

    @Override
    public final Object getKey() {
        // Returns null once the key has been garbage collected, so a null key marks a dead entry.
        return get();
    }

    @Override
    public final CacheEntry getNext() {
        return this.next;
    }

    @Override
    public CacheEntry getNextInAccessQueue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public CacheEntry getNextInWriteQueue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public CacheEntry getPreviousInAccessQueue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public CacheEntry getPreviousInWriteQueue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ValueReference getValueReference() {
        return this.valueRef;
    }

    @Override
    public long getWriteTime() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setAccessTime(long time) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setNextInAccessQueue(CacheEntry entry) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setNextInWriteQueue(CacheEntry entry) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setPreviousInAccessQueue(CacheEntry entry) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setPreviousInWriteQueue(CacheEntry entry) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setValueReference(ValueReference valueReference) {
        this.valueRef = valueReference;
    }

    @Override
    public void setWriteTime(long time) {
        throw new UnsupportedOperationException();
    }
}
