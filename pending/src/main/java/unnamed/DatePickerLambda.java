/*
 * Restart lambda that re-invokes the date picker composable with the arguments captured at
 * construction. Compose calls it with a Composer when this scope must recompose, and invoke
 * forwards the nine stored values and adjusted changed flags, then returns Unit.
 */
package unnamed;

import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DatePickerLambda implements Function2 {
    /**
     * Each field is set once and passed unchanged, in declaration order, to the composable on
     * every invoke.
     */
    public final Modifier modifier;
    public final boolean selected;
    public final boolean initialValue;
    public final boolean enabled;
    public final String dateValidator;
    public final Function0 monthOffset;
    public final Function0 visible;
    public final Function0 monthPageContent;
    public final DatePickerColors initialDateMillis;
    /**
     * Holds the original call's changed flags and is used only to build the flags for the re-run.
     */
    public final int monthItemFrequency;

    public DatePickerLambda(Modifier modifier, boolean selected, boolean initialValue, boolean enabled, String dateValidator, Function0 monthOffset, Function0 visible, Function0 monthPageContent, DatePickerColors initialDateMillis, int monthItemFrequency) {
        this.modifier = modifier;
        this.selected = selected;
        this.initialValue = initialValue;
        this.enabled = enabled;
        this.dateValidator = dateValidator;
        this.monthOffset = monthOffset;
        this.visible = visible;
        this.monthPageContent = monthPageContent;
        this.initialDateMillis = initialDateMillis;
        this.monthItemFrequency = monthItemFrequency;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is set on the captured flags before updateChangedFlags adjusts them; captured
        // flags 6, for example, become 7 first.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.monthItemFrequency | 1);
        DatePickerKt.e(this.modifier, this.selected, this.initialValue, this.enabled, this.dateValidator, this.monthOffset, this.visible, this.monthPageContent, this.initialDateMillis, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
