/*
 * Packs the arguments of one of nine composable calls into a two-argument function that takes a
 * Composer and an Integer, and replays that call when invoked. The kind byte picks the branch in
 * invoke, the five arg slots carry that branch's arguments, and changedFlags supplies the flag
 * word passed on, so one class serves many different call shapes. Kind 3 differs from the rest: it
 * runs a preview composable by reflection and reports any failure to a ComposeViewAdapter.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.material3.ListItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.tooling.ComposableInvoker;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.PreviewUtils_androidKt;

import com.zenveria.seven.legacy.ui.screens.arenacompleted.ArenaCompletedFragment;
import com.zenveria.seven.ui.screens.arenacompleted.ArenaCompletedViewState;
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingFragment;
import com.zenveria.seven.legacy.ui.screens.arenawaiting.ArenaWaitingViewState;
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment;
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewState;
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabScreenKt;
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper implements Function2 {
    /**
     * Selects the branch of invoke: 0 to 8 are explicit cases, and any other value falls to the
     * event-view branch.
     */
    public final byte kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    /**
     * Flag word handed to the target call; for kind 3 it is instead passed to
     * getPreviewProviderParameters together with the class.
     */
    public final int changedFlags;

    /**
     * General form: each slot is stored as given, so callers must order arguments to match the
     * casts in the chosen branch.
     */
    public ComposeLambdaWrapper(byte kind, int changedFlags, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.changedFlags = changedFlags;
    }

    /**
     * Places the Function0 in arg2 even though it is the fifth parameter; kinds 8 and default rely
     * on this, reading arg2 as the Function0 they pass last.
     */
    public ComposeLambdaWrapper(Object arg0, Object arg1, Object arg3, Object arg4, Function0 function0, int changedFlags, byte kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg2 = function0;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 3 and records the two strings, composer, class and adapter that the reflective
     * preview call needs.
     */
    public ComposeLambdaWrapper(String arg0, String arg1, Composer arg2, Class arg3, int changedFlags, ComposeViewAdapter arg4) {
        this.kind = 3;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changedFlags = changedFlags;
        this.arg4 = arg4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        byte kind = this.kind;
        Object arg2 = this.arg2;
        Object arg3 = this.arg3;
        Object arg4 = this.arg4;
        Object arg1 = this.arg1;
        int flags = this.changedFlags;
        Object arg0 = this.arg0;
        switch (kind) {
            case 0:
                ArenaCompletedFragment arenaCompletedFragment = (ArenaCompletedFragment) arg0;
                ArenaCompletedViewState.Ready ready = (ArenaCompletedViewState.Ready) arg1;
                Function0 function0 = (Function0) arg2;
                Function0 function02 = (Function0) arg3;
                Function0 function03 = (Function0) arg4;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ArenaCompletedFragment.Companion companion = ArenaCompletedFragment.Companion;
                // Passes the stored flags with bit 0 forced on and then run through
                // updateChangedFlags. The Integer in p2 was only unboxed to enforce its type, so
                // its value is ignored here and in every other non-preview branch.
                arenaCompletedFragment.ScreenReady(ready, function0, function02, function03, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 1:
                ArenaWaitingFragment arenaWaitingFragment = (ArenaWaitingFragment) arg0;
                ArenaWaitingViewState.Ready ready2 = (ArenaWaitingViewState.Ready) arg1;
                Function0 function04 = (Function0) arg2;
                Function0 function05 = (Function0) arg3;
                Function0 function06 = (Function0) arg4;
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                ArenaWaitingFragment.Companion companion2 = ArenaWaitingFragment.Companion;
                arenaWaitingFragment.ScreenReady(ready2, function04, function05, function06, composer2, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 2:
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) arg0;
                Composer composer3 = (Composer) p1;
                ((Integer) p2).intValue();
                // Unlike the other branches, the stored flags go through updateChangedFlags first
                // and bit 0 is set afterwards, so the forced bit survives whatever that call does.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags) | 1;
                // Forwards the four remaining slots as the lambda's parameters, in slot order.
                composableLambdaImpl.invoke(arg1, arg2, arg3, arg4, composer3, updatedFlags);
                return Unit.INSTANCE;
            case 3:
                String str = (String) arg0;
                String str2 = (String) arg1;
                Composer composer4 = (Composer) arg2;
                Class cls = (Class) arg3;
                // Only this branch reads the incoming Integer, using it as the changed word for
                // the skip check below.
                int changed = ((Integer) p2).intValue();
                Composer composer5 = (Composer) p1;
                int stable = ComposeViewAdapter.$stable;
                int skipBits = changed & 3;
                // Executes when the composer allows it, given whether the low two bits differ from
                // 2; otherwise skipToGroupEnd skips the rest of the current group.
                if (composer5.shouldExecute(skipBits != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(237179144, changed, -1, "androidx.compose.ui.tooling.ComposeViewAdapter.InvokeComposableViaReflection.<anonymous> (ComposeViewAdapter.android.kt:443)");
                    }
                    try {
                        ComposableInvoker composableInvoker = ComposableInvoker.INSTANCE;
                        // The stored changedFlags selects which parameter set from cls is used,
                        // and a copy of that array is spread into the reflective call.
                        Object[] previewProviderParameters = PreviewUtils_androidKt.getPreviewProviderParameters(cls, flags);
                        composableInvoker.invokeComposable(str, str2, composer4, Arrays.copyOf(previewProviderParameters, previewProviderParameters.length));
                    } catch (Throwable th) {
                        // Unwrap reflection wrappers to record the underlying failure
                        Throwable th2 = th;
                        // Walks causes while each is a ReflectiveOperationException, stopping at
                        // the first other type or at a null cause. For example, an
                        // InvocationTargetException wrapping an IllegalStateException yields the
                        // IllegalStateException.
                        while (th2 instanceof ReflectiveOperationException) {
                            Throwable cause = th2.getCause();
                            if (cause != null) {
                                th2 = cause;
                            } else {
                                break;
                            }
                        }
                        ((ComposeViewAdapter) arg4).p.set(th2);
                        // The unwrapped cause is stored through the adapter's p first, then the
                        // original throwable is rethrown unchanged so the caller still sees the
                        // failure.
                        throw th;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Function2 function2 = (Function2) arg0;
                Function2 function22 = (Function2) arg1;
                Function2 function23 = (Function2) arg2;
                Function2 function24 = (Function2) arg3;
                Function2 function25 = (Function2) arg4;
                ((Integer) p2).intValue();
                Composer composer6 = (Composer) p1;
                float dimension = ListItemKt.a;
                // Passes the five slots as Function2 values in slot order.
                ListItemKt.a(function2, function22, function23, function24, function25, composer6, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 5:
                PlanTabFragment planTabFragment = (PlanTabFragment) arg0;
                PlanTabViewState.Ready ready3 = (PlanTabViewState.Ready) arg1;
                Modifier modifier = (Modifier) arg2;
                List list = (List) arg3;
                Function1 function1 = (Function1) arg4;
                Composer composer7 = (Composer) p1;
                ((Integer) p2).intValue();
                PlanTabFragment.Companion companion3 = PlanTabFragment.Companion;
                // Slot order matches parameter order: state, modifier, list, then the Function1.
                planTabFragment.planWeekCompleted(ready3, modifier, list, function1, composer7, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 6:
                Transition transition = (Transition) arg0;
                Transition.TransitionAnimationState transitionAnimationState = (Transition.TransitionAnimationState) arg1;
                ((Integer) p2).intValue();
                Composer composer8 = (Composer) p1;
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // arg2 and arg3 are passed without a cast; only arg4 is cast, to
                // FiniteAnimationSpec.
                TransitionKt.a(transition, transitionAnimationState, this.arg2, this.arg3, (FiniteAnimationSpec) arg4, composer8, updatedFlags2);
                return Unit.INSTANCE;
            case 7:
                List list2 = (List) arg0;
                List list3 = (List) arg1;
                Function0 function07 = (Function0) arg2;
                Function1 function12 = (Function1) arg3;
                Modifier modifier2 = (Modifier) arg4;
                Composer composer9 = (Composer) p1;
                ((Integer) p2).intValue();
                WorkoutTabScreenKt.InstructorsSection(list2, list3, function07, function12, modifier2, composer9, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 8:
                WorkoutTabViewModel.LiveSessionData liveSessionData = (WorkoutTabViewModel.LiveSessionData) arg0;
                WorkoutTabViewModel.ArenaData arenaData = (WorkoutTabViewModel.ArenaData) arg1;
                // Slots are read out of order: arg3 and arg4 become the two Function1 arguments
                // and arg2 the trailing Function0, matching the second constructor's layout.
                Function1 function13 = (Function1) arg3;
                Function1 function14 = (Function1) arg4;
                Function0 function08 = (Function0) arg2;
                Composer composer10 = (Composer) p1;
                ((Integer) p2).intValue();
                WorkoutTabScreenKt.ArenaLiveView(liveSessionData, arenaData, function13, function14, function08, composer10, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            default:
                Modifier modifier3 = (Modifier) arg0;
                WorkoutTabViewModel.Companion.EventCategory eventCategory = (WorkoutTabViewModel.Companion.EventCategory) arg1;
                // Same arg2-as-Function0 layout as kind 8: arg3 holds the event state and arg4 the
                // string.
                WorkoutTabViewModel.Companion.EventState eventState = (WorkoutTabViewModel.Companion.EventState) arg3;
                String str3 = (String) arg4;
                Function0 function09 = (Function0) arg2;
                Composer composer11 = (Composer) p1;
                ((Integer) p2).intValue();
                WorkoutTabScreenKt.EventVerticalView(modifier3, eventCategory, eventState, str3, function09, composer11, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
