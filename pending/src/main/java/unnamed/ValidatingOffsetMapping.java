/*
 * Checks an OffsetMapping's results against known text lengths. Each direction maps the offset
 * through the wrapped mapping, passes in-range inputs and their results to a validation routine,
 * and returns the mapped value unchanged. Further constructors fill the same three fields from a
 * SparseArray, a packed int, or a 256-slot array.
 */
package unnamed;

import android.util.SparseArray;

import androidx.compose.foundation.text.ValidatingOffsetMappingKt;
import androidx.compose.ui.text.input.OffsetMapping;

public final class ValidatingOffsetMapping implements OffsetMapping {
    public final Object mapping;
    public final int originalLength;
    public final int transformedLength;

    public ValidatingOffsetMapping(OffsetMapping offsetMapping, int originalLength, int transformedLength) {
        this.mapping = offsetMapping;
        this.originalLength = originalLength;
        this.transformedLength = transformedLength;
    }

    @Override // androidx.compose.ui.text.input.OffsetMapping
    public int originalToTransformed(int offset) {
        int originalToTransformed = ((OffsetMapping) this.mapping).originalToTransformed(offset);
        // Only inputs within 0..originalLength are validated. With originalLength 5, offset 3 is
        // checked against transformedLength, while offset 7 is returned unchecked.
        if (offset >= 0 && offset <= this.originalLength) {
            ValidatingOffsetMappingKt.a(originalToTransformed, this.transformedLength, offset);
        }
        return originalToTransformed;
    }

    @Override // androidx.compose.ui.text.input.OffsetMapping
    public int transformedToOriginal(int offset) {
        int transformedToOriginal = ((OffsetMapping) this.mapping).transformedToOriginal(offset);
        // Mirror of the forward check, bounded by transformedLength and validated against
        // originalLength.
        if (offset >= 0 && offset <= this.transformedLength) {
            ValidatingOffsetMappingKt.b(transformedToOriginal, this.originalLength, offset);
        }
        return transformedToOriginal;
    }

    public ValidatingOffsetMapping(int originalLength, int transformedLength, SparseArray sparseArray) {
        this.originalLength = originalLength;
        this.transformedLength = transformedLength;
        this.mapping = sparseArray;
    }

    public ValidatingOffsetMapping(int originalLength, int flags) {
        this.mapping = null;
        this.originalLength = originalLength;
        // Low three bits, where 0 stands for 8
        int lowBits = flags & 7;
        // For example, flags 13 gives 13 & 7 = 5, while flags 16 gives 0 and so 8; the result
        // always lies in 1..8.
        this.transformedLength = lowBits == 0 ? 8 : lowBits;
    }

    public ValidatingOffsetMapping() {
        this.mapping = new ValidatingOffsetMapping[256];
        this.originalLength = 0;
        this.transformedLength = 0;
    }
}
