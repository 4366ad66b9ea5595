/*
 * Renders one pager page of a plan week. It is called with the PagerScope, the page index, a
 * Composer and change flags. It works out which arguments changed, then either skips the group or
 * draws WorkoutDayContent for that page's week day. The page gets a graphics-layer modifier and
 * the eleven captured values are forwarded. Trace start and end calls are paired around the body.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;

import com.google.accompanist.pager.PagerScope;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.legacy.model.plans.WeekDay;
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment;
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewState;
import com.zenveria.seven.legacy.ui.screens.plantab.WorkoutDay;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class PlanWeekItemContent implements Function4 {
    public final PlanTabFragment fragment;
    /**
     * Entries keyed by WeekDay with WorkoutDay values, one per page index.
     */
    public final List weekDays;
    public final PlanTabViewState.Ready state;
    /**
     * These callbacks and handlers go to WorkoutDayContent in the same order the constructor takes
     * them.
     */
    public final Function1 firstDayCallback;
    public final Function1 secondDayCallback;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function1 thirdDayCallback;
    public final Function1 fourthDayCallback;
    public final Function2 firstDayHandler;
    public final Function2 secondDayHandler;

    public PlanWeekItemContent(PlanTabFragment planTabFragment, List list, PlanTabViewState.Ready ready, Function1 function1, Function1 function12, Function0 function0, Function0 function02, Function1 function13, Function1 function14, Function2 function2, Function2 function22) {
        this.fragment = planTabFragment;
        this.weekDays = list;
        this.state = ready;
        this.firstDayCallback = function1;
        this.secondDayCallback = function12;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdDayCallback = function13;
        this.fourthDayCallback = function14;
        this.firstDayHandler = function2;
        this.secondDayHandler = function22;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        PagerScope scope = (PagerScope) obj;
        int page = (Integer) obj2;
        Composer composer = (Composer) obj3;
        int changed = (Integer) obj4;
        PlanTabFragment.Companion companion = PlanTabFragment.Companion;
        // Compose change flags for the scope and page arguments
        int dirty;
        // When the caller's flags say nothing about the scope (bits 6 clear), the composer is
        // asked: 4 means changed, 2 means unchanged.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The page uses bits 0x30 the same way, with 32 for changed and 16 for unchanged.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(page) ? 32 : 16;
        }
        // With changed 0 and neither argument changed, dirty is 2|16 = 18. Since 18 & 0x93 is 18,
        // not 146, the body still runs; skipping also needs bit 128 from the caller's flags with
        // bit 1 clear.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(684469683, dirty, -1,
                        "com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment.PlanWeekNotCompleted.<anonymous> (PlanTabFragment.kt:814)");
            }
            // The layer transform is created anew on each run from the current scope and page.
            Modifier modifier = GraphicsLayerModifierKt.graphicsLayer(Modifier.Companion,
                    new PagerLayerTransform(scope, page, (byte) 5));
            // A page outside the list's range throws IndexOutOfBoundsException. Both key and value
            // come from the same entry.
            WorkoutDay workoutDay = (WorkoutDay) ((Map.Entry) this.weekDays.get(page)).getValue();
            WeekDay weekDay = (WeekDay) ((Map.Entry) this.weekDays.get(page)).getKey();
            ROInstructorModel instructorModel = this.state.getInstructorModel();
            // Stability flags for the first two arguments: WorkoutDay's in the low bits and
            // WeekDay's shifted three bits up.
            int stableFlags = WorkoutDay.$stable | WeekDay.$stable << 3;
            this.fragment.WorkoutDayContent(workoutDay, weekDay, instructorModel, this.firstDayCallback, this.secondDayCallback, modifier, this.firstAction, this.secondAction, this.thirdDayCallback, this.fourthDayCallback, this.firstDayHandler, this.secondDayHandler, composer, stableFlags, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the composition for this page as it was last drawn.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
