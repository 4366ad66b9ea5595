/*
 * A cache entry that keeps an access timestamp and a write timestamp, and links into two doubly
 * linked orderings, one by access and one by write. Each getter and setter only reads or replaces
 * one field, so all list upkeep happens in the code that calls them.
 */
package unnamed;

public final class SizedCacheEntry extends CacheEntryBase {
    /**
     * The two timestamps are volatile, so a value written by one thread is seen by others reading
     * without a lock. The four queue links are plain fields and carry no such guarantee.
     */
    public volatile long accessTime;
    public CacheEntry nextInAccessQueue;
    public CacheEntry nextInWriteQueue;
    public CacheEntry previousInAccessQueue;
    public CacheEntry previousInWriteQueue;
    public volatile long writeTime;

    @Override
    public long getAccessTime() {
        return this.accessTime;
    }

    @Override
    public CacheEntry getNextInAccessQueue() {
        return this.nextInAccessQueue;
    }

    @Override
    public CacheEntry getNextInWriteQueue() {
        return this.nextInWriteQueue;
    }

    @Override
    public CacheEntry getPreviousInAccessQueue() {
        return this.previousInAccessQueue;
    }

    @Override
    public CacheEntry getPreviousInWriteQueue() {
        return this.previousInWriteQueue;
    }

    @Override
    public long getWriteTime() {
        return this.writeTime;
    }

    @Override
    public void setAccessTime(long time) {
        this.accessTime = time;
    }

    @Override
    public void setNextInAccessQueue(CacheEntry cacheEntry) {
        this.nextInAccessQueue = cacheEntry;
    }

    @Override
    public void setNextInWriteQueue(CacheEntry cacheEntry) {
        this.nextInWriteQueue = cacheEntry;
    }

    @Override
    public void setPreviousInAccessQueue(CacheEntry cacheEntry) {
        this.previousInAccessQueue = cacheEntry;
    }

    @Override
    public void setPreviousInWriteQueue(CacheEntry cacheEntry) {
        this.previousInWriteQueue = cacheEntry;
    }

    @Override
    public void setWriteTime(long time) {
        this.writeTime = time;
    }

    /**
     * The key, hash and next entry are handed unchanged to the base class.
     */
    public SizedCacheEntry(Object key, int hash, CacheEntry next) {
        super(key, hash, next);
    }
}
