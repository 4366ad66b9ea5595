/*
 * Serialized form of a DiscreteDomain; after deserialization, readResolve replaces it with a new u
 * wrapping that domain.
 */
package unnamed;

import com.google.common.collect.DiscreteDomain;

import java.io.Serializable;

public final class DomainSerialForm implements Serializable {
    public final DiscreteDomain domain;

    public DomainSerialForm(DiscreteDomain domain) {
        this.domain = domain;
    }

    private Object readResolve() {
        return new com.google.common.collect.u(domain);
    }

    /**
     * Fixed at 0 so that stream compatibility doesn't rest on a computed class hash.
     */
    private static final long serialVersionUID = 0;
}
