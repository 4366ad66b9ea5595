/*
 * Exposes a LinkedListMultimap as a sequential list whose traversal comes from
 * LinkedNodeListIterator. AbstractSequentialList builds get, set and the rest on top of
 * listIterator.
 */
package unnamed;

import com.google.common.collect.LinkedListMultimap;

import java.util.AbstractSequentialList;
import java.util.ListIterator;

public final class MultimapEntryList extends AbstractSequentialList {
    public final byte kind;
    public final LinkedListMultimap multimap;

    public MultimapEntryList(LinkedListMultimap multimap, byte kind) {
        this.kind = kind;
        this.multimap = multimap;
    }

    @Override
    public final ListIterator listIterator(int index) {
        switch (this.kind) {
            case 0 -> {
                return new LinkedNodeListIterator(this.multimap, index);
            }
        }
        // Any kind other than 0 wraps the cursor, passing it as both arguments of
        // WrappedListIterator.
        LinkedNodeListIterator cursor = new LinkedNodeListIterator(this.multimap, index);
        return new WrappedListIterator(cursor, cursor);
    }

    @Override
    public final int size() {
        // Both branches read the same multimap field, so kind does not change the size.
        switch (this.kind) {
            case 0 -> {
                return this.multimap.o;
            }
        }
        return this.multimap.o;
    }
}
