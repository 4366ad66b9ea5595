/*
 * Judges two values equivalent by running a Kotlin predicate, and takes its hash code and text
 * form from that predicate.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class FunctionEquivalence extends Equivalence2 {
    public final Function1 predicate;

    public FunctionEquivalence(KClass kClass, Function1 predicate) {
        super(kClass);
        this.predicate = predicate;
    }

    // Only the second value is passed to the predicate.
    @Override
    public final boolean equivalent(Object a, Object b) {
        // The result is cast and unboxed, so a null result throws NullPointerException and a
        // non-Boolean one throws ClassCastException.
        return ((Boolean) this.predicate.invoke(b)).booleanValue();
    }

    public final int hashCode() {
        return this.predicate.hashCode();
    }

    public final String toString() {
        return this.predicate.toString();
    }
}
