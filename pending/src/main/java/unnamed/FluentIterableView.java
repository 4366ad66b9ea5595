/*
 * A Guava FluentIterable whose iteration strategy is picked by a mode byte over one stored source.
 * Mode 0 iterates the source, 1 maps each element with ByteTransformFunction code 13 and flattens
 * the results, 2 cycles endlessly, 3 removes elements as it yields them, and any other mode
 * concatenates an Iterable array.
 */
package unnamed;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterators;

import java.util.Iterator;
import java.util.Queue;

public final class FluentIterableView extends FluentIterable {
    public final byte mode;
    public final Object source;

    /**
     * Fixes mode 0 and hands iterable to the superclass, while iterator still reads source.
     */
    public FluentIterableView(Iterable iterable, Iterable source) {
        super(iterable);
        this.mode = 0;
        this.source = source;
    }

    public FluentIterableView(Object source, byte mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        byte b = this.mode;
        Object obj = this.source;
        switch (b) {
            case 0:
                return ((Iterable) obj).iterator();
            case 1:
                return Iterators.concat(Iterators.transform(((Iterable) obj).iterator(), new ByteTransformFunction((byte) 13)));
            case 2:
                return Iterators.cycle((Iterable) obj);
            case 3:
                Iterable iterable = (Iterable) obj;
                // Queues go to QueueConsumingIterator, and other iterables get Guava's consuming
                // iterator, which removes each element after returning it.
                return iterable instanceof Queue ? new QueueConsumingIterator((Queue) iterable) : Iterators.consumingIterator(iterable.iterator());
            default:
                // Source must be an Iterable array here, and its length bounds the indexed
                // iterator handed to concat.
                return Iterators.concat(new IndexedViewIterable(this, ((Iterable[]) obj).length, (byte) 2));
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 2:
                return ((Iterable) this.source).toString() + " (cycled)";
            case 3:
                return "Iterables.consumingIterable(...)";
            default:
                return super.toString();
        }
    }
}
