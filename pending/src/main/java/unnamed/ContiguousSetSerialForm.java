/*
 * Serialized form holding a Range and a DiscreteDomain; Java deserialization calls readResolve,
 * which replaces this object with a new p2 built from the same two values.
 */
package unnamed;

import com.google.common.collect.DiscreteDomain;
import com.google.common.collect.Range;

import java.io.Serializable;

public final class ContiguousSetSerialForm implements Serializable {
    public final Range range;
    public final DiscreteDomain domain;

    public ContiguousSetSerialForm(Range range, DiscreteDomain domain) {
        this.range = range;
        this.domain = domain;
    }

    private Object readResolve() {
        return new com.google.common.collect.p2(range, domain);
    }
}
