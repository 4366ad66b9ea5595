/*
 * Provides a single shared ordering; deserialization resolves back to the same instance.
 */
package unnamed;

import com.google.common.collect.Ordering;

import java.io.Serializable;

/**
 * An ordering that compares objects by their {@link Object#toString()} values.
 */
public final class ToStringOrdering extends Ordering implements Serializable {
    public static final ToStringOrdering INSTANCE = new ToStringOrdering();
    private static final long serialVersionUID = 0;

    /**
     * Replaces each deserialized copy with INSTANCE so the ordering stays a singleton.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    @Override // com.google.common.collect.Ordering, java.util.Comparator
    public final int compare(Object left, Object right) {
        // Strings compare by UTF-16 code units, so "10" sorts before "9". Null arguments throw.
        return left.toString().compareTo(right.toString());
    }

    @Override // com.google.common.collect.Ordering
    public final String toString() {
        return "Ordering.usingToString()";
    }
}
