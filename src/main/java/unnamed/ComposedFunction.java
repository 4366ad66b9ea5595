/*
 * Composes two Guava functions so that apply runs h first and feeds its result to g, giving
 * g(h(x)).
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;

import java.io.Serializable;

public final class ComposedFunction implements Function, Serializable {
    private static final long serialVersionUID = 0;
    public final Function g;
    public final Function h;

    public ComposedFunction(Function function, Function function2) {
        // Both functions must be non-null; otherwise the constructor throws NullPointerException.
        this.g = Preconditions.checkNotNull(function);
        this.h = Preconditions.checkNotNull(function2);
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        return this.g.apply(this.h.apply(obj));
    }

    @Override // com.google.common.base.Function
    public final boolean equals(Object obj) {
        if (obj instanceof ComposedFunction) {
            ComposedFunction composedFunction = (ComposedFunction) obj;
            // Equality is order-sensitive: the same two functions in swapped roles are not equal.
            if (this.h.equals(composedFunction.h) && this.g.equals(composedFunction.g)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR is symmetric, so a swapped pair hashes alike even though the two are not equal.
        return this.h.hashCode() ^ this.g.hashCode();
    }

    @Override
    public final String toString() {
        return this.g + "(" + this.h + ")";
    }
}
