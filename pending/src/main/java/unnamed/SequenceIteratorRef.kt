/*
 * Function-reference object for Sequence.iterator taking one argument; invoking it returns the
 * given sequence's iterator.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.sequences.Sequence

object SequenceIteratorRef : FunctionReferenceImpl(
		1,
		Sequence::class.java,
		"iterator",
		"iterator()Ljava/util/Iterator;",
		0,
	),
	(Sequence<Any>) -> Iterator<Any> {

	override fun invoke(sequence: Sequence<Any>): Iterator<Any> = sequence.iterator()
}
