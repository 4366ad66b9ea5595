/*
 * Captures every argument of one of two Compose date-picker calls and replays that call when
 * invoked with a Composer, with the mode byte choosing which. Mode 0 calls DatePickerKt.Month for
 * a single CalendarMonth; mode 1 calls DateRangePickerKt.a with a start and end date, a content
 * lambda, a CalendarModel and a year range. Three untyped fields are shared by both modes, and
 * invoke() casts them back to whatever the chosen constructor stored.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.SelectedRangeInfo;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.material3.internal.CalendarMonth;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class DatePickerLambda2 implements Function2 {
    /**
     * CalendarMonth in mode 0, the Function2 content lambda in mode 1.
     */
    public final Object content;
    public final Function1 onDateSelected;
    public final long timeMillis;
    public final Long startDate;
    public final Long endDate;
    /**
     * SelectedRangeInfo in mode 0, CalendarModel in mode 1.
     */
    public final Object rangeInfo;
    public final DatePickerFormatter formatter;
    public final SelectableDates dateSelectability;
    public final DatePickerColors colors;
    /**
     * The flags passed in at construction; invoke() sets their lowest bit before passing them on.
     */
    public final int changedFlags;
    /**
     * Locale in mode 0, the IntRange of years in mode 1.
     */
    public final Object locale;

    public DatePickerLambda2(CalendarMonth month, Function1 onDateSelected, long timeMillis, Long startDate, Long endDate, SelectedRangeInfo rangeInfo, DatePickerFormatter formatter, SelectableDates dateSelectability,
                             DatePickerColors colors, Locale locale, int changedFlags) {
        // Mode must agree with what the Object fields hold, because invoke() casts them by mode
        // without checking.
        this.mode = 0;
        this.content = month;
        this.onDateSelected = onDateSelected;
        this.timeMillis = timeMillis;
        this.startDate = startDate;
        this.endDate = endDate;
        this.rangeInfo = rangeInfo;
        this.formatter = formatter;
        this.dateSelectability = dateSelectability;
        this.colors = colors;
        this.locale = locale;
        this.changedFlags = changedFlags;
    }

    public DatePickerLambda2(Long startDate, Long endDate, long timeMillis, Function2 content, Function1 onDateSelected, CalendarModel calendarModel, IntRange yearRange, DatePickerFormatter formatter,
                             SelectableDates dateSelectability, DatePickerColors colors, int changedFlags) {
        this.mode = 1;
        this.startDate = startDate;
        this.endDate = endDate;
        this.timeMillis = timeMillis;
        this.content = content;
        this.onDateSelected = onDateSelected;
        // The calendar model and the year range reuse the rangeInfo and locale slots.
        this.rangeInfo = calendarModel;
        this.locale = yearRange;
        this.formatter = formatter;
        this.dateSelectability = dateSelectability;
        this.colors = colors;
        this.changedFlags = changedFlags;
    }

    public final byte mode;

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i;
        if (mode == 0) {
            i = changedFlags;
            CalendarMonth month = (CalendarMonth) content;
            SelectedRangeInfo rangeInfo = (SelectedRangeInfo) this.rangeInfo;
            Locale locale = (Locale) this.locale;
            Composer composer2 = (Composer) composer;
            ((Integer) changed).intValue();
            float f = DatePickerKt.a;
            // The lowest bit is forced on in the captured flags, and the value updateChangedFlags
            // returns is what the composable receives.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
            DatePickerKt.Month(month, onDateSelected, timeMillis, startDate, endDate, rangeInfo, formatter, dateSelectability, colors, locale, composer2, updateChangedFlags);
        } else {
            i = changedFlags;
            Function2 function2 = (Function2) content;
            CalendarModel calendarModel = (CalendarModel) rangeInfo;
            IntRange intRange = (IntRange) locale;
            Composer composer3 = (Composer) composer;
            ((Integer) changed).intValue();
            PaddingValues paddingValues = DateRangePickerKt.a;
            // Same flag handling as mode 0, passed to the range picker instead.
            int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
            DateRangePickerKt.a(startDate, endDate, timeMillis, function2, onDateSelected, calendarModel, intRange, formatter, dateSelectability, colors, composer3, updateChangedFlags2);
        }
        // Both branches return Unit, since a Kotlin Function2 must return an object.
        return Unit.INSTANCE;
    }
}
