/*
 * Orders objects by applying a function to each and comparing the results with another Ordering.
 * Equality, hash code and text all derive from that function and ordering pair, so two instances
 * built from equal parts behave the same. Both parts must be non-null at construction.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;

import java.io.Serializable;

public final class FunctionOrdering extends Ordering implements Serializable {
    private static final long serialVersionUID = 0;
    public final Function function;
    public final Ordering ordering;

    public FunctionOrdering(Function function, Ordering ordering) {
        this.function = Preconditions.checkNotNull(function);
        this.ordering = Preconditions.checkNotNull(ordering);
    }

    @Override
    public final int compare(Object left, Object right) {
        // The function runs on both arguments for every comparison, and its results are not
        // cached. Example: with a length function and natural ordering, "ab" sorts before "abc"
        // because 2 is less than 3.
        return this.ordering.compare(this.function.apply(left), this.function.apply(right));
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof FunctionOrdering) {
            FunctionOrdering functionOrdering = (FunctionOrdering) object;
            // Equal only when both the function and the ordering are equal, matching the pair that
            // hashCode combines.
            if (this.function.equals(functionOrdering.function) && this.ordering.equals(functionOrdering.ordering)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.function, this.ordering);
    }

    @Override
    public final String toString() {
        // Renders as the ordering followed by .onResultOf and the function in parentheses.
        return this.ordering + ".onResultOf(" + this.function + ")";
    }
}
