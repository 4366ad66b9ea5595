/*
 * Wraps a Map.Entry whose behavior depends on a mode byte. In mode 0, setValue first checks that
 * the new value is an instance of the key's class, with primitive classes mapped to their
 * wrappers. Mode 1 refuses setValue, and other modes reject null values. Only mode 2 compares with
 * standardEquals; the other modes use the inherited equals.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ForwardingMapEntry;
import com.google.common.primitives.Primitives;

import java.util.Map;

public final class ForwardingEntry extends ForwardingMapEntry {
    public final byte mode;
    public final Map.Entry entry;

    /**
     * The one-argument constructor builds a read-only wrapper in mode 1 and rejects a null entry;
     * the two-argument one stores the entry without checking it.
     */
    public ForwardingEntry(Map.Entry entry) {
        super();
        this.mode = 1;
        this.entry = Preconditions.checkNotNull(entry);
    }

    public ForwardingEntry(Map.Entry entry, byte mode) {
        super();
        this.mode = mode;
        this.entry = entry;
    }

    @Override
    public final Map.Entry delegate() {
        Map.Entry result;
        switch (this.mode) {
            case 0:
                result = this.entry;
                return result;
            case 1:
                result = this.entry;
                return result;
            default:
                result = this.entry;
                return result;
        }
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        switch (this.mode) {
            case 2:
                result = this.standardEquals(other);
                break;
            default:
                result = super.equals(other);
        }

        return result;
    }

    @Override
    public final Object setValue(Object value) {
        switch (this.mode) {
            case 0:
                // The key must be a Class; with key int.class the value must be an Integer, or the
                // cast throws ClassCastException.
                Primitives.wrap((Class) this.getKey()).cast(value);
                value = super.setValue(value);
                break;
            case 1:
                throw new UnsupportedOperationException();
            default:
                value = super.setValue(Preconditions.checkNotNull(value));
        }

        return value;
    }
}
