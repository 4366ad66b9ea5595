package unnamed;

/**
 * Mutable record of a text change: a pre range, an original range, and whether the change came
 * from a hardware source. equals compares all five fields, hashCode combines the same five, and
 * toString labels them after a Change( prefix, so all three agree on which fields matter.
 */
public final class TextChangeRange {
    public int preStart;
    public int preEnd;
    public int originalStart;
    public int originalEnd;
    public boolean isFromHardwareSource;

    public TextChangeRange(int preStart, int preEnd, int originalStart, int originalEnd, boolean isFromHardwareSource) {
        this.preStart = preStart;
        this.preEnd = preEnd;
        this.originalStart = originalStart;
        this.originalEnd = originalEnd;
        this.isFromHardwareSource = isFromHardwareSource;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once; otherwise the other object must be a TextChangeRange
        // with all five fields matching, and null fails the instanceof test.
        if (this != obj) {
            if (!(obj instanceof TextChangeRange)) {
                return false;
            }
            TextChangeRange textChangeRange = (TextChangeRange) obj;
            if (this.preStart != textChangeRange.preStart) {
                return false;
            }
            if (this.preEnd != textChangeRange.preEnd) {
                return false;
            }
            if (this.originalStart != textChangeRange.originalStart) {
                return false;
            }
            if (this.originalEnd != textChangeRange.originalEnd) {
                return false;
            }
            if (this.isFromHardwareSource != textChangeRange.isFromHardwareSource) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Passes preStart, preEnd, originalStart and originalEnd through HashCombiner.combine with
        // multiplier 31, then adds the boolean's hash. Since the fields are public and mutable,
        // reassigning one changes the hash of an instance already stored in a hash-based
        // collection.
        return Boolean.hashCode(this.isFromHardwareSource) + HashCombiner.combine(this.originalEnd, HashCombiner.combine(this.originalStart, HashCombiner.combine(this.preEnd, Integer.hashCode(this.preStart) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        int preStart = this.preStart;
        int preEnd = this.preEnd;
        int originalStart = this.originalStart;
        int originalEnd = this.originalEnd;
        boolean isFromHardwareSource = this.isFromHardwareSource;
        StringBuilder builder = HashCombiner.builderOf(preStart, preEnd, "Change(preStart=", ", preEnd=", ", originalStart=");
        HashCombiner.appendPair(originalStart, originalEnd, ", originalEnd=", ", isFromHardwareSource=", builder);
        return StringBuilderHelper.appendLast(builder, isFromHardwareSource, ")");
    }
}
