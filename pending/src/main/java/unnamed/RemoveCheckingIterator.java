/*
 * Wraps an iterator and routes each remove through a check before passing it on. The flag fed to
 * that check depends on whether next has been called yet.
 */
package unnamed;

import java.util.Iterator;

public final class RemoveCheckingIterator implements Iterator {
    public final Iterator iterator;
    public boolean canRemove;

    public RemoveCheckingIterator(Iterator iterator) {
        this.iterator = iterator;
        // Starts true, so a remove before any next passes false to the check. After the first
        // next, the check receives true.
        this.canRemove = true;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        Object next = this.iterator.next();
        this.canRemove = false;
        return next;
    }

    @Override // java.util.Iterator
    public final void remove() {
        AtomicHelperBase.checkRemove(!this.canRemove);
        this.iterator.remove();
    }
}
