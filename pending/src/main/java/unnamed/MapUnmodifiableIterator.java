/*
 * Read-only Guava iterator over another iterator, where the kind byte chooses what next returns.
 * Kind 0 and any other kind outside 1 and 2 wrap each Map.Entry in a MapEntryWrapper, using mode 0
 * or 1. Kind 1 passes elements through unchanged. Kind 2 removes each element from the source once
 * it has been read. hasNext delegates to the source in every kind.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableIterator;

import java.util.Iterator;
import java.util.Map;

public final class MapUnmodifiableIterator extends UnmodifiableIterator {
    public final byte kind;
    public final Iterator iterator;

    public MapUnmodifiableIterator(Iterator it, byte b) {
        this.kind = b;
        this.iterator = it;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.iterator.hasNext();
            case 1:
                return this.iterator.hasNext();
            case 2:
                return this.iterator.hasNext();
            default:
                return this.iterator.hasNext();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                return new MapEntryWrapper((Map.Entry) this.iterator.next(), (byte) 0);
            case 1:
                return this.iterator.next();
            case 2:
                Object next = this.iterator.next();
                // The consuming mode empties the backing collection as iteration goes on, so the
                // source iterator must support remove.
                this.iterator.remove();
                return next;
            default:
                Map.Entry entry = (Map.Entry) this.iterator.next();
                // A null entry fails here with a NullPointerException before it is wrapped.
                Preconditions.checkNotNull(entry);
                return new MapEntryWrapper(entry, (byte) 1);
        }
    }

    @Override
    public String toString() {
        byte b = this.kind;
        // Only the consuming kind gets a custom label; every other kind falls back to the default
        // toString.
        return b != 2 ? super.toString() : "Iterators.consumingIterator(...)";
    }
}
