/*
 * Read-only entry pairing a Guava Range as its key with a fixed value; neither can change after
 * construction.
 */
package unnamed;

import com.google.common.collect.Range;

public final class RangeEntry extends BaseNode {
    public final Range range;
    public final Object value;

    public RangeEntry(Range range, Object value) {
        super(0);
        this.range = range;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return this.range;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
