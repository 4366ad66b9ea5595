/*
 * Iterates a short array from index 0 to its end, handing out primitive shorts without boxing.
 */
package unnamed;

import kotlin.collections.ShortIterator;

public final class ShortArrayIterator extends ShortIterator {
    public final short[] array;
    public int index;

    public ShortArrayIterator(short[] sArr) {
        super();
        this.array = sArr;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override // kotlin.collections.ShortIterator
    public final short nextShort() {
        try {
            short[] sArr = this.array;
            int i = this.index;
            this.index = i + 1;
            return sArr[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Reading past the end has already advanced the index, so it is stepped back to keep
            // hasNext consistent before the no-such-element error is reported.
            this.index--;
            IterationErrors.noSuchElement(e.getMessage());
            return 0;
        }
    }
}
