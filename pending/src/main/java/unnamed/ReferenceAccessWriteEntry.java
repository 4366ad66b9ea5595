/*
 * Weak-reference cache entry that holds one timestamp and one pair of queue links in its own
 * fields. The variant byte decides which queue, access or write, uses them. Calls for the other
 * queue, and all calls when the variant is neither 0 nor 1, go to the WeakCacheEntry superclass.
 * For example, on a variant 1 entry setWriteTime(5) stores 5 in time, while getAccessTime returns
 * the superclass's value.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public final class ReferenceAccessWriteEntry extends WeakCacheEntry {
    /**
     * Volatile, so a time written on one thread is seen by a reader on another without locking.
     */
    public volatile long time;
    /**
     * Next link in whichever queue the variant selects.
     */
    public CacheEntry nextEntry;
    /**
     * Previous link in the same queue as nextEntry.
     */
    public CacheEntry previousEntry;
    // 0 keeps the access-order links and time, 1 the write-order ones
    public final byte variant;

    public ReferenceAccessWriteEntry(ReferenceQueue referenceQueue, Object obj, int i, CacheEntry cacheEntry, byte b) {
        // Arguments are passed to the superclass in its own order: int, next entry, object, then
        // queue.
        super(i, cacheEntry, obj, referenceQueue);
        this.variant = b;
    }

    @Override
    public long getAccessTime() {
        // Only variant 0 keeps access time locally.
        switch (this.variant) {
            case 0:
                return this.time;
            default:
                return super.getAccessTime();
        }
    }

    @Override
    public long getWriteTime() {
        // Only variant 1 keeps write time locally.
        switch (this.variant) {
            case 1:
                return this.time;
            default:
                return super.getWriteTime();
        }
    }

    @Override
    public CacheEntry getNextInAccessQueue() {
        // Variant 0 links the access queue through nextEntry. Other variants ask the superclass.
        switch (this.variant) {
            case 0:
                return this.nextEntry;
            default:
                return super.getNextInAccessQueue();
        }
    }

    @Override
    public void setNextInAccessQueue(CacheEntry cacheEntry) {
        // Writes the access-queue link only on variant 0, so it never overwrites a write-queue
        // link.
        switch (this.variant) {
            case 0:
                this.nextEntry = cacheEntry;
                return;
            default:
                super.setNextInAccessQueue(cacheEntry);
                return;
        }
    }

    @Override
    public void setPreviousInAccessQueue(CacheEntry cacheEntry) {
        switch (this.variant) {
            case 0:
                this.previousEntry = cacheEntry;
                return;
            default:
                super.setPreviousInAccessQueue(cacheEntry);
                return;
        }
    }

    @Override
    public CacheEntry getPreviousInAccessQueue() {
        switch (this.variant) {
            case 0:
                return this.previousEntry;
            default:
                return super.getPreviousInAccessQueue();
        }
    }

    @Override
    public void setAccessTime(long j) {
        switch (this.variant) {
            case 0:
                this.time = j;
                return;
            default:
                super.setAccessTime(j);
                return;
        }
    }

    @Override
    public CacheEntry getNextInWriteQueue() {
        // Variant 1 reuses nextEntry for the write queue. One entry therefore links into only one
        // queue through these fields.
        switch (this.variant) {
            case 1:
                return this.nextEntry;
            default:
                return super.getNextInWriteQueue();
        }
    }

    @Override
    public void setNextInWriteQueue(CacheEntry cacheEntry) {
        switch (this.variant) {
            case 1:
                this.nextEntry = cacheEntry;
                return;
            default:
                super.setNextInWriteQueue(cacheEntry);
                return;
        }
    }

    @Override
    public void setPreviousInWriteQueue(CacheEntry cacheEntry) {
        switch (this.variant) {
            case 1:
                this.previousEntry = cacheEntry;
                return;
            default:
                super.setPreviousInWriteQueue(cacheEntry);
                return;
        }
    }

    @Override
    public CacheEntry getPreviousInWriteQueue() {
        switch (this.variant) {
            case 1:
                return this.previousEntry;
            default:
                return super.getPreviousInWriteQueue();
        }
    }

    @Override
    public void setWriteTime(long j) {
        // Variant 1 writes the shared time field. On any other variant it is left alone.
        switch (this.variant) {
            case 1:
                this.time = j;
                return;
            default:
                super.setWriteTime(j);
                return;
        }
    }
}
