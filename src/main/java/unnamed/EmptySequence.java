/*
 * Singleton empty Kotlin sequence whose iterator is always EmptyIterator. drop and take return the
 * same singleton for any count, because slicing an empty sequence is still empty, so no new
 * wrapper objects are created and n is never checked.
 */
package unnamed;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

public final class EmptySequence implements Sequence, DropTakeSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override // kotlin.sequences.DropTakeSequence
    public final Sequence drop(int n) {
        return EMPTY;
    }

    @Override // kotlin.sequences.DropTakeSequence
    public final Sequence take(int n) {
        return EMPTY;
    }

    @Override // kotlin.sequences.Sequence
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
