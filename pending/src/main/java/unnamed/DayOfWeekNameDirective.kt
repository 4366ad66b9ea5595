/*
 * A format directive for the day-of-week field that writes and reads the names from a
 * DayOfWeekNames instance in place of numbers.
 */
package unnamed

import kotlinx.datetime.format.DayOfWeekNames
import kotlinx.datetime.format.toKotlinCode
import kotlinx.datetime.internal.format.NamedUnsignedIntFieldFormatDirective

internal class DayOfWeekNameDirective(val dayOfWeekNames: DayOfWeekNames) :
    NamedUnsignedIntFieldFormatDirective(
        DateFieldSpecs.dayOfWeek,
        dayOfWeekNames.names,
        "dayOfWeekName",
    ) {
    /**
     * Equality and hashCode look only at the name lists, so two DayOfWeekNames holding the same
     * names give equal directives.
     */
    override fun equals(other: Any?): Boolean =
        other is DayOfWeekNameDirective && dayOfWeekNames.names == other.dayOfWeekNames.names

    override fun hashCode(): Int = dayOfWeekNames.names.hashCode()
    override val builderRepresentation: String
        get() = "dayOfWeek(${dayOfWeekNames.toKotlinCode()})"
}
