/*
 * Wraps a Deque so that every Deque operation runs while holding the shared mutex from
 * ForwardingCollectionBase, then delegates to the wrapped deque. Each method locks, calls the same
 * method on the delegate cast to Deque, and returns its result. Individual calls are therefore
 * atomic with respect to one another. Sequences such as peekFirst followed by pollFirst are not
 * atomic unless the caller holds the mutex across them. Exceptions from the delegate propagate
 * once the lock is released.
 */
package unnamed;

import java.util.Collection;
import java.util.Deque;
import java.util.Iterator;
import java.util.Queue;

public final class SynchronizedDeque extends ForwardingCollectionBase implements Deque {
    private static final long serialVersionUID = 0L;

    /**
     * Both arguments go unchanged to the base constructor; the delegate must be a Deque, since
     * every method here casts it to one.
     */
    public SynchronizedDeque(Object obj, Object obj2) {
        super(obj, obj2);
    }

    @Override // java.util.Deque
    public final void addFirst(Object obj) {
        synchronized (this.mutex) {
            ((Deque) super.delegate()).addFirst(obj);
        }
    }

    @Override // java.util.Deque
    public final void addLast(Object obj) {
        synchronized (this.mutex) {
            ((Deque) super.delegate()).addLast(obj);
        }
    }

    /**
     * Only the creation of the iterator is locked; traversal happens after the lock is released,
     * so callers that iterate must synchronize on the same mutex themselves.
     */
    @Override // java.util.Deque
    public final Iterator descendingIterator() {
        synchronized (this.mutex) {
            Iterator descendingIterator = ((Deque) super.delegate()).descendingIterator();
            return descendingIterator;
        }
    }

    /**
     * Both views return the base delegate cast to Deque, so a delegate that is not a Deque fails
     * here with ClassCastException.
     */
    @Override
    public final Collection delegateAsCollection() {
        return (Deque) super.delegate();
    }

    @Override
    public final Queue delegate() {
        return (Deque) super.delegate();
    }

    /**
     * On an empty deque, getFirst and getLast throw NoSuchElementException, while peekFirst and
     * peekLast return null.
     */
    @Override // java.util.Deque
    public final Object getFirst() {
        synchronized (this.mutex) {
            Object first = ((Deque) super.delegate()).getFirst();
            return first;
        }
    }

    @Override // java.util.Deque
    public final Object getLast() {
        synchronized (this.mutex) {
            Object last = ((Deque) super.delegate()).getLast();
            return last;
        }
    }

    /**
     * The offer methods return false instead of throwing when a capacity-bounded delegate is full.
     */
    @Override // java.util.Deque
    public final boolean offerFirst(Object obj) {
        synchronized (this.mutex) {
            boolean offered = ((Deque) super.delegate()).offerFirst(obj);
            return offered;
        }
    }

    @Override // java.util.Deque
    public final boolean offerLast(Object obj) {
        synchronized (this.mutex) {
            boolean offered = ((Deque) super.delegate()).offerLast(obj);
            return offered;
        }
    }

    @Override // java.util.Deque
    public final Object peekFirst() {
        synchronized (this.mutex) {
            Object first = ((Deque) super.delegate()).peekFirst();
            return first;
        }
    }

    @Override // java.util.Deque
    public final Object peekLast() {
        synchronized (this.mutex) {
            Object last = ((Deque) super.delegate()).peekLast();
            return last;
        }
    }

    /**
     * pollFirst and pollLast return null on empty; pop, removeFirst and removeLast throw
     * NoSuchElementException instead.
     */
    @Override // java.util.Deque
    public final Object pollFirst() {
        synchronized (this.mutex) {
            Object first = ((Deque) super.delegate()).pollFirst();
            return first;
        }
    }

    @Override // java.util.Deque
    public final Object pollLast() {
        synchronized (this.mutex) {
            Object last = ((Deque) super.delegate()).pollLast();
            return last;
        }
    }

    @Override // java.util.Deque
    public final Object pop() {
        synchronized (this.mutex) {
            Object popped = ((Deque) super.delegate()).pop();
            return popped;
        }
    }

    @Override // java.util.Deque
    public final void push(Object obj) {
        synchronized (this.mutex) {
            ((Deque) super.delegate()).push(obj);
        }
    }

    @Override // java.util.Deque
    public final Object removeFirst() {
        synchronized (this.mutex) {
            Object removed = ((Deque) super.delegate()).removeFirst();
            return removed;
        }
    }

    /**
     * Removes only the first match counting from the head, compared with equals; returns false
     * when no match is present.
     */
    @Override // java.util.Deque
    public final boolean removeFirstOccurrence(Object obj) {
        synchronized (this.mutex) {
            boolean removed = ((Deque) super.delegate()).removeFirstOccurrence(obj);
            return removed;
        }
    }

    @Override // java.util.Deque
    public final Object removeLast() {
        synchronized (this.mutex) {
            Object removed = ((Deque) super.delegate()).removeLast();
            return removed;
        }
    }

    @Override // java.util.Deque
    public final boolean removeLastOccurrence(Object obj) {
        synchronized (this.mutex) {
            boolean removed = ((Deque) super.delegate()).removeLastOccurrence(obj);
            return removed;
        }
    }
}
