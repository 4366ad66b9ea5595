/*
 * Adapts a Guava Interner to a Function, so apply returns the interner's canonical instance for
 * the input. Equality and hash code follow the wrapped interner, so two wrappers around equal
 * interners are equal and hash alike.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Interner;

public final class InternerFunction implements Function {
    public final Interner interner;

    public InternerFunction(Interner interner) {
        this.interner = interner;
    }

    @Override
    public final Object apply(Object input) {
        return interner.intern(input);
    }

    @Override
    public final boolean equals(Object other) {
        // The class is final, so instanceof matches only this exact type; a null argument fails
        // the check and yields false.
        if (other instanceof InternerFunction) {
            InternerFunction that = (InternerFunction) other;
            return interner.equals(that.interner);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return interner.hashCode();
    }
}
