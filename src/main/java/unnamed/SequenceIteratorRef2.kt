/*
 * Exposes Sequence.iterator as a function value returning each sequence's iterator.
 */
package unnamed

object SequenceIteratorRef2 {

    val sequence: (Sequence<*>) -> Iterator<*> =
        Sequence<*>::iterator

}
