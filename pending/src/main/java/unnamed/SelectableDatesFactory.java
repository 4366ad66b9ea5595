/*
 * Rebuilds a date picker state object from the flat list that a saved-state saver produced. The
 * captured Locale and SelectableDates are supplied because the list does not hold them. Mode 0
 * reads a five-entry list with two dates; any other mode reads a six-entry list with three dates,
 * and each builds its own state class.
 */
package unnamed;

import androidx.compose.material3.DisplayMode;
import androidx.compose.material3.SelectableDates;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public final class SelectableDatesFactory implements Function1 {
    public final Locale locale;
    public final byte mode;
    public final SelectableDates selectableDates;

    public SelectableDatesFactory(SelectableDates selectableDates, Locale locale, byte mode) {
        this.mode = mode;
        this.selectableDates = selectableDates;
        this.locale = locale;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            // Expected layout: [Long, Long, Integer yearStart, Integer yearEnd, Integer
            // displayMode]. The Long entries may be null since the casts accept null, but a null
            // Integer entry throws NullPointerException when unboxed. A shorter list throws
            // IndexOutOfBoundsException.
            case 0: {
                List list = (List) obj;
                Long l = (Long) list.get(0);
                Long l2 = (Long) list.get(1);
                Object obj2 = list.get(2);
                int intValue = ((Integer) obj2).intValue();
                Object obj3 = list.get(3);
                // IntRange is inclusive at both ends, so saved entries 1900 and 2100 restore the
                // years 1900 through 2100.
                IntRange intRange = new IntRange(intValue, ((Integer) obj3).intValue());
                Object obj4 = list.get(4);
                // The raw Integer is wrapped into the DisplayMode value form. No check is made
                // that it names a known mode.
                int displayMode = DisplayMode.constructor_impl((Integer) obj4);
                return new SelectableDatePickerState(this.locale, l, l2, intRange, displayMode, this.selectableDates);
            }
            default: {
                // This layout has one more Long at the front than mode 0, so the year range and
                // display mode shift to indices 3, 4 and 5.
                List list = (List) obj;
                Long l = (Long) list.get(0);
                Long l2 = (Long) list.get(1);
                Long l3 = (Long) list.get(2);
                Object obj2 = list.get(3);
                int intValue = ((Integer) obj2).intValue();
                Object obj3 = list.get(4);
                IntRange intRange = new IntRange(intValue, ((Integer) obj3).intValue());
                Object obj4 = list.get(5);
                int displayMode = DisplayMode.constructor_impl((Integer) obj4);
                return new DatePickerStateModel(this.locale, l, l2, l3, intRange, displayMode, this.selectableDates);
            }
        }
    }
}
