/*
 * Walks the entries of one of several small map types, or replays items from a wrapped iterator,
 * with the behaviour fixed by the mode byte given at construction. In every mode other than 0,
 * entries are read by position from the map's array or list part first, then from an iterator over
 * its overflowEntries map; that iterator is created only when first needed and then cached in
 * entryIterator. The index field keeps the position of the last returned entry, which lets
 * remove() decide whether to delete by position or through the overflow iterator. Mode 0 instead
 * serves items from an ArrayList buffer before pulling new ones from the wrapped iterator.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class CompositeEntryIterator implements Iterator {
    /**
     * Holds the ArrayList buffer in mode 0 and the map being walked in every other mode; each
     * method casts it according to mode.
     */
    public final Object source;
    /**
     * In map modes, the position of the entry last returned by next(), starting at -1; once it
     * passes the array or list size it keeps counting through overflow entries, which is how
     * remove() tells the two parts apart. In mode 0 it is the read position in the buffer.
     */
    public int index;
    /**
     * The wrapped source in mode 0; in map modes, null until the overflow part is first reached,
     * then reused for the rest of the walk.
     */
    public Iterator entryIterator;
    /**
     * In map modes, true only between a next() and the following remove(), so one entry cannot be
     * removed twice. In mode 0 it decides whether items stay in the buffer and are read in place,
     * or are taken off its front.
     */
    public boolean canRemove;
    public final byte mode;

    public CompositeEntryIterator(AbstractMap map, byte mode) {
        this.mode = mode;
        this.source = map;
        // Starting one before the first slot lets next() pre-increment and land on slot 0.
        this.index = -1;
    }

    // Mode 0: reads from a buffer list before falling back to the wrapped iterator
    public CompositeEntryIterator(Iterator iterator) {
        this.mode = 0;
        this.source = new ArrayList<>();
        this.entryIterator = iterator;
        // With canRemove false, every buffered item is read from slot 0 and then removed, so the
        // index stays 0.
        this.index = 0;
        this.canRemove = false;
    }

    private final void noOp() {
    }

    /**
     * Creates the iterator over the EntryMap's overflowEntries on first call and caches it. It
     * casts source to EntryMap without checking mode, and within this class only the mode 1
     * branches call it.
     */
    public Iterator listOverflowIterator() {
        Iterator it = this.entryIterator;
        if (it == null) {
            it = ((EntryMap) this.source).overflowEntries.entrySet().iterator();
            this.entryIterator = it;
        }
        return it;
    }

    /**
     * Same lazy caching for the other map modes; the switch repeats the mode dispatch so the cast
     * matches the map type, and any mode not listed is read as a FallbackArrayMap.
     */
    public Iterator overflowIterator() {
        Iterator it = this.entryIterator;
        if (it == null) {
            switch (this.mode) {
                case 2:
                    it = ((SortedArrayMap) this.source).overflowEntries.entrySet().iterator();
                    break;
                case 3:
                    it = ((SmallSortedMap2) this.source).overflowEntries.entrySet().iterator();
                    break;
                case 4:
                    it = ((SmallSortedMap) this.source).overflowEntries.entrySet().iterator();
                    break;
                default:
                    it = ((FallbackArrayMap) this.source).overflowEntries.entrySet().iterator();
                    break;
            }
            this.entryIterator = it;
        }
        return it;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                // The wrapped iterator is asked first, and buffered items still count once it is
                // exhausted. Example: an empty wrapped iterator and a buffer of two items with
                // index 0 gives true.
                return this.entryIterator.hasNext() || this.index < ((ArrayList) this.source).size();
            case 1:
                // Looks one slot past the last returned position; any slot below the list size
                // means an entry remains.
                int i = this.index + 1;
                EntryMap entryMap = (EntryMap) this.source;
                if (i < entryMap.entryList.size()) {
                    return true;
                }
                // isEmpty is checked first, so an empty overflow map never gets an iterator
                // created; after that the cached iterator decides.
                return !entryMap.overflowEntries.isEmpty() && listOverflowIterator().hasNext();
            case 2:
                int i2 = this.index + 1;
                if (i2 >= ((SortedArrayMap) this.source).entryCount) {
                    return !((SortedArrayMap) this.source).overflowEntries.isEmpty() && overflowIterator().hasNext();
                } else {
                    return true;
                }
            case 3:
                int i3 = this.index + 1;
                if (i3 >= ((SmallSortedMap2) this.source).entryCount) {
                    return !((SmallSortedMap2) this.source).overflowEntries.isEmpty() && overflowIterator().hasNext();
                } else {
                    return true;
                }
            case 4:
                int i4 = this.index + 1;
                SmallSortedMap smallSortedMap = (SmallSortedMap) this.source;
                if (i4 < smallSortedMap.entryList.size()) {
                    return true;
                }
                return !smallSortedMap.overflowEntries.isEmpty() && overflowIterator().hasNext();
            default:
                int i5 = this.index + 1;
                if (i5 >= ((FallbackArrayMap) this.source).entryCount) {
                    return !((FallbackArrayMap) this.source).overflowEntries.isEmpty() && overflowIterator().hasNext();
                } else {
                    return true;
                }
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                ArrayList list = (ArrayList) this.source;
                Object item;
                // Buffered items are served before anything new is pulled from the wrapped
                // iterator.
                if (this.index < list.size()) {
                    item = list.get(this.index);
                    // When keeping items, the index steps past the item so it stays buffered;
                    // otherwise the head is removed, draining the buffer in order. Example: buffer
                    // [a, b] with canRemove false returns a, then b, and leaves the buffer empty.
                    if (this.canRemove) {
                        this.index++;
                    } else {
                        list.remove(0);
                    }
                } else {
                    item = this.entryIterator.next();
                    // Pulled items are appended, and the index moved past them, only when keeping,
                    // so a kept buffer grows with everything read.
                    if (this.canRemove) {
                        list.add(item);
                        this.index++;
                    }
                }
                return item;
            case 1:
                // Each next() in a map mode makes remove() allowed again.
                this.canRemove = true;
                this.index++;
                // Positions below the list size come from entryList and the rest from the overflow
                // iterator. Example: with 2 list entries and 1 overflow entry, successive calls
                // move index to 0, 1 and 2, and the third call reads from overflow.
                return this.index < ((EntryMap) this.source).entryList.size() ? (Map.Entry) ((EntryMap) this.source).entryList.get(this.index) : (Map.Entry) listOverflowIterator().next();
            case 2:
                this.canRemove = true;
                int i2 = this.index + 1;
                this.index = i2;
                // Same split for the array-backed maps, where entryCount bounds the used part of
                // entries.
                return i2 >= ((SortedArrayMap) this.source).entryCount ? (Map.Entry) overflowIterator().next() : (SortedArrayEntry) ((SortedArrayMap) this.source).entries[this.index];
            case 3:
                this.canRemove = true;
                int i3 = this.index + 1;
                this.index = i3;
                return i3 >= ((SmallSortedMap2) this.source).entryCount ? (Map.Entry) overflowIterator().next() : (SmallSortedMapEntry) ((SmallSortedMap2) this.source).entries[this.index];
            case 4:
                this.canRemove = true;
                this.index++;
                return this.index < ((SmallSortedMap) this.source).entryList.size() ? (Map.Entry) ((SmallSortedMap) this.source).entryList.get(this.index) : (Map.Entry) overflowIterator().next();
            default:
                this.canRemove = true;
                int i4 = this.index + 1;
                this.index = i4;
                return i4 >= ((FallbackArrayMap) this.source).entryCount ? (Map.Entry) overflowIterator().next() : (FallbackArrayEntry) ((FallbackArrayMap) this.source).entries[this.index];
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                // Mode 0 ignores remove() entirely.
                return;
            case 1:
                EntryMap entryMap = (EntryMap) this.source;
                // A remove() with no preceding next(), or a second one for the same next(), goes
                // to throwIllegalState and changes nothing here.
                if (!this.canRemove) {
                    MultiCallbackAdapter.throwIllegalState("remove() was called before next()");
                    return;
                }
                // Cleared before the removal, so a repeated remove() for the same entry is
                // refused.
                this.canRemove = false;
                int entryMapMaxSize = EntryMap.MAX_ARRAY_SIZE;
                entryMap.checkMutable();
                // An index at or past the list size means the last entry came from overflow, so
                // the cached overflow iterator removes it.
                if (this.index >= entryMap.entryList.size()) {
                    listOverflowIterator().remove();
                    return;
                }
                int i = this.index;
                // Stepping back one makes the following next() land on the removed entry's slot
                // again instead of skipping it. Example: removing at index 1 leaves index 0, and
                // the next call reads slot 1.
                this.index = i - 1;
                entryMap.removeEntryAt(i);
                return;
            case 2:
                if (this.canRemove) {
                    this.canRemove = false;
                    ((SortedArrayMap) this.source).checkMutable();
                    // Same position-or-overflow split as mode 1, with entryCount as the bound;
                    // modes 3, 4 and the default follow the same pattern for their own map types.
                    if (this.index < ((SortedArrayMap) this.source).entryCount) {
                        SortedArrayMap sortedArrayMap = (SortedArrayMap) this.source;
                        int i2 = this.index;
                        this.index = i2 - 1;
                        sortedArrayMap.removeEntryAt(i2);
                        return;
                    }
                    overflowIterator().remove();
                    return;
                }
                MultiCallbackAdapter.throwIllegalState("remove() was called before next()");
                return;
            case 3:
                if (this.canRemove) {
                    this.canRemove = false;
                    ((SmallSortedMap2) this.source).checkMutable();
                    if (this.index < ((SmallSortedMap2) this.source).entryCount) {
                        SmallSortedMap2 smallSortedMap2 = (SmallSortedMap2) this.source;
                        int i3 = this.index;
                        this.index = i3 - 1;
                        smallSortedMap2.removeEntryAt(i3);
                        return;
                    }
                    overflowIterator().remove();
                    return;
                }
                MultiCallbackAdapter.throwIllegalState("remove() was called before next()");
                return;
            case 4:
                if (this.canRemove) {
                    this.canRemove = false;
                    int smallSortedMapMaxSize = SmallSortedMap.MAX_ARRAY_SIZE;
                    ((SmallSortedMap) this.source).checkMutable();
                    if (this.index < ((SmallSortedMap) this.source).entryList.size()) {
                        SmallSortedMap smallSortedMap = (SmallSortedMap) this.source;
                        int i4 = this.index;
                        this.index = i4 - 1;
                        smallSortedMap.removeEntryAt(i4);
                        return;
                    }
                    overflowIterator().remove();
                    return;
                }
                MultiCallbackAdapter.throwIllegalState("remove() was called before next()");
                return;
            default:
                if (this.canRemove) {
                    this.canRemove = false;
                    int fallbackMaxSize = FallbackArrayMap.MAX_ARRAY_SIZE;
                    ((FallbackArrayMap) this.source).checkMutable();
                    if (this.index < ((FallbackArrayMap) this.source).entryCount) {
                        FallbackArrayMap fallbackArrayMap = (FallbackArrayMap) this.source;
                        int i5 = this.index;
                        this.index = i5 - 1;
                        fallbackArrayMap.removeEntryAt(i5);
                        return;
                    }
                    overflowIterator().remove();
                    return;
                }
                MultiCallbackAdapter.throwIllegalState("remove() was called before next()");
                return;
        }
    }
}
