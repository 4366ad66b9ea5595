package unnamed;

import androidx.compose.material3.DisplayMode;
import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.retain.RetainedEffectKt;
import androidx.compose.runtime.retain.RetainedEffectScope;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.legacy.ui.customview.profile.StatsItem;
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.FriendsCompareAchievementsScreenKt;
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.AchievementCompareItemKt;
import com.zenveria.seven.legacy.ui.screens.friends.RequestsItemType;
import com.zenveria.seven.legacy.ui.screens.instructordetails.InstructorDetailsScreenKt;
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorDetailsAction;
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsFragment;
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction;
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterUiAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One class serves many zero-argument callbacks. caseIndex picks what is passed to callback, so
 * each byte value must match what its creation site expects.
 */
public final class CaseDispatchLambda implements Function0 {
    public final byte caseIndex;
    public final Function1 callback;

    public CaseDispatchLambda(Function1 function1, byte b) {
        this.caseIndex = b;
        this.callback = function1;
    }

    /**
     * Most cases return Unit. Cases 0, 1 and 5 return whatever the forwarded call returns, and
     * cases 25 to 28 return a new handle.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte b = this.caseIndex;
        Function1 function1 = this.callback;
        switch (b) {
            case 0:
                return AchievementCompareItemKt.forwardFirstAction(function1);
            case 1:
                return AchievementCompareItemKt.forwardSecondAction(function1);
            case 2:
                function1.invoke(DisplayMode.box_impl(DisplayMode.Companion.getInput_jFl_4v0()));
                return Unit.INSTANCE;
            case 3:
                function1.invoke(DisplayMode.box_impl(DisplayMode.Companion.getPicker_jFl_4v0()));
                return Unit.INSTANCE;
            case 4:
                // Reading a static field in this way forces its class to be initialized before the
                // callback runs. The value itself is not used. The same holds for the similar
                // reads below.
                float dropdownValue = ExposedDropdownMenuKt.a;
                function1.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                return FriendsCompareAchievementsScreenKt.forwardScreenAction(function1);
            case 6:
                function1.invoke(RequestsItemType.SENT);
                return Unit.INSTANCE;
            case 7:
                function1.invoke(RequestsItemType.RECEIVED);
                return Unit.INSTANCE;
            case 8:
                function1.invoke("");
                return Unit.INSTANCE;
            case 9:
                Instructor instructor = InstructorDetailsScreenKt.previewInstructor;
                function1.invoke(InstructorDetailsAction.OnListenClick.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                Instructor instructor2 = InstructorDetailsScreenKt.previewInstructor;
                function1.invoke(InstructorDetailsAction.OnInstructorActionClick.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                Instructor instructor3 = InstructorDetailsScreenKt.previewInstructor;
                function1.invoke(InstructorDetailsAction.OnWorkoutClick.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                Instructor instructor4 = InstructorDetailsScreenKt.previewInstructor;
                function1.invoke(InstructorDetailsAction.OnBackAction.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                PlanSettingsFragment.Companion companion = PlanSettingsFragment.Companion;
                function1.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                PlanSettingsFragment.Companion companion2 = PlanSettingsFragment.Companion;
                // The tap sound plays before the callback, so it is heard even if the callback
                // throws.
                SoundManager.Companion.getInstance().playTapSound();
                function1.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                function1.invoke(ProfileTabScreenAction.OnAddActivityClick.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                function1.invoke(ProfileTabScreenAction.OnTryAgainClick.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                function1.invoke(StatsItem.Achievements.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                function1.invoke(StatsItem.Stats.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                function1.invoke(StatsItem.SevenMonthChallenge.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                function1.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                function1.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                function1.invoke(ProfileTabScreenAction.OnSettingsClick.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                function1.invoke(ProfileTabScreenAction.OnPullToRefresh.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                function1.invoke(QuickStarterUiAction.OnStartWorkoutClick.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                // Cases 25 to 28 behave identically, and each call returns a fresh handle wrapping
                // the callback.
                RetainedEffectScope retainedEffectScope = RetainedEffectKt.a;
                return new RetainedCallbackHandle(function1);
            case 26:
                RetainedEffectScope retainedEffectScope2 = RetainedEffectKt.a;
                return new RetainedCallbackHandle(function1);
            case 27:
                RetainedEffectScope retainedEffectScope3 = RetainedEffectKt.a;
                return new RetainedCallbackHandle(function1);
            case 28:
                RetainedEffectScope retainedEffectScope4 = RetainedEffectKt.a;
                return new RetainedCallbackHandle(function1);
            // Every index outside 0 to 28 lands here and passes FALSE.
            default:
                TextFieldColors textFieldColors = SearchBarKt.a;
                function1.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
