/*
 * Represents the single empty Optional value: every accessor reports absence, get throws, and the
 * or overloads hand back the fallback after rejecting null.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;

import java.util.Collections;
import java.util.Set;

public final class Absent extends Optional {
    public static final Absent INSTANCE = new Absent();
    private static final long serialVersionUID = 0;

    public final Set asSet() {
        return Collections.emptySet();
    }

    /**
     * Identity comparison is enough because readResolve below maps every deserialized copy back to
     * INSTANCE.
     */
    public final boolean equals(Object obj) {
        return obj == this;
    }

    public final Object get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    public final int hashCode() {
        return 2040732332;
    }

    public final boolean isPresent() {
        return false;
    }

    public final Optional or(Optional optional) {
        return Preconditions.checkNotNull(optional);
    }

    public final Object orNull() {
        return null;
    }

    public final Object or(Object obj) {
        return Preconditions.checkNotNull(obj, "use Optional.orNull() instead of Optional.or(null)");
    }

    /**
     * The supplier is invoked on each call, and a null result fails with NullPointerException
     * rather than being returned.
     */
    public final Object or(Supplier supplier) {
        return Preconditions.checkNotNull(supplier.get(), "use Optional.orNull() instead of a Supplier that returns null");
    }

    public final String toString() {
        return "Optional.absent()";
    }

    public final Optional transform(Function function) {
        // The function is checked but never applied, since there is no value to pass it.
        Preconditions.checkNotNull(function);
        return Optional.absent();
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
