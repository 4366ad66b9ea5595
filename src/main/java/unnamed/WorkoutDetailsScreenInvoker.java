/*
 * A Function2 that captures every argument of one WorkoutDetailsScreenContent call and replays it
 * when invoked with a Composer, then returns Unit. The state, editing flag, callbacks and modifier
 * are passed through unchanged. Before the call, the first changed word gets bit 1 ORed in and
 * goes through updateChangedFlags, the second goes through updateChangedFlags as it is, and the
 * default mask goes last.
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

public final class WorkoutDetailsScreenInvoker implements Function2 {
    /**
     * Stored as a short, so only the low 16 bits of the constructor's defaultMask survive; the
     * value is widened back to an int when passed on.
     */
    public final short $$default;
    public final Function0 $onBack;
    public final Function0 $onDismiss;
    public final Function1 $onExerciseClick;
    public final Function1 $onNotesChange;
    public final Function1 $onRating;
    public final Function0 $onShare;
    public final Function0 $onStartClick;
    public final Function1 $onTitleChange;
    public final Function0 $onTrash;
    public final Modifier $modifier;
    public final int $changed;
    public final int $changed1;
    public final boolean $isEditing;
    public final WorkoutDetailsViewModelLegacy.WorkoutDetailsState $state;

    public WorkoutDetailsScreenInvoker(WorkoutDetailsViewModelLegacy.WorkoutDetailsState state, boolean isEditing, Function1 onTitleChange, Function0 onDismiss, Function1 onRating, Function0 onStartClick, Function0 onTrash, Function0 onShare, Function1 onNotesChange, Function1 onExerciseClick, Function0 onBack, Modifier modifier, int changed, int changed1, int defaultMask) {
        this.$state = state;
        this.$isEditing = isEditing;
        this.$onTitleChange = onTitleChange;
        this.$onDismiss = onDismiss;
        this.$onRating = onRating;
        this.$onStartClick = onStartClick;
        this.$onTrash = onTrash;
        this.$onShare = onShare;
        this.$onNotesChange = onNotesChange;
        this.$onExerciseClick = onExerciseClick;
        this.$onBack = onBack;
        this.$modifier = modifier;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$$default = (short) defaultMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        WorkoutDetailsScreenLegacyKt.WorkoutDetailsScreenContent(this.$state, this.$isEditing, this.$onTitleChange, this.$onDismiss, this.$onRating, this.$onStartClick, this.$onTrash, this.$onShare, this.$onNotesChange, this.$onExerciseClick, this.$onBack, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
