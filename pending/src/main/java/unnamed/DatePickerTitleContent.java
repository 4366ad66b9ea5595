/*
 * Composable body that draws the date picker's title for the state's current display mode, tinted
 * with the title content color from the supplied colors. Compose calls invoke with a Composer and
 * packed changed flags. The body then either emits the title, wrapped in trace markers while
 * tracing is on, or skips its whole group.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerDefaults;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DatePickerTitleContent implements Function2 {
    public final DatePickerState state;
    public final DatePickerColors colors;

    public DatePickerTitleContent(DatePickerState datePickerState, DatePickerColors datePickerColors) {
        this.state = datePickerState;
        this.colors = datePickerColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The first argument is false only when the low two bits equal 2, and bit 0 is passed as
        // the second. For example, flags 6 give 6 & 3 = 2 and bit 0 = 0, while flags 3 give 3 & 3
        // = 3 and bit 0 = 1.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1655706771, intValue, -1, "androidx.compose.material3.DatePicker.<anonymous> (DatePicker.kt:173)");
            }
            DatePickerDefaults.INSTANCE.DatePickerTitle_FNtVw6o(this.state.getDisplayMode_jFl_4v0(), PaddingKt.padding(Modifier.Companion, DatePickerKt.e), this.colors.getTitleContentColor_0d7_KjU(), composer, 3120, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping still has to move the composer past this group so the groups after it stay
            // aligned.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
