/*
 * Replays one composable call from captured arguments when invoked with a Composer and an Integer,
 * the two-argument shape Compose uses to restart a scope. The kind byte picks the composable to
 * call. Each branch casts the three stored objects back to that composable's parameter types, sets
 * the low bit of a stored mask, passes it through updateChangedFlags, and returns Unit. The
 * constructors differ only in which argument lands in which field, so a kind only works when its
 * values were stored in the slots its branch reads.
 */
package unnamed;

import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionState;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.SubcomposeLayoutKt;
import androidx.compose.ui.layout.SubcomposeLayoutState;
import androidx.media3.common.Player;
import androidx.media3.ui.compose.buttons.RepeatButtonKt;

import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.legacy.model.plans.WeekDay;
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler;
import com.zenveria.seven.legacy.ui.compose.extensions.SingleEventEffectKt;
import com.zenveria.seven.legacy.ui.customview.common.SevenPrimaryButtonKt;
import com.zenveria.seven.legacy.ui.customview.plan.OpenPlanCardKt;
import com.zenveria.seven.ui.customview.profile.StatsDataOthers;
import com.zenveria.seven.legacy.ui.customview.profile.StatsViewOthersProfileKt;
import com.zenveria.seven.legacy.ui.screens.plantab.component.SheetContentKt;
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.SettingsInstructorGenderScreenKt;
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.SettingsInstructorGenderViewModel;
import com.zenveria.seven.legacy.ui.screens.workoutdetails.ConfigItemModel;
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutConfigItemKt;
import com.zenveria.seven.legacy.ui.screens.workouttab.refactor.components.common.SevenCardGradient;
import com.zenveria.seven.legacy.ui.screens.workouttab.refactor.components.common.SevenGradientCardKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class ComposableCallAdapter implements Function2 {
    /**
     * Cases 0 to 12 each name one composable; 13, set by the ConfigItemModel constructor, and any
     * other value reach the default WorkoutConfigItem branch.
     */
    public final byte kind;
    /**
     * Holds the Modifier in most branches, but holds a List in kind 1 and a CoroutineScope in kind
     * 7.
     */
    public final Object first;
    /**
     * In kind 9 this is a plain int argument of StatsItem; in every other branch it is the changed
     * mask that gets the low bit and updateChangedFlags.
     */
    public final int changedBits;
    public final Object second;
    public final Object third;
    /**
     * In kind 9 this is the changed mask; elsewhere it is passed untouched as the composable's
     * last int argument.
     */
    public final int flags;

    /**
     * Kind 9 only: i becomes StatsItem's second argument and i2 its changed mask, the reverse of
     * the roles these fields play in the other kinds.
     */
    public ComposableCallAdapter(Modifier modifier, int i, String str, String str2, int i2) { this.kind = 9; this.first = modifier; this.changedBits = i; this.second = str; this.third = str2; this.flags = i2; }

    /**
     * For kinds whose composable takes the Modifier first, such as 5, 6 and 10, with a Kotlin
     * function in the third slot.
     */
    public ComposableCallAdapter(Modifier modifier, Object second, Function function, int changedBits, int flags, byte kind) {
        this.kind = kind;
        this.first = modifier;
        this.second = second;
        this.third = function;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    /**
     * Fixes kind 13, which has no case of its own and so runs the default branch.
     */
    public ComposableCallAdapter(ConfigItemModel model, Function1 function, Modifier modifier, int changedBits, int flags) {
        this.kind = 13;
        this.second = model;
        this.third = function;
        this.first = modifier;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    /**
     * The most general form; the caller supplies the kind and must put each value in the slot that
     * kind's branch casts.
     */
    public ComposableCallAdapter(Object second, Object first, Object third, int changedBits, int flags, byte kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    /**
     * Fixes kind 3 and stores the callback, Modifier and view model in the slots the
     * SettingsInstructorGenderScreen branch reads.
     */
    public ComposableCallAdapter(Function0 function, Modifier modifier, SettingsInstructorGenderViewModel model, int changedBits, int flags) {
        this.kind = 3;
        this.third = function;
        this.first = modifier;
        this.second = model;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The default label sits among the cases, but Java still runs it only when no case label
        // matches.
        switch (this.kind) {
            case 9: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here flags, not changedBits, is the mask. For example, flags 6 becomes 7 before
                // updateChangedFlags.
                StatsViewOthersProfileKt.StatsItem((Modifier) this.first, this.changedBits, (String) this.second, (String) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // For kind 10, a changedBits of 6 is passed as updateChangedFlags(7), and flags
                // goes through as the final argument.
                StatsViewOthersProfileKt.StatsViewOthersProfile((Modifier) this.first, (StatsDataOthers) this.second, (Function1) this.third, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                float unused = TimePickerKt.a;
                TimePickerKt.TimeInput((TimePickerState) this.second, (Modifier) this.first, (TimePickerColors) this.third, composer13, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The stored Function2 is the layout's measure lambda, passed through unchanged.
                SubcomposeLayoutKt.SubcomposeLayout((SubcomposeLayoutState) this.second, (Modifier) this.first, (Function2) this.third, composer14, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // An unmatched kind also ends here, so second must be a ConfigItemModel and third
                // a Function1, or the casts throw.
                WorkoutConfigItemKt.WorkoutConfigItem((ConfigItemModel) this.second, (Function1) this.third, (Modifier) this.first, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 0: {
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                OpenPlanCardKt.OpenPlanCard((ROPlanType) this.second, (Modifier) this.first, (Function0) this.third, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The first slot is cast to List, not Modifier, so this kind must be built with
                // the general constructor.
                RepeatButtonKt.RepeatButton((Player) this.second, (List) this.first, (Function3) this.third, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                SelectionContainerKt.SelectionContainer((SelectionState) this.second, (Modifier) this.first, (Function2) this.third, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                SettingsInstructorGenderScreenKt.SettingsInstructorGenderScreen((Function0) this.third, (Modifier) this.first, (SettingsInstructorGenderViewModel) this.second, composer7, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                SevenGradientCardKt.SevenGradientCard((SevenCardGradient) this.second, (Modifier) this.first, (Function3) this.third, composer8, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Modifier comes first here, matching the constructor that takes the Modifier
                // as its first argument.
                SevenPrimaryButtonKt.SevenPrimaryButtonWorkout((Modifier) this.first, (WorkoutStartHandler.EvaluationResult) this.second, (Function0) this.third, composer9, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                SheetContentKt.AddWorkoutBottomSheet((Modifier) this.first, (WeekDay) this.second, (Function1) this.third, composer10, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The first slot carries the CoroutineScope handed to SingleEventEffect.
                SingleEventEffectKt.SingleEventEffect((Flow) this.second, (CoroutineScope) this.first, (Function2) this.third, composer11, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The stored Function3 is the snackbar content lambda, forwarded as is.
                SnackbarHostKt.SnackbarHost((SnackbarHostState) this.second, (Modifier) this.first, (Function3) this.third, composer12, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
                return Unit.INSTANCE;
            }
        }
    }
}
