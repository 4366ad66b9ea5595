/*
 * Immutable value holding two step indices and an interpolation fraction, with equality, hashing
 * and text form based on all three fields.
 */
package unnamed;

public final class ShiftPointRange {
    public final int fromStepIndex;
    public final int toStepIndex;
    public final float steppedInterpolation;

    public ShiftPointRange(int fromStepIndex, int toStepIndex, float steppedInterpolation) {
        this.fromStepIndex = fromStepIndex;
        this.toStepIndex = toStepIndex;
        this.steppedInterpolation = steppedInterpolation;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShiftPointRange)) {
            return false;
        }
        ShiftPointRange shiftPointRange = (ShiftPointRange) obj;
        // Float.compare makes NaN equal to NaN and 0.0 differ from -0.0, consistent with
        // Float.hashCode below.
        return this.fromStepIndex == shiftPointRange.fromStepIndex && this.toStepIndex == shiftPointRange.toStepIndex && Float.compare(this.steppedInterpolation, shiftPointRange.steppedInterpolation) == 0;
    }

    public final int hashCode() {
        // The two indices are combined through MovableContent.combineHash, starting from
        // fromStepIndex times 31, and then the float's hash is added.
        return Float.hashCode(this.steppedInterpolation) + MovableContent.combineHash(this.toStepIndex, Integer.hashCode(this.fromStepIndex) * 31, 31);
    }

    public final String toString() {
        return "ShiftPointRange(fromStepIndex=" + this.fromStepIndex + ", toStepIndex=" + this.toStepIndex + ", steppedInterpolation=" + this.steppedInterpolation + ")";
    }
}
