/*
 * Map entry whose key is fixed at construction and whose value can be replaced, with four public
 * link fields that let other code thread it through more than one linked order.
 */
package unnamed;

public final class LinkedEntry extends BaseNode {
    public final Object key;
    public LinkedEntry next;
    public LinkedEntry prev;
    public LinkedEntry predecessor;
    public LinkedEntry successor;
    public Object value;

    public LinkedEntry(Object key, Object value) {
        super(0);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object value) {
        // Returns the value being replaced, so callers can tell what the entry held before.
        Object previous = this.value;
        this.value = value;
        return previous;
    }
}
