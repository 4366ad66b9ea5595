/*
 * Stands in for five composable calls, chosen by classId: CheckboxKt.a (0),
 * FreestyleFiltersBottomSheet (1), PlanSettingsFragment.sectionRemindersSet (2),
 * PlanTabFragment.workoutCardWorkoutDone (3), and SliderKt.b (4 and any other value). Five untyped
 * slots (state, modifier, colors, stroke and strokeSecondary), plus enabled and changedBits, carry
 * each call's arguments, and the slot types differ for each classId. invoke casts every slot back
 * to the type its branch expects and calls the target with the Composer and with changedBits, bit
 * 0 set, passed through updateChangedFlags. A constructor and the branch for the same classId must
 * agree on which slot holds which argument.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;

import com.zenveria.seven.legacy.model.plans.WeekDay;
import com.zenveria.seven.service.notifications.reminder.TimeOfDay;
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsFragment;
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment;
import com.zenveria.seven.legacy.ui.screens.plantab.WorkoutDay;
import com.zenveria.seven.legacy.ui.screens.quick_starter.component.filters.FreestyleFiltersBottomSheetKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableLambdaWrapper3 implements Function2 {
    // Selects which composable call invoke() restarts.
    public final byte classId;
    /**
     * Holds a Modifier for classIds 0, 2, 3 and 4, but the second List for classId 1.
     */
    public final Object modifier;
    /**
     * Holds the first value of the target call: a ToggleableState (0), the first List (1), a
     * PlanSettingsFragment (2), a PlanTabFragment (3) or a SliderState (4).
     */
    public final Object state;

    /**
     * Builds classId 4: the interaction source goes into colors, and the two Function3 slots go
     * into stroke and strokeSecondary, which is where the default branch reads them.
     */
    public ComposableLambdaWrapper3(Modifier modifier, SliderState sliderState, boolean enabled, MutableInteractionSource interactionSource, Function3 firstSlot, Function3 secondSlot, int changedBits) {
        this.classId = (byte) 4;
        this.modifier = modifier;
        this.state = sliderState;
        this.enabled = enabled;
        this.colors = interactionSource;
        this.stroke = firstSlot;
        this.strokeSecondary = secondSlot;
        this.changedBits = changedBits;
    }

    /**
     * Builds classId 2: the fragment goes into state, the TimeOfDay into colors, and the action
     * and callback into stroke and strokeSecondary, matching the casts in case 2.
     */
    public ComposableLambdaWrapper3(PlanSettingsFragment planSettingsFragment, Modifier modifier, TimeOfDay timeOfDay, boolean enabled, Function0 action, Function1 callback, int changedBits) {
        this.classId = (byte) 2;
        this.state = planSettingsFragment;
        this.modifier = modifier;
        this.colors = timeOfDay;
        this.enabled = enabled;
        this.stroke = action;
        this.strokeSecondary = callback;
        this.changedBits = changedBits;
    }

    /**
     * Builds classId 3: the Done state goes into colors and the WeekDay into stroke, and case 3
     * reads them back from those slots.
     */
    public ComposableLambdaWrapper3(PlanTabFragment planTabFragment, boolean enabled, WorkoutDay.WorkoutState.Done done, WeekDay weekDay, Modifier modifier, Function1 callback, int changedBits) {
        this.classId = (byte) 3;
        this.state = planTabFragment;
        this.enabled = enabled;
        this.colors = done;
        this.stroke = weekDay;
        this.modifier = modifier;
        this.strokeSecondary = callback;
        this.changedBits = changedBits;
    }

    /**
     * The only constructor that can set classId 0 or 1. first to fifth fill state, modifier,
     * colors, stroke and strokeSecondary in that order, so callers must pass values in the order
     * the matching branch casts them. A classId outside 0 to 3 reaches the slider branch, so the
     * slots must then hold slider arguments.
     */
    public ComposableLambdaWrapper3(boolean enabled, Object first, Object second, Object third, Object fourth, Object fifth, int changedBits, byte classId) {
        this.classId = classId;
        this.enabled = enabled;
        this.state = first;
        this.modifier = second;
        this.colors = third;
        this.stroke = fourth;
        this.strokeSecondary = fifth;
        this.changedBits = changedBits;
    }

    public final boolean enabled;
    /**
     * colors, stroke and strokeSecondary are the third to fifth slots; their names fit only
     * classId 0, and the other classIds store unrelated types in them.
     */
    public final Object colors;
    public final Object strokeSecondary;
    public final Object stroke;
    /**
     * Changed-flag word of the original call; each branch ORs in 1 before updateChangedFlags so
     * the repeated call is forced.
     */
    public final int changedBits;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // If a slot holds the wrong type for the chosen classId, the cast throws
        // ClassCastException before the composable is called.
        switch (this.classId) {
            case 0:
                ToggleableState toggleableState = (ToggleableState) this.state;
                Modifier modifier = (Modifier) this.modifier;
                CheckboxColors checkboxColors = (CheckboxColors) this.colors;
                Stroke stroke = (Stroke) this.stroke;
                Stroke secondStroke = (Stroke) this.strokeSecondary;
                boolean enabled = this.enabled;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                float f = CheckboxKt.a;
                CheckboxKt.a(enabled, toggleableState, modifier, checkboxColors, stroke, secondStroke, (Composer) composerArg, changedFlags);
                return Unit.INSTANCE;
            case 1:
                List list = (List) this.state;
                List list2 = (List) this.modifier;
                Function1 callback = (Function1) this.colors;
                Function1 callback2 = (Function1) this.stroke;
                Function0 action = (Function0) this.strokeSecondary;
                boolean enabled2 = this.enabled;
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // enabled comes first, then the two lists and the three callbacks in slot order.
                FreestyleFiltersBottomSheetKt.FreestyleFiltersBottomSheet(enabled2, list, list2, callback, callback2, action, (Composer) composerArg, changedFlags2);
                return Unit.INSTANCE;
            case 2:
                PlanSettingsFragment planSettingsFragment = (PlanSettingsFragment) this.state;
                Modifier modifier3 = (Modifier) this.modifier;
                TimeOfDay timeOfDay = (TimeOfDay) this.colors;
                boolean enabled3 = this.enabled;
                Function0 action2 = (Function0) this.stroke;
                Function1 callback3 = (Function1) this.strokeSecondary;
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                PlanSettingsFragment.Companion companion = PlanSettingsFragment.Companion;
                // Calls the method on the fragment instance captured at construction.
                planSettingsFragment.sectionRemindersSet(modifier3, timeOfDay, enabled3, action2, callback3, (Composer) composerArg, changedFlags3);
                return Unit.INSTANCE;
            case 3:
                PlanTabFragment planTabFragment = (PlanTabFragment) this.state;
                WorkoutDay.WorkoutState.Done done = (WorkoutDay.WorkoutState.Done) this.colors;
                WeekDay weekDay = (WeekDay) this.stroke;
                Modifier modifier4 = (Modifier) this.modifier;
                Function1 callback4 = (Function1) this.strokeSecondary;
                boolean enabled4 = this.enabled;
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                PlanTabFragment.Companion companion2 = PlanTabFragment.Companion;
                // The parameter order here (enabled, done, weekDay, modifier) differs from the
                // slot order, so the classId 3 constructor shows which slot holds what.
                planTabFragment.workoutCardWorkoutDone(enabled4, done, weekDay, modifier4, callback4, (Composer) composerArg, changedFlags4);
                return Unit.INSTANCE;
            // Handles classId 4 and every other value not matched above.
            default:
                Modifier modifier5 = (Modifier) this.modifier;
                SliderState sliderState = (SliderState) this.state;
                boolean enabled5 = this.enabled;
                MutableInteractionSource interactionSource = (MutableInteractionSource) this.colors;
                Function3 firstSlot = (Function3) this.stroke;
                Function3 secondSlot = (Function3) this.strokeSecondary;
                int changedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                float f2 = SliderKt.a;
                SliderKt.b(modifier5, sliderState, enabled5, interactionSource, firstSlot, secondSlot, (Composer) composerArg, changedFlags5);
                return Unit.INSTANCE;
        }
    }
}
