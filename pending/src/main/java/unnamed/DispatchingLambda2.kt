/*
 * Acts as one Function1 whose behaviour is picked by the byte index given at construction; each
 * call casts its argument to the type that branch expects and applies one action to it. Several
 * date-time branches build nested formats by creating new instances with other indices and running
 * them on the same builder, so the index numbering is a fixed contract between branches. Indices
 * outside 0 to 28 fall through to the imported function a.
 */
package unnamed

import androidx.compose.ui.platform.a
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.verticalScrollAxisRange
import kotlinx.datetime.format.alternativeParsing
import kotlinx.datetime.format.char
import kotlinx.datetime.format.optional

// Runs one of several semantics, date-time format and descriptor builder lambdas, chosen by index.
internal class DispatchingLambda2(private val index: Byte) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 without checking, so a receiver of the wrong type for the index throws
     * ClassCastException; the result is the branch's last expression, which is Unit except for
     * indices 22 and 24.
     */
    override fun invoke(p1: Any?): Any? = when (index) {
        0.toByte() -> (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).run { isContainer = true }
        1.toByte() -> (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).run {
            // Both ends of the vertical scroll range are supplied as function objects, so they are
            // read when needed rather than fixed here.
            verticalScrollAxisRange = androidx.compose.ui.semantics.ScrollAxisRange(StubFunction0(15), StubFunction0(16))
        }
        // Builds an ISO-style date-time with offset: ISO date, a T separator,
        // hours:minutes:seconds, an optional fraction, then an offset.
        2.toByte() -> (p1 as kotlinx.datetime.format.DateTimeFormatBuilder.WithDateTimeComponents).run {
            val formats = kotlinx.datetime.format.DateTimeComponents.Formats
            date(kotlinx.datetime.format.ISO_DATE)
            // alternativeParsing takes parse-only alternatives first and the primary format last,
            // so output always uses 'T' from index 10 while parsing also accepts 't' from index 9.
            alternativeParsing({ DispatchingLambda2(9).invoke(this) }) { DispatchingLambda2(10).invoke(this) }
            hour()
            char(':')
            minute()
            char(':')
            second()
            // The fraction is written only when it is non-zero, with one to nine digits after the
            // dot, so a whole second formats without a trailing dot; on input the block may be
            // absent.
            optional { DispatchingLambda2(11).invoke(this) }
            // Output uses the ISO offset form, while parsing also accepts an hours-only offset
            // such as +03 through index 12.
            alternativeParsing({ DispatchingLambda2(12).invoke(this) }) { DispatchingLambda2(13).invoke(this) }
        }
        3.toByte() -> (p1 as kotlinx.datetime.format.DateTimeFormatBuilder.WithDateTimeComponents).run {
            val formats = kotlinx.datetime.format.DateTimeComponents.Formats
            char(':')
            second()
        }
        4.toByte() -> (p1 as kotlinx.datetime.format.DateTimeFormatBuilder.WithDateTimeComponents).run {
            val formats = kotlinx.datetime.format.DateTimeComponents.Formats
            chars("UT")
        }
        5.toByte() -> (p1 as kotlinx.datetime.format.DateTimeFormatBuilder.WithDateTimeComponents).run {
            val formats = kotlinx.datetime.format.DateTimeComponents.Formats
            chars("Z")
        }
        6.toByte() -> (p1 as kotlinx.datetime.format.DateTimeFormatBuilder.WithDateTimeComponents).run {
            val formats = kotlinx.datetime.format.DateTimeComponents.Formats
            // When the offset is zero the block is written as the literal GMT; otherwise the
            // four-digit form from index 7, such as +0300, is written.
            optional("GMT") { DispatchingLambda2(7).invoke(this) }
        }
        7.toByte() -> (p1 as kotlinx.datetime.format.DateTimeFormatBuilder.WithDateTimeComponents).run {
            val formats = kotlinx.datetime.format.DateTimeComponents.Formats
            offset(kotlinx.datetime.UtcOffset.Formats.FOUR_DIGITS)
        }
        // Assembles an RFC 1123-style timestamp: weekday, unpadded day (3 stays 3, not 03),
        // English abbreviated month, year, hours:minutes with optional seconds, then a zone.
        8.toByte() -> (p1 as kotlinx.datetime.format.DateTimeFormatBuilder.WithDateTimeComponents).run {
            val formats = kotlinx.datetime.format.DateTimeComponents.Formats
            // Output writes the weekday and comma from index 15, but index 14 adds nothing, so
            // input without a weekday also parses.
            alternativeParsing({ DispatchingLambda2(14).invoke(this) }) { DispatchingLambda2(15).invoke(this) }
            day(kotlinx.datetime.format.Padding.NONE)
            char(' ')
            monthName(kotlinx.datetime.format.MonthNames.ENGLISH_ABBREVIATED)
            char(' ')
            year()
            char(' ')
            hour()
            char(':')
            minute()
            // Seconds follow the same pattern: index 3 writes :ss on output, and the empty index
            // 16 lets input stop at minutes.
            alternativeParsing({ DispatchingLambda2(16).invoke(this) }) { DispatchingLambda2(3).invoke(this) }
            chars(" ")
            // UT and Z are accepted on input as zero-offset spellings, but output always goes
            // through index 6, so a zero offset is written as GMT.
            alternativeParsing(
                { DispatchingLambda2(4).invoke(this) },
                { DispatchingLambda2(5).invoke(this) }
            ) { DispatchingLambda2(6).invoke(this) }
        }
        9.toByte() -> (p1 as kotlinx.datetime.format.DateTimeFormatBuilder.WithDateTimeComponents).run {
            val formats = kotlinx.datetime.format.DateTimeComponents.Formats
            char('t')
        }
        10.toByte() -> (p1 as kotlinx.datetime.format.DateTimeFormatBuilder.WithDateTimeComponents).run {
            val formats = kotlinx.datetime.format.DateTimeComponents.Formats
            char('T')
        }
        11.toByte() -> (p1 as kotlinx.datetime.format.DateTimeFormatBuilder.WithDateTimeComponents).run {
            val formats = kotlinx.datetime.format.DateTimeComponents.Formats
            char('.')
            secondFraction(1, 9)
        }
        12.toByte() -> (p1 as kotlinx.datetime.format.DateTimeFormatBuilder.WithDateTimeComponents).run {
            val formats = kotlinx.datetime.format.DateTimeComponents.Formats
            offsetHours()
        }
        13.toByte() -> (p1 as kotlinx.datetime.format.DateTimeFormatBuilder.WithDateTimeComponents).run {
            val formats = kotlinx.datetime.format.DateTimeComponents.Formats
            offset(kotlinx.datetime.UtcOffset.Formats.ISO)
        }
        // Adds no directives; used as a parsing alternative it matches empty input, which makes
        // the paired block optional when parsing.
        14.toByte() -> (p1 as kotlinx.datetime.format.DateTimeFormatBuilder.WithDateTimeComponents).run {
            val formats = kotlinx.datetime.format.DateTimeComponents.Formats
        }
        15.toByte() -> (p1 as kotlinx.datetime.format.DateTimeFormatBuilder.WithDateTimeComponents).run {
            val formats = kotlinx.datetime.format.DateTimeComponents.Formats
            dayOfWeek(kotlinx.datetime.format.DayOfWeekNames.ENGLISH_ABBREVIATED)
            chars(", ")
        }
        16.toByte() -> (p1 as kotlinx.datetime.format.DateTimeFormatBuilder.WithDateTimeComponents).run {
            val formats = kotlinx.datetime.format.DateTimeComponents.Formats
        }
        // Indices 17 and 18 each add a single ISO part, date or time, to a local date-time
        // builder; no separator is added here.
        17.toByte() -> (p1 as kotlinx.datetime.format.DateTimeFormatBuilder.WithDateTime).run {
            val formatter = com.zenveria.seven.legacy.common.DateTimeFormatter
            date(kotlinx.datetime.LocalDate.Formats.ISO)
        }
        18.toByte() -> (p1 as kotlinx.datetime.format.DateTimeFormatBuilder.WithDateTime).run {
            val formatter = com.zenveria.seven.legacy.common.DateTimeFormatter
            time(kotlinx.datetime.LocalTime.Formats.ISO)
        }
        // The seven elements are registered in this order, so their indices 0 to 6 are what
        // encoding and decoding refer to; all are marked optional, and only nanoseconds uses the
        // Long descriptor.
        19.toByte() -> (p1 as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder).run {
            val serializer = kotlinx.datetime.serializers.DateTimePeriodComponentSerializer
            element(
                "years",
                kotlinx.serialization.internal.IntSerializer.descriptor,
                kotlin.collections.emptyList(),
                true
            )
            element(
                "months",
                kotlinx.serialization.internal.IntSerializer.descriptor,
                kotlin.collections.emptyList(),
                true
            )
            element(
                "days",
                kotlinx.serialization.internal.IntSerializer.descriptor,
                kotlin.collections.emptyList(),
                true
            )
            element(
                "hours",
                kotlinx.serialization.internal.IntSerializer.descriptor,
                kotlin.collections.emptyList(),
                true
            )
            element(
                "minutes",
                kotlinx.serialization.internal.IntSerializer.descriptor,
                kotlin.collections.emptyList(),
                true
            )
            element(
                "seconds",
                kotlinx.serialization.internal.IntSerializer.descriptor,
                kotlin.collections.emptyList(),
                true
            )
            element(
                "nanoseconds",
                kotlinx.serialization.internal.LongSerializer.descriptor,
                kotlin.collections.emptyList(),
                true
            )
        }
        // The single days element is marked required, unlike every element of the period
        // descriptor above.
        20.toByte() -> (p1 as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder).run {
            val serializer = kotlinx.datetime.serializers.DayBasedDateTimeUnitSerializer
            element(
                "days",
                kotlinx.serialization.internal.IntSerializer.descriptor,
                kotlin.collections.emptyList(),
                false
            )
        }
        // Casts to the preferences type, then delegates to the debug screen's reset helper.
        21.toByte() -> (p1 as com.zenveria.seven.legacy.service.notifications.reminder.ReminderPreferences).run {
            com.zenveria.seven.legacy.ui.fragment.debug.DebugFragment.resetReminderPreferences(p1)
        }
        22.toByte() -> (p1 as kotlinx.coroutines.debug.internal.DebugProbesImpl.CoroutineOwner<*>).run {
            // Returns the negation of the Boolean that DebugProbesImpl.d gives for this owner.
            !kotlinx.coroutines.debug.internal.DebugProbesImpl.d(p1)
        }
        // Indices 23, 25 and 26 all mark the node as a traversal group.
        23.toByte() -> (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).run { isTraversalGroup = true }
        // Rebuilds a state from a saved list: element 0 must be an Int and element 1 a Float, and
        // the whole list also goes to CarouselStateLambda with 2; a shorter list throws
        // IndexOutOfBoundsException and other element types throw ClassCastException.
        24.toByte() -> (p1 as kotlin.collections.List<*>).run {
            PagerState2(
                (p1[0]) as kotlin.Int,
                (p1[1]) as kotlin.Float,
                CarouselStateLambda(p1, 2)
            )
        }
        25.toByte() -> (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).run { isTraversalGroup = true }
        26.toByte() -> (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).run { isTraversalGroup = true }
        // Indices 27 and 28 place nothing in the placement scope.
        27.toByte() -> (p1 as androidx.compose.ui.layout.Placeable.PlacementScope).run { }
        28.toByte() -> (p1 as androidx.compose.ui.layout.Placeable.PlacementScope).run { }
        else -> a(p1)
    }
}
