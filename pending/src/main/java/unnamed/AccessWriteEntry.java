/*
 * Extends a weak-referenced cache entry with two timestamps and two pairs of links, so one entry
 * can sit in an access-ordered and a write-ordered doubly linked queue at the same time. Every
 * getter and setter reads or writes its field directly, with no checks. Keeping the previous and
 * next links of neighbouring entries consistent is up to the callers that move entries between
 * queues.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public final class AccessWriteEntry extends WeakEntry {
    /**
     * Volatile, so a time written on one thread is seen by readers on other threads without
     * locking; the queue link fields are plain fields.
     */
    public volatile long accessTime;
    public CacheEntry nextInAccessQueue;
    public CacheEntry previousInAccessQueue;
    public volatile long writeTime;
    public CacheEntry nextInWriteQueue;
    public CacheEntry previousInWriteQueue;

    /**
     * All four arguments go straight to WeakEntry; this class adds only the timestamp and link
     * fields.
     */
    public AccessWriteEntry(int i, CacheEntry cacheEntry, Object obj, ReferenceQueue referenceQueue) {
        super(i, cacheEntry, obj, referenceQueue);
    }

    @Override
    public final long getAccessTime() {
        return this.accessTime;
    }

    @Override
    public final CacheEntry getNextInAccessQueue() {
        return this.nextInAccessQueue;
    }

    @Override
    public final CacheEntry getNextInWriteQueue() {
        return this.nextInWriteQueue;
    }

    @Override
    public final CacheEntry getPreviousInAccessQueue() {
        return this.previousInAccessQueue;
    }

    @Override
    public final CacheEntry getPreviousInWriteQueue() {
        return this.previousInWriteQueue;
    }

    @Override
    public final long getWriteTime() {
        return this.writeTime;
    }

    @Override
    public final void setAccessTime(long j) {
        this.accessTime = j;
    }

    @Override
    public final void setNextInAccessQueue(CacheEntry cacheEntry) {
        this.nextInAccessQueue = cacheEntry;
    }

    @Override
    public final void setNextInWriteQueue(CacheEntry cacheEntry) {
        this.nextInWriteQueue = cacheEntry;
    }

    @Override
    public final void setPreviousInAccessQueue(CacheEntry cacheEntry) {
        this.previousInAccessQueue = cacheEntry;
    }

    @Override
    public final void setPreviousInWriteQueue(CacheEntry cacheEntry) {
        this.previousInWriteQueue = cacheEntry;
    }

    @Override
    public final void setWriteTime(long j) {
        this.writeTime = j;
    }
}
