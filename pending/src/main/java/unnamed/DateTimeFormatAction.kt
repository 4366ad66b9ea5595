/*
 * Packs many small lambdas into one Function1 whose behaviour is chosen by caseIndex. Cases 0 to
 * 25 add steps to a kotlinx-datetime format builder, case 26 does nothing, and the remaining cases
 * convert between numbers and AnimationVector1D. Builder cases nest by creating new instances with
 * another index and passing them to optional or alternativeParsing, so case 8 pulls in cases 9 to
 * 25 and case 0 pulls in cases 1 and 3. The caller must pass the receiver type that each index
 * casts to, and a mismatch throws ClassCastException.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.layout.Placeable

import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.DayOfWeekNames
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.alternativeParsing
import kotlinx.datetime.format.char
import kotlinx.datetime.format.optional

/**
 * caseIndex is widened to Int and matched on every call; any value outside 0 to 28, negative ones
 * included, falls into the final AnimationVector1D-to-Int branch.
 */
class DateTimeFormatAction(private val caseIndex: Byte) : Function1<Any?, Any?> {
    // Nested format steps are instances of these classes; the casts give them the receiver type the builder expects.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex.toInt()) {
            // Offset hours come first, then minutes and seconds as nested optional sections. When
            // formatting, a section is left out if all its fields are zero, so a five-hour offset
            // prints only the hours; when parsing, each section may be absent.
            0 -> {
                val withUtcOffset = p1 as DateTimeFormatBuilder.WithUtcOffset
                with(withUtcOffset) {
                    offsetHours()
                    optional(format = DateTimeFormatAction(1) as (DateTimeFormatBuilder.WithUtcOffset.() -> Unit))
                }
            }

            // Minutes of the hour, then seconds that are omitted when zero, with no separator
            // written between the fields.
            1 -> {
                val withUtcOffset = p1 as DateTimeFormatBuilder.WithUtcOffset
                with(withUtcOffset) {
                    offsetMinutesOfHour()
                    optional(format = DateTimeFormatAction(3) as (DateTimeFormatBuilder.WithUtcOffset.() -> Unit))
                }
            }

            // A colon followed by the offset's seconds; unlike case 3, this case writes its own
            // separator.
            2 -> {
                val withUtcOffset = p1 as DateTimeFormatBuilder.WithUtcOffset
                with(withUtcOffset) {
                    char(':')
                    offsetSecondsOfMinute()
                }
            }

            3 -> {
                val withUtcOffset = p1 as DateTimeFormatBuilder.WithUtcOffset
                with(withUtcOffset) { offsetSecondsOfMinute() }
            }

            4 -> {
                val withUtcOffset = p1 as DateTimeFormatBuilder.WithUtcOffset
                with(withUtcOffset) {
                    // Formatting uses OffsetFormatAction(26); parsing also accepts the form built
                    // by OffsetFormatAction(25).
                    alternativeParsing(
                        OffsetFormatAction(25) as (DateTimeFormatBuilder.WithUtcOffset.() -> Unit),
                        primaryFormat = OffsetFormatAction(26) as (DateTimeFormatBuilder.WithUtcOffset.() -> Unit)
                    )
                }
            }

            // Hours and minutes with no separator and nothing optional, so both must be present
            // when parsing.
            5 -> {
                val withUtcOffset = p1 as DateTimeFormatBuilder.WithUtcOffset
                with(withUtcOffset) {
                    offsetHours()
                    offsetMinutesOfHour()
                }
            }

            6 -> {
                val withUtcOffset = p1 as DateTimeFormatBuilder.WithUtcOffset
                with(withUtcOffset) {
                    // Formatting uses OffsetFormatAction(28); parsing also accepts
                    // OffsetFormatAction(27).
                    alternativeParsing(
                        OffsetFormatAction(27) as (DateTimeFormatBuilder.WithUtcOffset.() -> Unit),
                        primaryFormat = OffsetFormatAction(28) as (DateTimeFormatBuilder.WithUtcOffset.() -> Unit)
                    )
                }
            }

            // A single literal 'z' character.
            7 -> {
                val withUtcOffset = p1 as DateTimeFormatBuilder.WithUtcOffset
                with(withUtcOffset) {
                    char('z')
                }
            }

            // With the primary choices, formatting gives for example Tue, 3 Jun 2008 11:05:30 GMT,
            // or 11:05 without the seconds part when the seconds are zero.
            8 -> {
                val withDateTimeComponents = p1 as DateTimeFormatBuilder.WithDateTimeComponents
                with(withDateTimeComponents) {
                    // Formatting writes the weekday and comma from case 22, while parsing also
                    // accepts the empty case 17, so input without a weekday still matches.
                    alternativeParsing(
                        DateTimeFormatAction(17) as (DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit),
                        primaryFormat = DateTimeFormatAction(22) as (DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit)
                    )
                    // Day of month without padding, so day 3 is written as 3 and not 03.
                    day(Padding.NONE)
                    // Separator after the day: a space when formatting, with a hyphen also
                    // accepted when parsing.
                    alternativeParsing(
                        DateTimeFormatAction(23) as (DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit),
                        primaryFormat = DateTimeFormatAction(24) as (DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit)
                    )
                    // Month as an English three-letter abbreviation such as Jun; when parsing, a
                    // plain day number is also accepted in this position.
                    alternativeParsing(
                        DateTimeFormatAction(25) as (DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit),
                        primaryFormat = DateTimeFormatAction(9) as (DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit)
                    )
                    // Separator before the year: a space when formatting, with a hyphen also
                    // accepted when parsing.
                    alternativeParsing(
                        DateTimeFormatAction(10) as (DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit),
                        primaryFormat = DateTimeFormatAction(11) as (DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit)
                    )
                    // Formatting writes the full year, while parsing also accepts two digits,
                    // which case 12 maps into 1970 to 2069, so 08 becomes 2008 and 75 becomes
                    // 1975.
                    alternativeParsing(
                        DateTimeFormatAction(12) as (DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit),
                        primaryFormat = DateTimeFormatAction(13) as (DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit)
                    )
                    // Hour and minute are joined by a colon, each with the builder's default
                    // padding.
                    char(' ')
                    hour()
                    char(':')
                    minute()
                    // Seconds may be absent when parsing. When formatting zero seconds, the
                    // section is omitted.
                    optional(format = DateTimeFormatAction(18) as (DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit))
                    chars(" ")
                    // Formatting goes through case 21; parsing also accepts the literals UT and Z
                    // from cases 19 and 20.
                    alternativeParsing(
                        DateTimeFormatAction(19) as (DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit),
                        DateTimeFormatAction(20) as (DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit),
                        primaryFormat = DateTimeFormatAction(21) as (DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit)
                    )
                }
            }

