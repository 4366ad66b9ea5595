/*
 * Composes the date picker headline as a Compose content lambda. It captures the picker state,
 * formatter and colors at construction. On each composition it reads the current selection and
 * display mode from the state and passes them to the default headline with fixed padding and the
 * headline content color.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerDefaults;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DatePickerHeadlineLambda implements Function2 {
    public final DatePickerState state;
    public final DatePickerFormatter formatter;
    public final DatePickerColors colors;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // The low two bits of the changed flags equal 2 only when the caller reports nothing
        // changed. In that case the composer may skip the body, and the else branch then reuses
        // the previous output via skipToGroupEnd.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing is paired: a trace is started only while tracing is in progress, and the
                // matching end below is guarded the same way.
                ComposerKt.traceEventStart(1439279037, intValue, -1, "androidx.compose.material3.DatePicker.<anonymous> (DatePicker.kt:180)");
            }
            DatePickerDefaults datePickerDefaults = DatePickerDefaults.INSTANCE;
            DatePickerState datePickerState = this.state;
            // The selected date and display mode are read from the state at call time, so a
            // recomposition after a selection shows the new value.
            datePickerDefaults.DatePickerHeadline_ISIPfiY(datePickerState.getSelectedDateMillis(), datePickerState.getDisplayMode_jFl_4v0(), this.formatter, PaddingKt.padding(Modifier.Companion, DatePickerKt.f), this.colors.getHeadlineContentColor_0d7_KjU(), composer, 199680, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public DatePickerHeadlineLambda(DatePickerState state, DatePickerFormatter formatter, DatePickerColors colors) {
        this.state = state;
        this.formatter = formatter;
        this.colors = colors;
    }
}
