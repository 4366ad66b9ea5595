/*
 * Formats and parses the day-of-month field with a given padding style; two directives count as
 * equal exactly when their paddings match.
 */
package unnamed;

import kotlinx.datetime.format.DateTimeFormatKt;
import kotlinx.datetime.format.DayDirective$WhenMappings;
import kotlinx.datetime.format.Padding;
import kotlinx.datetime.internal.format.UnsignedIntFieldFormatDirective;

public final class DayPaddingDirective extends UnsignedIntFieldFormatDirective {
    public final Padding padding;

    public DayPaddingDirective(Padding padding) {
        // ZERO padding asks for at least two digits, so 5 prints as 05. SPACE keeps one digit but
        // pads to width 2. Any other padding gets one digit and no space padding.
        super(DateTimeFieldSpecs.DAY_OF_MONTH_FIELD, padding == Padding.ZERO ? 2 : 1, padding == Padding.SPACE ? Integer.valueOf(2) : null);
        this.padding = padding;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DayPaddingDirective) {
            return this.padding == ((DayPaddingDirective) obj).padding;
        }
        return false;
    }

    @Override
    public final String getBuilderRepresentation() {
        Padding padding = this.padding;
        // The mapped case 1 prints the bare day() call; every other padding is spelled out as an
        // argument.
        switch (DayDirective$WhenMappings.$EnumSwitchMapping$0[padding.ordinal()]) {
            case 1:
                return "day()";
            default:
                return "day(" + DateTimeFormatKt.toKotlinCode(padding) + ')';
        }
    }

    @Override
    public final int hashCode() {
        return this.padding.hashCode();
    }
}
