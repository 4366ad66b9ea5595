/*
 * Function2 that re-calls WorkoutDetailsScreenLegacy with the enabled flag, three callbacks,
 * modifier and view model captured at construction. Compose invokes it with a Composer and an
 * Integer. The type-0 branch and the other branch run identical code, so type never changes what
 * is shown.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsScreenLegacyKt;
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsViewModelLegacy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WorkoutDetailsScreenComposable implements Function2 {
    public final byte type;
    public final Function0 onClick;
    public final Function1 onItemClick;
    public final Function1 onItemAction;
    public final Modifier modifier;
    public final WorkoutDetailsViewModelLegacy viewModel;
    /**
     * changed and defaultFlags are forwarded as captured, except that changed gets bit 0 set
     * before updateChangedFlags.
     */
    public final int changed;
    public final int defaultFlags;
    public final boolean enabled;

    public WorkoutDetailsScreenComposable(boolean enabled, Function0 onClick, Function1 onItemClick, Function1 onItemAction, Modifier modifier, WorkoutDetailsViewModelLegacy workoutDetailsViewModelLegacy, int changed, int defaultFlags, byte b) {
        this.type = b;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onItemClick = onItemClick;
        this.onItemAction = onItemAction;
        this.modifier = modifier;
        this.viewModel = workoutDetailsViewModelLegacy;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The second argument must be a non-null Integer for the cast and unboxing to
                // succeed, but its value is unused. A captured changed of 4 reaches
                // updateChangedFlags as 5.
                WorkoutDetailsScreenLegacyKt.WorkoutDetailsScreenLegacy(this.enabled, this.onClick, this.onItemClick, this.onItemAction, this.modifier, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                // Unit is returned because Function2 needs a result; the screen itself is emitted
                // through the composer.
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                WorkoutDetailsScreenLegacyKt.WorkoutDetailsScreenLegacy(this.enabled, this.onClick, this.onItemClick, this.onItemAction, this.modifier, this.viewModel, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
