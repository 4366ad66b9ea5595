/*
 * Re-entry lambda that redraws the plan tab's not-done workout card. When Compose invokes it with
 * a Composer, it repeats the fragment's card call with every argument captured at construction.
 * The constructor stores the arguments in the same order the call consumes them. Reordering either
 * side would silently swap same-typed parameters, such as the three flags or the five actions.
 * Only the composer comes from the invocation itself; the integer argument is checked for null and
 * otherwise ignored.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.legacy.model.plans.WeekDay;
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment;
import com.zenveria.seven.legacy.ui.screens.plantab.WorkoutDay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlanTabContent implements Function2 {
    public final PlanTabFragment fragment;
    public final boolean primaryFlag;
    public final WorkoutDay.WorkoutState.NotDone workoutState;
    public final WeekDay weekDay;
    public final ROInstructorModel instructor;
    public final Function1 valueCallback;
    public final Modifier modifier;
    public final boolean secondaryFlag;
    public final boolean tertiaryFlag;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function2 content;
    public final Function0 fifthAction;
    /**
     * The two changed-flag words and the defaults mask from the original call, reused unchanged on
     * every invocation.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final short defaultFlags;

    public PlanTabContent(PlanTabFragment planTabFragment, boolean primaryFlag, WorkoutDay.WorkoutState.NotDone notDone, WeekDay weekDay, ROInstructorModel rOInstructorModel, Function1 function1, Modifier modifier, boolean secondaryFlag, boolean tertiaryFlag, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function2 function2, Function0 function05, int changedFlags, int changedFlags1, int defaultFlags) {
        this.fragment = planTabFragment;
        this.primaryFlag = primaryFlag;
        this.workoutState = notDone;
        this.weekDay = weekDay;
        this.instructor = rOInstructorModel;
        this.valueCallback = function1;
        this.modifier = modifier;
        this.secondaryFlag = secondaryFlag;
        this.tertiaryFlag = tertiaryFlag;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.fourthAction = function04;
        this.content = function2;
        this.fifthAction = function05;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        // Narrowing keeps only the low 16 bits, so a mask of 0x10003 is stored as 3. The defaults
        // mask has to fit in 16 bits to survive.
        this.defaultFlags = (short) defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        PlanTabFragment planTabFragment = this.fragment;
        boolean primaryFlag = this.primaryFlag;
        WorkoutDay.WorkoutState.NotDone notDone = this.workoutState;
        WeekDay weekDay = this.weekDay;
        ROInstructorModel rOInstructorModel = this.instructor;
        Function1 function1 = this.valueCallback;
        Modifier modifier = this.modifier;
        boolean secondaryFlag = this.secondaryFlag;
        PlanTabFragment.Companion companion = PlanTabFragment.Companion;
        // Bit 0 is set on the first flags word before updateChangedFlags adjusts it, while the
        // second word goes through as captured. With changedFlags = 6, the first word handed on is
        // derived from 7.
        planTabFragment.workoutCardWorkoutNotDone(primaryFlag, notDone, weekDay, rOInstructorModel, function1, modifier, secondaryFlag, this.tertiaryFlag, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.content, this.fifthAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
