/*
 * Formats the day-of-year field as an unsigned number padded as chosen, and prints itself back as
 * the builder call that creates it.
 */
package unnamed;

import kotlinx.datetime.format.DateTimeFormatKt;
import kotlinx.datetime.format.Padding;
import kotlinx.datetime.internal.format.UnsignedIntFieldFormatDirective;

public final class PaddedDayOfYearDirective extends UnsignedIntFieldFormatDirective {
    public final Padding padding;

    public PaddedDayOfYearDirective(Padding padding) {
        // ZERO asks for at least three digits, SPACE for one digit space-padded to width three,
        // and any other padding for one unpadded digit; day 5 prints as 005, as two spaces then 5,
        // or as 5.
        super(
                DateTimeFieldSpecs.DAY_OF_YEAR_FIELD,
                padding == Padding.ZERO ? 3 : 1,
                padding == Padding.SPACE ? 3 : null);
        this.padding = padding;
    }

    @Override // kotlinx.datetime.internal.format.UnsignedIntFieldFormatDirective
    public final String getBuilderRepresentation() {
        Padding padding = this.padding;
        // Zero padding is written as a bare dayOfYear() call; any other padding passes its Kotlin
        // code as the argument.
        if (padding == Padding.ZERO) {
            return "dayOfYear()";
        }
        return "dayOfYear(" + DateTimeFormatKt.toKotlinCode(padding) + ")";
    }

    /**
     * Equality depends only on the padding, matching hashCode.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof PaddedDayOfYearDirective)) {
            return false;
        }
        Padding padding = ((PaddedDayOfYearDirective) obj).padding;
        Padding padding2 = this.padding;
        return padding2 == padding;
    }

    public final int hashCode() {
        return this.padding.hashCode();
    }
}
