/*
 * A no-argument function that, each time it is invoked, calls the stored one-argument callback
 * with a fixed value picked by caseIndex. The values are Boolean constants, screen action
 * singletons, RequestsItemType values, StatsItem singletons or an empty string. The index is set
 * once in the constructor and never changes, so one instance always sends the same value. Case 14
 * is the only one with a side effect of its own besides the callback. Several cases pass the same
 * value but differ in what they return.
 */
package unnamed;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.model.FriendsCompareAchievementsAction;
import com.zenveria.seven.legacy.ui.screens.friends.RequestsItemType;
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorDetailsAction;
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsFragment;
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabScreenAction;
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterUiAction;
import com.zenveria.seven.ui.customview.profile.StatsItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CaseDispatchLambda implements Function0 {
    public final byte caseIndex;
    public final Function1 callback;

    /**
     * The callback comes first and the index second, matching how call sites construct it.
     */
    public CaseDispatchLambda(Function1 function1, byte b) {
        this.caseIndex = b;
        this.callback = function1;
    }

    /**
     * Most cases return Unit. Cases 0, 1 and 5 return whatever the callback returns.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte b = this.caseIndex;
        Function1 function1 = this.callback;
        switch (b) {
            case 0:
                // AchievementCompareItem's left and right icon clicks.
                return function1.invoke(Boolean.TRUE);
            case 1:
                // Same as case 0 but passes FALSE, and the callback's result is returned to the
                // caller.
                return function1.invoke(Boolean.FALSE);
            case 5:
                // The compare-achievements dialog's onDismissRequest.
                return function1.invoke(FriendsCompareAchievementsAction.OnDismissDialogRequest.INSTANCE);
            case 6:
                // From here on the callback's own result is dropped.
                function1.invoke(RequestsItemType.SENT);
                return Unit.INSTANCE;
            case 7:
                function1.invoke(RequestsItemType.RECEIVED);
                return Unit.INSTANCE;
            case 8:
                // The only case that passes a String.
                function1.invoke("");
                return Unit.INSTANCE;
            case 9:
                function1.invoke(InstructorDetailsAction.OnListenClick.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                function1.invoke(InstructorDetailsAction.OnInstructorActionClick.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                function1.invoke(InstructorDetailsAction.OnWorkoutClick.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                function1.invoke(InstructorDetailsAction.OnBackAction.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                PlanSettingsFragment.Companion companion = PlanSettingsFragment.Companion;
                // Passes FALSE, like case 21 and the default branch.
                function1.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                PlanSettingsFragment.Companion companion2 = PlanSettingsFragment.Companion;
                // The tap sound plays before the callback runs, so it is heard even if the
                // callback throws.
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
                // Cases 20 and 21 pass the same values as 0 and 1 but return Unit rather than the
                // callback's result.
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
            // Every other index lands here and passes FALSE.
            default:
                function1.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