            9 -> {
                val withYearMonth = p1 as DateTimeFormatBuilder.WithDateTimeComponents
                with(withYearMonth) { monthName(MonthNames.ENGLISH_ABBREVIATED) }
            }

            10 -> {
                val withDateTimeComponents = p1 as DateTimeFormatBuilder.WithDateTimeComponents
                with(withDateTimeComponents) { char('-') }
            }

            11 -> {
                val withDateTimeComponents = p1 as DateTimeFormatBuilder.WithDateTimeComponents
                with(withDateTimeComponents) { char(' ') }
            }

            12 -> {
                val withYearMonth = p1 as DateTimeFormatBuilder.WithDateTimeComponents
                with(withYearMonth) { yearTwoDigits(1_970) }
            }

            13 -> {
                val withDateTimeComponents = p1 as DateTimeFormatBuilder.WithDateTimeComponents
                with(withDateTimeComponents) { year() }
            }

            // Sign plus four digits, used inside case 21's optional section.
            14 -> {
                val withUtcOffset = p1 as DateTimeFormatBuilder.WithDateTimeComponents
                with(withUtcOffset) { offset(UtcOffset.Formats.FOUR_DIGITS) }
            }

            15 -> {
                val withDateTimeComponents = p1 as DateTimeFormatBuilder.WithDateTimeComponents
                with(withDateTimeComponents) { char(',') }
            }

            16 -> {
                val withDateTimeComponents = p1 as DateTimeFormatBuilder.WithDateTimeComponents
                with(withDateTimeComponents) { chars(", ") }
            }

            17 -> {
                val withDateTimeComponents = p1 as DateTimeFormatBuilder.WithDateTimeComponents
                with(withDateTimeComponents) {  }
            }

            18 -> {
                val withDateTimeComponents = p1 as DateTimeFormatBuilder.WithDateTimeComponents
                with(withDateTimeComponents) {
                    char(':')
                    second()
                }
            }

            19 -> {
                val withDateTimeComponents = p1 as DateTimeFormatBuilder.WithDateTimeComponents
                with(withDateTimeComponents) { chars("UT") }
            }

            20 -> {
                val withDateTimeComponents = p1 as DateTimeFormatBuilder.WithDateTimeComponents
                with(withDateTimeComponents) { chars("Z") }
            }

            21 -> {
                val withDateTimeComponents = p1 as DateTimeFormatBuilder.WithDateTimeComponents
                with(withDateTimeComponents) {
                    // GMT is the zero text of the optional section: a zero offset is written as
                    // GMT and any other offset as four digits, for example +0300, and parsing
                    // takes either form.
                    optional("GMT", DateTimeFormatAction(14) as (DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit))
                }
            }

            22 -> {
                val withDate = p1 as DateTimeFormatBuilder.WithDateTimeComponents
                with(withDate) {
                    // English three-letter weekday name, such as Tue.
                    dayOfWeek(DayOfWeekNames.ENGLISH_ABBREVIATED)
                    // Formatting writes a comma and a space through case 16, and parsing also
                    // accepts a bare comma through case 15.
                    alternativeParsing(
                        DateTimeFormatAction(15) as (DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit),
                        primaryFormat = DateTimeFormatAction(16) as (DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit)
                    )
                }
            }

            23 -> {
                val withDateTimeComponents = p1 as DateTimeFormatBuilder.WithDateTimeComponents
                with(withDateTimeComponents) {
                    char('-')
                }
            }

            24 -> {
                val withDateTimeComponents = p1 as DateTimeFormatBuilder.WithDateTimeComponents
                with(withDateTimeComponents) {
                    char(' ')
                }
            }

            // Day of month with default padding, which case 8 accepts in place of the month name
            // when parsing.
            25 -> {
                val withDateTimeComponents = p1 as DateTimeFormatBuilder.WithDateTimeComponents
                with(withDateTimeComponents) { day() }
            }

            // Does nothing with the placement scope and returns Unit.
            26 -> {
                val within = p1 as Placeable.PlacementScope
                with(within) {  }
            }

            // Float to one-dimensional vector, so 2.5f gives a vector holding 2.5.
            27 -> {
                val targetValue = p1 as Float
                AnimationVector1D(targetValue)
            }

            // Int to vector through toFloat, so 7 is stored as 7.0.
            28 -> {
                val targetValue = p1 as Int
                AnimationVector1D(targetValue.toFloat())
            }

            else -> {
                // Vector back to Int: toInt truncates toward zero, so 2.7 gives 2 and -2.7 gives
                // -2. Together with case 28, this round-trips any Int that a Float holds exactly.
                val typeConverter = p1 as AnimationVector1D
                typeConverter.value.toInt()
            }
        }
    }
}
