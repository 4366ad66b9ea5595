/*
 * Walks one of two sources picked by the constructor: an array of iterators, handed out in index
 * order, or the keys of a CombinationSetView's map selected by the bits of its count. In array
 * mode, cursor is the next index and next nulls each slot as it returns it. In mask mode, cursor
 * holds the bits still to visit and next clears the lowest one. Both modes call
 * UnreachableBranch.noSuchElement once exhausted.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableIterator;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Objects;

public final class CompositeIterator extends UnmodifiableIterator {
    public final byte kind;
    public final Serializable source;
    // Index into the iterator array, or the remaining set bits of the mask.
    public int cursor;

    public CompositeIterator(Iterator[] itrs) {
        super();
        this.kind = 0;
        this.source = itrs;
        this.cursor = 0;
    }

    public CompositeIterator(CombinationSetView map) {
        super();
        this.kind = 1;
        // count is read as a bit mask over positions in this key list, so only keys at set bit
        // positions are produced.
        this.source = map.map.keySet().asList();
        this.cursor = map.count;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.cursor < ((Iterator[]) this.source).length;
            default:
                return this.cursor != 0;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0: {
                Iterator[] iterators = (Iterator[]) this.source;
                if (hasNext()) {
                    Iterator iterator = iterators[this.cursor];
                    Objects.requireNonNull(iterator);
                    int index = this.cursor;
                    // Clearing the slot drops the array's reference once the iterator has been
                    // handed out.
                    iterators[index] = null;
                    this.cursor = index + 1;
                    return iterator;
                }
                UnreachableBranch.noSuchElement();
                return null;
            }
            default: {
                // For example, cursor 0b1010 gives bit 1 and returns key 1, leaving 0b1000, and
                // the next call returns key 3; an empty mask gives 32.
                int bit = Integer.numberOfTrailingZeros(this.cursor);
                if (bit == 32) {
                    UnreachableBranch.noSuchElement();
                    return null;
                }
                this.cursor &= ~(1 << bit);
                return ((ImmutableList) this.source).get(bit);
            }
        }
    }
}
