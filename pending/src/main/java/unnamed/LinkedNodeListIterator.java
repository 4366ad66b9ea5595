/*
 * Iterates the entries of a LinkedListMultimap as a ListIterator, moving forward through each
 * entry's prev field and backward through its next field. The previous and next cursors bracket
 * the position nextIndex, and current remembers the entry last returned so remove can unlink it.
 * expectedModCount is compared with the multimap's modCount before each move. Adding and setting
 * are unsupported.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.LinkedListMultimap;

import java.util.ListIterator;
import java.util.Map;

public final class LinkedNodeListIterator implements ListIterator {
    public final LinkedListMultimap multimap;
    public LinkedEntry previous;
    public LinkedEntry current;
    public LinkedEntry next;
    public int nextIndex;
    /**
     * Snapshot of multimap.modCount; only this iterator's own remove refreshes it.
     */
    public int expectedModCount;

    public LinkedNodeListIterator(LinkedListMultimap linkedListMultimap, int i) {
        this.multimap = linkedListMultimap;
        this.expectedModCount = linkedListMultimap.modCount;
        int size = linkedListMultimap.size();
        Preconditions.checkPositionIndex(i, size);
        // Walk to the requested index from whichever end is closer.
        if (i >= (size >> 1)) {
            // Starting after the tail at index size, it steps backward size - i times; for size 5
            // and i 4 that is one step, leaving nextIndex at 4.
            this.previous = linkedListMultimap.tail;
            this.nextIndex = size;
            while (true) {
                int i2 = i + 1;
                if (i >= size) {
                    break;
                }
                checkForComodification();
                LinkedEntry linkedEntry = this.previous;
                if (linkedEntry != null) {
                    this.current = linkedEntry;
                    this.next = linkedEntry;
                    this.previous = linkedEntry.next;
                    this.nextIndex--;
                    i = i2;
                } else {
                    UnreachableBranch.unreachable();
                    throw null;
                }
            }
        } else {
            // Starting before the head at index 0, it steps forward i times; for i 1 that is one
            // step, leaving nextIndex at 1.
            this.next = linkedListMultimap.head;
            while (true) {
                int i3 = i - 1;
                if (i > 0) {
                    checkForComodification();
                    LinkedEntry linkedEntry2 = this.next;
                    if (linkedEntry2 != null) {
                        this.current = linkedEntry2;
                        this.previous = linkedEntry2;
                        this.next = linkedEntry2.prev;
                        this.nextIndex++;
                        i = i3;
                    } else {
                        UnreachableBranch.unreachable();
                        throw null;
                    }
                } else {
                    break;
                }
            }
        }
        // Positioning steps are not returns to the caller, so current is cleared and an immediate
        // remove fails its checkState.
        this.current = null;
    }

    public final void checkForComodification() {
        if (this.multimap.modCount == this.expectedModCount) {
            return;
        }
        ComposeDiagnostics.reportConcurrentModification();
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        // The cast runs first, so an argument that is not a Map.Entry raises ClassCastException
        // rather than UnsupportedOperationException.
        Map.Entry entry = (Map.Entry) obj;
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final boolean hasNext() {
        checkForComodification();
        return this.next != null;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        checkForComodification();
        return this.previous != null;
    }

    @Override // java.util.ListIterator
    public final Object next() {
        checkForComodification();
        LinkedEntry linkedEntry = this.next;
        if (linkedEntry != null) {
            this.current = linkedEntry;
            this.previous = linkedEntry;
            this.next = linkedEntry.prev;
            this.nextIndex++;
            return linkedEntry;
        }
        UnreachableBranch.unreachable();
        return null;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.nextIndex;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        checkForComodification();
        LinkedEntry linkedEntry = this.previous;
        if (linkedEntry != null) {
            this.current = linkedEntry;
            this.next = linkedEntry;
            this.previous = linkedEntry.next;
            this.nextIndex--;
            return linkedEntry;
        }
        UnreachableBranch.unreachable();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.nextIndex - 1;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final void remove() {
        checkForComodification();
        Preconditions.checkState(this.current != null, "no calls to next() since the last call to remove()");
        LinkedEntry linkedEntry = this.current;
        LinkedEntry linkedEntry2 = this.next;
        // If current differs from next, the last move was next(), so the cursor before the gap
        // steps back over the removed entry and nextIndex drops by one; if it equals next, the
        // last move was previous(), and next skips ahead past it.
        if (linkedEntry != linkedEntry2) {
            this.previous = linkedEntry.next;
            this.nextIndex--;
        } else {
            this.next = linkedEntry.prev;
        }
        this.multimap.removeNode(linkedEntry);
        this.current = null;
        // Resyncing after removeNode keeps this iterator's own removal from being reported as a
        // concurrent modification on its next call.
        this.expectedModCount = this.multimap.modCount;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        throw new UnsupportedOperationException();
    }
}
