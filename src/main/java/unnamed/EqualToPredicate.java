/*
 * Guava Predicate matching inputs equal to a fixed target, judged by target.equals(input). Two
 * such predicates are equal when their targets are equal, and the hash is the target's hash, which
 * keeps equals and hashCode consistent.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.io.Serializable;

public final class EqualToPredicate<T>
        implements Predicate<T>, Serializable {
    public final T target;

    public EqualToPredicate(T target) {
        this.target = target;
    }

    @Override
    public final boolean apply(T input) {
        return target.equals(input);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof EqualToPredicate) {
            EqualToPredicate<?> that = (EqualToPredicate<?>) obj;
            return target.equals(that.target);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return target.hashCode();
    }

    @Override
    public final String toString() {
        return "Predicates.equalTo(" + target + ")";
    }

    /**
     * Fixed serial version, so serialized forms stay readable across builds.
     */
    private static final long serialVersionUID = 0;
}
