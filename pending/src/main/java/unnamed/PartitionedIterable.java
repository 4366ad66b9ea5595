/*
 * Gives a FluentIterable over source whose shape depends on kind. Kind 0 splits it into lists of
 * size elements, kind 1 does the same but pads the last list with nulls, kind 2 skips the first
 * size elements, and any other kind stops after size elements. Each call to iterator starts over
 * from a fresh source iterator.
 */
package unnamed;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterators;

import java.util.Iterator;
import java.util.List;

public final class PartitionedIterable extends FluentIterable {
    public final byte kind;
    public final Iterable source;
    public final int size;

    public PartitionedIterable(Iterable iterable, int i, byte kind) {
        this.kind = kind;
        this.source = iterable;
        this.size = i;
    }

    @Override // com.google.common.collect.FluentIterable, java.lang.Iterable
    public final Iterator iterator() {
        byte i = this.kind;
        int i2 = this.size;
        Iterable iterable = this.source;
        switch (i) {
            case 0:
                return Iterators.partition(iterable.iterator(), i2);
            case 1:
                return Iterators.paddedPartition(iterable.iterator(), i2);
            case 2:
                if (iterable instanceof List) {
                    List list = (List) iterable;
                    // min keeps the start in range: a 3-element list with size 5 gives subList(3,
                    // 3), which is empty.
                    return list.subList(Math.min(list.size(), i2), list.size()).iterator();
                }
                Iterator it = iterable.iterator();
                Iterators.advance(it, i2);
                return new RemoveCheckingIterator(it);
            default:
                return Iterators.limit(iterable.iterator(), i2);
        }
    }
}
