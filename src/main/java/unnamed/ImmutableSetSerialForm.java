/*
 * Serialized form of an ImmutableSet that writes only the element array. On deserialization,
 * readResolve rebuilds an ImmutableSet from that array with copyOf, which drops any duplicates.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.io.Serializable;

public final class ImmutableSetSerialForm implements Serializable {
    private static final long serialVersionUID = 0L;
    public final Object[] elements;

    public ImmutableSetSerialForm(Object[] elements) {
        this.elements = elements;
    }

    public Object readResolve() {
        return ImmutableSet.copyOf(this.elements);
    }
}
