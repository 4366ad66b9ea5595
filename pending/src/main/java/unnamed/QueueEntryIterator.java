/*
 * Iterates cache entries from a starting entry by following access-order links when queueKind is 0
 * and write-order links for any other value.
 */
package unnamed;

import com.google.common.collect.AbstractSequentialIterator;

import java.util.AbstractQueue;

public final class QueueEntryIterator extends AbstractSequentialIterator {

    public final byte queueKind;

    public final AbstractQueue queue;

    public QueueEntryIterator(AbstractQueue queue, CacheEntry initialBranch, byte queueKind) {
        super(initialBranch);
        this.queueKind = queueKind;
        this.queue = queue;
    }

    @Override
    public final Object computeNext(Object previous) {
        switch (this.queueKind) {
            case 0:
                CacheEntry nextInAccessQueue = ((CacheEntry) previous).getNextInAccessQueue();
                // Reaching the queue's head ends iteration with null, so head is never yielded;
                // the queue must be an EntryQueue or the cast fails.
                return nextInAccessQueue != ((EntryQueue) this.queue).head ? nextInAccessQueue : null;
            default:
                CacheEntry nextInWriteQueue = ((CacheEntry) previous).getNextInWriteQueue();
                return nextInWriteQueue != ((EntryQueue) this.queue).head ? nextInWriteQueue : null;
        }
    }
}
