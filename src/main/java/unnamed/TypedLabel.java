/*
 * Pairs a string label with a type narrowed to a byte.
 */
package unnamed;

public final class TypedLabel {
    public final byte type;
    public final String label;

    public TypedLabel(int type, String label) {
        // The cast keeps the low eight bits, so 200 becomes -56.
        this.type = (byte) type;
        this.label = label;
    }
}
